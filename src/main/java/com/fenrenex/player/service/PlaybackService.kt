/*
 * Runs the media browser service that publishes the media session and answers browse and search
 * requests from Android Auto. PlaybackController drives it through PlaybackServiceListener
 * callbacks, and each callback rebuilds the session playback state, metadata and notification.
 * Browse and search results come from AutoMediaTree in coroutines on serviceScope. Those results
 * are only handed out after the result is detached, and loads are cancelled per parent id.
 * onCreate must run injection and session setup before any callback. onDestroy releases the
 * session, the listeners and the scope in turn.
 */
package com.fenrenex.player.service

import app.playback.BlockedPlaybackActions
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.MediaBrowserServiceCompat.BrowserRoot
import androidx.media.session.MediaButtonReceiver
import androidx.mediarouter.media.MediaRouter
import app.auto.browse.AutoMediaTree
import com.bumptech.glide.Glide
import com.fenrenex.core.AutoConstants
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.player.PlaybackTrack
import player.PlayerComponentProvider
import com.fenrenex.player.model.PlaybackData
import app.connection.AutoConnectionStateUpdater
import credentials.CredentialManager
import app.factory.isCastAvailable
import app.factory.CastSessionListener
import app.factory.MediaArtworkTarget
import session.MediaSessionTokenRepository
import factory.PlayButtonBase
import app.factory.PlaybackStateFactory
import app.factory.ServiceStopHandler
import factory.TrackMediaKeyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.player.listener.PlaybackListener
import notification.NotificationPresenter
import app.playback2.PlaybackController
import media.session.MediaMetadataMapper
import media.session.MediaSessionFactory
import media.session.PlaybackStateMapper
import skip.SkipActionsForPlayerUseCase
import skip.SwitchAudioStreamToAndroidAutoUseCase
import app.sleeptimer2.SleepTimer
import timber.log.Timber
import app.visibility.AppVisibility
import app.visibility.AppVisibilityRepository
import app.connection.ConnectionState
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named

/**
 * Registers itself as the controller's listener in onCreate, so the track and playback callbacks
 * below arrive only after playbackManager.setPlaybackServiceListener has run.
 */
class PlaybackService : MediaBrowserServiceCompat(), PlaybackController.PlaybackServiceListener {

    /**
     * Keeps at most one running load per parent id. It is written by onLoadChildren and by each
     * job's finally block, which may run on another thread depending on serviceScope's dispatcher.
     */
    private val pendingLoads = ConcurrentHashMap<String, Job>()

    @Inject
    @field:Named(CoroutinesModule.PLAYBACK_SERVICE_SCOPE)
    lateinit var serviceScope: CoroutineScope

    @Inject
    lateinit var playbackManager: PlaybackController

    @Inject
    lateinit var mediaSessionProvider: MediaSessionFactory

    @Inject
    lateinit var castSessionCallback: CastSessionListener

    @Inject
    lateinit var mediaControllerHelper: MediaMetadataMapper

    @Inject
    lateinit var trackMediaKeyEvent: TrackMediaKeyEvent

    @Inject
    lateinit var analyticsTracker: SleepTimer

    @Inject
    lateinit var generatePlaybackStateUseCase: PlaybackStateFactory

    @Inject
    lateinit var notificationPresenter: NotificationPresenter

    @Inject
    lateinit var getSkipActionsForPlayerUseCase: SkipActionsForPlayerUseCase

    @Inject
    internal lateinit var autoContentProvider: AutoMediaTree

    @Inject
    lateinit var setAutoConnectionStateUseCase: AutoConnectionStateUpdater

    @Inject
    lateinit var packageValidator: PlayButtonBase

    @Inject
    lateinit var credentialStorage: CredentialManager

    @Inject
    lateinit var switchAudioStreamToAndroidAutoUseCase: SwitchAudioStreamToAndroidAutoUseCase

    @Inject
    lateinit var assertionsProvider: AssertionsProvider

    @Inject
    lateinit var mediaSessionTokenRepository: MediaSessionTokenRepository

    @Inject
    lateinit var appVisibilityRepository: AppVisibilityRepository

    @Inject
    lateinit var widgetSyncService: PlaybackListener

    /**
     * Receives message 0 from resetTimeout after TIMEOUT milliseconds; a pending message is
     * removed on every new start command, on completion and on destroy.
     */
    private val timeoutHandler = ServiceStopHandler(this)

    private lateinit var mediaSession: MediaSessionCompat
    private var mediaRouter: MediaRouter? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var searchJob: Job? = null
    private var connectionJob: Job? = null
    private var playbackActionsJob: Job? = null

    /**
     * Holds the latest Glide target so that the next track and onDestroy can clear a load still in
     * flight.
     */
    private var artworkTarget: MediaArtworkTarget? = null

    /**
     * Injection must come first, since every lateinit field used below is unset until inject
     * returns.
     */
    override fun onCreate() {
        super.onCreate()
        (applicationContext as PlayerComponentProvider).playerComponent().inject(this)

        // mediaRouter and mediaSession must both exist before setUpCastSession, which hands them
        // to the cast listener.
        mediaRouter = MediaRouter.getInstance(this)
        mediaSession = mediaSessionProvider.buildMediaSession()
        setSessionToken(mediaSession.sessionToken)
        // sessionToken is read back from the base service after setSessionToken and stored for
        // other components; onDestroy clears it again.
        sessionToken?.let(mediaSessionTokenRepository::setToken)

        // The listener is attached before startService so that no callback fired during start is
        // lost.
        playbackManager.setPlaybackServiceListener(this)
        playbackManager.startService()
        setUpCastSession()
        observeBlockedActions()

        widgetSyncService.onPlaybackStopped()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the artwork target cancels a pending bitmap load that would otherwise touch the
        // session released a few lines below.
        Glide.with(applicationContext).clear(artworkTarget)
        timeoutHandler.removeCallbacksAndMessages(null)
        playbackManager.release()
        mediaSession.release()

        castSessionCallback.unregisterListener()
        mediaRouter = null
        notificationPresenter.release()
        disposables.dispose()
        connectionJob?.cancel()

        widgetSyncService.onDestroy()
        mediaSessionTokenRepository.clear()

        playbackActionsJob?.cancel()
        // Cancelling the scope also stops any load, search or collector job still running.
        // pendingLoads is then emptied, because the finally blocks of those jobs may not have run
        // yet.
        serviceScope.cancel()
        pendingLoads.clear()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleNotificationAction(intent)
        // MediaButtonReceiver.handleIntent forwards media button intents to the session; its
        // result is passed to the tracker whether or not a key event was found.
        trackMediaKeyEvent.track(MediaButtonReceiver.handleIntent(mediaSession, intent))
        resetTimeout()
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // the intent can be null; the handlers above accept null.
        return START_STICKY
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        // A client gets the full root only if the validator accepts its package and uid and the
        // package is Android Auto. Any other client gets the empty root, whose children load as an
        // empty list.
        val isValid = packageValidator.isValid(clientPackageName, clientUid)

        val rootExtras = Bundle().apply {
            putInt(AutoConstants.CONTENT_STYLE_BROWSABLE_HINT, AutoConstants.CONTENT_STYLE_LIST)
            putInt(AutoConstants.CONTENT_STYLE_PLAYABLE_HINT, AutoConstants.CONTENT_STYLE_LIST)
            putBoolean(AutoConstants.CONTENT_SEARCH_SUPPORTED, true)
        }

        // Each accepted Auto connection updates the connection state, switches the audio stream
        // and restarts the rootNode observation. Repeated connections therefore replace the old
        // observer instead of adding another.
        return if (isValid && isAndroidAutoPackage(clientPackageName)) {
            setAutoConnectionStateUseCase.onStateChanged(ConnectionState.CONNECTED)
            switchAudioStreamToAndroidAutoUseCase.execute()
            observeAutoContent()
            BrowserRoot(AutoConstants.FENRENEX_ROOT_ID, rootExtras)
        } else {
            // The empty root carries no extras, so content style and search hints are advertised
            // only to Auto.
            BrowserRoot(AutoConstants.FENRENEX_EMPTY_ROOT_ID, null)
        }
    }

    /**
     * Answers each request asynchronously; a new request for the same parentId cancels the
     * previous one, so only the latest load for that node sends a result.
     */
    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // detach lets sendResult be called later from the coroutine instead of inside this method.
        result.detach()
        pendingLoads[parentId]?.cancel()
        val job = serviceScope.launch {
            try {
                // Order matters. The empty root and the tab root are answered before the token
                // check, so the tabs appear even when signed out. For every other id, an empty
                // access token returns unauthenticatedItems instead of real content.
                val items = when {
                    parentId == AutoConstants.FENRENEX_EMPTY_ROOT_ID -> emptyList()
                    parentId == AutoConstants.FENRENEX_ROOT_ID -> autoContentProvider.tabItems
                    credentialStorage.getAccessToken().isEmpty() -> autoContentProvider.unauthenticatedItems
                    parentId == AutoConstants.AUTO_TAB_MOODS_MEDIA_ID -> autoContentProvider.getMoodItems()
                    parentId == AutoConstants.AUTO_TAB_COLLECTION_MEDIA_ID -> autoContentProvider.collectionItems
                    parentId == AutoConstants.AUTO_TAB_RECENT_MEDIA_ID -> autoContentProvider.getRecentItems()
                    else -> autoContentProvider.getCollectionChildren(parentId)
                }
                // A job cancelled after its items were fetched does not send them.
                if (isActive) {
                    result.sendResult(items)
                }
            } catch (e: CancellationException) {
                // Cancelled loads send no result.
            } catch (e: Exception) {
                // Any other failure still completes the detached result, with an empty list, so
                // the client is not left waiting.
                Timber.e(e, "Failed to load Android Auto content inside onLoadChildren.")
                result.sendResult(emptyList())
            } finally {
                // Removing by parentId alone runs when the job ends, whether it completed, failed
                // or was cancelled.
                pendingLoads.remove(parentId)
            }
        }
        pendingLoads[parentId] = job
    }

    /**
     * Only one search runs at a time; starting a new query cancels the previous search job.
     */
    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        result.detach()
        searchJob?.cancel()
        searchJob = serviceScope.launch {
            // Signed-out users get the same unauthenticated items as in browsing instead of search
            // results.
            if (credentialStorage.getAccessToken().isEmpty()) {
                result.sendResult(autoContentProvider.unauthenticatedItems.toMutableList())
            } else {
                result.sendResult(autoContentProvider.getSearchResults(query).toMutableList())
            }
        }
    }

    /**
     * Track callbacks map to session states. A started track is marked playing and shows the
     * notification, while a changed track is marked connecting and updates the notification.
     */
    override fun onTrackStarted(track: PlaybackTrack, playbackData: PlaybackData) {
        updateMetadata(track, playbackData)
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, playbackManager.currentPlaybackPosition)
        notificationPresenter.showForTrack(this, mediaSession)
        widgetSyncService.onTrackChanged(track, playbackData)
    }

    override fun onTrackChanged(track: PlaybackTrack, playbackData: PlaybackData) {
        updateMetadata(track, playbackData)
        updatePlaybackState(PlaybackStateCompat.STATE_CONNECTING, playbackManager.currentPlaybackPosition)
        notificationPresenter.updateForTrack(this, mediaSession, playbackManager.isCastActive, playbackManager.isSyladexActive)
        widgetSyncService.onTrackChanged(track, playbackData)
    }

    /**
     * Playback start is reported as buffering until onTrackStarted reports playing.
     */
    override fun onPlaybackStarted() {
        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING, playbackManager.currentPlaybackPosition)
        notificationPresenter.startNotification(this, mediaSession)
    }

    override fun onPlaybackPaused() {
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, playbackManager.currentPlaybackPosition)
        notificationPresenter.pauseNotification(this, mediaSession)
    }

    override fun onPlaybackError(playbackError: Throwable) {
        updatePlaybackState(PlaybackStateCompat.STATE_ERROR, playbackManager.currentPlaybackPosition, playbackError)
        // Passing false leaves the service in the background but keeps the notification shown with
        // the error state.
        stopForeground(false)
    }

    /**
     * Reactivates the session and restarts the timeout after completion.
     */
    override fun onPlaybackCompleted() {
        mediaSession.isActive = true
        timeoutHandler.removeCallbacksAndMessages(null)
        // The service is only promoted with startForegroundService while the app is visible in the
        // foreground.
        if (appVisibilityRepository.getVisibility() == AppVisibility.FOREGROUND) {
            ContextCompat.startForegroundService(
                this,
                Intent(applicationContext, PlaybackService::class.java)
            )
        }
        updatePlaybackState(
            PlaybackStateCompat.STATE_PLAYING,
            playbackManager.currentPlaybackPosition
        )
        resetTimeout()
        notificationPresenter.refreshNotification(this, mediaSession)
    }

    // PRIVATE

    private fun handleNotificationAction(intent: Intent?) {
        // Only the two ad actions are handled here; any other action, or a null intent, does
        // nothing in this method.
        if (intent?.action == "NOTIFICATION_ACTION_RESUME_AD") {
            playbackManager.resumeAds()
        }
        if (intent?.action == "NOTIFICATION_ACTION_PAUSE_AD") {
            playbackManager.pauseAds()
        }
    }

    /**
     * Cast wiring happens only when isCastAvailable returns true; otherwise the cast listener is
     * never registered.
     */
    private fun setUpCastSession() {
        assertionsProvider.assertInDebug { mediaRouter != null }
        assertionsProvider.assertInDebug { mediaSession != null }
        if (isCastAvailable()) {
            castSessionCallback.apply {
                setSessionConnector(mediaRouter)
                setMediaSession(mediaSession)
                registerListener()
            }
        }
    }

    private fun isAndroidAutoPackage(clientPackageName: String): Boolean {
        return clientPackageName == AutoConstants.ANDROID_AUTO_PACKAGE_NAME
    }

    private fun observeAutoContent() {
        connectionJob?.cancel()
        connectionJob = serviceScope.launch {
            // Every content id emitted by rootNode calls notifyChildrenChanged, which makes
            // connected browsers request that node again through onLoadChildren.
            autoContentProvider.rootNode.collect(ContentIdCollector(service = this@PlaybackService))
        }
    }

    /**
     * Cancels any previous collector so that only one observes the player state.
     */
    private fun observeBlockedActions() {
        playbackActionsJob?.cancel()
        playbackActionsJob = serviceScope.launch {
            // flatMapLatest drops the previous player's flow whenever a new player is emitted.
            // Each emission recomputes the skip actions for the current player; the emitted value
            // itself is not read.
            playbackManager.playerStateFlow
                .flatMapLatest { player ->
                    player.blockedPlaybackActions
                }
                .collect(BlockedActionsCollector(service = this@PlaybackService))
        }
    }

    /**
     * Restarts the inactivity timeout.
     */
    private fun resetTimeout() {
        // Removing first means only the last call's delay counts. For example, two calls 4 seconds
        // apart fire once, 10 seconds after the second.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.sendEmptyMessageDelayed(0, TIMEOUT)
    }

    /**
     * Builds the session state from the given state and position plus the controller's current
     * duration and skip flags. It applies the state to the session, then passes the mapped player
     * state and skip actions to the widget listener.
     */
    private fun updatePlaybackState(state: Int, currentPlaybackPosition: Long, error: Throwable? = null) {
        val skipActions = getSkipActionsForPlayerUseCase.execute(playbackManager.currentPlayer)
        val playbackState = generatePlaybackStateUseCase.createPlaybackState(
            state,
            currentPlaybackPosition,
            error,
            playbackManager.currentPlaybackDuration,
            skipActions.canSkipPrevious,
            skipActions.canSkipNext
        )
        applyPlaybackState(playbackState)

        widgetSyncService.onError(PlaybackStateMapper.toPlayerState(playbackState))
        widgetSyncService.onStateChanged(skipActions)
    }

    private fun applyPlaybackState(playbackState: PlaybackStateCompat) {
        mediaSession.setPlaybackState(playbackState)
    }

    /**
     * Sets the metadata at once without waiting for the image, then starts an asynchronous artwork
     * load for the same track.
     */
    private fun updateMetadata(currentTrack: PlaybackTrack, playbackData: PlaybackData) {
        val contextAnalyticsData = playbackData.contextInfo
        val artwork = playbackData.playbackContext.getImage(currentTrack)

        // Track duration is in seconds and the metadata key takes milliseconds. For example, 215
        // seconds times SECOND_IN_MILLIS gives 215000.
        val metadata = mediaControllerHelper.buildMediaMetadata(
            track = currentTrack,
            contextAnalyticsData = contextAnalyticsData,
            apiImage = artwork,
            maxiPlayerTitle = playbackData.getDescription(applicationContext),
            isLast = playbackManager.isSyladexActive,
            isFirst = playbackManager.isCastActive,
            playbackIndex = playbackManager.currentTrackIndex,
            playbackStartedFrom = playbackData.playbackContext.getDiscoverType()
        )
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, currentTrack.duration * DateUtils.SECOND_IN_MILLIS)
            .build()

        mediaSession.setMetadata(metadata)

        // Asynchronously load the media artwork
        val artworkUri = playbackData.playbackContext
            .getImage(currentTrack)
            .getUrl(resources.displayMetrics.density, ApiImage.Style.LOCK_SCREEN)

        // The previous target is cleared before the new one is stored, so a slow image for an
        // earlier track cannot finish after this one starts.
        Glide.with(applicationContext)
            .clear(artworkTarget)

        // The new target is given this track's metadata and the session along with the image URL.
        val target = MediaArtworkTarget(
            artworkUri,
            metadata,
            mediaSession
        )
        artworkTarget = target
        Glide.with(applicationContext)
            .asBitmap()
            .load(artworkUri)
            .into(target)
    }

    /**
     * Ignores which actions are blocked and only uses the change as a trigger to refresh the
     * widget's skip state.
     */
    private inner class BlockedActionsCollector(
        private val service: PlaybackService
    ) : FlowCollector<BlockedPlaybackActions> {
        override suspend fun emit(value: BlockedPlaybackActions) {
            onPlaybackState(value)
        }

        private fun onPlaybackState(state: BlockedPlaybackActions) {
            val skipActions = service.getSkipActionsForPlayerUseCase.execute(service.playbackManager.currentPlayer)
            service.widgetSyncService.onStateChanged(skipActions)
        }
    }

    /**
     * Forwards each emitted content id to notifyChildrenChanged on the service it was given.
     */
    private class ContentIdCollector(private val service: PlaybackService) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            onContentId(value)
        }

        private fun onContentId(contentId: String) {
            service.notifyChildrenChanged(contentId)
        }
    }

    private companion object {

        /**
         * Delay for the timeout message, in milliseconds, which is 10 seconds.
         */
        const val TIMEOUT: Long = 10000L
    }
}
