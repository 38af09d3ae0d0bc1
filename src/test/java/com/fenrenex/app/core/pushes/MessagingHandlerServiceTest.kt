package com.fenrenex.app.core.pushes

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.fenrenex.app.core.FenrenexApp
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
import org.robolectric.annotation.Config
import start.StartApp

/** J44: a campaign push that Firebase hands to the app's messaging service is shown as a notification with its title and text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class MessagingHandlerServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    @Test
    fun aCampaignPushIsShownAsANotification() {
        val service = Robolectric.buildService(MessagingHandlerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("_ab" to "true", "t" to "New album", "a" to "Listen now")).build())
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("New album" to "Listen now"), shown.map { "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}" to "${it.extras.getCharSequence(Notification.EXTRA_TEXT)}" })
    }
}
