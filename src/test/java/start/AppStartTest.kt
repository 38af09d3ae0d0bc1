package start

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.account.signup.CreateAccountState
import app.account.signup2.CreateAccountViewModel
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.account.createaccount.ui.CreateAccountActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityWithImages
import java.time.Duration
import org.junit.Assert.assertEquals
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

/** J1: the app starts through FenrenexApp (the manifest's Application) and its component; the launcher routes to the intro, or to MainActivity for a stored token. */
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
        assertTrue(StartApp.launchApp() is MainActivity)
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
}
