package com.fenrenex.app.features.account.login

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class LoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    init { StartApp.launchApp() }
    private val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val viewModel = ViewModelProvider(screen, screen.viewModelFactory)[LoginViewModel::class.java]

    /** Waits until the screen has reacted to the login: the main screen started, or an event (an error) came. */
    private fun started(): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            if (viewModel.events.replayCache.any { it is LoginViewModel.LoginEvent.ErrorEvent }) return null
            Thread.sleep(100)
        }
        return null
    }

    /** Logging in with email and password opens the main screen, and the app then starts signed in. */
    @Test
    fun loggingInWithEmailOpensTheMainScreen() {
        viewModel.submitLogin("ann@example.org", "ann-secret")
        assertEquals(MainActivity::class.java.name, started()?.component?.className)
        assertEquals(true, StartApp.launchApp() is MainActivity)
        StartApp.quit()
    }

    /** A wrong password or a malformed email opens nothing; the wrong password shows the wrong-credentials message. */
    @Test
    fun aWrongPasswordShowsWrongCredentials() {
        viewModel.submitLogin("ann@example", "ann-secret")
        assertEquals(true, viewModel.emailError.value)
        viewModel.submitLogin("ann@example.org", "not-ann's")
        assertNull(started())
        val error = viewModel.events.replayCache.single() as LoginViewModel.LoginEvent.ErrorEvent
        assertEquals(screen.getString(com.fenrenex.app.R.string.login_credentials_wrong), error.error.getDisplayMessage(screen))
    }
}
