/*
 * Drives a screen that lists collection tracks together with their download state. start
 * subscribes to three sources through combineLatest: connectivity, the tracks merged with the
 * latest download-status result, and feature flags. Work runs on the io scheduler, and each
 * combined value is rendered on the ui scheduler. Rendering hides unfinished downloads while
 * offline, then hands the view the list, flags, playback data and a player-state filter. All
 * subscriptions sit in one CompositeDisposable that dispose clears, and attachView must run before
 * start.
 */
package app.playback.download

import app.base.RetrofitErrorCallback
import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import app.favorites.CollectionTracksRepository
import app.features.FeatureFlags
import app.network2.ObservableProvider
import app.player.DownloadController
import app.playback.PlayerStateSource
import app.playback.TrackMetadata
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.appendWithDownloadStatus
import com.fenrenex.player.model.PlaybackData
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import timber.log.Timber

class DownloadedTracksPresenter(
  private val downloadsRepository: DownloadController,
  private val collectionTracksRepository: CollectionTracksRepository,
  private val getConnectivityUpdates: ObservableProvider<Boolean>,
  private val analyticsTracker: AnalyticsTracker,
  private val deviceTypeResolver: DeviceTypeResolver,
  private val schedulerProvider: BaseSchedulerProvider,
  private val featureFlagsRepository: FeatureFlagsRepository,
) {

  private lateinit var view: DownloadedTracksView
  private val disposables = CompositeDisposable()
  /**
   * Holds the current combined-stream subscription, so a later start can drop it before it
   * subscribes again.
   */
  private var tracksDisposable: Disposable? = null

  private fun bindStreams() {
    // CompositeDisposable.remove also disposes the removed subscription, so repeated starts never
    // leave two streams updating the view.
    tracksDisposable?.let { disposables.remove(it) }
    // combineLatest emits only after every source has emitted once, then again whenever any source
    // changes. For example, a connectivity change from true to false re-renders the same track
    // list, now filtered to succeeded downloads.
    val observer = Observable.combineLatest(
      getConnectivityUpdates(),
      observeDownloadStatus(),
      featureFlagsRepository.get(),
      createCombiner()
    ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())

    val disposable = observer
      .doOnSubscribe(::showLoadingState)
      .subscribe({ renderTracks(it) }, ::onProgressError)

    disposable?.let {
      tracksDisposable = it
      disposables.add(it)
    }
  }

  /**
   * The Disposable parameter is unused; it exists only to match doOnSubscribe's consumer
   * signature.
   */
  private fun showLoadingState(disposable: Disposable) {
    view.showLoading()
  }

  private fun renderTracks(data: Triple<Boolean, List<Track>, FeatureFlags>) {
    val (isOnline, tracks, isEnabled) = data
    view.hideLoading()
    val downloadedTracks = filterDownloaded(tracks, isOnline)
    // playbackDataAt builds playback data on demand, starting at the tapped row's index within the
    // filtered list rather than the full one.
    view.showTracks(
      downloadedTracks,
      isEnabled.isPlayIndividualTracksOn,
      isEnabled.isOfflineListeningOn,
      isEnabled.isUserPlaylistsOn,
      playbackDataAt = { index ->
        createPlaybackData(downloadedTracks, index)
      }
    )
    view.setTrackFilter(createPlaybackFilter(downloadedTracks))
    view.showContent()
    // The default playback data starts at index 0 and uses the FavoriteType name as the list id,
    // the same value that isSourceOf compares against.
    val playbackData = PlaybackData.createCollectionList(downloadedTracks, 0, view.getType().name, view.getType())
    view.setPlaybackData(playbackData)
    // Nothing here hides the play button, so it stays visible if a later emission has no tracks.
    if (downloadedTracks.isNotEmpty()) {
      view.showPlayButton()
    }
    view.setAllowPlayback(isOnline)
  }

  private fun createPlaybackData(downloadedTracks: List<Track>, index: Int): PlaybackData {
    return PlaybackData.createCollectionList(downloadedTracks, index, view.getType().name, view.getType())
  }

  /**
   * An error ends the stream, and the list stops updating until start is called again.
   */
  private fun onProgressError(throwable: Throwable) {
    view.hideLoading()
    Timber.e("A problem happened while tracking download progress. Error was ${throwable.message}")
  }

  private fun createPlaybackFilter(tracks: List<Track>): PlayerStateSource {
    return object : PlayerStateSource {

      /**
       * Accepts metadata only when its playlistId equals the name of the view's FavoriteType. Null
       * metadata or a null playlistId never matches.
       */
      override fun isSourceOf(metadata: TrackMetadata?): Boolean {
        val myPlaylistId = view.getType().name
        val metadataPlaylistId = metadata?.playlistId
        return myPlaylistId == metadataPlaylistId
      }

      override fun observeState(): Observable<PlaybackData> {
        // Emits a single snapshot of the list captured at render time, then completes.
        return Observable.just(
          PlaybackData.createCollectionList(tracks, 0, view.getType().name, view.getType())
        )
      }
    }
  }

  private fun createCombiner(): Function3<Boolean, List<Track>, FeatureFlags, Triple<Boolean, List<Track>, FeatureFlags>> {
    return Function3<Boolean, List<Track>, FeatureFlags, Triple<Boolean, List<Track>, FeatureFlags>> { isOnline, tracks, isPlayIndividualTracksOn ->
      createTuple(isOnline, tracks, isPlayIndividualTracksOn)
    }
  }

  private fun createTuple(
    isOnline: Boolean,
    tracks: List<Track>,
    isPlayIndividualTracksOn: FeatureFlags
  ): Triple<Boolean, List<Track>, FeatureFlags> {
    return Triple(isOnline, tracks, isPlayIndividualTracksOn)
  }

  // Offline, only tracks whose download succeeded can be played.
  private fun filterDownloaded(tracks: List<Track>, isOnline: Boolean): List<Track> {
    if (!isOnline) {
      return tracks.filter { it.downloadStatus is DownloadStatus.Succeeded }
    }
    return tracks
  }

  private fun observeDownloadStatus(): Observable<List<Track>> {
    // switchMap drops the previous tracks subscription on each download event and merges the new
    // status into fresh track lists. distinctUntilChanged skips emissions equal to the last list,
    // so repeated events with no visible change cause no re-render.
    return downloadsRepository.observeEvents()
      .switchMap(::observeTracksWithStatus)
      .distinctUntilChanged()
  }

  private fun observeTracksWithStatus(result: DownloadStatusResult): ObservableSource<List<Track>> {
    return collectionTracksRepository.observeTracks()
      .map({
        it.appendWithDownloadStatus(result)
      })
  }

  /**
   * A disposed CompositeDisposable immediately disposes anything added afterwards, so calling
   * start after this delivers no updates.
   */
  fun dispose() {
    disposables.dispose()
  }

  fun attachView(view: DownloadedTracksView) {
    this.view = view
  }

  /**
   * attachView must run first: view is lateinit, and subscribing calls showLoading on it. Each
   * call to start replaces the previous subscription.
   */
  fun start() {
    bindStreams()
  }

  /**
   * Only records an analytics event; it starts no playback.
   */
  fun onPlayClicked() {
    analyticsTracker.trackCollectionTracksViewed(
      deviceTypeResolver.resolveDeviceType(true)
    )
  }

  /**
   * Only reports analytics with the fixed "Favourites" label; the favourite state itself is not
   * changed here.
   */
  fun setFavourite(trackId: String, isFavourite: Boolean, favoriteType: FavoriteType) {
    if (isFavourite) {
      analyticsTracker.trackFavorited(trackId, "Favourites", favoriteType)
    } else {
      analyticsTracker.trackUnfavorited(trackId, "Favourites", favoriteType)
    }
  }

  interface DownloadedTracksView : RetrofitErrorCallback {
    fun showTracks(
      downloadedTracks: List<Track>,
      isIndividualTracksOn: Boolean,
      isOfflineOn: Boolean,
      isUserPlaylistsOn: Boolean,
      playbackDataAt: (Int) -> PlaybackData
    )

    fun showLoading()
    fun hideLoading()
    fun showContent()
    fun showPlayButton()
    fun getType(): FavoriteType
    fun setTrackFilter(filter: PlayerStateSource)
    fun setAllowPlayback(allowPlayback: Boolean)
    fun setPlaybackData(playbackData: PlaybackData)
  }
}
