/*
 * Drives a recording list screen from three live streams: connectivity, recordings with their
 * download status, and feature flags. loadContent joins their latest values into a Triple, shows
 * loading when it subscribes and hides it on each emission. It then renders the list, a player
 * track filter, and either the content or the play button. While offline, only recordings whose
 * download succeeded count toward the filter and that choice. attachView must run before refresh,
 * and network failures offer a retry that subscribes again.
 */
package app.playback.download

import app.base.RetrofitErrorCallback
import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import app.di.errors.RecordingsDownloadStatusCombiner
import app.features.FeatureFlags
import app.network2.ObservableProvider
import app.playback.PlayerStateSource
import app.playback.TrackMetadata
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.RecordingWithDownloadStatus
import com.fenrenex.network.errors.asRetrofitException
import com.fenrenex.player.model.PlaybackData
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3

class RecordingListPresenter(
        private val getConnectivityUpdates: ObservableProvider<Boolean>,
        private val analyticsTracker: AnalyticsTracker,
        private val deviceTypeResolver: DeviceTypeResolver,
        private val schedulerProvider: BaseSchedulerProvider,
        private val getRecordingsWithDownloadStatus: RecordingsDownloadStatusCombiner,
        private val featureFlagsRepository: FeatureFlagsRepository
) {

    /**
     * Set by attachView; because the property is lateinit, any view access before that call
     * throws.
     */
    private lateinit var view: RecordingListView
    /**
     * Holds the content subscription; once unsubscribe disposes it, anything added later is
     * disposed at once, so a refresh after unsubscribe renders nothing.
     */
    private val disposables = CompositeDisposable()
    /**
     * The current content subscription, kept so the next loadContent can drop it.
     */
    private var contentDisposable: Disposable? = null

    fun attachView(view: RecordingListView) {
        this.view = view
    }

    fun refresh() {
        loadContent()
    }

    fun trackPlayAll() {
        analyticsTracker.trackCollectionRecordingsViewed(deviceTypeResolver.resolveDeviceType(true))
    }

    fun unsubscribe() {
        disposables.dispose()
    }

    /**
     * Handed to the view as the retry action after a network error; an errored combineLatest
     * stream has already terminated, so only a new subscription can load again.
     */
    private fun retryLoad() {
        loadContent()
    }

    /**
     * The view type is read each time the source is queried, so it follows the view's current type
     * rather than the type at creation.
     */
    private fun createPlaybackFilter(recordings: List<Recording>): PlayerStateSource {
        return object : PlayerStateSource {

            /**
             * Claims metadata only when its playlist id equals the view type's name; null
             * metadata never matches.
             */
            override fun isSourceOf(metadata: TrackMetadata?): Boolean {
                return view.getType().name == metadata?.playlistId
            }

            override fun observeState(): Observable<PlaybackData?> {
                // Concatenates every recording's tracks in list order, starting at index 0. !!
                // throws on null tracks, so each recording needs tracks.
                return Observable.just(PlaybackData.createCollectionList(
                        recordings
                                .map { it.tracks!! }
                                .flatten(),
                        0,
                        view.getType().name,
                        view.getType()
                ))
            }
        }
    }

    /**
     * Packs the three latest values unchanged into a Triple for renderContent; the parameter named
     * isPlayIndividualTracksOn holds the whole FeatureFlags object.
     */
    private fun createCombiner(): Function3<Boolean, List<RecordingWithDownloadStatus>, FeatureFlags, Triple<Boolean, List<RecordingWithDownloadStatus>, FeatureFlags>> {
        return Function3(::newLoadResult)
    }

    private fun newLoadResult(isConnected: Boolean, recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: FeatureFlags): Triple<Boolean, List<RecordingWithDownloadStatus>, FeatureFlags> {
        return Triple(isConnected, recordings, isPlayIndividualTracksOn)
    }

    /**
     * Online keeps every recording; offline keeps only Succeeded ones, so [A Succeeded, B Pending]
     * while offline gives [A].
     */
    private fun filterDownloaded(isConnected: Boolean, recordings: List<RecordingWithDownloadStatus>): List<RecordingWithDownloadStatus> =
            when {
                isConnected -> recordings
                else -> recordings.filter { it.downloadStatus is DownloadStatus.Succeeded }
            }

    /**
     * refresh and the retry action both land here, and each call replaces the previous
     * subscription, which unsubscribe also ends.
     */
    private fun loadContent() {
        // remove also disposes the old subscription, so its stream stops before the new one
        // starts.
        contentDisposable?.let { disposables.remove(it) }
        // combineLatest emits only after all three sources have emitted once, then again whenever
        // any one of them emits.
        val disposable = Observable.combineLatest(
                getConnectivityUpdates.invoke(),
                getRecordingsWithDownloadStatus.observeRecordingsWithDownloads(),
                featureFlagsRepository.get(),
                createCombiner()
        )
                .compose(schedulerProvider.applyDefaultSchedulers())
                .doOnSubscribe { showLoading(it) }
                .doOnNext { prepareContent(it) }
                .subscribe(
                        { renderContent(it) },
                        { handleLoadError(it) }
                )

        contentDisposable = disposable
        disposables.add(disposable)
    }

    private fun showLoading(disposable: Disposable?) = with(view) {
        showLoading()
    }

    /**
     * Runs on every emission, not just the first, so hiding loading and onLoadComplete repeat on
     * each update.
     */
    private fun prepareContent(result: Triple<Boolean, List<RecordingWithDownloadStatus>, FeatureFlags>) = with(view) {
        hideLoading()
        onLoadComplete()
    }

    private fun renderContent(result: Triple<Boolean, List<RecordingWithDownloadStatus>, FeatureFlags>) = with(result) {
        val recordings = filterDownloaded(result.first, result.second)
        // The view gets the unfiltered list, rebuilt element by element, together with the
        // play-individual-tracks flag taken from the feature flags.
        view.showRecordings(
                result.second.map { RecordingWithDownloadStatus(recording = it.recording, downloadStatus = it.downloadStatus) },
                result.third.isPlayIndividualTracksOn
        )
        view.setTrackFilter(createPlaybackFilter(recordings.map { it.recording }))
        // An empty filtered list, such as offline with nothing downloaded, shows content without a
        // play button; otherwise the play button appears.
        when {
            recordings.isEmpty() -> view.showContent()
            else -> view.showPlayButton()
        }
    }

    private fun handleLoadError(e: Throwable?) {
        timber.log.Timber.e(e, "error loadContentItems")
        view.hideLoading()
        view.onLoadComplete()
        // A null throwable makes !! throw here; the error is mapped so that network failures can
        // be told apart from others.
        val error = e!!.asRetrofitException()
        when {
            // Network errors get a retry that calls loadContent again; any other error goes to the
            // view's onError.
            error.isNetworkError -> view.showRetryAction { retryLoad() }
            else -> view.onError(error)
        }
    }

    /**
     * Implemented by the screen; getType supplies both the playlist id and the type used by the
     * track filter.
     */
    interface RecordingListView : RetrofitErrorCallback {

        fun getType(): FavoriteType

        fun showLoading()
        fun hideLoading()

        fun showContent()
        fun showPlayButton()

        fun onLoadComplete()
        fun showRecordings(recordings: List<RecordingWithDownloadStatus>, isPlayIndividualTracksOn: Boolean)
        fun showRetryAction(retryAction: () -> Unit)

        fun setTrackFilter(trackFilter: PlayerStateSource)
    }
}
