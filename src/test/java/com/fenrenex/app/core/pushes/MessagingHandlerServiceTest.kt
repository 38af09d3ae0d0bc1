package com.fenrenex.app.core.pushes

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.braze.push.NotificationTrampolineActivity
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.onboarding.IntroActivityBase
import com.fenrenex.app.features.settings.SettingsActivity
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.StartApp

/** A campaign push that Firebase hands to the app's messaging service is shown as a notification with its title and text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class MessagingHandlerServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    /** The screens started since the last call, in the order they stack. */
    private fun started(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().reversed()
    }

    /** Tapping it opens the link it names through the app's deep link handling (settings over the main screen). */
    @Test
    fun aCampaignPushIsShownAndItsTapOpensItsLink() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp()
        started()
        val service = Robolectric.buildService(MessagingHandlerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("_ab" to "true", "t" to "New album", "a" to "Listen now", "uri" to "musicapp://settings")).build())
        idle()

        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("New album" to "Listen now"), shown.map { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}" to "${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" })

        shown.single().contentIntent.send()
        val tap = started().single()
        assertEquals(NotificationTrampolineActivity::class.java.name, tap.component!!.className)
        val screens = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(NotificationTrampolineActivity::class.java, tap).setup())
        idle()
        val link = started().single { it.action == Intent.ACTION_VIEW }
        assertEquals("musicapp://settings", link.dataString)
        assertEquals(IntroActivityBase::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        screens += Robolectric.buildActivity(IntroActivityBase::class.java, link.setClassName(RuntimeEnvironment.getApplication(), IntroActivityBase::class.java.name)).setup()
        idle()
        assertEquals(listOf(MainActivity::class.java.name, SettingsActivity::class.java.name), started().map { it.component!!.className })
        screens.forEach { it.pause().stop().destroy() }
        StartApp.quit()
    }
}
