package com.fenrenex.player.systems.syladex.deviceList

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.PlayerPlaybackDataProvider
import app.navigation.EntityType
import app.navigation.IoEntity
import app.playback2.PlaybackController
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.systems.syladex.SyladexPlayer
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import speaker.Speaker
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SpeakerDeviceListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /**
     * The speaker list finds the speaker group on the network, and choosing it connects the speaker player, which opens a
     * playback session on the speaker (com.syladex control API over its WebSocket); the album playing moves to the speaker as its
     * cloud queue (posted to the backend, read back by the speaker), which the app's play, pause and next then drive.
     */
    @Test
    fun choosingADiscoveredSpeakerGroupOpensASessionOnIt() = Speaker().use { speaker ->
        StartApp.storeToken("ben@example.org", "ben-secret")
        StartApp.launchApp() // MainActivity's maxi player listens for the speaker connection
        val player = graph<PlaybackController>("playbackController")
        val album = mutableListOf<PlaybackData>()
        graph<PlayerPlaybackDataProvider>("playerPlaybackDataProvider").getPlaybackData(IoEntity(EntityType.Album, "al1"))
            .subscribeOn(Schedulers.io()).subscribe { synchronized(album) { album.add(it) } }
        until { synchronized(album) { album.isNotEmpty() } }
        // The album waits paused on its first track (the host's audio would play it through at once).
        player.play(album.single())
        player.pause()
        val screen = Robolectric.buildActivity(SyladexDeviceListActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(com.fenrenex.app.R.id.my_recycler_view)
        until { row(list, speaker.groupName) != null }
        row(list, speaker.groupName)!!.performClick()
        until { speaker.sessionId != null }

        until { player.currentPlayer is SyladexPlayer }
        player.resume()
        until { speaker.playing && speaker.itemId == "t1" && speaker.queue.isNotEmpty() }
        assertEquals(listOf("t1", "t2", "t3", "t4"), speaker.queue.map { it["id"].asString })
        player.pause()
        until { !speaker.playing }
        player.resume()
        until { speaker.playing }
        player.skipNext()
        until { speaker.itemId == "t2" }
        StartApp.quit()
    }

    /** Back in the foreground, the app finds the speaker group of its stored session and rejoins it, handing the speaker player its media controller. */
    @Test
    fun theStoredSpeakerSessionIsRejoinedWhenTheAppStarts() = Speaker().use { speaker ->
        StartApp.storeToken("ben@example.org", "ben-secret")
        graph<com.fenrenex.app.common.data.prefs.PreferencesManager>("preferencesManager")
            .saveSyladexConnectionData(speaker.groupId, speaker.householdId, speaker.wsUrl)
        StartApp.launchApp()
        val player = graph<SyladexPlayer>("syladexPlayer")
        until { runCatching { player.mediaControllerCompat }.isSuccess }
        StartApp.quit()
    }

    /** A discovery that finds no speaker group leaves this device's own speaker in the list, to pick. */
    @Test
    fun anEmptyDiscoveryKeepsThisDevicesSpeakerInTheList() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val screen = Robolectric.buildActivity(SyladexDeviceListActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(com.fenrenex.app.R.id.my_recycler_view)
        screen.onGroupDiscoveryUpdate(java.util.HashMap())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(row(list, screen.getString(app.playback2.StringIds2.This_device)) != null)
    }

    /**
     * The core speaker player's progress model ticks to its listener once a second from a status report; unlisten (its
     * session left) ends the ticking thread, and the next status after listening again ticks once more.
     */
    @Test
    fun theProgressTicksEndWhenTheSessionIsLeftAndStartAgainWithTheNextStatus() {
        val model = com.fenrenex.app.core.player.syladex.TrackProgressModel()
        val ticks = java.util.concurrent.LinkedBlockingQueue<Thread>()
        val listener = object : com.fenrenex.app.core.player.syladex.TrackProgressModel.Listener {
            override fun onTrackProgressUpdate(trackProgress: Double, positionMillis: Double, durationMillis: Double) { ticks.add(Thread.currentThread()) }
            override fun removeProgressBar() {}
        }
        model.listen(listener)
        model.onTrackChanged(com.syladex.controlapi.types.track.Track("t1", "Prelude", null, 1, null, null, 180_000, null, null))
        model.onPlayStatusChanged(com.syladex.controlapi.playback.PlaybackStatus("PLAYBACK_STATE_PLAYING", "1", "t1", 0, 0), true)
        val ticking = ticks.poll(3, java.util.concurrent.TimeUnit.SECONDS)!!

        model.unlisten(listener)
        ticking.join(3000)
        assertFalse(ticking.isAlive)
        ticks.clear()
        model.listen(listener)
        model.onPlayStatusChanged(com.syladex.controlapi.playback.PlaybackStatus("PLAYBACK_STATE_PLAYING", "1", "t1", 1000, 0), true)
        assertNotNull(ticks.poll(3, java.util.concurrent.TimeUnit.SECONDS))
    }

    /** What the app's component provides as [name] (its field [name]Provider). */
    private fun <T> graph(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as FenrenexApp).getAppComponent()
        @Suppress("UNCHECKED_CAST")
        return (component.javaClass.getDeclaredField("${name}Provider").apply { isAccessible = true }.get(component) as javax.inject.Provider<T>).get()
    }

    private fun row(list: RecyclerView, name: String): View? {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
    }

    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun until(done: () -> Boolean) {
        repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue(done())
    }
}
