package com.fenrenex.player.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import app.database.PlayerPlaybackDataProvider
import app.navigation.EntityType
import app.navigation.IoEntity
import app.playback.PlayerState2
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import app.playback.PlaybackState as AdStatus
import app.sleeptimer2.SleepTimer
import app.storage2.PlaybackStorage
import app.sleeptimer2.SleepTimerError
import app.sleeptimer2.SleepTimerOption
import app.sleeptimer2.SleepTimerState
import com.fenrenex.player.MediaControlReceiver
import media.session.MediaMetadataMapper
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.core.player.PlayerState
import com.fenrenex.app.core.player.syladex.PlaybackDataBuilder
import com.fenrenex.app.core.player.syladex.SyladexPlayer
import com.fenrenex.app.features.account.auth.AccountHandler
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.core.Operation
import com.fenrenex.player.model.PlaybackData
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import sleeptimer.start.StartSleepTimerViewModel
import sleeptimer.start.StartSleepTimerViewModelFactory
import speaker.Speaker
import start.StartApp
import start.goOnline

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
     * hands it to the service's media session as the app's MediaControllerPlayer.startPlayback does.
     */
    private fun play(entity: IoEntity, played: (PlaybackData) -> PlaybackData = { it }): PlaybackService {
        val service = Robolectric.buildService(PlaybackService::class.java).create().also { started = it }.get()
        val loaded = mutableListOf<Any>()
        graph<PlayerPlaybackDataProvider>("playerPlaybackDataProviderProvider").getPlaybackData(entity)
            .subscribeOn(Schedulers.io()).subscribe({ synchronized(loaded) { loaded.add(it) } }, { synchronized(loaded) { loaded.add(it) } })
        idleUntil(20) { synchronized(loaded) { loaded.isNotEmpty() } }
        MediaControllerCompat(service, service.sessionToken!!).transportControls
            .sendCustomAction("ACTION_START_PLAYBACK", Bundle().apply { putSerializable("KEY_PLAYBACK_DATA", played(loaded.single() as PlaybackData)) })
        return service
    }

    /** A playlist that the web app plays streams each track from the backend, decrypted, through PlaybackService to the end of its last one; the session is saved for the player screen to restore. */
    @Test
    fun aPlaylistPlaysItsTracksThroughPlaybackService() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Playlist, "101")).playbackManager

        assertTrue(idleUntil(10) { player.currentTrack?.id == "t4" && player.currentPlaybackPosition >= 2000 })
        assertEquals(listOf("t1", "t4"), player.currentPlaybackData!!.toPlaybackPlaylist().tracks.map { it.id })
        val saved = runBlocking { graph<PlaybackStorage>("playbackStorageProvider").readPlaybackData() }
        assertEquals(listOf("t1", "t4"), saved!!.toPlaybackPlaylist().tracks.map { it.id })
    }

    /** The session's metadata carries the playing track's artwork, which the players read back from it. */
    @Test
    fun theSessionsTrackMetadataKeepsTheArtwork() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val service = play(IoEntity(EntityType.Playlist, "101"))
        val controller = MediaControllerCompat(service, service.sessionToken!!)
        assertTrue(idleUntil(10) { controller.metadata != null })
        val player = service.playbackManager
        val artwork = player.currentPlaybackData!!.playbackContext.getImage(player.currentTrack!!)
        assertEquals(artwork, MediaMetadataMapper().getTrackMetadata(controller.metadata)!!.apiImage)
    }

    /** A mood that plays is known as the content playing (its play buttons show it) by its playlist's id in the session's metadata. */
    @Test
    fun aPlayingMoodIsKnownAsTheContentPlaying() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val service = play(IoEntity(EntityType.Mood, "101"))
        val controller = MediaControllerCompat(service, service.sessionToken!!)
        assertTrue(idleUntil(10) { controller.metadata != null })
        assertTrue(service.playbackManager.currentPlaybackData!!.isSourceOf(MediaMetadataMapper().getTrackMetadata(controller.metadata)))
    }

    /** The session's transport controls pause and resume the player; a free user's skip is refused (the backend's flags). */
    @Test
    fun transportControlsPauseAndResumeAndAFreeUserCannotSkip() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val service = play(IoEntity(EntityType.Album, "al1"))
        val player = service.playbackManager
        val controls = MediaControllerCompat(service, service.sessionToken!!).transportControls
        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && player.currentPlaybackPosition > 0 })

        controls.pause()
        idleUntil(1) { false }
        val pausedAt = player.currentTrack!!.id to player.currentPlaybackPosition
        controls.skipToNext()
        idleUntil(1) { false }
        assertFalse(player.currentPlayer.isPlaying)
        assertEquals(pausedAt, player.currentTrack!!.id to player.currentPlaybackPosition)

        controls.play()
        assertTrue(idleUntil(5) { player.currentPlayer.isPlaying && (player.currentTrack!!.id to player.currentPlaybackPosition) != pausedAt })
    }

    /** A collection radio started from a chosen track plays from that track. */
    @Test
    fun aCollectionRadioStartsAtTheChosenTrack() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Playlist, "101")) {
            PlaybackData.createTrackCollectionRadio((it.dataType as PlaybackData.Type.PlaylistTrack).tracks, 1)
        }.playbackManager

        assertTrue(idleUntil(10) { player.currentTrack != null })
        assertEquals("t4", player.currentTrack!!.id)
    }

    /**
     * On a playlist's first track, the core player's PlaybackService notification leaves its previous button without a target,
     * and keeps next's skip.
     */
    @Test
    fun theNotificationsPreviousButtonDoesNothingOnAPlaylistsFirstTrack() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        val created = Robolectric.buildService(com.fenrenex.app.core.player.service.PlaybackService::class.java).create()
        val service = created.get()
        val session = service.mediaSessionProvider.get()
        session.setMetadata(MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Prelude").build())
        service.notificationPresenter.onPlaybackStarted(service, session)
        service.notificationPresenter.onPlaybackInitiated(service, session, isFirstTrackInPlaylist = true, isLastTrackInPlaylist = false)

        val (previous, _, next) = shadowOf(service).lastForegroundNotification.actions
        assertNull(previous.actionIntent)
        assertNotNull(next.actionIntent)
        created.destroy()
    }

    /** The core player's speaker player posts the album it plays to the backend as a new cloud queue, whose tracks the speaker loads. */
    @Test
    fun theCoreSpeakerPlayersCloudQueueHoldsTheAlbumsTracks() = Speaker().use { speaker ->
        coreSpeakerPlayerPlayingAnAlbum(speaker)
        assertTrue(idleUntil(10) { speaker.playing && speaker.queue.isNotEmpty() })
        assertEquals(listOf("t1", "t2", "t3", "t4"), speaker.queue.map { it["id"].asString })
        StartApp.quit()
    }

    /** A pause on the album's last track is a pause on the core speaker player, not the album's end. */
    @Test
    fun theCoreSpeakerPlayersPauseOnTheLastTrackIsAPause() = Speaker().use { speaker ->
        val player = coreSpeakerPlayerPlayingAnAlbum(speaker)
        assertTrue(idleUntil(10) { speaker.playing && speaker.queue.isNotEmpty() })
        repeat(3) { player.changeTrack(1) }
        assertTrue(idleUntil(5) { speaker.itemId == "t4" })
        val pauses = player.state().filter { it == PlayerState.Paused || it == PlayerState.Ended }.test()
        player.pause()
        assertEquals(PlayerState.Paused, pauses.awaitCount(1).values().first())
        StartApp.quit()
    }

    /**
     * The core speaker player, once it plays album al1 on [speaker]: the account holds the token as the core login leaves it, the
     * started app has stored the user (the speaker session names it), and the player connects as its device list connects it.
     */
    private fun coreSpeakerPlayerPlayingAnAlbum(speaker: Speaker): SyladexPlayer {
        graph<AccountHandler>("accountHandlerProvider").addAccount(StartApp.storeToken("ben@example.org", "ben-secret"), "")
        StartApp.launchApp()
        val player = graph<SyladexPlayer>("syladexPlayer2Provider")
        player.connect(speaker.groupId, speaker.householdId, speaker.wsUrl)
        assertTrue(idleUntil(10) { player.sessionId != null })
        val album = PlaybackDataBuilder.resolvePlaybackDataForPlaylist("ALBUM", "al1", graph("fenrenexAPIServiceProvider")).blockingFirst()
        player.play(com.fenrenex.app.core.player.model.PlaybackData.fromPlaylistTrack(album, DiscoverItemType.ALBUM, 0, false))
        return player
    }

    /** A composer's radio, which the backend makes of that composer's tracks, plays through PlaybackService. */
    @Test
    fun aComposerRadioPlaysTheComposersTracks() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.ComposerRadio, "c1")).playbackManager

        assertTrue(idleUntil(10) { player.currentTrack?.id == "t2" && player.currentPlaybackPosition >= 2000 })
        assertEquals(listOf("t1", "t2"), player.currentPlaybackData!!.toPlaybackPlaylist().tracks.map { it.id })
    }

    /**
     * While a track plays, PlaybackService shows its notification, with the track's work and piece and the session's controls;
     * its tap opens the app's player screen, and its buttons pause, skip and resume.
     */
    @Test
    fun playbackShowsTheTracksNotification() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        goOnline()
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        val shown = notification.extras
        assertEquals("Cello Suite No. 1  ·  Prelude", shown.getString(Notification.EXTRA_TITLE))
        assertTrue(shown.containsKey(Notification.EXTRA_MEDIA_SESSION))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)

        val (previous, playPause, next) = notification.actions.indices.toList()
        press(playPause)
        assertTrue(idleUntil(2) { !player.currentPlayer.isPlaying })
        // The host plays a track's audio at once, so the album may be on any track by now: back and on again, or on and back.
        val at = player.currentTrackIndex
        (if (at > 0) listOf(previous to at - 1, next to at) else listOf(next to 1, previous to 0)).forEach { (button, index) ->
            press(button)
            assertTrue(idleUntil(5) { player.currentTrackIndex == index })
        }
        press(playPause)
        assertTrue(idleUntil(5) { player.currentPlayer.isPlaying })
    }

    /**
     * Presses the notification's [button] (previous, play/pause, next): its broadcast reaches the app's media-button receiver, and the start of PlaybackService
     * that the receiver asks for reaches the running service, as the device hands it on.
     */
    private fun press(button: Int) {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.allNotifications.single().actions[button].actionIntent.send()
        idleUntil(1) { false }
        val start = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.lastOrNull { it.action == Intent.ACTION_MEDIA_BUTTON }
        assertNotNull(start)
        started!!.withIntent(start).startCommand(0, 0)
    }

    /** Once a free user has listened past the plan's interval between intermissions, the backend's audio ad plays while the album waits. */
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

        assertTrue(idleUntil(20) { ad.any { it is AdStatus.Playing && it.currentAd.id == "ad1" && !it.buffering && !player.currentPlayer.isPlaying } })
        // The break ends when the ad has played, and the album then plays on.
        assertTrue(ad.toString(), idleUntil(15) { ad.last() == AdStatus.Idle })
        assertTrue(idleUntil(5) { player.currentPlayer.isPlaying })
    }

    /** The media-button receiver's play/pause pauses the playing track and resumes it (it reads the session's state). */
    @Test
    fun theMediaButtonReceiverPausesAndResumesPlayback() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        val app = RuntimeEnvironment.getApplication()
        val playPause = MediaControlReceiver.createIntent(app, MediaControlReceiver.ControlAction.PLAY_PAUSE)
        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && player.currentPlaybackPosition > 0 })

        app.sendBroadcast(playPause)
        idleUntil(1) { false }
        assertFalse(player.currentPlayer.isPlaying)
        app.sendBroadcast(playPause)
        assertTrue(idleUntil(5) { player.currentPlayer.isPlaying })
    }

    /** Once the service is released and created again, headphones coming out still pause the playing track. */
    @Test
    fun unpluggingHeadphonesPausesPlaybackAfterTheServiceIsCreatedAgain() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        play(IoEntity(EntityType.Album, "al1"))
        started!!.destroy()
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && player.currentPlaybackPosition > 0 })

        RuntimeEnvironment.getApplication().sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        assertTrue(idleUntil(2) { !player.currentPlayer.isPlaying })
    }

    /** A one-minute sleep timer, set through the sleep timer screen's model, pauses playback after its fade, not before. */
    @Test
    fun theSleepTimerPausesPlaybackWhenItRunsOut() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        goOnline()
        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        val timer = graph<StartSleepTimerViewModelFactory>("startSleepTimerViewModelFactoryProvider").create(StartSleepTimerViewModel::class.java)
        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying && player.currentPlaybackPosition > 0 })

        timer.handleIntent(SleepTimerOption.CustomTime(60_000))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(player.currentPlayer.isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertFalse(player.currentPlayer.isPlaying)
        assertEquals(SleepTimerState.Off, timer.timerState.value)
    }

    /** "end of track" is refused while no track plays (NO_TRACK, the timer stays off), and pauses playback when the playing track gives way to the next. */
    @Test
    fun theEndOfTrackTimerNeedsATrackAndPausesWhenItEnds() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        goOnline()
        val timer = graph<SleepTimer>("sleepTimerProvider")
        assertEquals(Operation.Failure(SleepTimerError.NO_TRACK), timer.start(SleepTimerOption.EndOfTrack))
        assertEquals(SleepTimerState.Off, timer.stateFlow.value)

        val player = play(IoEntity(EntityType.Album, "al1")).playbackManager
        assertTrue(idleUntil(10) { player.currentPlayer.isPlaying })
        val first = player.currentTrackIndex
        assertEquals(Operation.Success, timer.start(SleepTimerOption.EndOfTrack))
        assertTrue(idleUntil(10) { !player.currentPlayer.isPlaying })
        assertTrue(player.currentTrackIndex > first)
    }
}
