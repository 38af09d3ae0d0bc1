/*
 * CastPlayer plays tracks on a Cast receiver through a RemoteMediaClient and reports progress as
 * PlayerState events. play or resume goes to playFromIndex, which takes the client from the
 * session and stores the playlist and index. loadTrackMedia then asks the API for a stream URL on
 * the io scheduler and loads it on the ui scheduler, starting at currentPosition.
 * setCurrentCastSession must run before play, and remoteMediaClient is assigned only in
 * playFromIndex, so start, pause and seekTo need a prior play. CastMediaClientListener turns
 * receiver status changes into events, and all events go through the shared emitter.
 */
package com.fenrenex.app.core.player.cast

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.displayDensity
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.Player
import com.fenrenex.app.core.player.PlayerState
import com.fenrenex.app.core.player.PlayerStateEmitter
import com.fenrenex.app.core.player.SharedPlayerStateEmitter
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackPlaylist
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * A singleton that acts as both Player and PlayerStateEmitter; it holds no event stream of its own
 * and hands all emitting and resetting to SharedPlayerStateEmitter.
 */
@Singleton
class CastPlayer @Inject constructor(
    @AppContext private val context: Context,
    private val fenrenexAPIService: FenrenexAPIService,
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider
) : Player, PlayerStateEmitter {

    /**
     * Set only by setCurrentCastSession; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var castSession: CastSession
    /**
     * Assigned only in playFromIndex, from the session's client. Touching it earlier throws, which
     * is why updateLastKnownStreamPosition checks isInitialized first.
     */
    lateinit var remoteMediaClient: RemoteMediaClient

    /**
     * Every emit, reset and state() call goes through this shared object.
     */
    private val sharedEmitter = SharedPlayerStateEmitter
    /**
     * Id of the last track whose load request was sent. It is null before the first load and after
     * stop, and loadTrackMedia uses it to decide whether to keep currentPosition.
     */
    private var currentTrackId: String? = null

    override var currentTrack: PlaybackTrack? = null
    /**
     * Last known position in milliseconds. It is read while disconnected and passed as the start
     * offset of each remote load.
     */
    private var currentPosition: Long = 0
    /**
     * Index into currentPlaylist; only playFromIndex and changeTrack change it.
     */
    override var currentTrackIndex: Int = 0
    override var pauseLocked: Boolean = false
    override var currentPlaybackData: PlaybackData? = null
    private var currentPlaylist: PlaybackPlaylist? = null
    /**
     * Read from preferences on every access, so a changed setting applies to the next load.
     */
    override val currentStreamQuality: StreamQuality
        get() = preferencesManager.streamQuality

    private val remoteMediaClientListener = CastMediaClientListener()

    private val gson = Gson()

    fun setCurrentCastSession(castSession: CastSession) {
        this.castSession = castSession
    }

    override fun start() {
        remoteMediaClient.addListener(remoteMediaClientListener)
    }

    override fun stop() {
        remoteMediaClient.removeListener(remoteMediaClientListener)
        currentTrackId = null
    }

    /**
     * Reads the live remote position while connected and the cached value otherwise. Setting it
     * caches the value before seeking.
     */
    override var currentPlaybackPosition: Long
        get() = if (isConnected) {
            remoteMediaClient.approximateStreamPosition
        } else {
            currentPosition
        }
        set(position) {
            currentPosition = position
            seekTo(position)
        }

    /**
     * Snapshots the remote position so that a later reload resumes where the receiver was.
     */
    fun updateLastKnownStreamPosition() {
        if (::remoteMediaClient.isInitialized) {
            currentPosition = remoteMediaClient.approximateStreamPosition
        }
    }

    override val isPlaying: Boolean
        get() = isConnected && remoteMediaClient.isPlaying

    /**
     * Stores the position after pausing. A later resume reloads the same track from that point,
     * because the track id has not changed.
     */
    override fun pause() {
        try {
            if (remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.pause()
                currentPosition = remoteMediaClient.approximateStreamPosition
            }
        } catch (e: JSONException) {
            Timber.e("Exception pausing cast playback ${e.message}")
        }
    }

    /**
     * Asks CastContext for the current session on each call rather than using the castSession
     * field, so a dropped connection shows up here at once.
     */
    private val isConnected: Boolean
        get() {
            val castContext = CastContext.getSharedInstance(context)
            val castSession = castContext.sessionManager.currentCastSession
            return castSession != null && castSession.isConnected
        }

    override fun stopAndRelease() {
        resetPlayerState()
    }

    /**
     * Track durations are in seconds and are converted to milliseconds: 245 gives 245000. Without
     * a playlist the result is 0.
     */
    override val currentPlaybackDuration: Long
        get() {
            val track = currentPlaylist
            return if (track != null) track[currentTrackIndex].duration.toLong() * 1000 else 0
        }

    /**
     * percent is a fraction of the duration: 0.5 of 245000 ms seeks to 122500.
     */
    override fun setCurrentPlaybackPercent(percent: Double) {
        val position = (currentPlaybackDuration * percent).toLong()
        seekTo(position)
    }

    /**
     * Starts again from the data's own starting index, loaded but not auto-playing.
     */
    override fun restartPlaylist() {
        currentPlaybackData?.run {
            playFromIndex(data = this, startingTrackIndex = startingTrackIndex, autoPlay = false)
        }
    }

    /**
     * Reloads the current track with autoplay, starting at currentPosition.
     */
    override fun resume() {
        currentPlaybackData?.let { playFromIndex(data = it, startingTrackIndex = currentTrackIndex) }
    }

    override fun changeTrack(delta: Int) {
        // Going back after more than 2000 ms restarts the current track. At 1500 ms, the player
        // moves to the previous track instead.
        if (delta == -1 && currentPlaybackPosition > 2000) {
            skipToBeginningOfTrack()
            return
        }
        currentPlaylist?.let {
            val newIndex = currentTrackIndex + delta
            // An out-of-range index emits Error and leaves currentTrackIndex unchanged.
            if (newIndex in 0 until it.size()) {
                currentTrackIndex = newIndex
                val track = it[currentTrackIndex]
                // Cleared so the new track starts at its beginning.
                currentPosition = 0L
                loadTrackMedia(track)
            } else {
                PlayerState.Error(IndexOutOfBoundsException("Track index was out of bounds while casting when skipping. Was $newIndex")).emit()
            }
        }
    }

    /**
     * Seeks without reloading, then announces the same track again; it expects currentPlaylist to
     * be set.
     */
    private fun skipToBeginningOfTrack() {
        seekTo(0)
        val track = currentPlaylist!![currentTrackIndex]
        PlayerState.PlaybackInitiated(track).emit()
    }

    override val currentAudioSource: AudioSource
        get() = AudioSource.stream

    /**
     * The argument is not read. loadTrackMedia fetches the quality from preferences, and the track
     * id has not changed, so the position snapshot taken here is kept for the reload.
     */
    override fun changeStreamQuality(streamQuality: StreamQuality) {
        val track = currentPlaylist!![currentTrackIndex]
        updateLastKnownStreamPosition()
        loadTrackMedia(track, true)
    }

    override fun setVolume(audioVolume: Float) {
        // NO-OP
    }

    override fun seekTo(position: Long) {
        // Cached even without a media session, so the next load starts at this position.
        currentPosition = position
        if (remoteMediaClient.hasMediaSession()) {
            remoteMediaClient.seek(position)
        }
        ifPausedEmitNewPosition()
    }

    /**
     * On a paused receiver, emits Playing and then Paused, so observers get a fresh Paused event
     * after the seek.
     */
    private fun ifPausedEmitNewPosition() {
        if (remoteMediaClient.playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            PlayerState.Playing.emit()
            PlayerState.Paused.emit()
        }
    }

    override fun play(data: PlaybackData) {
        playFromIndex(data = data, startingTrackIndex = data.startingTrackIndex)
    }

    private fun playFromIndex(data: PlaybackData, startingTrackIndex: Int, autoPlay: Boolean = true) {
        // Without a remote client, emits DeadCastSession and leaves all playback state unchanged.
        if (castSession.remoteMediaClient == null) {
            PlayerState.DeadCastSession(data).emit()
            return
        }
        remoteMediaClient = castSession.remoteMediaClient!!

        currentPlaybackData = data
        currentPlaylist = data.playlist
        currentTrackIndex = startingTrackIndex
        loadTrackMedia(data.playlist[currentTrackIndex], autoPlay)
    }

    private fun loadTrackMedia(track: PlaybackTrack, autoPlay: Boolean = true) {
        var streamUrl: String? = null

        val quality = preferencesManager.streamQuality.raw
        val body = CastRequestBody(listOf(track.id))

        // Resets the position only when moving from one loaded track to another. On the first
        // load, or after stop, currentTrackId is null, so a position set earlier is kept.
        if (currentTrackId != track.id) if (currentTrackId != null) currentPosition = 0L

        fenrenexAPIService.getChromecastMediaSource(
            quality,
            "chromecast-1",
            body
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Takes the URL of the first result for the single requested id.
                streamUrl = it.results.first().url
                val data = TrackData(track.interpreters, track.composerName, track.workAndWorkpartAndPieceTitle)
                val item = DisplayCastMetadata(data)
                // The Gson form of the display metadata becomes the customData of both the
                // MediaInfo and the load request.
                val itemByteArray = JSONObject(gson.toJson(item))
                val mediaData = track.toCastMediaMetadata(context, itemByteArray, streamUrl!!)

                remoteMediaClient.load(
                    mediaData,
                    autoPlay,
                    currentPosition,
                    itemByteArray
                )

                // Current track state is updated only after a successful API response. A failure
                // emits Error and leaves it unchanged.
                currentTrack = track
                currentTrackId = track.id
                PlayerState.PlaybackInitiated(track).emit()
            }, { error ->
                Timber.e("Problem occurred while loading track media info. Was ${error.message}")
                PlayerState.Error(RuntimeException(error)).emit()
            })
    }

    /**
     * Builds a buffered audio/mpeg MediaInfo. The artwork comes from the playback context in the
     * Chromecast style at the device density.
     */
    private fun PlaybackTrack.toCastMediaMetadata(context: Context, trackData: JSONObject, resolvedMediaUrl: String): MediaInfo {

        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, this.workAndWorkpartAndPieceTitle)
        movieMetadata.putString(MediaMetadata.KEY_ARTIST, this.composerName)
        val image = currentPlaybackData?.context?.getImage(this)
        movieMetadata.addImage(WebImage(Uri.Builder().encodedPath(image?.getUrl(context.displayDensity, ApiImage.Style.CHROMECAST)).build()))

        return MediaInfo.Builder(resolvedMediaUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("audio/mpeg")
            .setMetadata(movieMetadata)
            .setCustomData(trackData)
            .build()
    }

    private inner class CastMediaClientListener : RemoteMediaClient.Listener {
        override fun onQueueStatusUpdated() {}
        override fun onMetadataUpdated() {
            setMetadataFromRemote()
        }

        override fun onAdBreakStatusUpdated() {}
        override fun onPreloadStatusUpdated() {}

        override fun onSendingRemoteMediaRequest() {}
        override fun onStatusUpdated() {

            // Maps the receiver's player state to a PlayerState. Playing and paused also refresh
            // position bookkeeping from the remote metadata.
            val newState = when (remoteMediaClient.playerState) {
                MediaStatus.PLAYER_STATE_PLAYING -> {
                    setMetadataFromRemote()
                    PlayerState.Playing
                }
                MediaStatus.PLAYER_STATE_PAUSED -> {
                    setMetadataFromRemote()
                    PlayerState.Paused
                }
                MediaStatus.PLAYER_STATE_BUFFERING,
                MediaStatus.PLAYER_STATE_LOADING -> {
                    PlayerState.Buffering
                }
                MediaStatus.PLAYER_STATE_IDLE -> {
                    // An idle receiver means Ended when the media finished and Error on failure.
                    // Any other idle reason is reported as Paused.
                    when (remoteMediaClient.idleReason) {
                        MediaStatus.IDLE_REASON_FINISHED -> PlayerState.Ended
                        MediaStatus.IDLE_REASON_ERROR -> PlayerState.Error(RuntimeException())
                        else -> PlayerState.Paused
                    }
                }
                else -> {
                    Timber.w("Unhandled cast state reached. state is: ${remoteMediaClient.playerState}")
                    // Returns without emitting, so unknown states leave the last event in place.
                    return
                }
            }

            newState.emit()
        }
    }

    /**
     * Reads itemId from the remote customData and compares it with the playback data's id. If they
     * differ, it snapshots the remote position. A missing mediaInfo, customData or key ends the
     * method silently.
     */
    private fun setMetadataFromRemote() {
        try {

            val mediaInfo = remoteMediaClient.mediaInfo
            if (mediaInfo == null) {
                return
            }

            val customData = mediaInfo.customData
            if (customData == null || !customData.has("itemId")) {
                return
            }

            val trackId = customData.getString("itemId")

            currentPlaybackData?.let { playbackData ->
                if (!TextUtils.equals(playbackData.id, trackId)) {
                    updateLastKnownStreamPosition()
                }
            }
        } catch (e: JSONException) {
            Timber.e("Exception processing remote metadata update. ${e.message}")
        }
    }

    /*
     * Custom metadata for display purposes on the remote
     */
    data class DisplayCastMetadata(val trackData: TrackData)
    /**
     * loadTrackMedia fills description with interpreters, title with composerName and subTitle
     * with the work title.
     */
    data class TrackData(val description: String, val title: String, val subTitle: String)

    override fun onServiceCreated() {
    }

    /**
     * Resets the shared emitter's state, not this player's own fields.
     */
    override fun resetPlayerState() {
        sharedEmitter.resetPlayerState()
    }

    /**
     * Forwards each state to the shared emitter.
     */
    override fun PlayerState.emit() {
        with(sharedEmitter) { this@emit.emit() }
    }

    override val playerType: String
        get() = "Chromecast"

    /**
     * Subscribers receive the shared stream, not one owned by this instance.
     */
    override fun state(): Observable<PlayerState> = sharedEmitter.state()
}
