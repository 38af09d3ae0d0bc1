package com.fenrenex.player.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import app.database.PlayerPlaybackDataProvider
import app.factory.PlaybackMediaSessionCallback
import app.navigation.EntityType
import app.navigation.IoEntity
import app.playback.PlayerState2
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import app.playback.PlaybackState as AdStatus
import com.fenrenex.app.core.FenrenexApp
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.android.controller.ServiceController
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
class PlaybackServiceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private var started: ServiceController<PlaybackService>? = null

    /** The service ends with the test, and its player with it (the player's events go through one relay). */
    @After
    fun stopService() {
        started?.destroy()
    }

    /** What the app's component builds under [name]. */
    private fun <T> graph(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as FenrenexApp).getAppComponent()
        @Suppress("UNCHECKED_CAST")
        return (component.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(component) as javax.inject.Provider<T>).get()
    }

    /** Runs the main looper until [done], for at most [seconds]. */
    private fun idleUntil(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) { if (done()) return true; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        return done()
    }

    /**
     * Starts PlaybackService as a client's binding does, loads what the web app asks to play for [entity] and
     * hands it to the service's media session as the app's MediaControllerPlayer.startPlayback does (Robolectric's
     * MediaController does not reach the session, so its callback is called directly).
     */
    private fun play(entity: IoEntity): PlaybackService {
        val service = Robolectric.buildService(PlaybackService::class.java).create().also { started = it }.get()
        val loaded = mutableListOf<Any>()
        graph<PlayerPlaybackDataProvider>("playerPlaybackDataProviderProvider").getPlaybackData(entity)
            .subscribeOn(Schedulers.io()).subscribe({ synchronized(loaded) { loaded.add(it) } }, { synchronized(loaded) { loaded.add(it) } })
        idleUntil(20) { synchronized(loaded) { loaded.isNotEmpty() } }
        graph<PlaybackMediaSessionCallback>("playbackMediaSessionCallbackProvider")
            .onCustomAction("ACTION_START_PLAYBACK", Bundle().apply { putSerializable("KEY_PLAYBACK_DATA", loaded.single() as Serializable) })
        return service
    }

    /** J19: a playlist that the web app plays streams each track from the backend, decrypted, through PlaybackService to the end of its last one. */
    @Test
    fun aPlaylistPlaysItsTracksThroughPlaybackService() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Playlist, "101")).playbackManager

        assertTrue(idleUntil(10) { player.currentTrack?.id == "t4" && player.currentPlaybackPosition >= 2000 })
        assertEquals(listOf("t1", "t4"), player.currentPlaybackData!!.toPlaybackPlaylist().tracks.map { it.id })
    }

    /** J20: the session's transport controls pause and resume the player; a free user's skip is refused (the backend's flags). */
    @Test
    fun transportControlsPauseAndResumeAndAFreeUserCannotSkip() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        val controls = graph<PlaybackMediaSessionCallback>("playbackMediaSessionCallbackProvider")
        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && player.currentPlaybackPosition > 0 })

        controls.onPause()
        idleUntil(1) { false }
        val pausedAt = player.currentTrack!!.id to player.currentPlaybackPosition
        controls.onSkipToNext()
        idleUntil(1) { false }
        assertFalse(player.currentPlayer.isPlaying)
        assertEquals(pausedAt, player.currentTrack!!.id to player.currentPlaybackPosition)

        controls.onPlay()
        assertTrue(idleUntil(5) { player.currentPlayer.isPlaying && (player.currentTrack!!.id to player.currentPlaybackPosition) != pausedAt })
    }

    /** J21: a composer's radio, which the backend makes of that composer's tracks, plays through PlaybackService. */
    @Test
    fun aComposerRadioPlaysTheComposersTracks() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.ComposerRadio, "c1")).playbackManager

        assertTrue(idleUntil(10) { player.currentTrack?.id == "t2" && player.currentPlaybackPosition >= 2000 })
        assertEquals(listOf("t1", "t2"), player.currentPlaybackData!!.toPlaybackPlaylist().tracks.map { it.id })
    }

    /** J26: while a track plays, PlaybackService shows its notification, with the track's work and piece and the session's controls. */
    @Test
    fun playbackShowsTheTracksNotification() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && notifications.allNotifications.isNotEmpty() })
        val shown = notifications.allNotifications.single().extras
        assertEquals("Cello Suite No. 1  ·  Prelude", shown.getString(Notification.EXTRA_TITLE))
        assertTrue(shown.containsKey(Notification.EXTRA_MEDIA_SESSION))
    }

    /** J24: once a free user has listened past the plan's interval between intermissions, the backend's audio ad plays while the album waits. */
    @Test
    fun aFreeUserHearsAnAudioAdOnceTheIntervalHasPassed() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        val ad = mutableListOf<AdStatus>()
        player.adCoordinator.liveState.observeForever { ad.add(it) }
        // The ad policy counts listening on the wall clock, which Robolectric's player outruns: once the player's handlers
        // have seen it play (Seeking) and started the ad timer, the test holds the main thread 2 s, as if listening.
        player.currentPlayer.state().filter { it == PlayerState2.Seeking }.take(1)
            .observeOn(graph<BaseSchedulerProvider>("baseSchedulerProviderProvider").ui()).subscribe { Thread.sleep(2000) }

        assertTrue(idleUntil(10) { ad.any { it is AdStatus.Playing && it.currentAd.id == "ad1" && !it.buffering && !player.currentPlayer.isPlaying } })
        assertTrue(idleUntil(10) { ad.last() == AdStatus.Idle })
    }
}
