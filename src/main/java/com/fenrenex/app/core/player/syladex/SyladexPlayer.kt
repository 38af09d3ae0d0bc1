/*
 * Drives a remote speaker group over a websocket and reports its state as PlayerState events.
 * connect builds the socket helper and remembers the group, household and address;
 * onPlayerConnected then creates a session, or rejoins the one whose id is stored in preferences.
 * A successful session response subscribes to playback, metadata, volume and session events. Every
 * incoming event goes through onJsonEvent, which updates the shared currentTrackIndex,
 * currentPosition and playbackState. Starting playback posts the track list to the backend as a
 * cloud queue, then sends a LoadCloudQueue command that needs the current sessionId. After a
 * rejoin, the first metadata event rebuilds the playback data from preferences.
 */
package com.fenrenex.app.core.player.syladex

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.support.v4.media.session.MediaControllerCompat
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.core.env.Environment
import com.fenrenex.player.systems.syladex.SyladexDisconnectedAfterSessionRejoin
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.Player
import com.fenrenex.app.core.player.PlayerState
import com.fenrenex.app.core.player.PlayerStateEmitter
import com.fenrenex.app.core.player.SharedPlayerStateEmitter
import com.fenrenex.app.core.player.model.AudioSource
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackData.Type
import com.fenrenex.app.core.player.model.PlaybackPlaylist
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.player.settings.getSyladexFlacUrl
import com.fenrenex.app.core.utils.extensions.isSafeIndexWithinBounds
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.account.auth.AccountHandler
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import com.syladex.controlapi.global.GroupCoordinatorChanged
import com.syladex.controlapi.playback.GetPlaybackStatus
import com.syladex.controlapi.playback.Pause
import com.syladex.controlapi.playback.PlaybackError
import com.syladex.controlapi.playback.PlaybackStatus
import com.syladex.controlapi.playback.Seek
import com.syladex.controlapi.playback.SkipToNextTrack
import com.syladex.controlapi.playback.SkipToPreviousTrack
import com.syladex.controlapi.playback.Subscribe
import com.syladex.controlapi.playbackmetadata.MetadataStatus
import com.syladex.controlapi.playbacksession.CreateSession
import com.syladex.controlapi.playbacksession.JoinOrCreateSession
import com.syladex.controlapi.playbacksession.LeaveSession
import com.syladex.controlapi.playbacksession.LoadCloudQueue
import com.syladex.controlapi.playbacksession.SessionError
import com.syladex.controlapi.playbacksession.SessionStatusResponse
import com.syladex.controlapi.playbacksession.Unsubscribe
import com.syladex.controlapi.processor.EventBody
import com.syladex.controlapi.processor.EventHeader
import com.syladex.controlapi.processor.MessageInterface
import com.syladex.controlapi.processor.SyladexApiProcessor
import com.syladex.controlapi.types.Album
import com.syladex.controlapi.types.Artist
import com.syladex.controlapi.types.track.Track
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import com.syladex.controlapi.groupvolume.Subscribe as GroupVolumeSubscribe
import com.syladex.controlapi.playback.Unsubscribe as PlaybackUnsubscribe
import com.syladex.controlapi.playbackmetadata.Subscribe as MetadataSubscribe
import com.syladex.controlapi.playbackmetadata.Unsubscribe as MetadataUnsubscribe
import com.syladex.controlapi.playbacksession.Subscribe as SessionSubscribe

/**
 * Player that drives a Syladex group over a websocket. It creates or rejoins a session, loads a
 * cloud queue from the backend and maps Syladex events to PlayerState.
 */
@Singleton
class SyladexPlayer @Inject constructor(
    @AppContext val context: Context,
    val preferencesManager: PreferencesManager,
    val accountHandler: AccountHandler,
    val fenrenexAPIService: FenrenexAPIService,
    val analyticsTracker: BaseAnalyticsTracker,
    val schedulerProvider: BaseSchedulerProvider,
    private val syladexSessionUpdatesListener: SyladexSessionListener,
    internal val environment: Environment
) : Player, SyladexApiProcessor.Listener,
    GroupManagementInterface,
    TrackProgressInterface,
    TrackProgressModel.Listener,
    WebSocketHelperInterface.Listener,
    PlayerStateEmitter by SharedPlayerStateEmitter {

    /**
     * Optional hook. It is called on eviction only after it has been assigned, which
     * onSyladexSessionEvicted checks with isInitialized.
     */
    lateinit var syladexDisconnectedAfterSessionRejoin: SyladexDisconnectedAfterSessionRejoin
    /**
     * Optional like the field above: onSyladexSessionEvicted notifies it only if it has been set.
     */
    lateinit var syladexSessionErrorListener: SyladexSessionErrorListener
    /**
     * Last state mapped from a playback status string. Only fromSyladexPlaybackStatus writes it,
     * and isPlaying reads it.
     */
    internal var playbackState: PlayerState? = null
    lateinit var mediaControllerCompat: MediaControllerCompat
    lateinit var syladexConnectedListener: SyladexConnectedListener
    /**
     * Single listener slot. listen replaces it, and unlisten clears it only for the same instance.
     */
    var groupManagementListener: GroupManagementInterface.Listener? = null
    /**
     * Id of the joined session. It is set by onSessionCreatedReceived or onSessionResumed and sent
     * with LeaveSession, the session Unsubscribe and every LoadCloudQueue.
     */
    var sessionId: String? = null
    /**
     * Backend id of the last posted queue. postAndPlay records it, and useCurrentCloudQueueAndPlay
     * reuses it to reload the same queue at another track or position.
     */
    var cloudQueueId: String? = null
    /**
     * True between a successful response that did not create a session (a rejoin) and the next
     * metadata event that carries an item id. That event then rebuilds the playback data and
     * resets this flag.
     */
    private var isSessionResumed = false
    override var pauseLocked: Boolean = false
    override var currentPlaybackData: PlaybackData? = null
    private var currentPlaylist: PlaybackPlaylist? = null
    /**
     * Index into currentPlaylist. It is moved by starts, changeTrack, automatic advances and
     * rebuilt sessions.
     */
    override var currentTrackIndex = 0
    /**
     * Position in milliseconds. It is refreshed by playback status events, progress callbacks and
     * seeks, and reset to 0 on track changes.
     */
    private var currentPosition = 0L
    /**
     * Null until connect. While it is null, sendCommand drops every command and isConnected is
     * false.
     */
    private var websocketHelper: WebSocketHelperInterface? = null
    internal lateinit var cloudQueueBaseUrl: String
    /**
     * Holds whatever listener was last passed to listen. initTrackProgress and deinitTrackProgress
     * cast it to TrackProgressModel, so on those paths it must be one.
     */
    private var trackProgressModel: TrackProgressInterface.Listener? = null
    /**
     * These three values are kept by connect so that onPlayerNotReachable can reconnect.
     * sendCommand also stamps the group and household ids onto every header.
     */
    var syladexHouseholdId: String? = null
    var syladexGroupId: String? = null
    var wsAddress: String? = null
    /**
     * Rewritten after every event by the check at the end of onJsonEvent. A session error
     * therefore sees the value left by the previous event. Example: a successful leaveSession
     * response sets it to true, so an eviction error arriving right after it is not acted on. Any
     * other event sets it back to false.
     */
    private var shouldIgonreEvictionError = false

    /**
     * Holds queue loads, rebuild requests and track advances. leaveSession clears it, which
     * disposes the pending ones while the container stays usable.
     */
    private val subscriptions = CompositeDisposable()

    override val currentStreamQuality: StreamQuality
        get() = StreamQuality.Lossless

    /**
     * No separate stop command is sent, so stopping only pauses the remote group.
     */
    override fun stop() {
        sendCommand(Pause())
    }

    /**
     * Setting the position also seeks the remote group through seekTo. Reading it returns the
     * locally tracked value.
     */
    override var currentPlaybackPosition: Long
        get() = currentPosition
        set(position) {
            currentPosition = position
            Timber.d("Syladex tracker :  setCurrentPlaybackPosition: current position is " + position)
            seekTo(position)
        }

    override fun disconnetWsClient() {
        websocketHelper?.disconnect()
    }

    /**
     * The unsubscribe commands are sent before the socket is disconnected so they go out over the
     * open connection. The stored session id is then removed, so the next onPlayerConnected
     * creates a new session instead of rejoining.
     */
    override fun leaveSession() {
        sendCommand(LeaveSession(sessionId))
        unSubscribeFromAllEvents()
        disconnetWsClient()
        deinitTrackProgress()
        clearStoredSessionData()
        subscriptions.clear()
    }

    /**
     * Dispatches on the event name and casts the payload to the matching type. The group, playback
     * status and metadata branches cast without a null check, so they expect a payload. Unknown
     * events change nothing except the explicit-leave flag at the end.
     */
    override fun onJsonEvent(eventHeader: EventHeader?, event: String, eventJson: EventBody?, cmdId: String?) {

        Timber.w("Syladex tracker :  Event header ${eventHeader?.toString() ?: "No eventHeader"}")

        when (event) {

            // Every playback error is emitted as an Error state. An invalid object id is only
            // logged in addition.
            EVENT_PLAYBACK_ERROR -> {
                if (eventJson != null) {
                    val playbackError = eventJson as PlaybackError
                    val playbackErrorCode = playbackError.errorCode
                    PlayerState.Error(IllegalStateException("Playback Error: $playbackErrorCode")).emit()
                    Timber.w("Syladex tracker :  PLAYBACK_ERROR_EVENT   ${playbackError.errorCode}")

                    when (playbackErrorCode) {
                        ERROR_INVALID_OBJECT_ID -> Timber.w("$ERROR_INVALID_OBJECT_ID  $shouldIgonreEvictionError, ")
                    }
                }
            }
            // Every session error is emitted as an Error state. Only an eviction leads to further
            // action, and only when the previous event was not a successful leaveSession response.
            EVENT_SESSION_ERROR -> {
                if (eventJson != null) {
                    val sessionError = eventJson as SessionError
                    val sessionErrorCode = sessionError.errorCode

                    PlayerState.Error(IllegalStateException("Session Error: $sessionErrorCode")).emit()
                    Timber.w("Syladex tracker :  SESSION_ERROR_EVENT   ${sessionError.errorCode}")

                    when (sessionErrorCode) {
                        ERROR_SESSION_EVICTED -> {
                            Timber.w("Session eviction  will be ignored  $shouldIgonreEvictionError, ")
                            Timber.w("Session ID from Error" + eventHeader?.sessionId)
                            Timber.w("Session ID from Play$sessionId")
                            Timber.w("Session Evicted  code: ${sessionError.errorCode}")
                            Timber.w("Session Evicted reason : ${sessionError.reason}")

                            if (!shouldIgonreEvictionError) {
                                onSyladexSessionEvicted()
                            }
                        }
                    }
                }
            }
            // Maps the coordinator status to the group listener. An update passes the group name,
            // a move passes the new websocket address, and a gone status passes nothing. Other
            // statuses are ignored.
            EVENT_GROUP_COORDINATOR_CHANGED -> {
                val groupPayload = eventJson as GroupCoordinatorChanged
                val groupStatus = groupPayload.groupStatus
                when (groupStatus) {
                    GROUP_STATUS_UPDATED -> {
                        groupManagementListener?.onGroupCoordinatorUpdated(groupPayload.groupName)
                    }
                    GROUP_STATUS_MOVED -> {
                        groupManagementListener?.onGroupCoordinatorMoved(groupPayload.webSocketUrl)
                        analyticsTracker.trackSyladexGroupCoordinatorMoved()
                    }
                    GROUP_STATUS_GONE -> {
                        groupManagementListener?.onGroupCoordinatorGone()
                        analyticsTracker.trackSyladexGroupCoordinatorGone()
                    }
                }
            }
            EVENT_RESPONSE_ERROR -> {
                Timber.w("Syladex tracker :  RESPONSE_EVENT_ERROR")
                PlayerState.Error(IllegalStateException("ResponseError")).emit()
            }
            // The state is mapped before currentPosition takes the event's value. The Ended check
            // inside therefore compares the position known before this event.
            EVENT_PLAYBACK_STATUS -> {
                val playbackStatus = eventJson as PlaybackStatus
                val playbackStateFromEvent = playbackStatus.playbackState
                // Example: on the last track of a playlist, with duration 180 s and stored
                // position 180000, a paused status is emitted as Ended. With a stored position of
                // 90000 it is emitted as Paused.
                fromSyladexPlaybackStatus(playbackStateFromEvent)

                Timber.w("Syladex tracker :  PLAYBACK_STATUS_EVENT   $playbackStatus")
                Timber.w("Syladex tracker :  PLAYBACK_STATUS_EVENT current position    ${playbackStatus.positionMillis.toLong()}")

                // The progress listener gets the whole status plus whether the state string equals
                // the playing constant.
                trackProgressModel?.onPlayStatusChanged(playbackStatus, playbackStateFromEvent == PLAYBACK_STATE_PLAYING)
                currentPosition = playbackStatus.positionMillis.toLong()

            }
            // Any successful response with a payload is read as a session status. The events are
            // subscribed again under the id it reports.
            EVENT_RESPONSE_SUCCESS -> if (eventJson != null) {
                val sessionStatusResponse = eventJson as SessionStatusResponse
                val createdSessionId = sessionStatusResponse.sessionId
                Timber.w("Syladex tracker :  RESPONSE_EVENT_SUCCESS Session state ${sessionStatusResponse.sessionState}")
                Timber.w("Syladex tracker :  RESPONSE_EVENT_SUCCESS Session created ${sessionStatusResponse.sessionCreated}")
                subscribeToAllEvents(createdSessionId)
                val isSessionCreated = sessionStatusResponse.sessionCreated
                // A created session stores its id right away. A rejoined one instead waits for the
                // next metadata event, whose rebuild reaches onSessionResumed through
                // startPlaylist.
                if (isSessionCreated) {
                    onSessionCreatedReceived(createdSessionId)
                    analyticsTracker.trackSyladexConnected()
                    isSessionResumed = false
                } else {
                    isSessionResumed = true
                }
            }
            // Also drives automatic advances and progress updates for the reported track.
            EVENT_METADATA_STATUS -> {
                val metadataStatus = eventJson as MetadataStatus
                val track = metadataStatus.currentItem?.track
                Timber.w("Syladex tracker :  METADATA_STATUS_EVENT   ${track?.name}")

                // A rejoined session has no local playback data yet, so rebuild it from the stored type
                val currentItemId = metadataStatus.currentItem?.id
                // Runs once per rejoin, because the flag is cleared here. The rebuild is
                // asynchronous, so currentPlaylist may still be empty for the checks below.
                if (isSessionResumed &&  currentItemId != null) {
                    createPlaybackData(currentItemId, currentPosition)
                    isSessionResumed = false
                }
                val playlist = currentPlaylist
                if (metadataStatus.currentItem != null && playlist != null) {
                    // Syladex moved on by itself when the reported item is the next track in the
                    // local playlist. Only a one-step advance is detected, and nothing matches
                    // once the last track is current.
                    if (currentTrackIndex < playlist.size() - 1 && metadataStatus.currentItem.id == playlist[currentTrackIndex + 1].id) {
                        // Example: with 5 tracks and currentTrackIndex 2, a reported id equal to
                        // playlist[3].id triggers the advance. The index becomes 3 later, on the
                        // UI scheduler, not during this call.
                        onNextTrackInitiated(playlist[currentTrackIndex + 1])
                    }
                }
                // The progress listener is told about a track change only when the metadata
                // carries a track.
                trackProgressModel?.let {
                        if (track != null) {
                            it.onTrackChanged(track)
                        } else {
                            Timber.w("tracKProgressModel was null! We probably received a metadata status update after unlisten() has been called")
                        }
                    }
            }
            else -> {
            }
        }

        // Applied after every event, whatever its name, so the flag describes only the most recent
        // header.
        if (isLeavingSessionExplicitly(eventHeader)) {
            Timber.w("Event Header  ${eventHeader!!.response}")
            shouldIgonreEvictionError = true
            analyticsTracker.trackSyladexSessionLeftExplicitly()
            Timber.w("Session eviction is explicit  $shouldIgonreEvictionError")
        } else {
            shouldIgonreEvictionError = false
        }
    }

    override fun play(playbackData: PlaybackData) {
        initiatePlayback(playbackData)
    }

    /**
     * A resume always builds a new queue and keeps the current index and position. Otherwise a new
     * queue is built when the playlist id or the starting index differs, and the existing queue is
     * reused when both match.
     */
    private fun initiatePlayback(playbackData: PlaybackData, isResuming: Boolean = false) {
        if (shouldCreateNewCloudQueue(playbackData) || isResuming) {
            createNewCloudQueueAndPlay(playbackData, isResuming)
        } else {
            useCurrentCloudQueueAndPlay(playbackData)
        }

        // Emitted right away, before the asynchronous queue load finishes. Both branches have
        // already set currentPlaybackData.
        PlayerState.PlaybackInitiated(currentPlaybackData!!.playlist[currentTrackIndex]).emit()
    }

    private fun shouldCreateNewCloudQueue(toPlay: PlaybackData) =
        shouldPlayDifferentPlaylistThanCurrent(toPlay) || shouldStartAndDifferentIndexThanCurrent(toPlay)

    private fun shouldPlayDifferentPlaylistThanCurrent(playbackData: PlaybackData) = playbackData.id != currentPlaybackData?.id

    /**
     * Compares with the live index, not with the previous start. Example: a playlist started at 0
     * and skipped to 2, then played again from 0, gives 0 != 2, so a new queue is built.
     */
    private fun shouldStartAndDifferentIndexThanCurrent(playbackData: PlaybackData) = playbackData.startingTrackIndex != currentTrackIndex

    /**
     * When resuming, the index and position are kept. Otherwise the index moves to the requested
     * start and postAndPlay loads from position 0.
     */
    private fun createNewCloudQueueAndPlay(playbackData: PlaybackData, keepCurrentPosition: Boolean) {
        Timber.d("Syladex tracker :  creating new cloud queue and play")
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist
        if (!keepCurrentPosition) currentTrackIndex = playbackData.startingTrackIndex
        postAndPlay(keepCurrentPosition)
    }

    /**
     * Reloads the queue posted earlier under cloudQueueId at the current index and position,
     * without posting the tracks again.
     */
    private fun useCurrentCloudQueueAndPlay(playbackData: PlaybackData) {
        Timber.d("Syladex tracker :  using current cloud queue and play")
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist

        // The token request is subscribed on the main thread. Its result and the command it leads
        // to run on an io thread.
        subscriptions.add(
            accountHandler.getAccessTokenObservable()
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The queue's base address is the backend URL plus the queue id, the same
                        // form postAndPlay builds.
                        cloudQueueBaseUrl = environment.baseBackendUrl + "/v2/syladex/cloud_queue/" + cloudQueueId + "/v2.0/"
                        // The token travels as a Bearer authorization value. The position is
                        // converted to Int milliseconds, so values beyond Int range wrap around.
                        val queueRequest = LoadCloudQueue(
                            sessionId,
                            cloudQueueBaseUrl,
                            "Bearer $it",
                            currentPlaylist!![currentTrackIndex].id,
                            currentPosition.toInt(),
                            cloudQueueId,
                            true,
                            null
                        )
                        sendCommand(queueRequest)
                        analyticsTracker.trackCreatedSyladexCloudQueue()
                    },
                    {
                        Timber.e(it)
                    }
                )
        )

    }

    /**
     * Sets the whole playback state directly, then always posts a new queue. postAndPlay's default
     * keeps the position, so loading starts at the given position.
     */
    fun playFromTrackIndex(playbackData: PlaybackData, startingTrackIndex: Int, position: Long) {
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.playlist
        currentTrackIndex = startingTrackIndex
        currentPosition = position

        PlayerState.PlaybackInitiated(currentPlaybackData!!.playlist[currentTrackIndex]).emit()
        Timber.w("Syladex tracker :  post and play from playFromTrackIndex $position")
        postAndPlay()
    }

    override fun connect(address: String, groupId: String) {

    }

    /**
     * The listener given here replaces any model that initTrackProgress created.
     */
    override fun listen(listener: TrackProgressInterface.Listener) {
        trackProgressModel = listener
    }

    /**
     * Only clears the slot if it still holds this exact listener. A null or stale argument leaves
     * it unchanged.
     */
    override fun unlisten(listener: TrackProgressInterface.Listener?) {
        if (trackProgressModel == listener) {
            trackProgressModel = null
        }
    }

    override fun listen(listener: GroupManagementInterface.Listener) {
        groupManagementListener = listener
    }

    override fun unlisten(listener: GroupManagementInterface.Listener) {
        if (groupManagementListener == listener) {
            groupManagementListener = null
        }
    }

    /**
     * Only the position is kept. The fraction and the duration are ignored here.
     */
    override fun onTrackProgressUpdate(trackProgress: Double, positionMillis: Double, durationMillis: Double) {
        currentPosition = positionMillis.toLong()
    }

    override fun setVolume(audioVolume: Float) {
    }

    /**
     * Null when no playlist is loaded.
     */
    override val currentTrack: PlaybackTrack?
        get() = currentPlaylist?.get(currentTrackIndex)

    override val isPlaying: Boolean
        get() = playbackState is PlayerState.Playing

    override fun start() {}

    /**
     * Track durations are stored in seconds and converted to milliseconds. Example: 245 s gives
     * 245000. Without a playlist or track the result is 0.
     */
    override val currentPlaybackDuration: Long
        get() = currentPlaylist?.get(currentTrackIndex)?.duration?.let { it * 1000L } ?: 0

    override val currentAudioSource: AudioSource
        get() = AudioSource.stream

    /**
     * A status request is sent before the pause. Its reply comes back as a playback status event
     * and updates the state and position.
     */
    override fun pause() {
        sendCommand(GetPlaybackStatus())
        sendCommand(Pause())
    }

    /**
     * The local position changes at once, before any status event confirms it. The seek targets
     * the current track's id, which is null without a playlist.
     */
    override fun seekTo(position: Long) {
        currentPosition = position
        Timber.d("Syladex tracker :  seekTo  " + currentPosition)
        sendCommand(Seek(currentTrack?.id, position.toInt()))
    }

    /**
     * Reconnects only if an earlier connect stored all three values. A new helper replaces the old
     * one.
     */
    override fun onPlayerNotReachable() {
        if (syladexGroupId != null && syladexHouseholdId != null && wsAddress != null) {
            connect(syladexGroupId!!, syladexHouseholdId!!, wsAddress!!)
        }
    }

    /**
     * False before connect, when there is no helper.
     */
    override fun isConnected(): Boolean = websocketHelper?.isConnected() == true

    override fun onPlayerUnableToConnect() {}

    override fun onServiceCreated() {}

    override fun removeProgressBar() {}

    /**
     * Progress tracking is attached first. The create or rejoin request then gets its answer as a
     * success response in onJsonEvent.
     */
    override fun onPlayerConnected() {
        initTrackProgress()

        if (preferencesManager.syladexSessionId == null) {
            createSession()
        } else {
            joinOrCreateSession(preferencesManager.syladexSessionId!!)
        }
    }

    override val playerType: String
        get() = "Syladex"

    /**
     * Unlike leaveSession, this neither leaves the session nor clears the stored session id. A
     * later onPlayerConnected can therefore rejoin it.
     */
    override fun stopAndRelease() {
        Timber.w( "stopAndRelease")
        disconnetWsClient()
        resetPlayerState()
    }

    override fun changeStreamQuality(streamQuality: StreamQuality) {
    }

    /**
     * The percent is a fraction of the duration. Example: a 200000 ms track at 0.25 seeks to
     * 50000. With no track the duration is 0, so it seeks to 0.
     */
    override fun setCurrentPlaybackPercent(percent: Double) {
        val currentPosition = (currentPlaybackDuration * percent).toLong()
        Timber.d("Syladex tracker :  setCurrentPlaybackPercent: current position is " + currentPlaybackDuration * percent)
        seekTo(currentPosition)
    }

    override fun restartPlaylist() {

    }

    /**
     * Throws IllegalStateException when nothing has been played yet.
     */
    override fun resume() {
        initiatePlayback(checkNotNull(currentPlaybackData), true)
    }

    /**
     * Only -1 and 1 send a command. Any other delta that stays in bounds leaves the index as it is
     * but still resets the position and emits the track again.
     */
    override fun changeTrack(delta: Int) {
        val newTrackIndex = currentTrackIndex + delta
        val playlist = currentPlaylist
        // Bounds are checked before the restart rule. Example: on index 0 at 5000 ms, -1 gives
        // index -1 and an Error state instead of a restart.
        if (playlist != null && playlist.tracks.isSafeIndexWithinBounds(newTrackIndex)) {
            when (delta) {
                -1 -> {
                    // Past the first two seconds "previous" restarts the current track
                    if (currentPosition > 2000) {
                        // Example: at 2500 ms, -1 restarts the current track and keeps the index.
                        // At 1500 ms it skips back one track.
                        seekTo(0)
                    } else {
                        sendCommand(SkipToPreviousTrack())
                        currentTrackIndex = newTrackIndex
                    }
                }
                1 -> {
                    sendCommand(SkipToNextTrack())
                    currentTrackIndex = newTrackIndex
                }
            }
            // Reset for both branches. For a restart, seekTo has already set it to 0.
            currentPosition = 0
            PlayerState.PlaybackInitiated(currentPlaylist!![currentTrackIndex]).emit()
        } else {
            // No command is sent and the index stays as it is.
            PlayerState.Error(IndexOutOfBoundsException("Track index was out of bounds while casting. Was $newTrackIndex")).emit()
        }
    }

    /**
     * Any state string not listed here maps to Stopped. The state is emitted first and then stored
     * for isPlaying.
     */
    private fun fromSyladexPlaybackStatus(playbackState: String) {
        val playerState = when (playbackState) {
            PLAYBACK_STATE_BUFFERING -> PlayerState.Buffering
            PLAYBACK_STATE_PLAYING -> PlayerState.Playing
            // A pause reported on the last index once its position has reached the track's
            // duration is emitted as Ended: the queue ran out. A pause before that is the user's.
            PLAYBACK_STATE_PAUSED -> if (currentPlaylist != null && currentTrackIndex == currentPlaylist!!.size() - 1 && currentPosition >= currentPlaybackDuration) PlayerState.Ended else PlayerState.Paused
            PLAYBACK_STATE_IDLE -> PlayerState.Idle
            else -> PlayerState.Stopped
        }.also {
            it.emit()
        }

        this.playbackState = playerState
    }

    /**
     * Only the playback state is mapped from the helper's playback callback. The position and
     * progress listener are updated only by status events in onJsonEvent.
     */
    fun connect(syladexGroupId: String, syladexHouseHoldId: String, wsAddress: String) {
        syladexHouseholdId = syladexHouseHoldId
        this.syladexGroupId = syladexGroupId
        this.wsAddress = wsAddress

        // This player is passed twice, once as API event listener and once as socket listener.
        websocketHelper = JettyWebSocketHelper(context, wsAddress, syladexGroupId, syladexHouseHoldId, this, this).also {
            it.setOnPlaybackChangedListener(object : OnPlaybackChangedListener {
                override fun onPlaybackChanged(body: EventBody) {
                    val playbackStatus = body as PlaybackStatus
                    fromSyladexPlaybackStatus(playbackStatus.playbackState)

                }
            })
        }
    }

    /**
     * Needs a logged-in user, since the user object is dereferenced with !!.
     */
    fun createSession() {
        sendCommand(CreateSession("", "com.example.android", preferencesManager.userObject!!.id, ""))
    }

    fun joinOrCreateSession(sessionId: String) {
        sendCommand(JoinOrCreateSession(sessionId, "com.example.android", preferencesManager.userObject!!.id, ""))
    }

    fun onSyladexConnected(activity: AppCompatActivity, groupName: String) {
        syladexConnectedListener.onSyladexConnected(activity, groupName)
    }

    /**
     * Clears the stored session first, so the next connection creates a new session.
     */
    fun onSyladexDisconnected(activity: AppCompatActivity, errorMessage: String?) {
        clearStoredSessionData()
        syladexConnectedListener.onSyladexDisconnected(activity, errorMessage)
    }

    fun onSyladexDisconnectedAfterSessionRejoin() {
        syladexConnectedListener.onSyladexDisconnectedAfterSessionRejoin()
    }

    /**
     * Reuses an existing model, which must be a TrackProgressModel, and points it back at this
     * player. Otherwise it creates a new one. In both cases the model then listens to this player.
     */
    private fun initTrackProgress() {
        trackProgressModel?.let {
            (it as TrackProgressModel).setTrackProgressInterface(this)
            it
        } ?: run { trackProgressModel = TrackProgressModel() }
        (trackProgressModel as TrackProgressModel).listen(this)
    }

    /**
     * Throws if the slot holds no TrackProgressModel, including when it is null.
     */
    private fun deinitTrackProgress() {
        (trackProgressModel as TrackProgressModel).unlisten(this)
    }

    /**
     * The header is stamped with the remembered group and household before serialising. Commands
     * are dropped when there is no helper.
     */
    internal fun sendCommand(message: MessageInterface) {
        message.header.groupId = syladexGroupId
        message.header.householdId = syladexHouseholdId

        websocketHelper?.send(SyladexApiProcessor.genJsonCommand(message.header, message.body))
    }

    /**
     * Called on every successful session response, including rejoins.
     */
    private fun subscribeToAllEvents(createdSessionId: String) {
        sendCommand(Subscribe())
        sendCommand(MetadataSubscribe())
        sendCommand(GroupVolumeSubscribe())
        sendCommand(SessionSubscribe(createdSessionId))
    }

    /**
     * Sends the session, playback and metadata unsubscribes.
     */
    private fun unSubscribeFromAllEvents() {
        sendCommand(Unsubscribe(sessionId))
        sendCommand(PlaybackUnsubscribe())
        sendCommand(MetadataUnsubscribe())
    }

    /**
     * success is compared with true, so a missing success value counts as not explicit.
     */
    private fun isLeavingSessionExplicitly(eventHeader: EventHeader?): Boolean {
        return eventHeader != null && eventHeader.response == "leaveSession" && eventHeader.success == true
    }

    /**
     * Work is moved to the UI scheduler. The index and position change there, after onJsonEvent
     * has already returned.
     */
    private fun onNextTrackInitiated(playbackTrack: PlaybackTrack) {
        subscriptions.add(Observable.just(playbackTrack)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // Emits the reported track, moves the index to it, emits it again from the
                    // playlist, then emits Playing.
                    PlayerState.PlaybackInitiated(it).emit()
                    currentPosition = 0
                    currentTrackIndex++
                    PlayerState.PlaybackInitiated(currentPlaylist!![currentTrackIndex]).emit()
                    PlayerState.Playing.emit()
                },
                {
                    Timber.e(it)
                }
            )
        )
    }

    /**
     * Rebuilds the playback data after a rejoin, using the type name and ids saved by
     * saveCurrentPlaybackData. The reported item id selects the track index. Each branch resolves
     * asynchronously and ends in startPlaylist, which reports the resumed session. An unknown type
     * name throws at once, inside the metadata handler.
     */
    private fun createPlaybackData(trackId: String, currentTrackPosition: Long) {
        val currentPlaybackDataType = preferencesManager.currentPlaybackDataType

        fun createMoodPlaybackData(): Disposable =
            PlaybackDataBuilder.resolvePlaybackDataForMood(
                preferencesManager.currentMoodId!!,
                fenrenexAPIService
            ).subscribe(
                { moodPlaylistRaw: MoodPlaylistRaw ->
                    val currentTrackIndex = moodPlaylistRaw.tracks.indexOfFirst { it.id == trackId }.coerceAtLeast(0)
                    // currentPlaybackData changes only here, on success. If resolving fails, only
                    // a log entry is written.
                    currentPlaybackData = PlaybackData.fromMood(
                        preferencesManager.currentMoodId!!,
                        preferencesManager.currentMoodTitle.orEmpty(),
                        moodPlaylistRaw
                    )

                    // indexOfFirst gives -1 when the reported track is not in the resolved list,
                    // and that case falls back to the first track.
                    startPlaylist(currentTrackIndex, currentTrackPosition)
                },
                { Timber.e(it) }
            )

        // The names matched here are the simple class names that saveCurrentPlaybackData stored.
        val disposable = when (currentPlaybackDataType) {
            "Mood" -> createMoodPlaybackData()
            "RecordingTrack",
            "RecordingUi" -> {
                // The recording id must have been saved earlier, or the !! throws.
                val recordingId = preferencesManager.currentRecordingId!!

                PlaybackDataBuilder.resolvePlaybackDataForRecording(
                    recordingId,
                    fenrenexAPIService
                ).subscribe(
                    { recording: RecordingRaw ->
                        val currentTrackIndex = recording.tracks?.indexOfFirst { it.id == trackId } ?: 0
                        // The recording must carry its work, or the !! throws. The ?: 0 above
                        // applies only when the recording has no track list.
                        val uiWork = recording.work!!.toUiModel()
                        val uiTracks = recording.tracks?.map { it.toUiModel() }

                        val uiRecording = recording.toUiModel(uiWork, uiTracks)
                        val composerId = uiRecording.composerId

                        // The stored type name picks the factory: a track start for
                        // RecordingTrack, the whole recording otherwise.
                        currentPlaybackData = when (currentPlaybackDataType) {
                            "RecordingTrack" -> PlaybackData.fromRecordingTrack(uiRecording, composerId, currentTrackIndex, false)
                            else -> PlaybackData.fromUiRecording(uiRecording, composerId, "")
                        }

                        startPlaylist(currentTrackIndex, currentTrackPosition)
                    },
                    { Timber.e(it, "Unable to resolve $currentPlaybackDataType playback data") }
                )
            }
            "TelraTor",
            "DiscoverPlaylist",
            "Playlist",
            "PlaylistTrack" -> {
                // Both ids must be in preferences, or the !! throws.
                val discoverItemType = preferencesManager.currentDiscoverItemType!!
                val playlistId = preferencesManager.currentPlaylistId!!

                PlaybackDataBuilder.resolvePlaybackDataForPlaylist(
                    discoverItemType,
                    playlistId,
                    fenrenexAPIService
                ).subscribe(
                    { playlist: Playlist ->
                        val currentTrackIndex = playlist.tracks.indexOfFirst { it.id == trackId }
                        // valueOf throws IllegalArgumentException when the playlist type name has
                        // no matching constant.
                        currentPlaybackData = PlaybackData.fromPlaylistTrack(
                            playlist,
                            DiscoverItemType.valueOf(playlist.type.name),
                            currentTrackIndex,
                            false
                        )

                        startPlaylist(currentTrackIndex, currentTrackPosition)
                    },
                    { Timber.e(it) }
                )
            }
            "CollectionTrack" -> {
                // Track ids saved for a CollectionTrack start.
                val recordingTrackIds = preferencesManager.currentPlaylist!!

                PlaybackDataBuilder.resolvePlaybackDataForCollectionTracks(
                    recordingTrackIds,
                    fenrenexAPIService
                ).subscribe(
                    {
                        val currentTrackIndex = it.indexOfFirst { it.id == trackId }
                        currentPlaybackData = PlaybackData.fromCollectionTrack(
                            it,
                            currentTrackIndex
                        )

                        startPlaylist(currentTrackIndex, currentTrackPosition)
                    },
                    { Timber.e(it) }
                )
            }
            "RecommendedTracks" -> {
                // Read from preferences and used both to resolve the tracks and to build the
                // playback data.
                val recommendedTrackIds = preferencesManager.lastRecommendedWorkId!!

                PlaybackDataBuilder.resolvePlaybackDataForRecommendedTracks(
                    recommendedTrackIds,
                    fenrenexAPIService
                ).subscribe(
                    {
                        val currentTrackIndex = it.indexOfFirst { it.id == trackId }
                        currentPlaybackData = PlaybackData.fromRecommendedTracks(
                            preferencesManager.lastRecommendedWorkId!!,
                            it,
                            null,
                            null
                        )
                        startPlaylist(currentTrackIndex, currentTrackPosition)
                    },
                    { Timber.e(it) }
                )
            }
            else -> throw IllegalArgumentException("$currentPlaybackDataType is not a valid PlaybackData")
        }

        // Registering the request lets leaveSession cancel a rebuild that is still running.
        subscriptions.add(disposable)
    }

    /**
     * The session is reported as resumed only while a session id is stored. The listener gets the
     * position to restore.
     */
    private fun startPlaylist(trackIndex: Int, currentTrackPosition: Long) {
        currentTrackIndex = trackIndex
        currentPlaylist = currentPlaybackData!!.playlist

        preferencesManager.syladexSessionId?.let {
            onSessionResumed(it, currentTrackPosition)
        }
    }

    /**
     * The session id is set first, then the listener is notified, then the id is saved for a later
     * rejoin.
     */
    private fun onSessionCreatedReceived(sessionId: String) {
        this.sessionId = sessionId
        syladexSessionUpdatesListener.onSyladexSessionCreated(this)
        preferencesManager.saveSyladexSessionId(sessionId)
    }

    private fun onSessionResumed(sessionId: String, currentTrackPosition: Long) {
        this.sessionId = sessionId
        syladexSessionUpdatesListener.onSyladexSessionResumed(this, currentTrackPosition)
        preferencesManager.saveSyladexSessionId(sessionId)
    }

    /**
     * The optional listeners are notified before leaveSession clears the stored session data and
     * disposes the subscriptions. The session listener and analytics follow after that.
     */
    private fun onSyladexSessionEvicted() {
        if (this::syladexSessionErrorListener.isInitialized) {
            syladexSessionErrorListener.onSyladexSessionEvictedListener()
        }
        if (this::syladexDisconnectedAfterSessionRejoin.isInitialized) {
            syladexDisconnectedAfterSessionRejoin.onSyladexDisconnectedAfterSessionRejoin()
        }
        leaveSession()

        syladexSessionUpdatesListener.onSyladexSessionEnded()
        analyticsTracker.trackEvictedSyladexSession()
    }

    /**
     * The position is fixed when this is called, but the index and playlist are read only when the
     * final callback runs. The pipeline posts the queue, records the new queue id, fetches a token
     * and then sends the load command.
     */
    private fun postAndPlay(keepCurrentPosition: Boolean  = true) {
        val position = if (keepCurrentPosition) currentPosition else 0L

        // Building the queue resolves every track synchronously, so keep it off the main thread
        AsyncTask.execute {
            // The playback data is read inside the task, and nothing happens if it has become null
            // by then.
            val state = currentPlaybackData ?: return@execute
            subscriptions.add(
                toCloudQueueItems(context, state)
                    .flatMap { fenrenexAPIService.postCloudQueueContent(CloudQueueBodyRequest(it)) }
                    .doOnNext { cloudQueueId = it.id }
                    .flatMap { accountHandler.getAccessTokenObservable() }
                    .subscribe(
                        { accessToken ->
                            cloudQueueBaseUrl = environment.baseBackendUrl + "/v2/syladex/cloud_queue/" + cloudQueueId + "/v2.0/"
                            // Uses the sessionId current at callback time, so the session must
                            // already be created or resumed.
                            sendCommand(
                                LoadCloudQueue(
                                    sessionId,
                                    cloudQueueBaseUrl,
                                    "Bearer $accessToken",
                                    currentPlaylist!![currentTrackIndex].id,
                                    position.toInt(),
                                    cloudQueueId,
                                    true,
                                    null
                                )
                            )
                            analyticsTracker.trackCreatedSyladexCloudQueue()
                        },
                        { Timber.e(it) }
                    )
            )
        }
    }

    /**
     * Saves the playback data to preferences as a side effect, then builds one queue item per
     * track. Each item has artist, album, image URL, FLAC source URL and the duration in
     * milliseconds.
     */
    internal fun toCloudQueueItems(
        context: Context,
        playbackData: PlaybackData
    ): Observable<List<QueueItem>> {
        val queueItems: MutableList<QueueItem> = ArrayList()

        saveCurrentPlaybackData(playbackData)

        // Items are appended in the order the resolve callbacks run. A track whose resolution
        // fails is logged and left out of the queue.
        for (track in playbackData.playlist.tracks) {
            val syladexArtist = Artist(null, track.composerName, null)
            val syladexAlbum = Album(null, track.workTitle, syladexArtist, null)
            // The image URL comes from the playback context at this display's density and is
            // encoded into a Uri path.
            val trackImage = playbackData.context.getImage(track)
            val syladexTrackImg = Uri.Builder()
                .encodedPath(trackImage.getUrl(context.getDisplayDensity(), ApiImage.Style.CHROMECAST)).build().toString()
            val flacUrl = StreamQuality.Lossless.getSyladexFlacUrl(context, track.id, environment)

            fenrenexAPIService.resolveFlacSourceSynchronous(flacUrl)
                .also { queueItem ->
                    queueItem.subscribe({ flacSource ->
                        queueItems.add(QueueItem(track.id, false, Track(null, track.pieceTitle, syladexTrackImg, 0, syladexArtist, syladexAlbum, track.duration * 1000, flacSource.url, "audio/flac")))
                    }, { Timber.e(it) })
                }
        }

        // The list is wrapped as it stands when the loop finishes.
        return Observable.just(queueItems)
    }

    /**
     * Clears the stored session id and all three connection values.
     */
    private fun clearStoredSessionData() {
        preferencesManager.saveSyladexSessionId(null)
        preferencesManager.saveSyladexConnectionData(null, null, null)
    }

    // Stores what is needed to rebuild the playback data when a session is rejoined
    private fun saveCurrentPlaybackData(playbackData: PlaybackData) {
        Timber.w("Syladex Tracker currentPlaybackData ${playbackData.dataType::class.java.simpleName}")
        // The stored name is the type's simple class name, for example "Mood" for Type.Mood.
        // createPlaybackData matches on exactly these names.
        preferencesManager.saveCurrentPlaybackDataType(playbackData.dataType::class.java.simpleName)

        when (playbackData.dataType) {
            is Type.CollectionTrack -> preferencesManager.saveCurrentPlaylistTrackIds(playbackData.playlist.toDomain())
            is Type.RecordingUi -> preferencesManager.saveCurrentRecordingId(playbackData.id)
            is Type.RecordingTrack -> preferencesManager.saveCurrentRecordingId(playbackData.id)
            is Type.Mood -> {
                // The mood id is parsed as an Int, so a non-numeric id throws
                // NumberFormatException.
                preferencesManager.saveCurrentMoodId(playbackData.contextAnalyticsData.id!!.toInt())
                preferencesManager.saveCurrentMoodTitle(playbackData.contextAnalyticsData.title)
            }
            is Type.DiscoverPlaylist -> {
                // The same discover type is saved both as item type and as playlist type.
                preferencesManager.saveCurrentDiscoverItemType(playbackData.dataType.type.toDomain())
                preferencesManager.saveCurrentPlaylistId(playbackData.id)
                preferencesManager.saveCurrentPlaylistType(playbackData.dataType.type.toDomain())
            }
            is Type.Playlist -> {
                preferencesManager.saveCurrentDiscoverItemType(playbackData.dataType.type.toDomain())
                preferencesManager.saveCurrentPlaylistId(playbackData.id)
                preferencesManager.saveCurrentPlaylistType(playbackData.dataType.type.toDomain())
            }
            is Type.PlaylistTrack -> {
                preferencesManager.saveCurrentDiscoverItemType(playbackData.dataType.type.toDomain())
                preferencesManager.saveCurrentPlaylistId(playbackData.id)
                preferencesManager.saveCurrentPlaylistType(playbackData.dataType.type.toDomain())
            }
            else -> {
                // Any other type is stored with its id and the PLAYLIST type.
                preferencesManager.saveCurrentPlaylistId(playbackData.id)
                preferencesManager.saveCurrentPlaylistType(DiscoverItemType.PLAYLIST.toDomain())
            }
        }
    }

    // The preferences hold the models' copies of the playlist and the item type.
    private fun DiscoverItemType.toDomain() = com.fenrenex.models.domain.DiscoverItemType.valueOf(name)

    /**
     * Copies each track field by field into the models' track type, keeping the order.
     */
    private fun PlaybackPlaylist.toDomain() = com.fenrenex.models.domain.player.PlaybackPlaylist(tracks.map {
        com.fenrenex.models.domain.player.PlaybackTrack(it.id, it.recordingId, it.workId, it.workTitle, it.pieceTitle, it.workpartAndPieceTitle, it.composerId,
            it.composerName, it.interpreters, it.conductorAndEnsemblesAndSoloists, it.conductorAndEnsemblesOrSoloists, it.duration, it.playlistId)
    })

    /**
     * Wire strings. Event names, error codes, playback states and group statuses from the socket
     * are compared against these exactly.
     */
    companion object {
        private const val ERROR_SESSION_EVICTED = "ERROR_SESSION_EVICTED"
        private const val ERROR_INVALID_OBJECT_ID = "ERROR_INVALID_OBJECT_ID"

        private const val EVENT_RESPONSE_ERROR = "response_error"
        private const val EVENT_RESPONSE_SUCCESS = "response_success"
        private const val EVENT_PLAYBACK_STATUS = "playbackStatus"
        private const val EVENT_PLAYBACK_ERROR = "playbackError"
        private const val EVENT_SESSION_ERROR = "sessionError"
        private const val EVENT_GROUP_COORDINATOR_CHANGED = "groupCoordinatorChanged"
        private const val EVENT_METADATA_STATUS = "metadataStatus"

        private const val PLAYBACK_STATE_PLAYING = "PLAYBACK_STATE_PLAYING"
        private const val PLAYBACK_STATE_BUFFERING = "PLAYBACK_STATE_BUFFERING"
        private const val PLAYBACK_STATE_PAUSED = "PLAYBACK_STATE_PAUSED"
        private const val PLAYBACK_STATE_IDLE = "PLAYBACK_STATE_IDLE"

        private const val GROUP_STATUS_UPDATED = "GROUP_STATUS_UPDATED"
        private const val GROUP_STATUS_MOVED = "GROUP_STATUS_MOVED"
        private const val GROUP_STATUS_GONE = "GROUP_STATUS_GONE"
    }
}
