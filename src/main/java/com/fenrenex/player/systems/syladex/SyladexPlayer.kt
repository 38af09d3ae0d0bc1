/*
 * Controls playback on a Syladex speaker group through a websocket control API, behind the app's
 * PlayerControl interface. connect builds a JettyWebSocketHelper, onPlayerConnected creates or
 * joins a session, and a response_success event subscribes to events; for a joined session the
 * next metadataStatus event rebuilds PlaybackData from preferences. To play, it turns the playlist
 * into FLAC queue items, posts them as a cloud queue and sends LoadCloudQueue. Status, metadata
 * and volume events update the shared track index, position and blocked actions, and every state
 * goes out through PlaybackEventRelay. saveCurrentPlaybackData writes the preference keys that
 * createPlaybackDataAfterResumingSession reads back.
 */
package com.fenrenex.player.systems.syladex

import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import androidx.appcompat.app.AppCompatActivity
import com.fenrenex.core.env.Environment
import com.fenrenex.core.player.AudioSource
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.isSafeIndexWithinBounds
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackPlaylist
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.cache.PlayerPosition
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.systems.syladex.data.SyladexRepository
import com.fenrenex.player.systems.syladex.data.model.CloudQueueBodyRequest
import com.fenrenex.player.systems.syladex.data.model.QueueItem
import com.fenrenex.player.systems.syladex.data.usecases.GetCloudQBaseUrlUseCase
import com.fenrenex.player.systems.syladex.data.usecases.ResolveSyladexFlacUrlUseCase
import com.fenrenex.player.systems.syladex.data.usecases.SyladexPlaybackDataResolver
import com.fenrenex.player.systems.syladex.deviceList.SyladexSessionErrorListener
import com.fenrenex.player.systems.syladex.mapper.SyladexAvailablePlaybackActionsMapper
import com.syladex.controlapi.global.GroupCoordinatorChanged
import com.syladex.controlapi.groupvolume.GetGroupVolume
import com.syladex.controlapi.groupvolume.GetVolume
import com.syladex.controlapi.groupvolume.GroupVolume
import com.syladex.controlapi.groupvolume.SetVolume
import com.syladex.controlapi.listener.OnCommandErrorListener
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
import com.fenrenex.models.api.getDisplayDensity
import com.fenrenex.models.api.mapper.mapApiWorkToDomainWork
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.models.api.mapper.mapApiRecordingToDomainRecording
import credentials.CredentialManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.CrashlyticsTree
import app.playback.BlockedPlaybackActions
import app.playback.PlaybackEventRelay
import app.playback.PlayerState2
import app.playback.PlaybackDeviceType
import app.playback2.PlayerControl
import app.player2.PlaybackPreferences
import javax.inject.Provider
import timber.log.Timber
import user.GetUserUseCase

/**
 * Acts as its own websocket, API processor, track-progress and command-error listener: connect
 * passes this instance as three of the helper's constructor arguments, so onJsonEvent,
 * onPlayerConnected, onPlayerNotReachable and onSeekCommandError all arrive back on this object
 * and mutate the same fields.
 */
class SyladexPlayer(
    val context: Context,
    private val playerPreferenceManager: PlaybackPreferences,
    private val getUserUseCase: GetUserUseCase,
    private val credentialStorage: CredentialManager,
    val analyticsTracker: AnalyticsTracker,
    val schedulerProvider: BaseSchedulerProvider,
    private val syladexSessionUpdatesListener: SyladexSessionListener,
    private val environment: Environment,
    private val syladexRepository: SyladexRepository,
    private val getCloudQBaseUrlUseCase: GetCloudQBaseUrlUseCase,
    private val syladexScope: CoroutineScope,
    private val crashlyticsTree: CrashlyticsTree,
    private val resolveSyladexFlacUrlUseCase: ResolveSyladexFlacUrlUseCase,
    private val playbackActionsMapper: SyladexAvailablePlaybackActionsMapper,
    private val syladexPlaybackDataResolver: SyladexPlaybackDataResolver,
    private val trackProgressModelProvider: Provider<TrackProgressModel>,
) :
    PlayerControl, GroupManagementInterface, SyladexApiProcessor.Listener,
    TrackProgressInterface, WebSocketHelperInterface.Listener,
    TrackProgressModel.Listener, OnCommandErrorListener {

    /**
     * Holds the Rx subscriptions from playback-data lookups, next-track handling and access-token
     * fetches; leaveSession clears it, which disposes any lookup still in flight so its result
     * never reaches startPlaylist.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Last state produced by mapAndEmitGlobalPlayerState or by postAndPlay (Loading, then
     * Completed on failure); isPlaying reads it.
     */
    private var playbackState: PlayerState2? = null
    /**
     * Optional hook; onSyladexSessionEvicted checks isInitialized before calling it, so leaving it
     * unset is allowed.
     */
    lateinit var syladexDisconnectedAfterSessionRejoin: SyladexDisconnectedAfterSessionRejoin
    /**
     * connect sets this and the next two fields; sendCommand stamps the household and group ids
     * onto every outgoing header, and onPlayerNotReachable reuses all three to reconnect.
     */
    var syladexHouseholdId: String? = null
    var syladexGroupId: String? = null
    var wsAddress: String? = null
    /**
     * True from a response_success for a joined session until the next metadataStatus event that
     * carries an item id, which triggers the rebuild of PlaybackData.
     */
    private var isSessionResumed = false
    /**
     * Null until a session is created or resumed; LoadCloudQueue, LeaveSession and the session
     * Unsubscribe all carry this value.
     */
    var sessionId: String? = null
    /**
     * Optional like the rejoin hook above; only reached through onSyladexSessionEvicted, which
     * checks isInitialized first.
     */
    lateinit var syladexSessionErrorListener: SyladexSessionErrorListener
    /**
     * Id returned by postCloudQueueContent; useCurrentCloudQueueAndPlay reuses it to build the
     * queue URL without posting again.
     */
    var cloudQueueId: String? = null
    /**
     * Assigned only just before each LoadCloudQueue is built, in postAndPlay or in the token
     * callback, so it is never read before being set.
     */
    private lateinit var cloudQueueBaseUrl: String
    /**
     * Null until connect; while null, sendCommand drops commands and isConnected reports false.
     */
    private var websocketHelper: WebSocketHelperInterface? = null
    lateinit var syladexConnectedListener: SyladexConnectedListener
    private var currentPlaylist: PlaybackPlaylist? = null
    /**
     * Playback data currently loaded; compared by id in shouldPlayDifferentPlaylistThanCurrent to
     * decide whether a new cloud queue is needed.
     */
    private var currentData: PlaybackData? = null
    override fun getCurrentPlaybackData() = currentData
    override fun setCurrentPlaybackData(value: PlaybackData?) { currentData = value }
    /**
     * Starts at 50 and changes only when a groupVolume event arrives; setVolume sends a command
     * but does not write this field.
     */
    private var currentVolume: Int = 50
    /**
     * Position cached by cacheInitialPlaybackPositionOnConnect; resume copies it into
     * currentPosition only when a seek error was reported before the first resume.
     */
    private var playbackPositionOnConnect: Long? = null
    private var didInitialPlaybackStart = false
    private var didSeekErrorHappenBeforeInitialPlaybackStarted = false

    /**
     * Exposes the blocked actions as read-only; the mutable flow below starts at None and is
     * replaced from availablePlaybackActions in each playbackStatus event.
     */
    override fun getBlockedPlaybackActions(): StateFlow<BlockedPlaybackActions> = _blockedPlaybackActions

    private val _blockedPlaybackActions = MutableStateFlow(BlockedPlaybackActions.None)

    override fun getCurrentAudioSource(): AudioSource = AudioSource.stream

    /**
     * Index into currentPlaylist; changeTrack, onNextTrackInitiated, startPlaylist,
     * createNewCloudQueueAndPlay and playFromTrackIndex all write it.
     */
    private var trackIndex: Int = 0
    override fun getCurrentTrackIndex() = trackIndex
    override fun setCurrentTrackIndex(value: Int) { trackIndex = value }

    /**
     * Multiplies the track duration by 1000 to get milliseconds, for example 245 becomes 245000;
     * returns 0 when no playlist is loaded, and otherwise needs currentTrackIndex inside the
     * playlist.
     */
    override fun getCurrentPlaybackDuration(): Long = currentPlaylist?.let { it.get(
            currentTrackIndex
        ).duration.toLong() * 1000 } ?: 0L

    /**
     * Playback position in milliseconds, fed by playbackStatus events, track-progress updates and
     * seeks, and reset to 0 on track changes.
     */
    private var currentPosition: Long = 0L

    override fun getCurrentPlaybackPosition(): Long = currentPosition

    lateinit var mediaControllerCompat: MediaControllerCompat

    /**
     * Holds a single listener; listen replaces any previous one, and group-coordinator events in
     * onJsonEvent are delivered to it.
     */
    var groupManagementListener: GroupManagementInterface.Listener? = null
    /**
     * Typed as a listener, but initTrackProgress and deinitTrackProgress cast it to
     * TrackProgressModel; playbackStatus and metadataStatus events are forwarded to it.
     */
    private var trackProgressModel: TrackProgressInterface.Listener? = null

    override fun getCurrentStreamQuality(): StreamQuality = StreamQuality.Lossless

    override fun getPlayerType(): PlaybackDeviceType = PlaybackDeviceType.SYLADEX

    /**
     * Null when no playlist is loaded; otherwise indexes the playlist with currentTrackIndex.
     */
    override fun getCurrentTrack(): PlaybackTrack? = currentPlaylist?.get(currentTrackIndex)

    private var pauseLocked: Boolean = false
    override fun setPauseLocked(value: Boolean) { pauseLocked = value }

    override fun getVolume(): Int = currentVolume

    override fun isConnected(): Boolean = websocketHelper?.isConnected() ?: false

    override fun isPlaying(): Boolean = playbackState is PlayerState2.Seeking

    /**
     * Recomputed at the end of every onJsonEvent call, so an ERROR_SESSION_EVICTED is ignored only
     * when the event just before it was a successful leaveSession response.
     */
    private var shouldIgnoreEvictionError = false

    fun onSyladexConnected(activity: AppCompatActivity, groupName: String) {
        syladexConnectedListener.onSyladexConnected(activity, groupName)
    }

    /**
     * Clears the saved session id and connection data before notifying, so the next
     * onPlayerConnected creates a new session instead of joining the old one.
     */
    fun onSyladexDisconnected(activity: AppCompatActivity, groupName: String?) {
        clearStoredSessionData()
        syladexConnectedListener.onSyladexDisconnected(activity, groupName)
    }

    fun onSyladexDisconnectedAfterSessionRejoin() {
        syladexConnectedListener.onSyladexDisconnectedAfterSessionRejoin()
    }

    /**
     * Interface variant with no effect; connections go through the three-argument connect below.
     */
    override fun connect(address: String, groupId: String) {}

    /**
     * Stores group, household and address for sendCommand and for retries, then builds a new
     * helper on every call, including retries from onPlayerNotReachable.
     */
    fun connect(syladexGroupId: String, syladexHouseHoldId: String, wsAddress: String) {
        this.syladexHouseholdId = syladexHouseHoldId
        this.syladexGroupId = syladexGroupId
        this.wsAddress = wsAddress

        websocketHelper = JettyWebSocketHelper(
            context,
            wsAddress,
            syladexGroupId,
            syladexHouseHoldId,
            this, this, this
        )
        (websocketHelper as JettyWebSocketHelper).setOnPlaybackChangedListener(object :
            OnPlaybackChangedListener {
            override fun onPlaybackChanged(body: EventBody?) {
                // The body must be a PlaybackStatus with a non-null playbackState, otherwise the
                // cast or the !! throws inside the callback.
                val playbackStatus = body as PlaybackStatus
                mapAndEmitGlobalPlayerState(SyladexPlaybackState.byName(playbackStatus.playbackState!!))
            }
        })
    }

    /**
     * Replaces any existing group listener.
     */
    override fun listen(listener: GroupManagementInterface.Listener) {
        this.groupManagementListener = listener
    }

    /**
     * Clears the listener only when it is the one registered, so a stale unlisten cannot remove a
     * newer listener.
     */
    override fun unlisten(listener: GroupManagementInterface.Listener) {
        if (groupManagementListener == listener) {
            this.groupManagementListener = null
        }
    }

    /**
     * Same single-listener rule as for group management; initTrackProgress may also fill this
     * field from the provider.
     */
    override fun listen(listener: TrackProgressInterface.Listener) {
        trackProgressModel = listener
    }

    override fun unlisten(listener: TrackProgressInterface.Listener) {
        if (trackProgressModel == listener) {
            trackProgressModel = null
        }
    }

    /**
     * Removes the saved session id and connection data, which makes onPlayerConnected send
     * CreateSession next time.
     */
    private fun clearStoredSessionData() {
        playerPreferenceManager.saveSyladexSessionId(null)
        playerPreferenceManager.saveSyladexConnectionData(null, null, null)
    }

    override fun onServiceCreated() {
    }

    /**
     * Chooses the starting index: currentTrackIndex when resuming, else playbackData.trackIndex.
     * An out-of-range value is coerced, so 12 with a 10-track playlist becomes 9 and -1 becomes 0.
     * An empty playlist makes coerceIn throw, because 0 until 0 is an empty range.
     */
    private fun createNewCloudQueueAndPlay(playbackData: PlaybackData, isResuming: Boolean) {
        logInfo("SYLADEX: createNewCloudQueueAndPlay keepCurrentPosition: $isResuming startingTrackIndex: ${playbackData.trackIndex} playlistSize: ${playbackData.toPlaybackPlaylist().size()} currentTrackIndex: $currentTrackIndex")
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.toPlaybackPlaylist()
        var newCurrentTrackIndex = if (isResuming) currentTrackIndex else playbackData.trackIndex
        if (newCurrentTrackIndex < 0 || newCurrentTrackIndex >= playbackData.toPlaybackPlaylist().size()) {
            logInfo("SYLADEX: createNewCloudQueueAndPlay newCurrentTrackIndex out of bounds, coercing it. newCurrentTrackIndex: $newCurrentTrackIndex, playlistSize: ${playbackData.toPlaybackPlaylist().size()}, startingTrackIndex: ${playbackData.trackIndex}")
            newCurrentTrackIndex = newCurrentTrackIndex.coerceIn(0 until playbackData.toPlaybackPlaylist().size())
        }
        currentTrackIndex = newCurrentTrackIndex
        // postAndPlay receives the same isResuming flag, so a resume restarts at currentPosition
        // and a fresh start begins at 0 ms.
        postAndPlay(isResuming)
    }

    /**
     * Rebuilds PlaybackData after rejoining an existing session, using only what
     * saveCurrentPlaybackData wrote to preferences. The string keys here must match the type keys
     * saved there. The track id comes from the Syladex metadata event and the position from the last
     * status update.
     */
    private fun createPlaybackDataAfterResumingSession(trackId: String, position: Long) {
        // Each branch sets this disposable, and at the end it joins subscriptions, so leaveSession
        // can cancel a lookup still pending.
        var disposable: Disposable? = null
        // Reads back the type key written by saveCurrentPlaybackData; each branch loads the
        // matching list and finds trackId in it.
        when (val currentPlaybackDataType = playerPreferenceManager.getCurrentPlaybackDataType()) {
            "CollectionTrack" -> {
                disposable = syladexPlaybackDataResolver
                    .collectionTracks(playerPreferenceManager.getCurrentPlaylist()!!)
                    .subscribe(
                        {
                            // indexOfFirst yields -1 when the track is no longer in the
                            // collection; startPlaylist then coerces the index to 0 and drops the
                            // position to 0 ms.
                            val trackPosition = it.indexOfFirst { it.id == trackId }
                            currentPlaybackData = PlaybackData.createCollectionTrack(it, trackPosition)
                            startPlaylist(trackPosition, position)
                        },
                        {
                            Timber.e("onPlaybackDataForCollectionTracksError ", it?.message ?: "")
                        }
                    )
            }
            "RecordingUi",
            "RecordingTrack" -> {
                disposable = syladexPlaybackDataResolver
                    .recording(
                        playerPreferenceManager.getCurrentRecordingId()!!
                    )
                    .subscribe(
                        {
                            // A recording without a track list falls back to index 0, while a list
                            // missing the id still yields -1, which startPlaylist coerces.
                            val trackPosition =
                                it.tracks
                                    ?.indexOfFirst { it.id == trackId }
                                    ?: 0
                            // The recording response must include its work, otherwise the !!
                            // throws inside the success callback.
                            val playbackContext = it.work!!.mapApiWorkToDomainWork()

                            val tracks = it.tracks?.map { it.mapApiTrackToDomainTrack() }
                            val recording = it.mapApiRecordingToDomainRecording(
                                playbackContext,
                                tracks
                            )
                            // RecordingUi data is built without a track position, but
                            // startPlaylist still starts at the index found for trackId.
                            currentPlaybackData = if (currentPlaybackDataType == "RecordingUi") {
                                PlaybackData.createRecordingUi(recording, it.composerId, "")
                            } else if (currentPlaybackDataType == "RecordingTrack") {
                                PlaybackData.createRecordingTrack(
                                    recording,
                                    it.composerId,
                                    trackPosition,
                                    false
                                )
                            } else {
                                PlaybackData.createRecordingUi(recording, it.composerId, "")
                            }
                            startPlaylist(trackPosition, position)
                        },
                        {
                            Timber.e(
                                "onPlaybackDataForRecordingError for $currentPlaybackDataType ",
                                it?.message ?: ""
                            )
                        }
                    )
            }
            "DiscoverPlaylist",
            "PlaylistTrack",
            "Playlist",
            "TelraTorTrack" -> {
                // Needs both the saved discover item type and the playlist id; either being null
                // makes the !! throw before the request is made.
                disposable = syladexPlaybackDataResolver
                    .playlist(
                        playerPreferenceManager.getCurrentDiscoverItemType()!!,
                        playerPreferenceManager.getCurrentPlaylistId()!!
                    )
                    .subscribe(
                        {
                            val trackPosition = it.tracks.indexOfFirst { it.id == trackId }
                            // DiscoverItemType.valueOf matches the enum by name, so a playlist
                            // type whose name has no DiscoverItemType constant throws
                            // IllegalArgumentException.
                            currentPlaybackData = PlaybackData.createPlaylistTrack(
                                it,
                                DiscoverItemType.valueOf(it.type.name),
                                trackPosition,
                                false
                            )
                            startPlaylist(trackPosition, position)
                        },
                        {
                            Timber.e("PlaybackDataForDiscoverPlaylistError", it?.message ?: "")
                        }
                    )
            }
            "Mood" -> {
                disposable = syladexPlaybackDataResolver
                    .mood(playerPreferenceManager.getCurrentMoodId()!!)
                    .subscribe(
                        {
                            // The mood id and title come from preferences, not from the response;
                            // the start index is applied only through startPlaylist.
                            val trackPosition = it.tracks.indexOfFirst { it.id == trackId }
                            currentPlaybackData = PlaybackData.createMood(
                                playerPreferenceManager.getCurrentMoodId()!!,
                                playerPreferenceManager.getCurrentMoodTitle() ?: "",
                                it
                            )
                            startPlaylist(trackPosition, position)
                        },
                        {
                            Timber.e("onPlaybackDataForMoodError", it?.message ?: "")
                        }
                    )
            }
            "RecommendedTracks" -> {
                disposable = syladexPlaybackDataResolver
                    .recommendedTracks(playerPreferenceManager.getLastRecommendedWorkId()!!)
                    .subscribe(
                        {
                            // Recommended tracks are keyed by the last recommended work id, which
                            // must be saved, or the !! throws.
                            val trackPosition = it.indexOfFirst { it.id == trackId }
                            currentPlaybackData = PlaybackData.createRecommendedTracks(
                                playerPreferenceManager.getLastRecommendedWorkId()!!,
                                it,
                                null,
                                null
                            )
                            startPlaylist(trackPosition, position)
                        },
                        {
                            Timber.e("onPlaybackDataForRecommendedTracksError", it?.message ?: "")
                        }
                    )
            }
            "EpochRadio" -> {
                // Radio restores pass the saved radio track ids so the resolver can rebuild the
                // same list; the title falls back to an empty string when none was saved.
                disposable = syladexPlaybackDataResolver
                    .epochRadioRestoreOrFetchNew(
                        getCurrentPlaylistId(),
                        playerPreferenceManager.getSyladexRadioTrackIds()
                    )
                    .subscribe(
                        {
                            val playlistTitle = playerPreferenceManager.getSyladexRadioTitle() ?: ""
                            // A track that is no longer in the list restarts the first track from its beginning
                            val trackPosition = it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createEpochRadio(
                                getCurrentPlaylistId(),
                                playlistTitle,
                                it
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e("onPlaybackDataForEpochRadioError", it?.message ?: "")
                        }
                    )
            }
            "GenreRadio" -> {
                // Same restore rule as the epoch radio: index and position are kept only when
                // trackId is still in the returned list, for example index 3 keeps its position
                // and a missing id starts at 0 ms.
                disposable = syladexPlaybackDataResolver.genreRadioRestoreOrFetchNew(
                    getCurrentPlaylistId(),
                    playerPreferenceManager.getSyladexRadioTrackIds()
                )
                    .subscribe(
                        {
                            val playlistTitle = playerPreferenceManager.getSyladexRadioTitle() ?: ""
                            val trackPosition = it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createGenreRadio(
                                getCurrentPlaylistId(),
                                playlistTitle,
                                it
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e("onPlaybackDataForGenreRadioError", it?.message ?: "")
                        }
                    )
            }
            "ArtistRadio" -> {
                // Artist radio uses the saved playlist id and radio track ids in the same way as
                // the other radio types.
                disposable = syladexPlaybackDataResolver
                    .artistRadioRestoreOrFetchNew(
                        getCurrentPlaylistId(),
                        playerPreferenceManager.getSyladexRadioTrackIds()
                    )
                    .subscribe(
                        {
                            val playlistTitle = playerPreferenceManager.getSyladexRadioTitle() ?: ""
                            val trackPosition = it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createArtistRadio(
                                getCurrentPlaylistId(),
                                playlistTitle,
                                it
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e("onPlaybackDataForArtistRadioError", it?.message ?: "")
                        }
                    )
            }
            "InstrumentRadio" -> {
                // Instrument radio follows the same pattern: a missing trackId gives index 0 and
                // position 0.
                disposable = syladexPlaybackDataResolver
                    .instrumentRadioRestoreOrFetchNew(
                        getCurrentPlaylistId(),
                        playerPreferenceManager.getSyladexRadioTrackIds()
                    )
                    .subscribe(
                        {
                            val playlistTitle = playerPreferenceManager.getSyladexRadioTitle() ?: ""
                            val trackPosition = it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createInstrumentRadio(
                                getCurrentPlaylistId(),
                                playlistTitle,
                                it
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e("onPlaybackDataForInstrumentRadioError", it?.message ?: "")
                        }
                    )
            }
            // Matched by the ComposerRadio type-key constant rather than a literal, which must
            // equal the key saveCurrentPlaybackData stored.
            PlaybackData.Type.ComposerRadio.TYPE_KEY_COMPOSER_RADIO -> {
                disposable = syladexPlaybackDataResolver
                    .composerRadioRestoreOrFetchNew(
                        getCurrentPlaylistId(),
                        playerPreferenceManager.getSyladexRadioTrackIds()
                    )
                    .subscribe(
                        {
                            val playlistTitle = playerPreferenceManager.getSyladexRadioTitle() ?: ""
                            val trackPosition = it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createComposerRadio(
                                getCurrentPlaylistId(),
                                playlistTitle,
                                it
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e("onPlaybackDataForComposerRadioError", it?.message ?: "")
                        }
                    )
            }
            "RecordingRadio" -> {
                // Keyed by the saved recording id rather than a playlist id; the result is a pair
                // of recording and tracks, both passed to createRecordingRadio.
                disposable = syladexPlaybackDataResolver
                    .recordingRadioRestoreOrFetchNew(
                        playerPreferenceManager.getCurrentRecordingId()!!,
                        playerPreferenceManager.getSyladexRadioTrackIds()
                    )
                    .subscribe(
                        { (recording, tracks) ->
                            val trackPosition = tracks.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (tracks.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createRecordingRadio(
                                recording,
                                tracks
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e("onPlaybackDataForRecordingRadioError", it?.message ?: "")
                        }
                    )
            }
            "CollectionRadioTrack" -> {
                // Collection radio needs only the saved radio track ids, and the found index is
                // also stored inside the new playback data.
                disposable = syladexPlaybackDataResolver
                    .collectionTracksRadioRestoreOrFetchNew(
                        playerPreferenceManager.getSyladexRadioTrackIds()
                    )
                    .subscribe(
                        {
                            val playlistTitle = playerPreferenceManager.getSyladexRadioTitle() ?: ""
                            val trackPosition = it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } ?: 0
                            val trackPositionMs =
                                if (it.indexOfFirst { it.id == trackId }.takeIf { it >= 0 } == null) 0L else position
                            currentPlaybackData = PlaybackData.createTrackCollectionRadio(
                                it,
                                trackPosition
                            )
                            startPlaylist(trackPosition, trackPositionMs)
                        },
                        {
                            Timber.e(
                                "onPlaybackDataForCollectionRadioTrackError",
                                it?.message ?: ""
                            )
                        }
                    )
            }
            else -> {
                // Reached for any unknown key, including the "default" that
                // saveCurrentPlaybackData writes when a type has no key; the exception propagates
                // out of the metadataStatus handling in onJsonEvent.
                crashlyticsTree.recordException(IllegalStateException("Syladex: CreatePlaybackData for $currentPlaybackDataType " + "invoked, but is not supported."))
                throw IllegalArgumentException("$currentPlaybackDataType is not a valid PlaybackData")
            }
        }
        disposable?.let { subscriptions.add(it) }
    }

    /**
     * Requires a logged-in user, otherwise the !! throws; the answer arrives as a response_success
     * event with sessionCreated true.
     */
    private fun createSession() {
        val userId = getUserUseCase.getUser()!!.id
        sendCommand(
            CreateSession(
                "",
                APP_ID,
                userId,
                ""
            )
        )
    }

    /**
     * Needs initTrackProgress to have run first: a null or non-TrackProgressModel listener makes
     * the cast throw.
     */
    private fun deinitTrackProgress() {
        (trackProgressModel as TrackProgressModel).unlisten(this)
    }

    /**
     * Saves the playback data to preferences first, so a later rejoin can rebuild it even if the
     * queue post fails. Tracks are then resolved one at a time inside the calling coroutine.
     */
    private suspend fun getCloudQueueItems(context: Context, playbackData: PlaybackData): List<QueueItem> {
        val queueItems = mutableListOf<QueueItem>()
        saveCurrentPlaybackData(playbackData)

        playbackData.toPlaybackPlaylist().tracks.forEach { track ->
                val artist = Artist(null, track.composerName, null)
                val album = Album(null, track.workTitle, artist, null)
                val imageUrl = playbackData.playbackContext.getImage(track)
                    .getUrl(context.getDisplayDensity(), ApiImage.Style.CHROMECAST)
                // encodedPath treats the image URL as already encoded, so it is not escaped a
                // second time.
                val artwork = Uri.Builder()
                    .encodedPath(imageUrl)
                    .build()
                    .toString()
                // Resolves the FLAC URL for the track and asks the repository for its source; a
                // failure here aborts the whole queue, and postAndPlay reports Completed.
                val flacSource = syladexRepository.getFlacSource(
                    resolveSyladexFlacUrlUseCase.run(
                        context,
                        track.id,
                        environment
                    )
                )
                // Duration is sent in milliseconds, for example 180 seconds becomes 180000, with
                // the audio/flac MIME type.
                val trackTest = com.syladex.controlapi.types.track.Track(
                    null,
                    track.pieceTitle,
                    artwork,
                    0,
                    artist,
                    album,
                    track.duration * 1000,
                    flacSource.url,
                    "audio/flac"
                )
                // The queue item id is the app track id, which metadataStatus later compares
                // against playlist ids to detect track advances and to rebuild data after a
                // rejoin.
                queueItems.add(QueueItem(track.id, false, trackTest))
            }
        return queueItems
    }

    /**
     * Throws when no playlist id was saved.
     */
    private fun getCurrentPlaylistId() = playerPreferenceManager.getCurrentPlaylistId()!!

    /**
     * True only for a Playing state at exactly the duration on the last track, for example index 2
     * of 3 at 180000 ms of a 180-second track. Without a playlist, Int.MIN_VALUE - 1 wraps to
     * Int.MAX_VALUE, which no index equals.
     */
    private fun hasPlaybackEnded(state: PlayerState2) =
        state is PlayerState2.Playing
                && currentPosition == currentPlaybackDuration
                && currentTrackIndex == (currentPlaylist?.size() ?: Int.MIN_VALUE) - 1

    /**
     * Reuses an existing listener by attaching this object as its interface, or takes a fresh
     * model from the provider, then registers this object for its updates.
     */
    private fun initTrackProgress() {
        val trackProgressModel = this.trackProgressModel
        if (trackProgressModel != null) {
            (trackProgressModel as TrackProgressModel).setTrackProgressInterface(this)
        } else {
            this.trackProgressModel = trackProgressModelProvider.get()
        }
        (this.trackProgressModel as TrackProgressModel).listen(this)
    }

    /**
     * Posts a new cloud queue when resuming or when the playlist id or start index differ; for
     * example, the same id with trackIndex equal to currentTrackIndex reuses the existing queue.
     * Both paths then emit PlaybackInitiated for the track at currentTrackIndex.
     */
    private fun initiatePlayback(playbackData: PlaybackData, isResuming: Boolean = false) {
        if (shouldCreateNewCloudQueue(playbackData) || isResuming)
            createNewCloudQueueAndPlay(playbackData, isResuming)
        else
            useCurrentCloudQueueAndPlay(playbackData)

        logInfo("SYLADEX: initiatePlayback isResuming: $isResuming, trackIndex: $currentTrackIndex, playlistLength: ${currentPlaybackData!!.toPlaybackPlaylist().size()}, startingTrackIndex: ${currentPlaybackData!!.trackIndex}")

        emit(
            PlayerState2.PlaybackInitiated(
                currentPlaybackData!!.toPlaybackPlaylist()[currentTrackIndex]
            )
        )
    }

    /**
     * True only for a successful leaveSession response header; onJsonEvent uses it to set
     * shouldIgnoreEvictionError.
     */
    private fun isLeavingSessionExplicitly(header: EventHeader?) =
        header != null
        && header.response == "leaveSession" && header.success == true

    /**
     * Sends the saved session id so the group can be joined; the response_success event reports
     * whether a new session was created instead.
     */
    private fun joinOrCreateSession(syladexSessionId: String) {
        val userId = getUserUseCase.getUser()!!.id
        sendCommand(
            JoinOrCreateSession(
                syladexSessionId,
                APP_ID,
                userId,
                ""
            )
        )
    }

    /**
     * Writes the message both to Timber and to the Crashlytics log.
     */
    private fun logInfo(s: String) {
        Timber.e(s)
        crashlyticsTree.log(s)
    }

    private fun logWarn(s: String, throwable: Throwable? = null) {
        Timber.e(throwable, s)
    }

    /**
     * Turns a Playing state at the end of the last track into Stopped, emits it, then stores it as
     * playbackState.
     */
    private fun mapAndEmitGlobalPlayerState(state: SyladexPlaybackState) {
        val playerState = state.toPlayerState().let {
            if (hasPlaybackEnded(it)) PlayerState2.Stopped else it
        }
        emit(playerState)

        playbackState = playerState
    }

    /**
     * Runs on the ui scheduler, so the bounds check repeats here with the index as it stands when
     * the task runs. It first emits the given track, then advances the index, resets the position
     * and emits the new track and Seeking.
     */
    private fun onNextTrackInitiated(track: PlaybackTrack) {
        subscriptions.add(
            Observable.just(track)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { next ->
                        emit(
                            PlayerState2.PlaybackInitiated(
                                next
                            )
                        )

                        val nextTrackIndex = currentTrackIndex + 1
                        if (nextTrackIndex >= currentPlaylist!!.size()) {
                            logInfo("SYLADEX: onNextTrackInitiated nextTrackIndex out of bounds. Gracefully preventing crash. nextTrackIndex: $nextTrackIndex, playlistSize: ${currentPlaylist!!.size()}")
                            return@subscribe
                        }

                        currentPosition = 0L
                        currentTrackIndex = nextTrackIndex
                        val newTrack = currentPlaylist!![currentTrackIndex]
                        emit(PlayerState2.PlaybackInitiated(newTrack))
                        emit(PlayerState2.Seeking)
                    },
                    { t: Throwable ->
                        Timber.e("SyladexPlayer onNextTrackInitiated error ${t.message}")
                    }
                )
        )
    }

    /**
     * Stores the new session id in memory and preferences so a later connect can join it.
     */
    private fun onSessionCreatedReceived(sessionId: String) {
        this.sessionId = sessionId
        syladexSessionUpdatesListener.onSyladexSessionCreated(this)
        playerPreferenceManager.saveSyladexSessionId(sessionId)
    }

    /**
     * Same as session creation, but also passes the position to restore to the session listener.
     */
    private fun onSessionResumed(sessionId: String, session_position: Long) {
        this.sessionId = sessionId
        syladexSessionUpdatesListener.onSyladexSessionResumed(this, session_position)
        playerPreferenceManager.saveSyladexSessionId(sessionId)
    }

    /**
     * Notifies the optional listeners, then leaves the session, which also clears stored data and
     * subscriptions, before reporting the end and tracking it.
     */
    private fun onSyladexSessionEvicted() {
        if (this::syladexSessionErrorListener.isInitialized)
            syladexSessionErrorListener.onSyladexSessionEvictedListener()
        if (this::syladexDisconnectedAfterSessionRejoin.isInitialized)
            syladexDisconnectedAfterSessionRejoin.onSyladexDisconnectedAfterSessionRejoin()
        leaveSession()
        syladexSessionUpdatesListener.onSyladexSessionEnded()
        analyticsTracker.trackSyladexSessionEvicted()
    }

    /**
     * Emits Loading at once, then posts the queue in syladexScope. LoadCloudQueue starts at the
     * track at currentTrackIndex and at currentPosition when resuming, or at 0 ms otherwise. The
     * position is cast to Int milliseconds, and any exception in the chain ends in a Completed
     * state.
     */
    private fun postAndPlay(isResuming: Boolean = true) {
        // Trigger LoadCloudQueue in here with optional position and trackId
        val startingTrackPosition = if (isResuming) currentPosition else 0L
        logInfo("SYLADEX: playback data being resolved: ${currentPlaybackData?.getDescription(context)}")

        playbackState = PlayerState2.Loading
        emit(PlayerState2.Loading)

        syladexScope.launch {
            try {
                val queueItems = getCloudQueueItems(context, currentPlaybackData!!)
                val accessToken = credentialStorage.getAccessToken()
                val response =
                    syladexRepository.postCloudQueueContent(CloudQueueBodyRequest(queueItems))
                cloudQueueId = response.id
                // The queue response must carry an id, otherwise the !! throws and is handled by
                // the catch below.
                cloudQueueBaseUrl = getCloudQBaseUrlUseCase.run(cloudQueueId!!)
                logInfo("SYLADEX: LoadCloudQueue from post and play current pos : " + startingTrackPosition)
                sendCommand(
                    LoadCloudQueue(
                        sessionId,
                        cloudQueueBaseUrl,
                        "Bearer $accessToken",
                        currentPlaybackData!!.toPlaybackPlaylist()[currentTrackIndex].id,
                        startingTrackPosition.toInt(),
                        cloudQueueId,
                        true,
                        null
                    )
                )
                analyticsTracker.trackSyladexCloudQueueLoaded()
            } catch (e: Exception) {
                Timber.e(e)
                analyticsTracker.trackError("Cloud Queue Error", e)
                playbackState = PlayerState2.Completed
                playbackState?.let { emit(it) }
            }
        }
    }

    /**
     * Records the type key plus the ids that createPlaybackDataAfterResumingSession needs for that
     * type; a type with no key is stored as "default".
     */
    private fun saveCurrentPlaybackData(currentPlaybackData: PlaybackData) {
        logInfo("SYLADEX: currentPlaybackData ${currentPlaybackData.dataType.key ?: "default"}")
        playerPreferenceManager.saveCurrentPlaybackDataType(
            currentPlaybackData.dataType.key ?: "default"
        )
        when (currentPlaybackData.dataType) {
            is PlaybackData.Type.CollectionTrack -> {
                // Collection tracks save their track ids rather than a playlist id.
                playerPreferenceManager.saveCurrentPlaylistTrackIds(currentPlaybackData.toPlaybackPlaylist())
            }
            is PlaybackData.Type.DiscoverPlaylist -> {
                val type = currentPlaybackData.dataType as PlaybackData.Type.DiscoverPlaylist
                playerPreferenceManager.saveCurrentDiscoverItemType(type.type)
                playerPreferenceManager.saveCurrentPlaylistId(currentPlaybackData.id)
                playerPreferenceManager.saveCurrentPlaylistType(type.type)
            }
            is PlaybackData.Type.Playlist -> {
                val type = currentPlaybackData.dataType as PlaybackData.Type.Playlist
                playerPreferenceManager.saveCurrentPlaylistId(currentPlaybackData.id)
                playerPreferenceManager.saveCurrentPlaylistType(type.discoverItemType)
            }
            is PlaybackData.Type.PlaylistTrack -> {
                val type = currentPlaybackData.dataType as PlaybackData.Type.PlaylistTrack
                playerPreferenceManager.saveCurrentPlaylistId(currentPlaybackData.id)
                playerPreferenceManager.saveCurrentPlaylistType(type.discoverItemType)
            }
            is PlaybackData.Type.Mood -> {
                // The mood id is parsed with toInt, so a non-numeric or missing id throws.
                playerPreferenceManager.saveCurrentMoodId(currentPlaybackData.contextInfo.id!!.toInt())
                playerPreferenceManager.saveCurrentMoodTitle(currentPlaybackData.contextInfo.title)
            }
            is PlaybackData.Type.EpochRadio,
            is PlaybackData.Type.GenreRadio,
            is PlaybackData.Type.ArtistRadio,
            is PlaybackData.Type.InstrumentRadio,
            is PlaybackData.Type.ComposerRadio,
            is PlaybackData.Type.RecordingRadio,
            is PlaybackData.Type.CollectionRadioTrack -> {
                // Radio types save their track ids and title so a rejoin can restore the same list
                // instead of fetching a new one.
                val trackIds = currentPlaybackData.toPlaybackPlaylist().tracks.map {
                    it.id
                }
                playerPreferenceManager.saveSyladexRadioTrackIds(trackIds)
                playerPreferenceManager.saveSyladexRadioTitle(
                    currentPlaybackData.playbackContext.getTitle(context)
                )
                playerPreferenceManager.saveCurrentPlaylistId(currentPlaybackData.id)
            }
            is PlaybackData.Type.RecordingUi -> {
                playerPreferenceManager.saveCurrentRecordingId(currentPlaybackData.id)
            }
            is PlaybackData.Type.RecordingTrack -> {
                playerPreferenceManager.saveCurrentRecordingId(currentPlaybackData.id)
            }
            else -> {
                // Every other type is saved as a plain playlist id with the PLAYLIST item type.
                playerPreferenceManager.saveCurrentPlaylistId(currentPlaybackData.id)
                playerPreferenceManager.saveCurrentPlaylistType(DiscoverItemType.PLAYLIST)
            }
        }
    }

    /**
     * Stamps group and household ids onto the header, serializes it with genJsonCommand and sends
     * it; with no helper the command is dropped without error.
     */
    private fun sendCommand(mi: MessageInterface) {
        mi.header.groupId = syladexGroupId
        mi.header.householdId = syladexHouseholdId

        this.websocketHelper?.send(SyladexApiProcessor.genJsonCommand(mi.header, mi.body))
    }

    /**
     * A new queue is needed when either the playlist id or the start index changed; for example,
     * the same id at index 4 while currentTrackIndex is 2 posts a new queue.
     */
    private fun shouldCreateNewCloudQueue(playbackData: PlaybackData) =
        shouldPlayDifferentPlaylistThanCurrent(playbackData) ||
                shouldStartAndDifferentIndexThanCurrent(playbackData)

    private fun shouldPlayDifferentPlaylistThanCurrent(playbackData: PlaybackData) =
        playbackData.id != currentPlaybackData?.id

    private fun shouldStartAndDifferentIndexThanCurrent(playbackData: PlaybackData) =
        playbackData.trackIndex != currentTrackIndex

    /**
     * Coerces an out-of-range index and then drops the position to 0 ms, so -1 in a 5-track list
     * starts track 0 at 0 ms. It loads nothing itself; it only reports a resume when a session id
     * is saved.
     */
    private fun startPlaylist(trackIndex: Int, currentTrackPosition: Long) {
        var newTrackIndex = trackIndex
        var newTrackPosition = currentTrackPosition

        logInfo("SYLADEX: startPlaylist. trackIndex: $trackIndex currentTrackPosition: $currentTrackPosition")
        val playlist = currentPlaybackData!!.toPlaybackPlaylist()
        if (newTrackIndex < 0 || newTrackIndex >= playlist.size()) {
            logInfo("SYLADEX: startPlaylist. trackIndex out of bounds. Gracefully prevenint crash. trackIndex: $newTrackIndex, playlistSize: ${playlist.size()}")
            newTrackIndex = newTrackIndex.coerceIn(0 until playlist.size())
            newTrackPosition = 0L
        }
        currentTrackIndex = newTrackIndex
        currentPlaylist = playlist
        val sessionId = playerPreferenceManager.getSyladexSessionId()
        sessionId?.let {
            onSessionResumed(
                it,
                newTrackPosition
            )
        }
    }

    /**
     * Subscribes to the playback, metadata, group-volume and session namespaces, then requests the
     * volume so a groupVolume event fills currentVolume.
     */
    private fun subscribeToAllEvents(sessionId: String) {
        sendCommand(Subscribe())
        sendCommand(com.syladex.controlapi.playbackmetadata.Subscribe())
        sendCommand(com.syladex.controlapi.groupvolume.Subscribe())
        sendCommand(com.syladex.controlapi.playbacksession.Subscribe(sessionId))
        sendCommand(GetVolume())
        sendCommand(GetGroupVolume())
    }

    /**
     * Unsubscribes from session, playback and metadata events; the group-volume subscription is
     * left as it is.
     */
    private fun unSubscribeFromAllEvents() {
        sendCommand(Unsubscribe(sessionId))
        sendCommand(com.syladex.controlapi.playback.Unsubscribe())
        sendCommand(com.syladex.controlapi.playbackmetadata.Unsubscribe())
    }

    /**
     * Reuses cloudQueueId and builds its URL from the backend base URL, then loads the queue at
     * the current index and position once an access token arrives.
     */
    private fun useCurrentCloudQueueAndPlay(playbackData: PlaybackData) {
        logInfo("SYLADEX: using current cloud queue and play")

        currentPlaybackData = playbackData
        currentPlaylist = playbackData.toPlaybackPlaylist()

        subscriptions.add(
            credentialStorage.getAccessTokenObservable()
                .observeOn(Schedulers.io())
                .subscribeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    { token ->
                        cloudQueueBaseUrl =
                            "${environment.baseBackendUrl}/v2/syladex/cloud_queue/${cloudQueueId}/v2.0/"
                        sendCommand(
                            LoadCloudQueue(
                                sessionId,
                                cloudQueueBaseUrl,
                                "Bearer $token",
                                currentPlaylist!![currentTrackIndex].id,
                                currentPosition.toInt(),
                                cloudQueueId,
                                true,
                                null
                            )
                        )
                        analyticsTracker.trackSyladexCloudQueueLoaded()
                    },
                    { t: Throwable ->
                        Timber.e("Something went wrong getting token")
                    }
                )
        )
    }

    /**
     * Call before playback starts: it stores the position and resets both flags that resume uses
     * to decide whether to restore it.
     */
    fun cacheInitialPlaybackPositionOnConnect(playbackPositionMs: Long) {
        this.playbackPositionOnConnect = playbackPositionMs
        this.didInitialPlaybackStart = false
        this.didSeekErrorHappenBeforeInitialPlaybackStarted = false
    }

    override fun changeStreamQuality(streamQuality: StreamQuality) {}

    /**
     * Only deltas of -1 and 1 send a skip command; a delta of -1 past 2000 ms restarts the current
     * track with a seek, for example 5000 ms seeks to 0. The bounds check runs first, so at index
     * 0 a delta of -1 emits an out-of-bounds session event even past 2000 ms.
     */
    override fun changeTrack(delta: Int, stayInBounds: Boolean) {
        logInfo("SYLADEX: changeTrack delta: $delta, currentTrackIndex: $currentTrackIndex")
        val newTrackIndex = currentTrackIndex + delta
        if (currentPlaylist != null && currentPlaylist!!.tracks.isSafeIndexWithinBounds(newTrackIndex)) {
            when (delta) {
                -1 -> {
                    if (currentPosition > 2_000) {
                        seekTo(0L)
                    } else {
                        logInfo("SYLADEX: skipping to previous track. newTrackIndex: $newTrackIndex")

                        sendCommand(SkipToPreviousTrack())
                        currentTrackIndex = newTrackIndex
                    }
                }
                1 -> {
                    logInfo("SYLADEX: skipping to next track. newTrackIndex: $newTrackIndex")
                    sendCommand(SkipToNextTrack())
                    currentTrackIndex = newTrackIndex
                }
            }
            // Any in-bounds delta resets the position and re-emits the track at currentTrackIndex,
            // which is unchanged when the previous-track seek was taken.
            currentPosition = 0
            emit(
                PlayerState2.PlaybackInitiated(
                    currentPlaylist!![currentTrackIndex]
                )
            )
        } else {
            emit(
                PlayerState2.SessionEvent(
                    IndexOutOfBoundsException(
                        "Track index was out of bounds while casting. Was $newTrackIndex"
                    )
                )
            )
        }
    }

    override fun disconnetWsClient() {
        websocketHelper?.disconnect()
    }

    /**
     * Posts the state to the shared PlaybackEventRelay, which state() exposes to observers.
     */
    fun emit(state: PlayerState2) {
        with(PlaybackEventRelay) { state.post() }
    }

    /**
     * Sends LeaveSession and the unsubscribes before disconnecting, then drops the track-progress
     * link, saved session data and pending subscriptions.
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
     * Dispatches each decoded websocket event by name, then updates shouldIgnoreEvictionError from
     * the header after every event.
     */
    override fun onJsonEvent(
        header: EventHeader?,
        event: String,
        body: EventBody?,
        response: String?
    ) {
        logInfo("SYLADEX: received JSON event \"$event\" \nheader: $header \nbody: $body")

        when (event) {
            "playbackError" -> body?.let {
                // The body must be a PlaybackError with a non-null code; each playback error is
                // emitted as a session event, and ERROR_INVALID_OBJECT_ID is only logged.
                val body = it as PlaybackError
                val errorCode = body.errorCode!!
                val e = SyladexPlaybackException(errorCode)
                emit(
                    PlayerState2.SessionEvent(
                        e
                    )
                )
                Timber.i("Syladex tracker :  PLAYBACK_ERROR_EVENT   ${body.errorCode}")
                when (errorCode) {
                    "ERROR_INVALID_OBJECT_ID" -> Timber.i("ERROR_INVALID_OBJECT_ID  $shouldIgnoreEvictionError, ")
                }
            }
            "sessionError" -> body?.let {
                // Session errors are always emitted, but only ERROR_SESSION_EVICTED leads to
                // leaving the session.
                val body = it as SessionError
                val errorCode = body.errorCode!!
                val e = SyladexSessionException(errorCode)
                emit(
                    PlayerState2.SessionEvent(
                        e
                    )
                )
                Timber.i("Syladex tracker :  SESSION_ERROR_EVENT   ${body.errorCode}")
                when (errorCode) {
                    "ERROR_SESSION_EVICTED" -> {
                        Timber.i("Session eviction  will be ignored  $shouldIgnoreEvictionError, ")
                        Timber.i("Session ID from Error" + header?.sessionId)
                        Timber.i("Session ID from Play" + (sessionId))
                        Timber.i("Session Evicted  code: ${body.errorCode}")
                        Timber.i("Session Evicted reason : ${body.reason}")
                        // This flag still holds the value set after the previous event, because it
                        // is recomputed only at the end of this call.
                        if (!shouldIgnoreEvictionError) {
                            onSyladexSessionEvicted()
                        }
                    }
                }
            }
            "response_error" -> {
                Timber.i("Syladex tracker :  RESPONSE_EVENT_ERROR")

                val e = IllegalStateException("ResponseError")
                emit(
                    PlayerState2.SessionEvent(
                        e
                    )
                )
            }
            "groupCoordinatorChanged" -> {
                // Cast without a null check; each of the three group statuses is forwarded to the
                // group listener, and unknown statuses are ignored.
                val body = body as GroupCoordinatorChanged
                when (body.groupStatus) {
                    "GROUP_STATUS_GONE" -> {
                        groupManagementListener?.onGroupCoordinatorGone()
                        analyticsTracker.trackSyladexGroupCoordinatorGone()
                    }
                    "GROUP_STATUS_MOVED" -> {
                        groupManagementListener?.onGroupCoordinatorMoved(body.webSocketUrl)
                        analyticsTracker.trackSyladexGroupCoordinatorMoved()
                    }
                    "GROUP_STATUS_UPDATED" -> {
                        groupManagementListener?.onGroupCoordinatorUpdated(body.groupName)
                    }
                }
            }
            "playbackStatus" -> {
                // hasPlaybackEnded, inside mapAndEmitGlobalPlayerState, reads currentPosition
                // before this event's positionMillis is stored below, so it compares the position
                // from the previous update.
                val body = body as PlaybackStatus
                val syladexState = SyladexPlaybackState.byName(body.playbackState)
                val isPlaying = body.playbackState == "PLAYBACK_STATE_PLAYING"
                mapAndEmitGlobalPlayerState(syladexState)
                trackProgressModel?.onPlayStatusChanged(body, isPlaying)
                currentPosition = body.positionMillis.toLong()
                body.availablePlaybackActions?.let {
                    this._blockedPlaybackActions.value = playbackActionsMapper.mapSyladexToPlayerModel(it)
                }
            }
            "response_success" -> body?.let {
                // Subscribes to all events for the reported session; only a newly created session
                // stores its id here, while a joined session gets its id later through
                // startPlaylist and onSessionResumed.
                val body = it as SessionStatusResponse
                val syladexSessionId = body.sessionId
                Timber.i("Syladex tracker :  RESPONSE_EVENT_SUCCESS Session state ${body.sessionState}")
                Timber.i("Syladex tracker :  RESPONSE_EVENT_SUCCESS Session created ${body.sessionCreated}")
                subscribeToAllEvents(syladexSessionId!!)
                // A joined session (sessionCreated false) marks the player as resumed. The next
                // metadata event then rebuilds the playback data from the item Syladex is playing.
                isSessionResumed = if (body.sessionCreated) {
                    onSessionCreatedReceived(syladexSessionId)
                    analyticsTracker.trackSyladexSessionCreated()
                    false
                } else {
                    true
                }
            }
            "metadataStatus" -> {
                // After a rejoin, the first metadata event with an item id rebuilds PlaybackData
                // from that item and the last known position, then clears the resume flag.
                val body = body as MetadataStatus
                val currentTrack = body.currentItem?.track
                logInfo("SYLADEX: METADATA_STATUS_EVENT ${currentTrack?.name}")
                if (isSessionResumed) {
                    body.currentItem?.id?.let {
                        createPlaybackDataAfterResumingSession(it, currentPosition)
                        isSessionResumed = false
                    }
                }
                // Syladex advancing to the next queue item is detected by matching its id against
                // the next playlist track. The index check keeps currentTrackIndex + 1 inside the
                // list.
                if (body.currentItem != null &&
                    currentPlaylist != null &&
                    currentTrackIndex < currentPlaylist!!.size() - 1 &&
                    body.currentItem.id == currentPlaylist!![currentTrackIndex + 1].id
                ) {
                    onNextTrackInitiated(currentPlaylist!![currentTrackIndex + 1])
                }
                // The warning is logged when the event has no current track; a missing
                // track-progress listener is skipped silently by the safe call.
                if (currentTrack != null) {
                    trackProgressModel?.onTrackChanged(
                        currentTrack
                    )
                } else {
                    logWarn("tracKProgressModel was null! We probably received a metadata status update after " + "unlisten() has been called")
                }
            }
            "groupVolume" -> {
                // Cast without a null check; this is the only place currentVolume changes after
                // construction.
                currentVolume = (body as GroupVolume).volume
            }
        }
        // Sets the flag only for a successful leaveSession response and clears it for every other
        // event, so the ignore window lasts one event.
        if (isLeavingSessionExplicitly(header)) {
            logInfo("Event Header  ${header!!.response}")
            shouldIgnoreEvictionError = true
            analyticsTracker.trackSyladexSessionLeft()
            logInfo("Session eviction is explicit  $shouldIgnoreEvictionError")
        } else
            shouldIgnoreEvictionError = false
    }

    /**
     * Sets up track progress before any session command, then creates a session or joins the saved
     * one.
     */
    override fun onPlayerConnected() {
        initTrackProgress()
        if (playerPreferenceManager.getSyladexSessionId() == null) {
            createSession()
        } else {
            joinOrCreateSession(playerPreferenceManager.getSyladexSessionId()!!)
        }
    }

    /**
     * Reconnects only when all three connection values are known; each retry builds a new helper
     * in connect.
     */
    override fun onPlayerNotReachable() {
        // Retry connection
        val groupId = syladexGroupId
        val householdId = syladexHouseholdId
        val address = wsAddress
        if (groupId != null && householdId != null && address != null) {
            connect(groupId, householdId, address)
        }
    }

    override fun onPlayerUnableToConnect() {}

    /**
     * Seek errors count only before the first resume; resume uses this flag to restore the
     * position cached on connect.
     */
    override fun onSeekCommandError() {
        if (!didInitialPlaybackStart) {
            didSeekErrorHappenBeforeInitialPlaybackStarted = true
        }
    }

    /**
     * The position is truncated from Double to Long milliseconds.
     */
    override fun onTrackProgressUpdate(
        duration: Double,
        position: Double,
        bufferedPosition: Double
    ) {
        currentPosition = position.toLong()
    }

    /**
     * Requests a playback status along with the pause, so a playbackStatus event follows.
     */
    override fun pause() {
        sendCommand(GetPlaybackStatus())
        sendCommand(Pause())
    }

    /**
     * Goes through initiatePlayback without resuming, so the queue is reused when the id and start
     * index match the current ones.
     */
    override fun play(playbackData: PlaybackData, position: PlayerPosition?) {
        initiatePlayback(playbackData)
    }

    /**
     * startingTrackIndex must lie inside the playlist, because it is used to index without
     * coercion. postAndPlay(isResuming = false) loads the queue at 0 ms, and the given position
     * stays only in currentPosition.
     */
    fun playFromTrackIndex(playbackData: PlaybackData, startingTrackIndex: Int, currentPosition: Long) {
        currentPlaybackData = playbackData
        currentPlaylist = playbackData.toPlaybackPlaylist()
        logInfo("SYLADEX: playFromTrackIndex startingTrackIndex: $startingTrackIndex")
        currentTrackIndex = startingTrackIndex
        this.currentPosition = currentPosition
        emit(
            PlayerState2.PlaybackInitiated(
                currentPlaybackData!!.toPlaybackPlaylist()[currentTrackIndex]
            )
        )
        logInfo("SYLADEX: post and play from playFromTrackIndex $currentPosition")
        postAndPlay(isResuming = false)
    }

    override fun removeProgressBar() {}

    /**
     * Resets the shared relay, which affects every observer of state().
     */
    fun resetPlayerState() {
        PlaybackEventRelay.reset()
    }

    fun restartPlaylist() {}

    /**
     * Marks initial playback as started, restores the cached position if an early seek failed,
     * then re-initiates with isResuming true, which always posts a new cloud queue at
     * currentPosition.
     */
    override fun resume() {
        didInitialPlaybackStart = true
        // If a seek error happened before initial playback started, restore the position from the cached value
        if (didSeekErrorHappenBeforeInitialPlaybackStarted) {
            didSeekErrorHappenBeforeInitialPlaybackStarted = false
            playbackPositionOnConnect?.let { value ->
                logInfo("SYLADEX: restoring position because seek error happened before initial playback started")
                currentPosition = value
            }
        }

        currentPlaybackData?.let { nonNullCurrentPlaybackData ->
            initiatePlayback(
                nonNullCurrentPlaybackData,
                isResuming = true
            )
        } ?: run {
            // Without playback data nothing is sent; the call is only reported as an error.
            analyticsTracker
                .trackError(
                    "Syladex player resume() called, but current playback data is null",
                    IllegalStateException()
                )
        }
    }

    /**
     * Stores the position locally before sending, and casts milliseconds to Int for the Seek
     * command on the current track id.
     */
    override fun seekTo(position: Long) {
        currentPosition = position
        logInfo("seekTo  $position")
        sendCommand(
            Seek(
                currentTrack?.id,
                position.toInt()
            )
        )
    }

    /**
     * percent is a fraction of the duration, for example 0.25 of a 200000 ms track seeks to 50000
     * ms.
     */
    override fun setCurrentPlaybackPercent(percent: Double) {
        val position = (currentPlaybackDuration * percent).toLong()
        logInfo("SYLADEX: setCurrentPlaybackPercent: current position is ${(currentPlaybackDuration) * percent}")
        seekTo(position)
    }

    /**
     * seekTo sets currentPosition again, so this only adds the log line before seeking.
     */
    override fun setCurrentPlaybackPosition(position: Long) {
        currentPosition = position
        logInfo("SYLADEX: setCurrentPlaybackPosition: current position is $position")
        seekTo(position)
    }

    /**
     * The local volume updates only when the resulting groupVolume event arrives.
     */
    override fun setVolume(value: Int) {
        logInfo("SYLADEX: setVolume  $value")
        sendCommand(SetVolume(value))
    }

    override fun start() {}

    /**
     * Observers receive every state that emit posts to the shared relay.
     */
    override fun state(): Observable<PlayerState2> {
        return PlaybackEventRelay.observeEvents()
    }

    /**
     * Stop is sent as a pause, so the Syladex session and its queue stay in place.
     */
    override fun stop() {
        sendCommand(Pause())
    }

    /**
     * Disconnects and resets the relay without LeaveSession, so the saved session id remains and
     * the next onPlayerConnected joins it.
     */
    override fun stopAndRelease() {
        logInfo("SYLADEX: stopAndRelease")
        disconnetWsClient()
        resetPlayerState()
    }

    companion object {
        /**
         * Sent as the app id in CreateSession and JoinOrCreateSession.
         */
        const val APP_ID = "YOUR_SYLADEX_APP_ID"
    }
}
