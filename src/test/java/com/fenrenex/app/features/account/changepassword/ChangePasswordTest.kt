package com.fenrenex.app.features.account.changepassword

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class ChangePasswordTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** Types [password] on the change-password screen of the signed-in user and submits it; true once the screen closed on success. */
    private fun changePassword(email: String, old: String, password: String): Boolean {
        StartApp.giveDeviceId()
        StartApp.storeToken(email, old)
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.requireViewById<EditText>(R.id.text_form_input).setText(password)
        screen.requireViewById<Button>(R.id.text_form_button).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) return true
            Thread.sleep(100)
        }
        return false
    }

    /** The signed-in user sets a new password; it logs in and the old one no longer does (then set back). */
    @Test
    fun changingThePasswordLetsTheNewOneLogIn() {
        assertTrue(changePassword("ann@example.org", "ann-secret", "ann-changed"))
        assertTrue(runCatching { StartApp.storeToken("ann@example.org", "ann-secret") }.isFailure)
        assertTrue(changePassword("ann@example.org", "ann-changed", "ann-secret"))
    }
}
