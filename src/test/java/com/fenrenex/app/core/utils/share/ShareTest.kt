package com.fenrenex.app.core.utils.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.view.View
import app.playback2.LayoutIds
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.models.domain.Playlist
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import start.settle
import start.startDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class ShareTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The album page's share button opens the chooser with the album's link; the app picked is tracked by the share receiver. */
    @Test
    fun theAlbumPagesShareButtonSendsTheAlbumsLinkAndTracksTheAppPicked() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val intent = OfflinePlaylistActivity.createIntent(startDevice(), Playlist.Type.ALBUM, "al1")
        val controller = Robolectric.buildActivity(OfflinePlaylistActivity::class.java, intent).setup()
        settle()
        val page = controller.get()
        page.findViewById<View>(LayoutIds.shareButton)!!.performClick()

        val chooser = shadowOf(page).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), listOf(chooser.action, send.action))
        assertEquals("Suites and Serenades", send.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("https://app.musicstream.example/albums/al1", send.getStringExtra(Intent.EXTRA_TEXT))

        // The system answers the chooser's sender with the app picked; the receiver hands it to the analytics queue.
        val picked = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.chat", "Send"))
        chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!.sendIntent(page, 0, picked, null, null)
        val event = """"event":"Selected Share Channel","properties":{"shareChannel":"org.example.chat","sharedContentId":"al1""""
        val queued = { page.getDir("segment-disk-queue", 0).walk().filter { it.isFile }.joinToString { it.readText() } }
        repeat(50) { if (!queued().contains(event)) settle(300) }
        assertTrue(queued().contains(event))
        controller.pause().stop().destroy()
        StartApp.quit()
    }
}
