/*
 * Drives the player's track options screen by turning user choices on a TrackOptionsView into
 * preference writes, a network update, analytics events and navigation actions sent through the
 * EventDispatcher. attachView must run before any method that touches the view, because view is
 * lateinit. attachView also starts a coroutine on the UI scope that copies the sleep timer
 * repository's state onto the view's button. A stream quality change is saved locally and then
 * sent to the account API through RxJava, and the subscription is held in a CompositeDisposable.
 * dispose ends both the Rx subscriptions and the sleep timer coroutine.
 */
package app.playback.options

import app.network.account.NewAccountApi
import app.device.AnalyticsTracker
import android.content.Context
import app.base.RetrofitErrorCallback
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteStateChangeListener
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.util.AssertionsProvider
import com.fenrenex.core.util.LocaleProvider
import com.fenrenex.models.WebLocation
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.UserPreferences
import com.fenrenex.models.ui.CollectionSubpageType
import app.destinations.Destination.MaxiPlayerDestination
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import links.Navigator
import app.navigation.action.Action
import events.EventDispatcher
import app.playback.PlaybackContextType.*
import app.playback.PlaybackItem.TrackItem
import app.player2.PlaybackPreferences
import presenter.Presenter
import com.fenrenex.app.core.utils.share.Shareable
import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimerState
import timber.log.Timber

class TrackOptionsPresenter(
    private val preferencesManager: PlaybackPreferences,
    private val localeProvider: LocaleProvider,
    private val accountApi: NewAccountApi,
    private val analyticsTracker: AnalyticsTracker,
    private val schedulerProvider: BaseSchedulerProvider,
    private val shareableFactory: Shareable.Factory,
    private val eventDispatcher: EventDispatcher,
    private val assertionsProvider: AssertionsProvider,
    private val appNavigator: Navigator,
    @Named(CoroutinesModule.UI_SCOPE) private val uiScope: CoroutineScope,
    private val sleepTimerStateRepository: PlaybackRepository
) : Presenter, FavoriteStateChangeListener {

    /**
     * The two looks of the sleep timer button; VISIBLE_ACTIVE stands for any timer state other
     * than Off.
     */
    enum class SleepTimerButtonState {
        VISIBLE_DEFAULT,
        VISIBLE_ACTIVE,
    }

    /**
     * Set only by attachView; any call that reaches the view before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: TrackOptionsView
    /**
     * The current sleep timer collector, kept so that re-attaching or dispose can cancel it.
     */
    private var viewJob: Job? = null
    private val disposables = CompositeDisposable()

    /**
     * Last button state pushed to the view; it starts at the default look.
     */
    private var sleepTimerState = SleepTimerButtonState.VISIBLE_DEFAULT

    override fun attachView(view: TrackOptionsView) {
        this.view = view
        // Cancelling first means re-attaching leaves a single collector instead of two feeding
        // different views.
        viewJob?.cancel()
        viewJob = uiScope.launch {
            // A stopped sleep timer shows the default button, any other timer state the active one
            sleepTimerStateRepository.state.collect {
                sleepTimerState = if (it == SleepTimerState.Off) {
                    initialSleepTimerState
                } else {
                    SleepTimerButtonState.VISIBLE_ACTIVE
                }
                // This view is the parameter, which shadows the field, so each collector updates
                // the view it was started for.
                view.setSleepTimerButtonState(sleepTimerState)
            }
        }
    }

    fun markRecommendedPlaybackSnackBarShown() {
        preferencesManager.setRecommendedPlaybackSnackBarShown()
        analyticsTracker.trackRecommendedPlaybackSnackBarShown()
    }

    fun onScreenResumed() {
        analyticsTracker.trackTrackOptionsViewed()
    }

    /**
     * After this, CompositeDisposable disposes any later subscription at once, so a quality update
     * started after dispose is dropped.
     */
    override fun dispose() {
        disposables.dispose()
        viewJob?.cancel()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {

    }

    override fun onFavoriteStateChanged(value: Boolean) {
    }

    fun showQualityPicker() {
        // Hands the view a callback; the view decides when, and how often, a quality is picked.
        view.listenForQualityChanges(::onQualitySelected)
    }

    private fun onQualitySelected(selectedQuality: StreamQuality) {
        // Picking the quality already stored does nothing: no save, no view update and no network
        // call.
        if (preferencesManager.streamQuality != selectedQuality) {
            // Saved locally before the server call, so the local choice stands even if the update
            // fails; a failure is only logged.
            preferencesManager.saveStreamQuality(selectedQuality)
            view.onStreamQualityChanged()
            updateStreamQuality(selectedQuality)
        }
    }

    private fun updateStreamQuality(quality: StreamQuality) {
        // subscribeOn moves the request to the io scheduler; no observeOn is applied, so both
        // callbacks run on whichever thread the request emits from, not on the UI thread.
        disposables.add(
            accountApi.updateUserPreferences(UserPreferences(localeProvider.userLocale, quality.raw))
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                    { _: FenrenexUser -> analyticsTracker.trackStreamQualityChanged(quality.raw) },
                    { error: Throwable -> Timber.e(error) }
                )
        )
    }

    fun addToQueue(track: TrackItem) {
        // Sends only the track id, as a one-item list, with the maxi player as the origin.
        eventDispatcher.dispatch(Action.AddToPlaylist(listOf(track.metaData.trackId), MaxiPlayerDestination))
    }

    fun openProfile(track: TrackItem) {
        navigate(WebLocation.Profile(track.metaData.composerId))
    }

    fun openRecordingInformation(track: TrackItem) {
        navigate(WebLocation.RecordingInformation(track.metaData.recordingId))
    }

    fun shareTrack(track: TrackItem) {
        // The link's section follows where playback started, not the track itself.
        val shareUri = ShareUriBuilder.buildShareUri(track, track.metaData.playbackContext.playbackStartedFrom)
        val shareable = shareableFactory.create(
            track.metaData.trackId,
            Shareable.ShareableContentType.Track,
            track.metaData.composerName,
            shareUri
        )

        // Analytics gets the same content type, id and link text that the share sheet shows.
        analyticsTracker.trackShare(shareable.contentType, shareable.contentId, shareUri.toString())

        view.showShareSheet(shareable)
    }

    /**
     * The more button and a track tap both lead to the same destination, chosen by playback
     * context.
     */
    fun onTrackMoreClicked(track: TrackItem, context: Context) {
        openTrackByType(track, context)
    }

    fun onTrackClicked(track: TrackItem, context: Context) {
        openTrackByType(track, context)
    }

    /**
     * Opens the work page, the same destination the epoch, genre and instrument radio contexts
     * use.
     */
    fun onWorkClicked(track: TrackItem) {
        openWorkRadio(track)
    }

    fun onRecordingClicked(track: TrackItem) {
        openRecording(track)
    }

    /**
     * Picks a destination from where playback started: ALBUM_RADIO opens the album by playlistId,
     * MOOD opens the account screen, collection contexts open the matching subpage, and
     * RECOMMENDED_TRACKS and unlisted contexts fall back to the recording page.
     */
    private fun openTrackByType(track: TrackItem, context: Context) = when (track.metaData.playbackContext.playbackStartedFrom) {
        RECORDING -> openRecording(track)
        RECORDING_RADIO -> openRecordingRadio(track, context)
        MIX -> openMix(track)
        MOOD -> openMood(context)
        ALBUM, ALBUM_RADIO -> openAlbum(track)
        PERSONAL_PLAYLIST -> openTelraTor(track)
        PLAYLIST, PLAYLIST_RADIO -> openPlaylist(track)
        COLLECTION_ALBUMS -> openCollectionSubpage(CollectionSubpageType.ALBUM)
        COLLECTION_TRACKS -> openCollectionSubpage(CollectionSubpageType.TRACK)
        COLLECTION_PLAYLISTS -> openCollectionSubpage(CollectionSubpageType.PLAYLIST)
        COLLECTION_RECORDINGS -> openCollectionSubpage(CollectionSubpageType.RECORDING)
        RECOMMENDED_TRACKS -> openRecording(track)
        EPOCH_RADIO, GENRE_RADIO, INSTRUMENT_RADIO -> openWorkRadio(track)
        else -> openRecording(track)
    }

    /**
     * The !! throws NullPointerException when playlistId is null, so album contexts require it to
     * be set.
     */
    private fun openAlbum(track: TrackItem) {
        navigate(WebLocation.Album(track.metaData.playlistId!!))
    }

    private fun openRecording(track: TrackItem) {
        navigate(WebLocation.Recording(track.metaData.recordingId))
    }

    private fun openRecordingRadio(track: TrackItem, context: Context) {
        // Whatever the assertion does with a null playlistId, the navigation below falls back to
        // recordingId.
        assertionsProvider.assertInDebug("original playlistId for recording radio can't be null") {
            track.metaData.playlistId != null
        }

        // Example: with playlistId null and recordingId r5, this opens Recording(r5).
        navigate(WebLocation.Recording(track.metaData.playlistId ?: track.metaData.recordingId))
    }

    /**
     * Same non-null playlistId requirement as openAlbum; openPlaylist and openTelraTor share it.
     */
    private fun openMix(track: TrackItem) {
        navigate(WebLocation.Mix(track.metaData.playlistId!!))
    }

    private fun openPlaylist(track: TrackItem) {
        navigate(WebLocation.Playlist(track.metaData.playlistId!!))
    }

    private fun openTelraTor(track: TrackItem) {
        navigate(WebLocation.TelraTor(track.metaData.playlistId!!))
    }

    private fun openWorkRadio(track: TrackItem) {
        navigate(WebLocation.Work(track.metaData.workId))
    }

    private fun openMood(context: Context) {
        // Goes through the app navigator rather than the event dispatcher, then asks the view to
        // close the mood screen, so the view must be attached.
        appNavigator.openAccount(context)
        view.closeMoodScreen()
    }

    private fun openCollectionSubpage(type: CollectionSubpageType) {
        // Collection subpages use their own action, which carries no origin destination.
        eventDispatcher.dispatch(Action.OpenCollectionSubpage(type))
    }

    private fun navigate(location: WebLocation) {
        // Every WebLocation opens through this one action, tagged with the maxi player as its
        // origin.
        eventDispatcher.dispatch(Action.OpenLocation(location, MaxiPlayerDestination))
    }

    /**
     * Fixed at VISIBLE_DEFAULT; the collector uses it whenever the timer state is Off.
     */
    val initialSleepTimerState = SleepTimerButtonState.VISIBLE_DEFAULT

    /**
     * The screen this presenter drives; through RetrofitErrorCallback it is also a receiver of
     * Retrofit errors.
     */
    interface TrackOptionsView : RetrofitErrorCallback {

        fun showShareSheet(shareable: Shareable)

        /**
         * Receives the presenter's handler for picked qualities.
         */
        fun listenForQualityChanges(onQualitySelected: (StreamQuality) -> Unit)

        fun onStreamQualityChanged()

        fun closeMoodScreen()

        /**
         * Called on every sleep timer emission while the collector runs.
         */
        fun setSleepTimerButtonState(state: SleepTimerButtonState)
    }
}
