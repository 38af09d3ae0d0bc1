package com.fenrenex.app.features.settings

import android.os.Looper
import androidx.preference.Preference
import app.premium.dialogs.StreamQualityDialogFragment
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import ui.binding.ListDialogBinding

/** J13: the settings screen opens for a signed-in user; a stream quality picked in its dialog is shown and kept for the next opening. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SettingsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    private fun openSettings(): SettingsFragment {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        return screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
    }

    private fun SettingsFragment.streamQuality() = findPreference<Preference>(getString(R.string.keyPreferenceStreamQuality))!!

    @Test
    fun pickedStreamQualityIsShownAndKept() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()
        val settings = openSettings()
        settings.streamQuality().performClick()
        idle()
        val dialog = ListDialogBinding.bind(settings.parentFragmentManager.fragments.filterIsInstance<StreamQualityDialogFragment>().single().requireView())
        dialog.listView.setItemChecked(1, true) // the dialog lists Normal, High, Lossless
        dialog.secondButton.performClick()
        idle()

        val high = settings.getString(R.string.quality_high)
        assertEquals(high, settings.streamQuality().summary)
        assertEquals(high, openSettings().streamQuality().summary)
        StartApp.quit()
    }
}
