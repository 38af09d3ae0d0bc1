package app.capacitor

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.discover.skeleton.WebAppFragmentImpl
import app.playback2.PlaybackController
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.capacitor.presentation.android.video.vimeo.VimeoPlayerActivity
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.models.WebLocation
import com.fenrenex.models.ui.PlayersLayoutState
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

/** The web app's calls to the plugins, through Capacitor's bridge in the Discover tab, reach the app, and the app's events reach the web app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class WebAppHostTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The web app's side of the bridge: the answers to its calls and the events its listeners hear. */
    private class WebSide(val web: WebAppFragmentImpl) {
        val answers = java.util.Collections.synchronizedMap(mutableMapOf<String, Boolean>())
        private val heard = java.util.Collections.synchronizedList(mutableListOf<Pair<String, JSObject>>())
        private var ids = 0
        private val handler = object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                if (call.methodName == "addListener") heard += call.getString("eventName")!! to JSObject(success.toString())
                else answers[call.callbackId] = error == null
            }
        }

        /** Calls [method] of [plugin] with [data]; returns the call's id, under which its answer comes. */
        fun call(plugin: String, method: String, data: String = "{}"): String {
            val id = "${++ids}"
            web.bridge.callPluginMethod(plugin, method, PluginCall(handler, plugin, id, method, JSObject(data)))
            return id
        }

        fun listen(plugin: String, event: String) = call(plugin, "addListener", """{"eventName":"$event"}""")

        fun heard(event: String, since: Int = 0) = synchronized(heard) { heard.drop(since).filter { it.first == event }.map { it.second } }

        val count get() = heard.size

        /** Whether a playback info heard since the [since]th event said playing (a 2-second track may have ended since). */
        fun playing(since: Int = 0) = heard("androidSendsPlaybackInfo", since).any { it.getBool("isPlaying") == true }
    }

    private fun idleUntil(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) { if (done()) return true; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        return done()
    }

    @Test
    fun theWebAppsCallsReachTheAppAndItsEventsReachTheWebApp() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = WebSide(main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single())
        listOf("androidSendsCurrentPlayedTrack", "androidSendsPlaybackInfo").forEach { web.listen("PlayerPlugin", it) }
        web.listen("StatePlugin", "androidSendsConnectionState")
        web.listen("EventChannelPlugin", "androidSendsError")

        // Once mounted, the web app hears the connection state; then each play starts promptly, stop stops and resume resumes.
        web.call("EventChannelPlugin", "webAppSendsIsMounted")
        assertTrue(idleUntil(5) { web.heard("androidSendsConnectionState").any { it.getBool("isConnected") == true } })
        fun play(type: String, id: String, firstTrack: String) {
            val since = web.count
            web.call("PlayerPlugin", "androidShouldPlay", """{"entityType":"$type","entityIdOrSlug":"$id"}""")
            assertTrue("$type $id plays", idleUntil(8) { web.heard("androidSendsCurrentPlayedTrack", since).any { it.getString("trackId") == firstTrack } && web.playing(since) })
        }
        // The recording plays first: while a track of it plays, as the album's t3 may by then, its play button pauses it.
        play("recording", "r2", "t3")
        play("album", "al1", "t1")
        val component = (main.application as FenrenexApp).getAppComponent()
        val player = (component.javaClass.getDeclaredField("playbackControllerProvider").apply { isAccessible = true }
            .get(component) as javax.inject.Provider<*>).get() as PlaybackController
        web.call("PlayerPlugin", "androidShouldStopPlayback")
        assertTrue(idleUntil(3) { !player.currentPlayer.isPlaying })
        assertFalse(idleUntil(1) { player.currentPlayer.isPlaying })
        web.call("PlayerPlugin", "androidShouldResume")
        assertTrue(idleUntil(3) { player.currentPlayer.isPlaying })
        play("playlist", "102", "t3")
        play("playlist", "101", "t1")

        // A track asked for outside its context is a player error, which reaches the web app.
        web.call("PlayerPlugin", "androidShouldPlay", """{"entityType":"track","entityIdOrSlug":"t2"}""")
        assertTrue(idleUntil(3) { web.heard("androidSendsError").isNotEmpty() })

        // A video opens the video player.
        val video = web.call("PlayerPlugin", "androidShouldPlayVideo", """{"videoType":"vimeo","videoHash":"76979871","startTimestamp":12}""")
        assertTrue(idleUntil(3) { web.answers[video] == true && shadowOf(main).peekNextStartedActivity() != null })
        assertEquals(VimeoPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // A playlist, an album and a recording open their native pages; a mood has none, and the call says so.
        val opened = listOf("playlist" to "101", "album" to "al1", "recording" to "r2", "mood" to "101").map { (type, id) ->
            web.call("NavigationPlugin", "androidShouldOpenMusicEntity", """{"entityType":"$type","entityIdOrSlug":"$id"}""")
        }
        val status = web.call("StatePlugin", "androidShouldSetStatusBarMode", """{"statusBarMode":"dark"}""")
        assertTrue(idleUntil(3) { (opened + status).all { it in web.answers } })
        assertEquals(listOf(true, true, true, false, true), (opened + status).map { web.answers[it] })
        val pages = generateSequence { shadowOf(main).nextStartedActivity }
            .map { it.component!!.className to (it.getStringExtra("KEY_CONTENT_ID") ?: it.getStringExtra("KEY_RECORDING_ID")) }.toSet()
        assertEquals(setOf(OfflinePlaylistActivity::class.java.name to "101", OfflinePlaylistActivity::class.java.name to "al1",
            RecordingActivity::class.java.name to "r2"), pages)

        // Asked by the web app, the maxi player opens over the screen.
        val maxiPlayer = web.call("NavigationPlugin", "androidShouldOpenMaxiPlayer")
        assertTrue(idleUntil(3) { web.answers[maxiPlayer] == true && (main as MainActivity).getPlayersLayout().state == PlayersLayoutState.MAXIPLAYER })
        StartApp.quit()
    }

    /** A web app started again, as after a lost connection, still hears what the player plays. */
    @Test
    fun aWebAppStartedAgainStillHearsThePlayer() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val main = StartApp.launchApp() as MainActivity
        main.recreateEmbeddedWebApp(WebLocation.Discover)
        idleUntil(1) { false }
        val web = WebSide(main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single())
        web.listen("PlayerPlugin", "androidSendsCurrentPlayedTrack")
        web.call("EventChannelPlugin", "webAppSendsIsMounted")
        web.call("PlayerPlugin", "androidShouldPlay", """{"entityType":"playlist","entityIdOrSlug":"102"}""")
        assertTrue(idleUntil(8) { web.heard("androidSendsCurrentPlayedTrack").any { it.getString("trackId") == "t3" } })
        StartApp.quit()
    }

    @Test
    fun anErrorReachesTheWebAppOnceHoweverOftenTheTabsRefreshThePlugins() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = WebSide(main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single())
        web.listen("EventChannelPlugin", "androidSendsError")
        web.call("EventChannelPlugin", "webAppSendsIsMounted")
        // Each tap on Collection refreshes the plugins, as the mount did.
        repeat(2) { listOf(R.id.navigation_collection, R.id.navigation_discover).forEach { main.findViewById<View>(it).performClick(); idleUntil(1) { false } } }
        web.call("PlayerPlugin", "androidShouldPlay", """{"entityType":"track","entityIdOrSlug":"t2"}""")
        assertTrue(idleUntil(3) { web.heard("androidSendsError").isNotEmpty() })
        assertFalse(idleUntil(2) { web.heard("androidSendsError").size > 1 })
        StartApp.quit()
    }
}
