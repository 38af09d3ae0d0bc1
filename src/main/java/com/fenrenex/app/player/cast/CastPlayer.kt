/*
 * Plays the app's playlists on a Cast receiver through the Player interface, tracking playlist,
 * track index and position locally while the receiver plays the audio. play or playFromTrackIndex
 * stores the playlist and takes the RemoteMediaClient from the session given to
 * setCurrentCastSession. loadTrackMedia then fetches a stream URL from FenrenexAPIService and
 * loads it on the receiver. Receiver status callbacks are mapped by fromCastPlayerState and
 * forwarded to the Player.EventListener. setCurrentCastSession must come before play, and play
 * before start, pause, seekTo or a playbackStateObservable subscription, since all of these read
 * remoteMediaClient.
 */
package com.fenrenex.app.player.cast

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
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.player.Player
import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.model.Playlist
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@Singleton
class CastPlayer @Inject constructor(
    @param:AppContext private val context: Context,
    private val fenrenexAPIService: FenrenexAPIService,
    private val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider
) : Player {
    private lateinit var castSession: CastSession
    /**
     * Reassigned from castSession on every play and playFromTrackIndex; reading it earlier throws
     * UninitializedPropertyAccessException, which updateLastKnownStreamPosition avoids with its
     * isInitialized check.
     */
    lateinit var remoteMediaClient: RemoteMediaClient
    private val remoteMediaClientListener: RemoteMediaClient.Listener = CastMediaClientListener()
    private var playerEventListener: Player.EventListener? = null
    private val gson = Gson()
    private var playbackState: PlaybackState? = null
    override var currentPlaybackData: PlaybackData? = null
    private var currentPlaylist: Playlist? = null
    override var currentTrackIndex = 0
    override var pauseLocked: Boolean = false
    override var currentTrack: PlaybackTrack? = null
    /**
     * Id of the last track whose load succeeded; loadTrackMedia compares against it to decide
     * whether to keep currentPosition as the start offset, and null means keep it.
     */
    private var currentTrackId: String? = null
    /**
     * Position cache in milliseconds, used as the load offset and as the reported position while
     * disconnected.
     */
    private var currentPosition: Long = 0
    private var authToken: String = ""
    /**
     * Each subscriber registers its own listener on the client current at subscribe time and
     * removes it on cancellation; LATEST keeps only the newest state when the consumer falls
     * behind.
     */
    override val playbackStateObservable: Flowable<PlaybackState> = Flowable.create(FlowableOnSubscribe<PlaybackState> {
        val listener = object : RemoteMediaClient.Listener {

            override fun onStatusUpdated() {
                it.onNext(
                    fromCastPlayerState(
                        remoteMediaClient.playerState,
                        remoteMediaClient.idleReason
                    )
                )
            }

            override fun onAdBreakStatusUpdated() {}
            override fun onMetadataUpdated() {}
            override fun onPreloadStatusUpdated() {}
            override fun onQueueStatusUpdated() {}
            override fun onSendingRemoteMediaRequest() {}

        }
        // Captured in a local so cancellation removes the listener from the same client even after
        // a later play replaces remoteMediaClient.
        val client = remoteMediaClient
        client.addListener(listener)
        it.setCancellable { client.removeListener(listener) }
    }, BackpressureStrategy.LATEST).subscribeOn(schedulerProvider.ui())

    /**
     * Live receiver estimate while a cast session is connected, otherwise the cached
     * currentPosition.
     */
    override val currentPlaybackPosition: Long
        get() = if (isConnected()) {
            remoteMediaClient.approximateStreamPosition
        } else {
            currentPosition
        }
    override val currentStreamQuality: StreamQuality
        get() = preferencesManager.streamQuality
    /**
     * Track duration times 1000, so a duration of 180 gives 180000; a null playlist yields 0.
     */
    override val currentPlaybackDuration: Long
        get() = (currentPlaylist?.get(currentTrackIndex)?.duration ?: 0) * 1000L
    override val currentAudioSource: AudioSource
        get() = AudioSource.stream
    override val playerType: String
        get() = "Chromecast"

    private inner class CastMediaClientListener : RemoteMediaClient.Listener {

        override fun onStatusUpdated() {
            val state = fromCastPlayerState(remoteMediaClient.playerState, remoteMediaClient.idleReason)
            updatePlaybackState(state)
        }

        override fun onMetadataUpdated() {
            setMetadataFromRemote()
        }

        override fun onQueueStatusUpdated() {}

        override fun onPreloadStatusUpdated() {}

        override fun onSendingRemoteMediaRequest() {}

        override fun onAdBreakStatusUpdated() {}
    }

    override fun setPlayerEventListener(playerEventListener: Player.EventListener) {
        this.playerEventListener = playerEventListener
    }

    override fun initPlayer() {}

    fun setCurrentCastSession(castSession: CastSession) {
        this.castSession = castSession
    }

    override fun start() {
        remoteMediaClient.addListener(remoteMediaClientListener)
    }

    override fun stop() {
        remoteMediaClient.removeListener(remoteMediaClientListener)
        // Set directly without notifying the event listener, unlike updatePlaybackState.
        playbackState = PlaybackState.STOPPED
        // Clearing the id makes the next loadTrackMedia start at currentPosition instead of
        // resetting it to 0.
        currentTrackId = null
    }

    override fun stopAndRelease() {}

    override fun currentPlaybackState(): PlaybackState? {
        return playbackState
    }

    override fun updateLastKnownStreamPosition() {
        if (::remoteMediaClient.isInitialized) {
            currentPosition = remoteMediaClient.approximateStreamPosition
        }
    }

    /**
     * An idle receiver maps to ENDED when finished, ERROR on error and PAUSED for any other
     * reason, and UNKNOWN also counts as PAUSED; codes outside the listed ones throw.
     */
    internal fun fromCastPlayerState(castPlayerState: Int, idleReason: Int): PlaybackState {
        return when (castPlayerState) {
            MediaStatus.PLAYER_STATE_IDLE -> when (idleReason) {
                MediaStatus.IDLE_REASON_FINISHED -> PlaybackState.ENDED
                MediaStatus.IDLE_REASON_ERROR -> PlaybackState.ERROR
                MediaStatus.IDLE_REASON_CANCELED -> PlaybackState.PAUSED
                else -> PlaybackState.PAUSED
            }

            MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.PLAYER_STATE_LOADING -> PlaybackState.BUFFERING
            MediaStatus.PLAYER_STATE_PAUSED -> PlaybackState.PAUSED
            MediaStatus.PLAYER_STATE_PLAYING -> PlaybackState.PLAYING
            MediaStatus.PLAYER_STATE_UNKNOWN -> PlaybackState.PAUSED
            else -> throw RuntimeException("Unhandled cast state reached. state is: " + remoteMediaClient.playerState)
        }
    }

    override fun pause() {
        try {
            if (remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.pause()
                // Snapshot so the position survives a disconnect, when currentPlaybackPosition
                // falls back to the cache.
                currentPosition = remoteMediaClient.approximateStreamPosition
            }
        } catch (ignored: JSONException) {
            Timber.e("Exception pausing cast playback %s", ignored.message)
        }

    }

    override fun isPlaying(): Boolean {
        return isConnected() && remoteMediaClient.isPlaying
    }

    override fun setCurrentPlaybackPercent(percent: Double) {
        // percent is a fraction of the duration: 0.25 of 180000 ms seeks to 45000.
        seekTo((currentPlaybackDuration * percent).toLong())
    }

    override fun setCurrentPlaybackPosition(position: Long) {
        currentPosition = position
        seekTo(currentPosition)
    }

    override fun restartPlaylist() {
        if (currentPlaybackData != null) {
            play(currentPlaybackData!!, authToken, false)
        }
    }

    override fun changeTrack(delta: Int) {
        // More than 2000 ms into a track, going back restarts it by seeking to 0; at 1500 ms,
        // delta -1 moves to the previous index.
        if (delta == -1 && currentPlaybackPosition > 2000) {
            skipToBeginningOfTrack()
        } else if (currentPlaylist != null) {
            val indexUpdate: Int = currentTrackIndex + delta
            // At index 0 with delta -1 the update is -1, so the listener gets an
            // IndexOutOfBoundsException and the index stays put; a null playlist does nothing.
            if (indexUpdate >= 0 && indexUpdate < currentPlaylist!!.size) {
                currentTrackIndex = indexUpdate
                val track = currentPlaylist!![currentTrackIndex]
                currentPosition = 0L
                loadTrackMedia(track)
            } else {
                playerEventListener?.onPlayerError(
                    IndexOutOfBoundsException("Track index was out of bounds while casting. Was $indexUpdate")
                )
            }
        }
    }

    private fun skipToBeginningOfTrack() {
        seekTo(0L)
        val track = currentPlaylist!![currentTrackIndex]
        playerEventListener?.onPlaybackInitiated(track)
    }

    override fun isConnected(): Boolean {
        // Queries the shared CastContext on every call rather than the stored castSession, so it
        // reflects whichever session is current.
        val castSession = CastContext.getSharedInstance(context).sessionManager.currentCastSession
        return (castSession != null && castSession.isConnected)
    }

    override val isPlayingFromRemoteSource: Boolean
        get() = true

    override val isReady: Boolean
        get() = isConnected()

    override fun setVolume(audioVolume: Float) {
    }

    override fun changeStreamQuality(streamQuality: StreamQuality) {
        // Reloads the same track with a fresh URL at the quality read from preferencesManager
        // inside loadTrackMedia; since its id equals currentTrackId, the position just refreshed
        // becomes the load offset.
        val currentPlaybackTrack: PlaybackTrack = currentPlaylist!![currentTrackIndex]
        updateLastKnownStreamPosition()
        loadTrackMedia(currentPlaybackTrack)
    }

    override fun seekTo(position: Long) {
        currentPosition = position
        if (remoteMediaClient.hasMediaSession()) {
            remoteMediaClient.seek(currentPosition)
        }
    }

    /**
     * Loads the starting track of the given playlist on the remote player and keeps the auth token
     * for later restarts of the playlist.
     */
    override fun play(
        playbackData: PlaybackData,
        authToken: String,
        forcePlay: Boolean,
        fromPlayer: Boolean
    ) {
        this.authToken = authToken
        // A fresh client is taken each time so a newer session is used. currentTrackId is left as
        // is, so the offset resets to 0 only when the starting track differs from the last loaded
        // one.
        remoteMediaClient = castSession.remoteMediaClient
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist
        currentTrackIndex = playbackData.startingTrackIndex
        loadTrackMedia(playbackData.playlist[currentTrackIndex])
    }

    override fun playFromTrackIndex(
        playbackData: PlaybackData,
        authToken: String,
        startingTrackIndex: Int,
        position: Long
    ) {
        this.authToken = authToken
        remoteMediaClient = castSession.remoteMediaClient
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist
        currentTrackIndex = startingTrackIndex
        // With currentTrackId cleared below, loadTrackMedia keeps this value as the start offset.
        currentPosition = position
        currentTrackId = null
        loadTrackMedia(playbackData.playlist[currentTrackIndex])
    }

    private fun loadTrackMedia(track: PlaybackTrack) {
        val audioQuality = preferencesManager.streamQuality
        val requestBody =
            CastRequestBody(listOf(track.id))
        // A different previously loaded track means a fresh start at 0; the same id, or no id yet,
        // keeps currentPosition, which is how quality changes and playFromTrackIndex resume
        // mid-track.
        if (currentTrackId != track.id && currentTrackId != null) {
            currentPosition = 0L
        }
        // The request runs on the io scheduler and the result is handled on ui; currentTrack and
        // currentTrackId change only after success, and a failure is just logged.
        fenrenexAPIService.getChromecastMediaSource(audioQuality.raw, "chromecast-1", requestBody)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                val url = it.results.first().url
                val displayCastMetadata = DisplayCastMetadata(
                    TrackData(
                        description = track.interpreters,
                        title = track.composerName,
                        subTitle = track.getWorkAndWorkpartAndPieceTitle()
                    )
                )
                // Gson turns the metadata into a trackData object with description, title and
                // subTitle keys, sent as custom data on both the MediaInfo and the load call.
                val json = JSONObject(gson.toJson(displayCastMetadata))
                remoteMediaClient.load(
                    toCastMediaMetadata(track, json, url),
                    true,
                    currentPosition,
                    json
                )
                currentTrack = track
                currentTrackId = track.id
                playerEventListener?.onPlaybackInitiated(track)
            }, {
                Timber.e("Problem occurred while loading track media info. Was %s", it.message)
            })
    }

    private fun toCastMediaMetadata(
        track: PlaybackTrack,
        jsonObject: JSONObject,
        resolvedUrl: String
    ): MediaInfo {
        // Title carries the work and piece title and artist the composer; the image URL is picked
        // for the device display density in the CHROMECAST style.
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            this.putString(MediaMetadata.KEY_TITLE, track.getWorkAndWorkpartAndPieceTitle())
            this.putString(MediaMetadata.KEY_ARTIST, track.composerName)
            this.addImage(
                WebImage(
                    Uri.Builder().encodedPath(
                        currentPlaybackData?.context?.getImage(track)?.getUrl(
                            getDisplayDensity(context), ApiImage.Style.CHROMECAST
                        )
                    ).build()
                )
            )
        }
        return MediaInfo.Builder(resolvedUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("audio/mpeg")
            .setMetadata(mediaMetadata)
            .setCustomData(jsonObject)
            .build()
    }

    /**
     * Refreshes remote metadata on PLAYING or PAUSED and notifies the listener only when the state
     * differs, so two PAUSED updates in a row give one callback.
     */
    private fun updatePlaybackState(newState: PlaybackState) {
        when (newState) {
            PlaybackState.PLAYING, PlaybackState.PAUSED -> setMetadataFromRemote()
            else -> { }
        }
        if (playbackState != newState) {
            playerEventListener?.onPlayerStateChanged(newState)
        }
        playbackState = newState
    }

    /**
     * Acts only when the receiver's media custom data carries an itemId differing from the current
     * playback data id, then snapshots the stream position; missing media info returns early and
     * JSON errors are logged.
     */
    private fun setMetadataFromRemote() {
        try {
            val mediaInfo = remoteMediaClient.mediaInfo ?: return
            val customData = mediaInfo.customData
            if (customData != null && customData.has("itemId")) {
                val itemId = customData.getString("itemId")
                if (currentPlaybackData != null && !TextUtils.equals(currentPlaybackData!!.id, itemId)) {
                    updateLastKnownStreamPosition()
                }
            }
        } catch (ignored: JSONException) {
            Timber.e("Exception processing remote metadata update. %s", ignored.message)
        }
    }

    data class DisplayCastMetadata(
        val trackData: TrackData
    )

    data class TrackData(
        val description: String,
        val title: String,
        val subTitle: String
    )
}
