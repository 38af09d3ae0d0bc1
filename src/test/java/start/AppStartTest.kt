package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import app.account.signup.CreateAccountState
import app.account.signup2.CreateAccountViewModel
import app.playback.options.MaxiPlayerView
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app starts through FenrenexApp (the manifest's Application) and its component; the launcher routes to the intro, or to MainActivity for a stored token, its maxi player takes its controls' states, and a second MainActivity opens in the same process (as a deep link opens it while the app runs). */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun startRoutesToTheIntroThenWithAStoredTokenToMainActivity() {
        assertTrue(StartApp.launchApp() is IntroActivityWithImages)
        assertTrue(RuntimeEnvironment.getApplication() is FenrenexApp)
        StartApp.storeToken("ann@example.org", "ann-secret")
        val main = StartApp.launchApp()
        assertTrue(main is MainActivity)
        // The main screen's maxi player takes its track controls' states as the player's controls refresh them on a playback start.
        val maxi = { maxiPlayer(main.window.decorView) }
        repeat(20) { if (maxi()?.findViewById<View>(R.id.button_play_prev) == null) settle(500) }
        maxi()!!.setPreviousButtonEnabled(false)
        maxi()!!.setNextButtonEnabled(true)
        assertFalse(maxi()!!.findViewById<ImageButton>(R.id.button_play_prev).isEnabled)
        assertEquals("Streaming quality", maxi()!!.findViewById<ImageButton>(R.id.shareButton).contentDescription)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(1000)
        assertEquals(emptyList<Throwable>(), StartApp.crashes)
        StartApp.quit()
    }

    /**
     * Logged out, the sign-up form stays when the app comes back to the foreground (its calls without a token are no
     * rejected token), and signing up with a registered email gets the app's own message.
     */
    @Test
    fun loggedOutTheSignUpFormStaysAndATakenEmailGetsItsMessage() {
        val intro = StartApp.launchApp()
        intro.findViewById<View>(R.id.intro_get_started_button).performClick()
        val form = Robolectric.buildActivity(CreateAccountActivity::class.java, shadowOf(intro).nextStartedActivity).setup()
        form.pause().stop()
        StartApp.quit()
        form.start().resume()
        val viewModel = ViewModelProvider(form.get(), form.get().viewModelFactory)[CreateAccountViewModel::class.java]
        viewModel.signUp("Ann", "ann@example.org", "another-secret".toCharArray(), false)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.events.replayCache.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val error = viewModel.events.replayCache.single() as CreateAccountState.RetrofitError
        assertEquals(form.get().getString(R.string.email_already_exists), error.error.getDisplayMessage(form.get()))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        form.pause().stop().destroy()
        StartApp.quit()
    }

    private fun maxiPlayer(view: View): MaxiPlayerView? = when (view) {
        is MaxiPlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { maxiPlayer(view.getChildAt(it)) }
        else -> null
    }
}
