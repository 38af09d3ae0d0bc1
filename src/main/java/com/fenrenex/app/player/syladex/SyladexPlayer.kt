/*
 * Implements the app's Player contract by controlling a remote Syladex group over a websocket
 * control API instead of playing audio locally. Commands leave through sendCommand, which stamps
 * group and household ids on each message. Events and replies come back into onJsonEvent, which
 * updates playbackState, currentPosition and currentTrackIndex and notifies the listeners.
 * Starting playback builds cloud-queue items from the current PlaybackData, posts them to the
 * backend, and sends LoadCloudQueue with the returned queue id. connect must run first: until then
 * websocketHelper is null and commands are dropped. A successful session response subscribes to
 * events and either records a new session or marks a resumed one. For a resumed session, the next
 * metadata event rebuilds playback data from what saveCurrentPlaybackData stored in preferences.
 */
package com.fenrenex.app.player.syladex

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.support.v4.media.session.MediaControllerCompat
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.app.SyladexDisconnectedAfterSessionRejoin
import com.fenrenex.app.account.auth.AccountHandler
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.extensions.isSafeIndexWithinBounds
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.player.PlaybackService
import com.fenrenex.app.player.Player
import com.fenrenex.app.player.SyladexSessionUpdatesListener
import com.fenrenex.app.player.model.AudioSource
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.model.Playlist
import com.fenrenex.app.player.settings.StreamQuality
import com.fenrenex.app.player.ui.PlaybackState
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.syladex.controlapi.global.GroupCoordinatorChanged
import com.syladex.controlapi.playback.GetPlaybackStatus
import com.syladex.controlapi.playback.Pause
import com.syladex.controlapi.playback.PlaybackError
import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.playback.Seek
import com.syladex.controlapi.playback.SkipToNextTrack
import com.syladex.controlapi.playback.SkipToPreviousTrack
import com.syladex.controlapi.playback.Subscribe
import com.syladex.controlapi.playback.Unsubscribe as PlaybackUnsubscribe
import com.syladex.controlapi.playbackmetadata.MetadataStatus
import com.syladex.controlapi.playbackmetadata.Subscribe as MetadataSubscribe
import com.syladex.controlapi.playbackmetadata.Unsubscribe as MetadataUnsubscribe
import com.syladex.controlapi.groupvolume.Subscribe as GroupVolumeSubscribe
import com.syladex.controlapi.playbacksession.CreateSession
import com.syladex.controlapi.playbacksession.JoinOrCreateSession
import com.syladex.controlapi.playbacksession.LeaveSession
import com.syladex.controlapi.playbacksession.LoadCloudQueue
import com.syladex.controlapi.playbacksession.SessionError
import com.syladex.controlapi.playbacksession.SessionStatusResponse
import com.syladex.controlapi.playbacksession.Subscribe as PlaybackSessionSubscribe
import com.syladex.controlapi.playbacksession.Unsubscribe
import com.syladex.controlapi.processor.EventBody
import com.syladex.controlapi.processor.EventHeader
import com.syladex.controlapi.processor.MessageInterface
import com.syladex.controlapi.processor.SyladexApiProcessor
import com.syladex.controlapi.types.Album
import com.syladex.controlapi.types.Artist
import com.syladex.controlapi.types.track.Track
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

const val APP_ID = "YOUR_APP_ID"

/**
 * Singleton scope means one instance holds the session, playlist and listener fields for every
 * caller, so state set by one play call is still there for the next.
 */
@Singleton
class SyladexPlayer @Inject constructor(
        @AppContext
        val context: Context,
        val preferencesManager: PreferencesManager,
        val accountHandler: AccountHandler,
        val fenrenexAPIService: FenrenexAPIService,
        val analyticsTracker: BaseAnalyticsTracker,
        val schedulerProvider: BaseSchedulerProvider
) : Player, GroupManagementInterface, SyladexApiProcessor.Listener, TrackProgressInterface, WebSocketHelperInterface.Listener, TrackProgressModel.Listener {
    /**
     * Syladex playback always uses the lossless FLAC source, so quality changes are ignored.
     */
    override val currentStreamQuality: StreamQuality
        get() = StreamQuality.Lossless
    override val playerType: String
        get() = "SYLADEX"
    override val isPlayingFromRemoteSource: Boolean
        get() = true

    /**
     * Recomputed at the end of every onJsonEvent call: true only when that event's header is a
     * successful leaveSession response. The sessionError branch reads it before that update, so an
     * eviction is ignored only when the event just before it was a successful leave.
     */
    private var shouldIgonreEvictionError = false
    /**
     * Null until connect creates it. While null, sendCommand sends nothing and isReady and
     * isConnected report false.
     */
    private var websocketHelper: WebSocketHelperInterface? = null
    /**
     * Last state applied by updatePlaybackState on the main thread; null until the first playback
     * status or state update is applied.
     */
    private var playbackState: PlaybackState? = null
    /**
     * Playlist that currentTrackIndex points into. It is set by play, playFromTrackIndex and
     * startPlaylist, and is null before any of them.
     */
    private var currentPlaylist: Playlist? = null
    lateinit var authToken: String
    /**
     * Set when a session is created or resumed. It is sent with LoadCloudQueue, LeaveSession and
     * the session unsubscribe.
     */
    var sessionId: String? = null
    var syladexGroupId: String? = null
    var syladexHouseholdId: String? = null
    /**
     * Together with the group and household ids, kept by connect so onPlayerNotReachable can
     * reconnect with the same values.
     */
    var wsAddress: String? = null
    lateinit var syladexSessionErrorListener: SyladexSessionErrorListener
    lateinit var syladexDisconnectedAfterSessionRejoin: SyladexDisconnectedAfterSessionRejoin
    var groupManagementListener: GroupManagementInterface.Listener? = null
    /**
     * Read without an initialization check in onSyladexConnected and onSyladexDisconnected, so it
     * must be assigned before either is called.
     */
    lateinit var syladexConnectedListener: SyladexConnectedListener
    /**
     * Used by startPlaylist when a resumed session is rebuilt, so it must be assigned before a
     * resume can happen.
     */
    lateinit var mediaControllerCompat: MediaControllerCompat
    /**
     * Read without an initialization check on session created, resumed and evicted, so it must be
     * assigned before the first session response arrives.
     */
    lateinit var syladexSessionUpdatesListener: SyladexSessionUpdatesListener
    /**
     * Holds either the listener passed to listen or a TrackProgressModel created in
     * initTrackProgress. initTrackProgress casts it to TrackProgressModel, so when the player
     * connects it must be null or that type.
     */
    private var trackProgressModel: TrackProgressInterface.Listener? = null
    /**
     * True after a success response for an existing session. It is cleared by the first metadata
     * event that carries an item id, which then rebuilds the playback data.
     */
    private var isSessionResumed = false
    /**
     * Playback position in milliseconds. It is updated from playback status events, track progress
     * and seeks, and reset to 0 when the track changes.
     */
    private var currentPosition: Long = 0
    private lateinit var webSocketHelperInterfaceListener: WebSocketHelperInterface.Listener
    /**
     * changeTrack bounds-checks moves. currentTrack, currentPlaybackDuration and the
     * LoadCloudQueue calls index with it directly and assume it is in range.
     */
    override var currentTrackIndex: Int = 0
    private var playerEventListener: Player.EventListener? = null
    override var pauseLocked = false
    /**
     * Rebuilt from cloudQueueId before each LoadCloudQueue; reading it before the first assignment
     * throws.
     */
    private lateinit var cloudQueueBaseUrl: String
    /**
     * Queue id returned by the backend when queue content is posted. play's same-data branch
     * reuses it instead of posting again.
     */
    var cloudQueueId: String? = null
    override var currentPlaybackData: PlaybackData? = null
    /**
     * Collects the Rx work the player starts: state hops, next-track handling and playback-data
     * resolution. leaveSession clears it, which disposes that work and leaves the container usable
     * for later additions.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * False until the first playback status has set a state.
     */
    override val isPlaying: Boolean
        get() = playbackState == PlaybackState.PLAYING
    override val isReady: Boolean
        get() = websocketHelper?.isConnected ?: false
    /**
     * The track duration is in seconds; toLong drops any fractional part before scaling, so 245.7
     * s gives 245000 ms. With no playlist the duration is 0.
     */
    override val currentPlaybackDuration: Long
        get() = if (currentPlaylist != null) {
            currentPlaylist!![currentTrackIndex].duration.toLong() * 1000
        } else {
            0
        }
    override val currentAudioSource: AudioSource
        get() = AudioSource.stream
    /**
     * Throws if currentTrackIndex is outside the playlist.
     */
    override val currentTrack: PlaybackTrack?
        get() = if (currentPlaylist != null) {
            currentPlaylist!![currentTrackIndex]
        } else null
    override val currentPlaybackPosition: Long
        get() = currentPosition
    override val isConnected: Boolean
        get() = websocketHelper?.isConnected ?: false

    override fun start() {
        //no-op
    }

    override fun updateLastKnownStreamPosition() {
        //no-op
    }

    override fun removeProgressBar() {
        //no-op
    }

    override fun restartPlaylist() {
        //no-op
    }

    override fun changeStreamQuality(streamQuality: StreamQuality) {
        // no-op
    }

    /**
     * Stop only pauses the group; the session and the cloud queue stay in place.
     */
    override fun stop() {
        sendCommand(Pause())
    }

    /**
     * The status request goes out before the pause. Its reply arrives later as a playbackStatus
     * event in onJsonEvent, which refreshes currentPosition and the state.
     */
    override fun pause() {
        sendCommand(GetPlaybackStatus())
        sendCommand(Pause())
    }

    override fun setPlayerEventListener(eventListener: Player.EventListener) {
        playerEventListener = eventListener
    }

    override fun initPlayer() {
        //no-op
    }

    override fun setVolume(audioVolume: Float) {
        //no-op
    }

    override fun currentPlaybackState(): PlaybackState? {
        return playbackState
    }

    /**
     * The helper is kept after disconnecting, so isConnected and isReady read its own connection
     * state rather than null.
     */
    override fun disconnetWsClient() {
        if (websocketHelper != null) {
            websocketHelper!!.disconnect()
        }
    }

    override fun onPlayerUnableToConnect() {
        //no-op
    }

    /**
     * LeaveSession is sent first, while the socket is still open. The stored session id and
     * connection data are then wiped from preferences, so nothing later tries to resume this
     * session.
     */
    override fun leaveSession() {
        sendCommand(LeaveSession(sessionId))
        disconnetWsClient()
        deinitTrackProgress()
        clearStoredSessionData()
        // Disposes pending state updates, next-track handling and playback-data resolution started
        // by this player.
        subscriptions.clear()
        unSubscribeFromAllEvents()
    }

    /**
     * Dispatches on the event name; names not listed here are ignored. The explicit-leave check
     * after the when runs for every event, including ignored ones.
     */
    override fun onJsonEvent(eventHeader: EventHeader?, event: String, eventJson: EventBody?, cmdId: String?) {
        Timber.w("Syladex tracker :  Event header " + (eventHeader?.toString() ?: "No eventHeader"))
        when (event) {
            "playbackStatus" -> {
                // The body is cast without a null check in this branch.
                val playbackStatusEvent = eventJson as PlaybackStatus
                val playbackState = playbackStatusEvent.playbackState
                val newState = fromSyladexPlaybackStatus(playbackState)
                Timber.w("Syladex tracker :  PLAYBACK_STATUS_EVENT   ${playbackStatusEvent.toString()}")
                Timber.w("Syladex tracker :  PLAYBACK_STATUS_EVENT current position    ${playbackStatusEvent.positionMillis.toLong()}")
                // The progress model gets the raw status and a playing flag that is true only for
                // PLAYBACK_STATE_PLAYING.
                trackProgressModel?.onPlayStatusChanged(playbackStatusEvent, playbackState == "PLAYBACK_STATE_PLAYING")
                currentPosition = playbackStatusEvent.positionMillis.toLong()
                // The state is applied later on the main thread, so playbackState still holds the
                // old value when this method returns.
                updatePlaybackStateObservable(newState)
            }
            "metadataStatus" -> {
                val trackMetadataEvent = eventJson as MetadataStatus
                val metadata = trackMetadataEvent.currentItem?.track
                Timber.w("Syladex tracker :  METADATA_STATUS_EVENT   ${metadata?.name ?: null}")
                if (isSessionResumed) { // Rebuild the local playback data from the item the resumed session is playing
                    val itemId = trackMetadataEvent.currentItem.id
                    if (itemId != null) {
                        // The position comes from the most recent playbackStatus event. The flag
                        // stays set if the item has no id, so a later metadata event can still
                        // trigger the rebuild.
                        createPlaybackData(itemId, currentPosition)
                        isSessionResumed = false
                    }
                }
                // Detects an automatic advance: the item Syladex reports equals the next playlist
                // entry. The size check keeps currentTrackIndex + 1 in range, so nothing fires on
                // the last track.
                if (trackMetadataEvent.currentItem != null && currentPlaylist != null && (currentTrackIndex < currentPlaylist!!.size() - 1) && trackMetadataEvent.currentItem.id == currentPlaylist!![currentTrackIndex + 1].id) {
                    // Handled asynchronously; onNextTrackInitiated checks the condition again
                    // before moving the index.
                    onNextTrackInitiated(currentPlaylist!![currentTrackIndex + 1])
                }
                // Read once into a local so the null check and the call use the same listener even
                // if unlisten runs in between.
                val progressListener = trackProgressModel
                if (progressListener != null) {
                    if (metadata != null) {
                        progressListener.onTrackChanged(metadata as Track)
                    } else {
                        Timber.w("tracKProgressModel was null! We probably received a metadata status update after unlisten() has been called")
                    }
                }
            }
            // Session created or resumed  verification
            "response_success" -> {
                eventJson?.let {
                    val sessionStatusResponse = it as SessionStatusResponse
                    val createdSessionId: String = sessionStatusResponse.sessionId
                    Timber.w("Syladex tracker :  RESPONSE_EVENT_SUCCESS Session state " + sessionStatusResponse.sessionState)
                    Timber.w("Syladex tracker :  RESPONSE_EVENT_SUCCESS Session created " + sessionStatusResponse.sessionCreated)
                    // Events are subscribed in both cases, created and resumed, using the session
                    // id from this response.
                    subscribeToAllEvents(createdSessionId)
                    // Only a new session stores this response's id. For a resumed one, sessionId
                    // is set later when startPlaylist finds the id saved in preferences.
                    if (sessionStatusResponse.sessionCreated) {
                        onSessionCreatedReceived(createdSessionId)
                        analyticsTracker.trackSyladexConnected()
                        isSessionResumed = false
                    } else {
                        isSessionResumed = true
                    }
                }
            }
            "playbackError" -> {
                eventJson?.let {
                    val playbackErrorEvent = it as PlaybackError
                    // Every playback error reaches the event listener, whatever its code.
                    playerEventListener?.onPlayerError(IllegalStateException("Playback Error: ${playbackErrorEvent.errorCode}"))
                    Timber.w("Syladex tracker :  PLAYBACK_ERROR_EVENT   ${playbackErrorEvent.errorCode}")
                    // ERROR_INVALID_OBJECT_ID is only logged; no other code is handled further.
                    when (playbackErrorEvent.errorCode) {
                        "ERROR_INVALID_OBJECT_ID" -> {
                            Timber.w("ERROR_INVALID_OBJECT_ID  $shouldIgonreEvictionError, ")
                        }
                    }
                }
            }
            "sessionError" -> {
                eventJson?.let {
                    val sessionError = it as SessionError
                    playerEventListener?.onPlayerError(IllegalStateException("Session Error: ${sessionError.errorCode}"))
                    Timber.w("Syladex tracker :  SESSION_ERROR_EVENT   ${sessionError.errorCode}")
                    when (sessionError.errorCode) {
                        "ERROR_SESSION_EVICTED" -> {
                            Timber.w("Session eviction  will be ignored  $shouldIgonreEvictionError, ")

                            Timber.w("Session ID from Error" + eventHeader?.sessionId ?: null)
                            Timber.w("Session ID from Play" + this.sessionId)
                            Timber.w("Session Evicted  code: ${sessionError.errorCode}")
                            Timber.w("Session Evicted reason : ${sessionError.reason}")

                            // This flag still holds the value computed for the previous event,
                            // because this event's own update comes after the when.
                            if (!shouldIgonreEvictionError) {
                                onSyladexSessionEvicted()
                            }
                        }
                    }
                }
            }

            "groupCoordinatorChanged" -> {
                val groupCoordinatorChanged: GroupCoordinatorChanged = eventJson as GroupCoordinatorChanged
                // MOVED hands the new websocket URL to the group listener and UPDATED passes the
                // new group name. Any other status is ignored.
                when (groupCoordinatorChanged.groupStatus) {
                    "GROUP_STATUS_MOVED" -> {
                        groupManagementListener?.onGroupCoordinatorMoved(groupCoordinatorChanged.webSocketUrl)
                        analyticsTracker.trackSyladexGroupCoordinatorMoved()
                    }
                    "GROUP_STATUS_UPDATED" -> groupManagementListener?.onGroupCoordinatorUpdated(groupCoordinatorChanged.groupName)
                    "GROUP_STATUS_GONE" -> {
                        groupManagementListener?.onGroupCoordinatorGone()
                        analyticsTracker.trackSyladexGroupCoordinatorGone()
                    }
                }
            }
            "response_error" -> {
                Timber.w("Syladex tracker :  RESPONSE_EVENT_ERROR")
                // The listener gets a generic error; the response body is not inspected.
                playerEventListener?.onPlayerError(IllegalStateException("ResponseError"))
            }
        }

        // Only a successful leaveSession response sets the flag, so an eviction that follows an
        // explicit leave is not treated as an error.
        if (isLeavingSessionExplicitly(eventHeader)) {
            Timber.w("Event Header  ${eventHeader!!.response}")
            shouldIgonreEvictionError = true
            analyticsTracker.trackSyladexSessionLeftExplicitly()
            Timber.w("Session eviction is explicit  $shouldIgonreEvictionError")
        } else {
            shouldIgonreEvictionError = false
        }
    }

    /**
     * Reconnects with the values saved by the last connect. Before any connect, one of them is
     * null and nothing happens.
     */
    override fun onPlayerNotReachable() {
        if (syladexGroupId != null && syladexHouseholdId != null && wsAddress != null) {
            connect(syladexGroupId!!, syladexHouseholdId!!, wsAddress!!)
        }
    }

    /**
     * The Player-interface overload does nothing; connections are made through
     * connect(syladexGroupId, syladexHouseHoldId, wsAddress).
     */
    override fun connect(address: String, groupId: String) {
        //no-op
    }

    /**
     * webSocketHelperInterfaceListener is lateinit, so setWebSocketHelperInterfaceListener must be
     * called before the first connection succeeds.
     */
    override fun onPlayerConnected() {
        this.webSocketHelperInterfaceListener.onPlayerConnected()
        initTrackProgress()
    }

    /**
     * Unlike leaveSession, this sends no LeaveSession and keeps the stored session data and
     * subscriptions.
     */
    override fun stopAndRelease() {
        Timber.w("stopAndRelease")
        disconnetWsClient()
    }

    /**
     * percent is a fraction where 1.0 is the whole track: 0.25 of a 200000 ms track seeks to 50000
     * ms. With no playlist the duration is 0, so the seek goes to 0.
     */
    override fun setCurrentPlaybackPercent(percent: Double) {
        val position = currentPlaybackDuration * percent
        Timber.d("Syladex tracker :  setCurrentPlaybackPercent: current position is $position")
        seekTo(position.toLong())
    }

    override fun setCurrentPlaybackPosition(position: Long) {
        currentPosition = position
        Timber.d("Syladex tracker :  setCurrentPlaybackPosition: current position is $position")
        seekTo(position)
    }

    /**
     * The Seek command names the current track; with no playlist that id is null.
     */
    override fun seekTo(position: Long) {
        currentPosition = position
        Timber.d("Syladex tracker :  seekTo  $currentPosition")
        // Syladex takes the position as an Int of milliseconds, so values above Int.MAX_VALUE (about
        // 24.8 days) do not fit.
        sendCommand(Seek(currentTrack?.id, position.toInt()))
    }

    /**
     * Moves by delta tracks after a bounds check on the target index. An out-of-range target only
     * reports an IndexOutOfBoundsException to the listener and changes nothing.
     */
    override fun changeTrack(delta: Int) {
        val expectedPos = currentTrackIndex + delta
        val outOfBounds = currentPlaylist == null || !isSafeIndexWithinBounds(currentPlaylist!!.tracks, expectedPos)
        if (outOfBounds) {
            if (playerEventListener != null) {
                playerEventListener!!.onPlayerError(IndexOutOfBoundsException("Track index was out of bounds while casting. Was $expectedPos"))
            }
            return
        }

        // Only deltas of -1 and 1 send a command to the group.
        when (delta) {
            -1 -> {
                // Threshold of 2000 ms: at 3000 ms into a track, -1 restarts it and the index is
                // kept; at 1500 ms it skips to the previous track.
                if (currentPosition > 2E3.toLong()) {
                    seekTo(0L)
                } else currentTrackIndex = expectedPos.also { sendCommand(SkipToPreviousTrack()) }
            }

            // The skip command is sent before the new index is assigned.
            1 -> currentTrackIndex = expectedPos.also { sendCommand(SkipToNextTrack()) }
        }
        // The position is reset on every in-range change, which matches the seek to 0 in the
        // restart case.
        currentPosition = 0L
        playerEventListener?.onPlaybackInitiated(currentPlaylist!![currentTrackIndex])
    }

    /**
     * Two paths. If the same playback data is played again from the player, it reloads the
     * existing cloud queue at the current index and position without posting again. Otherwise it
     * resets the position, adopts the data's starting index and builds and posts a new queue
     * through postAndPlay.
     */
    override fun play(playbackData: PlaybackData, authToken: String, forcePlay: Boolean, fromPlayer: Boolean) {
        this.authToken = authToken
        // Needs both the same data id and fromPlayer; any other call starts fresh.
        if ((playbackData.id == currentPlaybackData?.id && fromPlayer)) {
            currentPlaybackData = playbackData
            currentPlaylist = playbackData.playlist
            cloudQueueBaseUrl = "https://api.streaming.example/v2/syladex/cloud_queue/$cloudQueueId/v1.0/"
            Timber.w("Syladex tracker :  LoadCloudQueue from play cureent pos : ${currentPosition.toInt()}")
            // Reuses cloudQueueId from the last post, so this path relies on an earlier
            // postAndPlay having stored it.
            sendCommand(LoadCloudQueue(sessionId, cloudQueueBaseUrl, "Bearer $authToken", currentPlaylist!![currentTrackIndex].id, currentPosition.toInt(), cloudQueueId, true, null))
            analyticsTracker.trackCreatedSyladexCloudQueue()
        } else {
            currentPosition = 0L
            currentPlaybackData = playbackData
            currentPlaylist = playbackData.playlist
            currentTrackIndex = playbackData.startingTrackIndex
            Timber.w("Syladex tracker :  post and play from play")
            postAndPlay()
        }
        // The listener is told about the start right away, before the group has loaded anything.
        playerEventListener?.onPlaybackInitiated(currentPlaybackData!!.playlist[currentTrackIndex])
    }

    /**
     * Always posts a new queue, starting at startingTrackIndex and at position in milliseconds.
     * The listener is notified before the post begins.
     */
    override fun playFromTrackIndex(playbackData: PlaybackData, authToken: String, startingTrackIndex: Int, position: Long) {
        this.authToken = authToken
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist
        currentTrackIndex = startingTrackIndex
        currentPosition = position
        playerEventListener?.onPlaybackInitiated(currentPlaybackData!!.playlist[currentTrackIndex])
        Timber.w("Syladex tracker :  post and play from playFromTrackIndex $position")
        postAndPlay()
    }

    override fun listen(listener: TrackProgressInterface.Listener) {
        trackProgressModel = listener
    }

    /**
     * Clears only when the same listener is passed, so an unlisten from an older caller does not
     * remove a newer listener.
     */
    override fun unlisten(listener: TrackProgressInterface.Listener?) {
        if (this.trackProgressModel == listener) {
            this.trackProgressModel = null
        }
    }

    override fun listen(listener: GroupManagementInterface.Listener) {
        this.groupManagementListener = listener
    }

    override fun unlisten(listener: GroupManagementInterface.Listener) {
        if (this.groupManagementListener == listener) {
            this.groupManagementListener = null
        }
    }

    /**
     * Only the position is kept; the fractional milliseconds are dropped.
     */
    override fun onTrackProgressUpdate(trackProgress: Double, positionMillis: Double, durationMillis: Double) {
        currentPosition = positionMillis.toLong()
    }

    /**
     * Maps Syladex state strings to PlaybackState; any unknown string becomes STOPPED.
     */
    private fun fromSyladexPlaybackStatus(playbackStatus: String): PlaybackState {
        return when (playbackStatus) {
            "PLAYBACK_STATE_IDLE" -> PlaybackState.IDLE
            "PLAYBACK_STATE_BUFFERING" -> PlaybackState.BUFFERING
            "PLAYBACK_STATE_PLAYING" -> PlaybackState.PLAYING
            "PLAYBACK_STATE_PAUSED" -> if (currentPlaylist != null && currentTrackIndex == currentPlaylist!!.size() - 1 && currentPosition >= currentPlaybackDuration) {
                PlaybackState.ENDED
            } else {
                PlaybackState.PAUSED
            }
            else -> PlaybackState.STOPPED
        }
    }

    /**
     * Advances the local index after the group has moved on by itself, running on the ui
     * scheduler.
     */
    private fun onNextTrackInitiated(nextTrack: PlaybackTrack) {
        subscriptions.add(Observable.just(nextTrack).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                { track ->
                    val playlist = currentPlaylist
                    // The check repeats the one in onJsonEvent because the index may have moved
                    // before this runs. If changeTrack already advanced, the next id no longer
                    // matches and nothing happens.
                    if (playlist == null || currentTrackIndex >= playlist.size() - 1 || playlist[currentTrackIndex + 1].id != track.id) return@subscribe
                    playerEventListener?.onPlaybackInitiated(track)
                    currentPosition = 0
                    currentTrackIndex += 1
                    playerEventListener?.onPlaybackInitiated(currentPlaylist!![currentTrackIndex])
                    playerEventListener?.onPlayerStateChanged(PlaybackState.PLAYING)
                }, { Timber.e(it) }))
    }

    /**
     * The only place playbackState is assigned. It is reached through
     * updatePlaybackStateObservable, so it runs on the main thread.
     */
    private fun updatePlaybackState(playbackState: PlaybackState) {
        this.playbackState = playbackState
        playerEventListener?.onPlayerStateChanged(playbackState)
    }

    /**
     * Changes the message's header in place before serializing it. With no helper the JSON is
     * built but not sent.
     */
    private fun sendCommand(message: MessageInterface) {
        message.header.setGroupId(syladexGroupId)
        message.header.setHouseholdId(syladexHouseholdId)
        websocketHelper?.send(SyladexApiProcessor.genJsonCommand(message.header, message.body))
    }

    /**
     * Builds one QueueItem per playlist track: the composer becomes the artist, the work title
     * becomes the album, and the artwork and FLAC source are resolved per track. A track whose
     * FLAC source fails to resolve is logged and left out. The returned Observable emits the list
     * these callbacks add to.
     */
    private fun toCloudQueueItems(context: Context, currentPlaybackData: PlaybackData): Observable<List<QueueItem>> {
        val queueItems = mutableListOf<QueueItem>()
        // Stores the data type and its ids first; createPlaybackData later reads them back to
        // rebuild the playlist for a resumed session.
        saveCurrentPlaybackData(currentPlaybackData)
        currentPlaybackData.playlist.tracks.forEach { track ->
            val artist = Artist(null, track.composerName, null)
            val album = Album(null, track.workTitle, artist, null)
            val thumbnailTrackImage = currentPlaybackData.context.getImage(track)
            // encodedPath treats the image URL as already encoded, so its characters are not
            // escaped again.
            val artWorkUrl = Uri.Builder()
                    .encodedPath(thumbnailTrackImage.getUrl(context.getDisplayDensity(), ApiImage.Style.CHROMECAST))
                    .build().toString()
            StreamQuality.Lossless.getSyladexFlacUrl(context, track.id).let { url ->
                fenrenexAPIService.resolveFlacSourceSynchronous(url).subscribe({ flacSource ->
                    queueItems.add(QueueItem(track, flacSource, artWorkUrl, artist, album))
                }, { Timber.e(it) })
            }
        }

        return Observable.just(queueItems)
    }

    /**
     * Requires a stored user; the non-null assertion throws otherwise. The reply arrives as a
     * response_success event.
     */
    fun createSession() {
        val user = preferencesManager.userObject!!
        sendCommand(CreateSession("", "YOUR_APP_ID", user.id, ""))
    }

    /**
     * The reply's sessionCreated flag tells onJsonEvent whether a new session was made or this one
     * was resumed.
     */
    fun joinOrCreateSession(sessionId: String) {
        val user = preferencesManager.userObject!!
        sendCommand(JoinOrCreateSession(sessionId, "YOUR_APP_ID", user.id, ""))
    }

    /**
     * Reuses an existing model and points it back at this player, or creates one. The player then
     * registers as its listener so progress reaches onTrackProgressUpdate.
     */
    private fun initTrackProgress() {
        if (trackProgressModel != null) {
            (trackProgressModel as TrackProgressModel).setTrackProgressInterface(this)
        } else {
            trackProgressModel = TrackProgressModel()
        }
        (trackProgressModel as TrackProgressModel).listen(this)
    }

    /**
     * The safe cast skips a listener of another type. The model itself stays referenced for the
     * next connect.
     */
    private fun deinitTrackProgress() {
        (trackProgressModel as? TrackProgressModel)?.unlisten(this)
    }

    fun setWebSocketHelperInterfaceListener(listener: WebSocketHelperInterface.Listener) {
        this.webSocketHelperInterfaceListener = listener
    }

    /**
     * Stores the ids for later reconnection and creates a fresh helper on every call.
     */
    fun connect(syladexGroupId: String, syladexHouseHoldId: String, wsAddress: String) {
        syladexHouseholdId = syladexHouseHoldId
        this.syladexGroupId = syladexGroupId
        this.wsAddress = wsAddress
        // This player is passed for both listener parameters, so socket events and API events both
        // come back here.
        websocketHelper = JettyWebSocketHelper(context,
                wsAddress,
                syladexGroupId,
                syladexHouseHoldId,
                this, this)
    }

    fun onSyladexConnected(activity: AppCompatActivity, groupName: String) {
        syladexConnectedListener.onSyladexConnected(activity, groupName)
    }

    /**
     * Stored session and connection data are cleared before the listener is told about the
     * disconnect.
     */
    fun onSyladexDisconnected(activity: AppCompatActivity, errorMessage: String?) {
        clearStoredSessionData()
        syladexConnectedListener.onSyladexDisconnected(activity, errorMessage)
    }

    fun onSyladexDisconnectedAfterSessionRejoin() {
        syladexConnectedListener.onSyladexDisconnectedAfterSessionRejoin()
    }

    /**
     * Builds, posts and loads a new cloud queue off the main thread.
     */
    private fun postAndPlay() {
        // The position is captured before the background work starts, so later position updates do
        // not change where playback begins.
        val position = currentPosition
        AsyncTask.execute {
            // The post starts only after the items are emitted. The success callback stores the
            // queue id, builds the base URL and sends LoadCloudQueue.
            toCloudQueueItems(context, currentPlaybackData!!).flatMap { fenrenexAPIService.postCloudQueueContent(CloudQueueBodyRequest(it)) }.subscribe {
                cloudQueueId = it.id
                cloudQueueBaseUrl = "https://api.streaming.example/v2/syladex/cloud_queue/$cloudQueueId/v1.0/"
                if (this::cloudQueueBaseUrl.isInitialized) {
                    // currentTrackIndex is read when the post succeeds, while the position is the
                    // one captured at the start.
                    sendCommand(LoadCloudQueue(sessionId, cloudQueueBaseUrl, "Bearer $authToken", currentPlaylist!![currentTrackIndex].id, position.toInt(), cloudQueueId, true, null))
                }
            }
        }
    }

    /**
     * Moves the state change onto the main thread. Tracking the disposable lets leaveSession
     * cancel updates that are still pending.
     */
    private fun updatePlaybackStateObservable(playbackStatus: PlaybackState) {
        subscriptions.add(Observable.just(playbackStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { updatePlaybackState(playbackStatus) }, Consumer<Throwable> { Timber.e(it) }))
    }

    /**
     * Each read builds a new Flowable that emits the current state once, if there is one, and
     * emits nothing for later changes.
     */
    override val playbackStateObservable: Flowable<PlaybackState>
        get() = Flowable.create<PlaybackState>({ emitter ->
            playbackState?.let { emitter.onNext(it) }
        }, BackpressureStrategy.LATEST).subscribeOn(schedulerProvider.ui())

    /**
     * The session subscription needs the new session id; the others are group-wide.
     */
    private fun subscribeToAllEvents(createdSessionId: String) {
        sendCommand(Subscribe())
        sendCommand(MetadataSubscribe())
        sendCommand(GroupVolumeSubscribe())
        // Uses the id from the response rather than sessionId, which for a resumed session is not
        // set yet at this point.
        sendCommand(PlaybackSessionSubscribe(createdSessionId))
    }

    /**
     * The session unsubscribe uses the sessionId field.
     */
    private fun unSubscribeFromAllEvents() {
        sendCommand(Unsubscribe(sessionId))
        sendCommand(PlaybackUnsubscribe())
        sendCommand(MetadataUnsubscribe())
    }

    /**
     * True only for a header whose response is leaveSession and whose success is exactly true.
     */
    private fun isLeavingSessionExplicitly(eventHeader: EventHeader?) = eventHeader != null && eventHeader.response == "leaveSession" && eventHeader.success == true

    /**
     * Rebuilds playback data for a resumed session from the type and ids that
     * saveCurrentPlaybackData stored. It then finds the playing track's index and hands off to
     * startPlaylist. A null or unknown stored type throws IllegalArgumentException into the event
     * handler.
     */
    private fun createPlaybackData(trackId: String, currentTrackPosition: Long) {
        // The stored value is the simple class name of the PlaybackData type, so these branch
        // strings must match those class names.
        val currentPlaybackDataType = preferencesManager.currentPlaybackDataType
                ?: throw IllegalArgumentException("null is not a valid PlaybackData")
        val playbackDataResolver: Disposable? = when (currentPlaybackDataType) {
            "CollectionTrack" -> PlaybackDataBuilder.resolvePlaybackDataForCollectionTracks(preferencesManager.currentPlaylist!!, fenrenexAPIService)
                    .subscribe(
                            { collectionTrack ->
                                val trackIndex = collectionTrack.indexOfFirst { it.id == trackId }
                                // If the playing track is not in the resolved list, indexOfFirst
                                // gives -1 and that value is passed on as it is.
                                currentPlaybackData = PlaybackData.fromCollectionTrack(collectionTrack, trackIndex)
                                startPlaylist(trackIndex, currentTrackPosition)
                            }, { Timber.e(it) }
                    )
            "RecommendedTracks" -> PlaybackDataBuilder.resolvePlaybackDataForRecommendedTracks(preferencesManager.lastRecommendedWorkId!!, fenrenexAPIService)
                    .subscribe(
                            { recommendedTracks ->
                                val trackIndex = recommendedTracks.indexOfFirst { it.id == trackId }
                                // The data is built without the index; the index only reaches
                                // startPlaylist.
                                currentPlaybackData = PlaybackData.fromRecommendedTracks(preferencesManager.lastRecommendedWorkId!!, recommendedTracks, null, null)
                                startPlaylist(trackIndex, currentTrackPosition)
                            }, { Timber.e(it) }
                    )
            "DiscoverPlaylist", "PlaylistTrack", "Playlist" -> PlaybackDataBuilder.resolvePlaybackDataForPlaylist(preferencesManager.currentDiscoverItemType!!, preferencesManager.currentPlaylistId!!, fenrenexAPIService)
                    .subscribe(
                            { playlist ->
                                val trackIndex = playlist.tracks.indexOfFirst { it.id == trackId }
                                // DiscoverPlaylist, PlaylistTrack and Playlist share one resolver
                                // using the stored item type and playlist id; the data's type
                                // comes from the resolved playlist's type name.
                                currentPlaybackData = PlaybackData.fromPlaylistTrack(playlist, DiscoverItemType.valueOf(playlist.type.name), trackIndex, false)
                                startPlaylist(trackIndex, currentTrackPosition)
                            }, { Timber.e(it) }
                    )
            "Mood" -> PlaybackDataBuilder.resolvePlaybackDataForMood(preferencesManager.currentMoodId!!, fenrenexAPIService).subscribe(
                    { result ->
                        val trackIndex = result.recording.tracks!!.indexOfFirst { it.id == trackId }
                        // A missing stored mood title becomes an empty string.
                        currentPlaybackData = PlaybackData.fromMood(preferencesManager.currentMoodId!!, preferencesManager.currentMoodTitle
                                ?: "",
                                result.recording)
                        startPlaylist(trackIndex, currentTrackPosition)
                    }, { Timber.e(it) }
            )
            "RecordingUi", "RecordingTrack" -> PlaybackDataBuilder.resolvePlaybackDataForRecording(this.preferencesManager.currentRecordingId!!, fenrenexAPIService).subscribe(
                    { recording ->
                        val trackIndex = recording.tracks?.indexOfFirst { it.id == trackId } ?: 0
                        // The work is required; a recording without one throws inside the callback
                        // and reaches the error handler.
                        val work = recording.work!!.toUiModel()
                        val playback = recording.tracks?.map { it.toUiModel() }
                        val uiRecording = recording.toUiModel(work, playback)
                        // RecordingTrack keeps the resolved index; RecordingUi ignores it.
                        currentPlaybackData = when (currentPlaybackDataType) {
                            "RecordingUi" ->
                                PlaybackData.fromUiRecording(uiRecording, uiRecording.composerId, "")
                            "RecordingTrack" ->
                                PlaybackData.fromRecordingTrack(uiRecording, uiRecording.composerId, trackIndex, false)
                            else ->
                                PlaybackData.fromUiRecording(uiRecording, uiRecording.composerId, "")
                        }
                        // A recording whose track list is null starts at index 0.
                        startPlaylist(trackIndex, currentTrackPosition)
                    }, { Timber.e(it, "Could not resolve playback data of type $currentPlaybackDataType") }
            )
            else -> throw IllegalArgumentException("$currentPlaybackDataType is not a valid PlaybackData")
        }
        // Tracked so leaveSession cancels a resolution still in flight.
        playbackDataResolver?.let { subscriptions.add(it) }
    }

    /**
     * Adopts the resolved playlist at trackIndex. If a session id is stored, it marks the session
     * as resumed, then starts playback through the media controller from the given position.
     */
    private fun startPlaylist(trackIndex: Int, currentTrackPosition: Long) {
        currentTrackIndex = trackIndex
        currentPlaylist = currentPlaybackData!!.playlist
        // This is where a resumed session's id becomes sessionId, taken from preferences.
        preferencesManager.getSyladexSessionId()?.let {
            onSessionResumed(it, currentTrackPosition)
        }
        // Requires mediaControllerCompat to have been assigned.
        PlaybackService.startPlaylistFromPosition(mediaControllerCompat, currentPlaybackData!!, trackIndex, currentTrackPosition)
    }

    private fun onSessionCreatedReceived(createdSessionId: String) {
        this.sessionId = createdSessionId
        syladexSessionUpdatesListener.onSyladexSessionCreated(createdSessionId)
        // Persisting the id is what lets startPlaylist later treat a rejoin as a resume.
        preferencesManager.saveSyladexSessionId(createdSessionId)
    }

    private fun onSessionResumed(createdSessionId: String, currentTrackPosition: Long) {
        this.sessionId = createdSessionId
        syladexSessionUpdatesListener.onSyladexSessionResumed(createdSessionId, currentTrackPosition)
        preferencesManager.saveSyladexSessionId(createdSessionId)
    }

    /**
     * Notifies the optional listeners only if they were assigned, then leaves the session and
     * reports the end. syladexSessionUpdatesListener has no such check.
     */
    private fun onSyladexSessionEvicted() {
        if (this::syladexSessionErrorListener.isInitialized) {
            syladexSessionErrorListener.onSyladexSessionEvictedListener()
        }
        if (this::syladexDisconnectedAfterSessionRejoin.isInitialized) {
            syladexDisconnectedAfterSessionRejoin.onSyladexDisconnectedAfterSessionRejoin()
        }
        // Sends LeaveSession, disconnects and wipes stored session data before the end is
        // reported.
        leaveSession()
        syladexSessionUpdatesListener.onSyladexSessionEnded()
        analyticsTracker.trackEvictedSyladexSession()
    }

    /**
     * Clears both the session id and the connection data, so nothing stored remains for a
     * reconnect or resume.
     */
    private fun clearStoredSessionData() {
        preferencesManager.saveSyladexSessionId(null)
        preferencesManager.saveSyladexConnectionData(null, null, null)
    }

    /**
     * Stores the playback data's type name and the ids needed to resolve it again in
     * createPlaybackData.
     */
    private fun saveCurrentPlaybackData(currentPlaybackData: PlaybackData) {
        Timber.w("Syladex Tracker currentPlaybackData " + currentPlaybackData.dataType::class.java.simpleName)
        // The simple class name is the key createPlaybackData matches on, so renaming a
        // PlaybackData.Type subclass changes which branch, if any, rebuilds it.
        preferencesManager.saveCurrentPlaybackDataType(currentPlaybackData.dataType::class.java.simpleName)
        when (currentPlaybackData.dataType) {
            is PlaybackData.Type.CollectionTrack -> preferencesManager.saveCurrentPlaylistTrackIds(currentPlaybackData.playlist)
            is PlaybackData.Type.Mood -> {
                // The analytics id must be non-null and a valid integer string, or this throws.
                preferencesManager.saveCurrentMoodId(currentPlaybackData.contextAnalyticsData.id!!.toInt())
                preferencesManager.saveCurrentMoodTitle(currentPlaybackData.contextAnalyticsData.title)
            }
            is PlaybackData.Type.RecordingUi -> preferencesManager.saveCurrentRecordingId(currentPlaybackData.id)
            is PlaybackData.Type.RecordingTrack -> preferencesManager.saveCurrentRecordingId(currentPlaybackData.id)
            is PlaybackData.Type.DiscoverPlaylist -> {
                // A discover playlist stores its item type twice: once as the discover item type
                // and once as the playlist type.
                preferencesManager.saveCurrentDiscoverItemType((currentPlaybackData.dataType as PlaybackData.Type.DiscoverPlaylist).type)
                preferencesManager.saveCurrentPlaylistId(currentPlaybackData.id)
                preferencesManager.saveCurrentPlaylistType((currentPlaybackData.dataType as PlaybackData.Type.DiscoverPlaylist).type)
            }
            is PlaybackData.Type.Playlist -> {
                preferencesManager.saveCurrentPlaylistId(currentPlaybackData.id)
                preferencesManager.saveCurrentPlaylistType((currentPlaybackData.dataType as PlaybackData.Type.Playlist).type)
            }
            is PlaybackData.Type.PlaylistTrack -> {
                preferencesManager.saveCurrentPlaylistId(currentPlaybackData.id)
                preferencesManager.saveCurrentPlaylistType((currentPlaybackData.dataType as PlaybackData.Type.PlaylistTrack).type)
            }
            else -> {
                // Any other type is stored by id as a plain PLAYLIST.
                preferencesManager.saveCurrentPlaylistId(currentPlaybackData.id)
                preferencesManager.saveCurrentPlaylistType(DiscoverItemType.PLAYLIST)
            }
        }
    }
}
