package com.fenrenex.app.features.forceupgrade

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import app.core.AppModule
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.feature.shared.feature.forceupgrade.ForceUpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class ForceUpgradePresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun updateOpensTheStoreListing() {
        var opened = 0
        val presenter = ForceUpgradePresenter()
        presenter.bindView(object : ForceUpgradePresenter.View {
            override fun openPlaystoreListing() { opened++ }
            override fun showError(exception: RetrofitException) = Unit
        })
        presenter.onUpdateClicked()
        assertEquals(1, opened)
    }

    /** From the app's start: an app older than the backend's lowest supported version gets the force-upgrade screen. */
    @Test
    fun anAppBelowTheLowestSupportedVersionOpensTheForceUpgradeScreen() {
        val version = AppModule(RuntimeEnvironment.getApplication() as FenrenexApp).provideBuildConfigProvider().get().versionName
        System.setProperty("fenrenex.backend.min_app_version", "$version.1")
        try {
            val screen = StartApp.launchApp()
            assertTrue(screen is ForceUpgradeActivity)
            // Its one Update button opens the app's store page.
            assertNull(screen.findViewById(R.id.button_update))
            val update = screen.findViewById<Button>(R.id.forceUpgradeButton)
            assertEquals("Update", update.text.toString())
            update.performClick()
            assertEquals(screen.getString(R.string.upgradeUrl), shadowOf(screen).nextStartedActivity.dataString)
        } finally {
            System.clearProperty("fenrenex.backend.min_app_version")
            StartApp.quit()
        }
    }

    /** With no app for the upgrade page, the dialog's store button keeps the screen when no app opens the store link either. */
    @Test
    fun theStoreButtonKeepsTheScreenWhenNoAppOpensTheStoreLink() {
        val version = AppModule(RuntimeEnvironment.getApplication() as FenrenexApp).provideBuildConfigProvider().get().versionName
        System.setProperty("fenrenex.backend.min_app_version", "$version.1")
        try {
            val screen = StartApp.launchApp()
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
            screen.findViewById<Button>(R.id.forceUpgradeButton).performClick()
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.isFinishing)
        } finally {
            System.clearProperty("fenrenex.backend.min_app_version")
            StartApp.quit()
        }
    }
}
