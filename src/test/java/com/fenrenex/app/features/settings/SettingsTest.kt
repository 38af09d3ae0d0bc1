package com.fenrenex.app.features.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.preference.Preference
import app.player.ScheduledTracksRepository
import app.premium.dialogs.StreamQualityDialogFragment
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.core.player.ui.settings.PlayerSettingsDialog
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.features.work.WorkActivity
import com.fenrenex.feature.auth.ui.linkedaccounts.LinkedAccountsActivity
import com.fenrenex.feature.subscription.activesubscription.ActiveSubscriptionStateActivity
import com.fenrenex.feature.subscription.activesubscription.CanceledSubscriptionStateActivity
import com.fenrenex.models.domain.getFormattedDayMonthYear
import io.intercom.android.sdk.m5.IntercomRootActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.Instant
import java.util.Date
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
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp
import start.fromGraph
import start.settle
import ui.binding.ListDialogBinding

/** The settings screen opens for a signed-in user and each of its rows does what its title says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SettingsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    /**
     * Stores a signed-in token for [email] and starts the app. The calls that the app made when it was created,
     * without a token, are let finish first: the backend stand-in answers them 401, on which the app drops the
     * token (the one stored meanwhile) and queues the intro.
     */
    private fun startAs(email: String, password: String) {
        settle()
        val device = shadowOf(RuntimeEnvironment.getApplication())
        while (device.nextStartedActivity != null) Unit
        StartApp.storeToken(email, password)
        StartApp.launchApp()
    }

    private fun openSettings(): SettingsFragment {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        return screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
    }

    private fun SettingsFragment.row(key: Int) = findPreference<Preference>(getString(key))!!

    /** Taps the row and returns the screen it starts, if any. */
    private fun SettingsFragment.tap(key: Int): Intent? {
        val device = shadowOf(RuntimeEnvironment.getApplication())
        while (device.nextStartedActivity != null) Unit
        row(key).performClick()
        idle()
        return device.nextStartedActivity
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestDialog() as AlertDialog

    /** Opens the quality dialog of [key] and returns it with the qualities that it enables (of Normal, High, Lossless). */
    private fun SettingsFragment.qualityDialog(key: Int): Pair<ListDialogBinding, List<Boolean>> {
        row(key).performClick()
        idle()
        val dialog = ListDialogBinding.bind(parentFragmentManager.fragments.filterIsInstance<StreamQualityDialogFragment>().last().requireView())
        return dialog to (0 until 3).map { dialog.listView.adapter.isEnabled(it) }
    }

    private fun date(iso: String) = Date.from(Instant.parse(iso))

    @Test
    fun aSubscribersRowsOpenTheirScreens() {
        startAs("ben@example.org", "ben-secret")
        val settings = openSettings()

        val (dialog, enabled) = settings.qualityDialog(R.string.keyPreferenceStreamQuality)
        assertEquals(listOf(true, true, true), enabled)
        dialog.listView.setItemChecked(1, true) // the dialog lists Normal, High, Lossless
        dialog.secondButton.performClick()
        idle()
        val high = settings.getString(R.string.quality_high)
        assertEquals(high, settings.row(R.string.keyPreferenceStreamQuality).summary)
        assertEquals(high, openSettings().row(R.string.keyPreferenceStreamQuality).summary)
        val (downloadDialog, downloadEnabled) = settings.qualityDialog(R.string.keyPreferenceDownloadQuality)
        assertEquals(listOf(true, true, true), downloadEnabled)
        downloadDialog.firstButton.performClick()

        // The subscription's state screen shows the plan and when it renews.
        assertEquals("Premium Lossless", settings.row(R.string.keyPreferenceSubscribedPlan).summary)
        val state = settings.tap(R.string.keyPreferenceSubscribedPlan)!!
        assertEquals(ActiveSubscriptionStateActivity::class.java.name, state.component!!.className)
        val renews = date("2027-01-05T10:00:00Z")
        assertEquals(renews.time, state.getLongExtra("ends_at", 0))
        val stateScreen = Robolectric.buildActivity(ActiveSubscriptionStateActivity::class.java, state).setup().get()
        idle()
        assertEquals("Your plan: Premium Lossless", stateScreen.findViewById<TextView>(R.id.priceText).text.toString())
        assertEquals("Renews on ${renews.getFormattedDayMonthYear()}", stateScreen.findViewById<TextView>(R.id.durationText).text.toString())

        assertFalse(settings.row(R.string.keyPreferenceVersionInformation).isEnabled) // Subscribe
        assertEquals(SubscriptionActivity::class.java.name, settings.tap(R.string.keyPreferenceManageSubscription)?.component?.className)
        assertTrue(settings.row(R.string.keyPreferenceFeedback).isEnabled) // Send feedback: the support chat, tapped in the free user's test
        assertFalse(settings.row(R.string.keyPreferenceGoogleSubscription).isEnabled) // Linked accounts: Ben has no social login
        assertEquals(settings.getString(R.string.login_changePasswordTitle), settings.row(R.string.keyPreferenceChangePassword).title)
        assertEquals(RequestPushAuthActivity::class.java.name, settings.tap(R.string.keyPreferenceEnableNotifications)?.component?.className)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "Unknown", settings.row(R.string.keyPreferenceAppVersion).summary)

        // Remove all downloads asks first; cancelled it keeps them, confirmed it unmarks every downloaded list.
        val downloads = fromGraph<ScheduledTracksRepository>("scheduledTracksRepository")
        Completable.fromAction { downloads.addTracklist("102") }.subscribeOn(Schedulers.io()).blockingAwait()
        settings.tap(R.string.keyPreferenceClearCache)
        assertEquals(settings.getString(R.string.settingsClearDownloadsMessage), shadowOf(latestDialog()).message)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("102"), downloads.observeAll().blockingFirst())
        settings.tap(R.string.keyPreferenceClearCache)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(emptyList<String>(), downloads.observeAll().blockingFirst())
        assertTrue(StartApp.crashes.isEmpty())
        StartApp.quit()
    }

    @Test
    fun aFreeUsersRowsOpenTheirScreens() {
        startAs("ann@example.org", "ann-secret")
        val settings = openSettings()

        assertEquals(listOf(true, false, false), settings.qualityDialog(R.string.keyPreferenceStreamQuality).second)
        assertEquals(settings.getString(R.string.settingsSubscriptionButtonText), settings.row(R.string.keyPreferenceSubscribedPlan).summary)
        assertNull(settings.tap(R.string.keyPreferenceSubscribedPlan))
        assertEquals(SubscriptionActivity::class.java.name, settings.tap(R.string.keyPreferenceVersionInformation)?.component?.className) // Subscribe
        assertFalse(settings.row(R.string.keyPreferenceManageSubscription).isEnabled)
        assertEquals(settings.getString(R.string.settings_feedback), settings.row(R.string.keyPreferenceFeedback).title)
        assertEquals(IntercomRootActivity::class.java.name, settings.tap(R.string.keyPreferenceFeedback)?.component?.className) // the support chat
        assertEquals(LinkedAccountsActivity::class.java.name, settings.tap(R.string.keyPreferenceGoogleSubscription)?.component?.className)

        // Log out asks first; cancelled, the user stays signed in.
        assertNull(settings.tap(R.string.keyPreferenceShowDownloadCount))
        assertEquals(settings.getString(R.string.settingsLogoutMessage), shadowOf(latestDialog()).message)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals("ann@example.org", settings.row(R.string.keyPreferenceUserInfo).summary)
        assertTrue(StartApp.crashes.isEmpty())
        StartApp.quit()
    }

    /** A quality dialog (the player's, the settings') open when the screen turns has lost its caller, so it closes; opened again, it saves the choice. */
    @Test
    fun aQualityDialogOpenWhenTheScreenTurnsCloses() {
        startAs("ben@example.org", "ben-secret")
        val work = Robolectric.buildActivity(WorkActivity::class.java, WorkActivity.createIntent(RuntimeEnvironment.getApplication(), "w1")).setup()
        val dialogs = { work.get().supportFragmentManager.fragments.filterIsInstance<PlayerSettingsDialog>() }
        work.get().findViewById<TextView>(R.id.button_settings).performClick() // the player's quality
        idle()
        work.recreate()
        idle()
        assertEquals(emptyList<PlayerSettingsDialog>(), dialogs())
        work.get().findViewById<TextView>(R.id.button_settings).performClick()
        idle()
        dialogs().single().requireView().findViewById<ListView>(R.id.streamQualityList).setItemChecked(2, true) // Lossless
        dialogs().single().requireView().findViewById<Button>(R.id.buttonOk).performClick()
        idle()
        assertEquals(work.get().getString(R.string.quality_lossless), work.get().findViewById<TextView>(R.id.button_settings).text.toString())
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        idle()
        (screen.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment).qualityDialog(R.string.keyPreferenceStreamQuality)
        screen.recreate()
        idle()
        assertEquals(emptyList<StreamQualityDialogFragment>(), screen.get().supportFragmentManager.fragments.filterIsInstance<StreamQualityDialogFragment>())
        assertTrue(StartApp.crashes.isEmpty())
        StartApp.quit()
    }

    @Test
    fun aCancelledSubscriptionShowsWhenItEnds() {
        startAs("cara@example.org", "cara-secret")
        val settings = openSettings()
        val ends = date("2027-01-20T10:00:00Z")
        assertEquals("Ends on ${ends.getFormattedDayMonthYear()}", settings.row(R.string.keyPreferenceSubscribedPlan).summary)
        val state = settings.tap(R.string.keyPreferenceSubscribedPlan)!!
        assertEquals(CanceledSubscriptionStateActivity::class.java.name, state.component!!.className)
        val stateScreen = Robolectric.buildActivity(CanceledSubscriptionStateActivity::class.java, state).setup().get()
        assertEquals("Your access ends on ${ends.getFormattedDayMonthYear()}", stateScreen.findViewById<TextView>(R.id.captionText).text.toString())
        assertTrue(StartApp.crashes.isEmpty())
        StartApp.quit()
    }
}
