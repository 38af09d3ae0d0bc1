package com.fenrenex.feature.auth.ui.social

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import com.facebook.FacebookActivity
import android.widget.TextView
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsActivity
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsPresenter
import io.reactivex.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SocialSignInTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The social sign-in screen for Google, handed the Google account and token as the host's sign-in returns them. */
    private fun signInWithGoogle(token: String): SocialSignUpActivity {
        val intent = Intent().putExtra("SOCIAL_AUTH_SOURCE", "google").putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_LOGIN")
        return Robolectric.buildActivity(SocialSignUpActivity::class.java, intent).setup().get().apply {
            presenter.saveGoogleLogin("ann@example.org", "Ann", token)
            presenter.login("google", token)
        }
    }

    /** Idles the main thread until [done] holds (given the activities started meanwhile) or 10 s passed; those activities. */
    private fun await(done: (List<String>) -> Boolean): List<String> {
        val started = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { started += it.component?.className ?: it.action.orEmpty() }
        } while (!done(started) && System.currentTimeMillis() < end)
        return started
    }

    /** A Google sign-in opens the main screen; linked accounts shows Google, and unlinking it there stops that sign-in. */
    @Test
    fun googleSignInThenUnlinkingGoogle() {
        StartApp.launchApp()
        signInWithGoogle("google-token-ann")
        assertTrue(MainActivity::class.java.name in await { MainActivity::class.java.name in it })

        val linked: Activity = Robolectric.buildActivity(LinkedAccountsActivity::class.java).setup().get()
        val toggle = linked.requireViewById<SwitchCompat>(R.id.google_linked_switch)
        assertTrue(toggle.isChecked)
        assertEquals("Ann", linked.requireViewById<TextView>(R.id.google_account_name).text)
        await { it.isEmpty() }
        toggle.isChecked = false
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { linked.isFinishing }
        assertTrue(linked.isFinishing)

        val again = signInWithGoogle("google-token-ann")
        assertFalse(MainActivity::class.java.name in await { again.isFinishing })
        assertTrue(again.isFinishing)
        StartApp.quit()
    }

    /** Linked accounts, once closed, keeps no subscription of its presenter, which would hold the closed screen. */
    @Test
    fun closedLinkedAccountsKeepsNoSubscription() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        StartApp.launchApp()
        val linked = Robolectric.buildActivity(LinkedAccountsActivity::class.java).setup()
        val presenter = linked.get().presenter
        linked.pause().stop().destroy()
        val disposables = LinkedAccountsPresenter::class.java.getDeclaredField("disposables").apply { isAccessible = true }
        val kept = (disposables.get(presenter) as CompositeDisposable).size()
        StartApp.quit()
        assertEquals(0, kept)
    }

    /** Continue with Facebook opens the Facebook SDK's login screen. */
    @Test
    fun continueWithFacebookOpensFacebooksLogin() {
        StartApp.launchApp()
        val intent = Intent().putExtra("SOCIAL_AUTH_SOURCE", "facebook").putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_LOGIN")
        val screen = Robolectric.buildActivity(SocialSignUpActivity::class.java, intent).setup().get()
        assertTrue(FacebookActivity::class.java.name in await { FacebookActivity::class.java.name in it })
        assertFalse(screen.isFinishing)
        StartApp.quit()
    }

    /** A Facebook sign-in screen that is recreated (the device turned) waits for the login it started and opens no second one. */
    @Test
    fun recreatedFacebookSignInOpensNoSecondLogin() {
        StartApp.launchApp()
        val intent = Intent().putExtra("SOCIAL_AUTH_SOURCE", "facebook").putExtra("SOCIAL_ACTION", "SOCIAL_ACTION_LOGIN")
        val screen = Robolectric.buildActivity(SocialSignUpActivity::class.java, intent).setup()
        assertTrue(FacebookActivity::class.java.name in await { FacebookActivity::class.java.name in it })
        screen.recreate()
        assertFalse(FacebookActivity::class.java.name in await { FacebookActivity::class.java.name in it })
        StartApp.quit()
    }
}
