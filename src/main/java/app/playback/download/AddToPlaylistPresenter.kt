/*
 * Presenter that keeps an AddToPlaylistView in step with the user's playlists and creates new
 * ones. refresh merges four streams (connectivity, playlists with download state, feature flags
 * and the repository's full list) into one tuple. Each tuple is rendered by renderPlaylists: it
 * applies the access limit, shows the list, toggles the personal and refreshing controls, and
 * picks either a play button backed by a track filter or plain content. attachView must run before
 * any other public call because the view is lateinit. Every subscription lands in one
 * CompositeDisposable that onDestroy releases.
 */
package app.playback.download

import app.base.RetrofitErrorCallback
import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import app.favourites.FavouriteRequests
import app.features.CollectionAccessLimit
import app.features.CollectionFlags
import app.features.FeatureFlags
import app.download.collection.PlaylistWithDownloadState
import app.navigation.action.Action
import app.network2.ObservableProvider
import app.offline.PlaylistDownloadStatusObserver
import app.playback.PlayerStateSource
import app.playback.TrackMetadata
import app.playlists.TelraTorRepository
import events.EventDispatcher
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.Tuple4
import com.fenrenex.data.belsatix.data.CreatePlaylistResponse
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.toPlaylistType
import com.fenrenex.player.model.PlaybackData
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class AddToPlaylistPresenter(
    private val getPlaylistsWithDownloadStatus: PlaylistDownloadStatusObserver,
    private val getConnectivityUpdates: ObservableProvider<Boolean>,
    private val schedulers: BaseSchedulerProvider,
    private val featureFlags: FeatureFlagsRepository,
    private val telraTorRepository: TelraTorRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val deviceTypeResolver: DeviceTypeResolver,
    private val nativeToWebEventDispatcher: EventDispatcher,
) {
    /**
     * Set only by attachView; any callback or public method that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: AddToPlaylistView
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from the composite so a later refresh can drop just the previous playlist stream
     * and keep a pending create request alive.
     */
    private var playlistsDisposable: Disposable? = null

    interface AddToPlaylistView : RetrofitErrorCallback {
        /**
         * As called from renderPlaylists, playlists already carry the limit's enabled flags, and
         * limit is -1 when there is no limit, as returned by getLimitOrMinusOne.
         */
        fun showPlaylists2(
            playlists: List<PlaylistWithDownloadState>,
            playlistLimit: Int?,
            isOverLimit: Boolean,
            limit: Int,
            showContextMenuOnTap: Boolean,
            belsaTix: List<*>,
        )

        fun setShowPersonal(show: Boolean)

        fun showUpdateProgress()
        fun showLoading()
        fun hideLoading()
        fun showContent()
        fun showPlayButton()
        fun showCreateError()
        fun getType(): FavoriteType
        fun setTrackFilter(trackFilter: PlayerStateSource)
        fun dismissDialog()
        fun setRefreshing(refreshing: Boolean)
        fun showPlaylistCreated(name: String)
    }

    /**
     * The disposable is ignored; running from doOnSubscribe shows the loader before combineLatest
     * has produced anything.
     */
    private fun showLoading(disposable: Disposable) {
        view.showLoading()
    }

    /**
     * Component order matches tupleOf, so component1 is connectivity and component4 is the
     * repository's list.
     */
    private fun renderFromTuple(tuple: Tuple4<Boolean, List<PlaylistWithDownloadState>, FeatureFlags, List<*>>) {
        val isNetworkAvailable = tuple.component1()
        renderPlaylists(
                tuple.component2(),
                tuple.component3(),
                isNetworkAvailable,
                tuple.component4()
        )
    }

    private fun onUpdateStarted(disposable: Disposable) {
        view.showUpdateProgress()
    }

    private fun onPlaylistCreated(playlistName: String, response: CreatePlaylistResponse) {
        // A null created id is tracked as an empty string rather than skipping the event.
        analyticsTracker.trackTelraTorCreated(FavouriteRequests.createRequest(view.getType()), response.result.id ?: "")
        view.dismissDialog()
        view.showPlaylistCreated(playlistName)
        nativeToWebEventDispatcher.dispatch(Action.Dismiss)
    }

    private fun onCreateError(error: Throwable) {
        view.dismissDialog()
        view.showCreateError()
        Timber.d(error, "error adding playlist")
    }

    private fun renderPlaylists(
        result: List<PlaylistWithDownloadState>,
        featureFlags: FeatureFlags,
        isNetworkAvailable: Boolean,
        userPlaylists: List<*>
    ) {
        // Example with HasLimit(3) and five playlists: the first three are enabled, playlistLimit
        // is 3, isOverLimit is true and limit is 3.
        view.hideLoading()
        val collectionFlags = featureFlags.collectionFlags
        val limit = collectionFlags.collectionAccessLimit
        val playlists = applyPlaylistLimit(result, limit)
        view.showPlaylists2(
            playlists,
            getPlaylistLimit(result, collectionFlags),
            Companion.isOverLimit(result, limit),
            limit.getLimitOrMinusOne(),
            featureFlags.isUserPlaylistsOn,
            userPlaylists
        )
        // The personal button needs both a PLAYLIST view type and the user-playlists flag; album
        // and other types never show it.
        val shouldShowTelraTorButton = if (view.getType() == FavoriteType.PLAYLIST) {
            featureFlags.isUserPlaylistsOn
        } else false
        view.setShowPersonal(shouldShowTelraTorButton)

        // Refreshing mirrors connectivity, so it is switched off whenever the device goes offline.
        view.setRefreshing(isNetworkAvailable)

        // While the network is available, every playlist is kept. Otherwise only playlists
        // whose download has succeeded are kept.
        val downloadedPlaylists = filterDownloaded(result, isNetworkAvailable)
        // The non-empty check also guards createPlaybackSource, whose reduce needs at least one
        // playlist.
        if (downloadedPlaylists.isNotEmpty() && Companion.isFavoriteEnabled(
                view.getType(),
                collectionFlags
            )
        ) {
            view.showPlayButton()
            val source = createPlaybackSource(downloadedPlaylists)
            view.setTrackFilter(source)
        } else {
            view.showContent()
        }
    }

    private fun onError(error: Throwable) {
        view.hideLoading()
        Timber.d(
            error,
            "A problem happened while tracking download progress. Error was ${error.message}"
        )
    }

    private fun tupleOf(
        isNetworkAvailable: Boolean,
        downloadStatuses: List<PlaylistWithDownloadState>,
        featureFlags: FeatureFlags,
        userPlaylists: List<*>
    ) = Tuple4(isNetworkAvailable, downloadStatuses, featureFlags, userPlaylists)

    // Playlists at positions below the access limit are unlocked, the rest are locked.
    private fun applyPlaylistLimit(
        result: List<PlaylistWithDownloadState>,
        limit: CollectionAccessLimit
    ) =
        when (limit) {
            // Unlimited returns the incoming list as is; HasLimit copies every item, including
            // those that stay enabled.
            CollectionAccessLimit.Unlimited -> result
            is CollectionAccessLimit.HasLimit -> result.mapIndexed { index, playlistWithDownloadState ->
                playlistWithDownloadState.copy(
                    playlist = playlistWithDownloadState.playlist.copy(enabled = index < limit.itemLimit)
                )
            }
        }

    private fun filterDownloaded(
        result: List<PlaylistWithDownloadState>,
        showAll: Boolean
    ) = result
        .filter { showAll || it.downloadStatus is DownloadStatus.Succeeded }
        .map { it.playlist }

    private fun createPlaybackSource(playlist: List<Playlist>) = object : PlayerStateSource {
        // Metadata matches when its playlistId equals the name of the view's FavoriteType. Null
        // metadata never matches.
        override fun isSourceOf(metadata: TrackMetadata?): Boolean
            = view.getType().name == metadata?.playlistId

        // Tracks are joined in playlist order into a single list that starts at position 0. Locked
        // playlists are not removed here, because filterDownloaded gets the unlimited result.
        override fun observeState(): Observable<PlaybackData> =
            playlist.map { it.tracks }
                .reduce { tracks, next -> tracks + next }
                .let {
                    Observable.just(
                        PlaybackData.createCollectionList(
                            tracks = it,
                            position = 0,
                            id = view.getType().name,
                            type = view.getType()
                        )
                    )
                }
    }

    /**
     * combineLatest emits nothing until each of the four sources has emitted once. After that it
     * re-emits with the latest values whenever any source changes.
     */
    private fun combinePlaylistSources(playlistType: Playlist.Type) =
        Observable.combineLatest(
            getConnectivityUpdates(),
            getPlaylistsWithDownloadStatus.observeDistinctPlaylists(playlistType),
            featureFlags.get(),
            telraTorRepository.getAll(),
            ::tupleOf
        )

    private fun getPlaylistLimit(
        playlists: List<PlaylistWithDownloadState>,
        collectionFlags: CollectionFlags
    ): Int? {
        val limit = collectionFlags.collectionAccessLimit
        // Gives the smaller of the limit and the list size, e.g. limit 3 with 2 playlists gives 2;
        // without a limit it is null.
        return if (limit is CollectionAccessLimit.HasLimit) {
            if (limit.itemLimit < playlists.size) limit.itemLimit else playlists.size
        } else {
            null
        }
    }

    /**
     * The subscription is held in disposables. It is released by the next call or by onDestroy.
     */
    private fun subscribeToPlaylists(playlistType: Playlist.Type) {
        // In RxJava 2, remove also disposes, so repeated refresh calls never stack parallel
        // streams.
        playlistsDisposable?.let { disposables.remove(it) }
        // Both callbacks run on the scheduler chosen by applyDefaultSchedulers, because they touch
        // the view.
        combinePlaylistSources(playlistType)
            .compose(schedulers.applyDefaultSchedulers())
            .doOnSubscribe { showLoading(it) }
            .subscribe(
                { renderFromTuple(it) },
                { onError(it) }
            ).also { playlistsDisposable = it }
            .let(disposables::add)
    }

    fun createPlaylist(playlistName: String) {
        // Held in the same composite, so onDestroy also cancels a creation still in flight and its
        // callbacks never run.
        telraTorRepository.create(UpdateTelraTor(playlistName))
            .toObservable()
            .compose(schedulers.applyDefaultSchedulers())
            .doOnSubscribe { onUpdateStarted(it) }
            .subscribe(
                { onPlaylistCreated(playlistName, it) },
                { onCreateError(it) }
            )
            .let(disposables::add)
    }

    fun trackAddToPlaylist() {
        // Only the ALBUM playlist type counts as an albums view; every other type is tracked as a
        // playlists view.
        when (view.getType().toPlaylistType()) {
            Playlist.Type.ALBUM -> analyticsTracker.trackCollectionAlbumsViewed(deviceTypeResolver.resolveDeviceType(true))
            else -> analyticsTracker.trackCollectionPlaylistsViewed(deviceTypeResolver.resolveDeviceType(true))
        }
    }

    fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later, so this presenter cannot
        // be resubscribed after this call.
        disposables.dispose()
    }

    fun attachView(view: AddToPlaylistView) {
        this.view = view
    }

    fun refresh() {
        // The view type picks which playlist type is observed; calling this again replaces the
        // earlier stream.
        subscribeToPlaylists(view.getType().toPlaylistType())
    }

    companion object {
        /**
         * Strictly greater than: HasLimit(3) with exactly three playlists is not over the limit,
         * and Unlimited never is.
         */
        private val isOverLimit = { playlists: List<PlaylistWithDownloadState>, limit: CollectionAccessLimit ->
            (limit is CollectionAccessLimit.HasLimit && playlists.size > limit.itemLimit)
        }
        /**
         * Types other than PLAYLIST and ALBUM always allow play all, whatever the flags say.
         */
        private val isFavoriteEnabled = { type: FavoriteType, config: CollectionFlags ->
            when (type) {
                FavoriteType.PLAYLIST -> config.showPlaylistsPlayAll
                FavoriteType.ALBUM -> config.showAlbumsPlayAll
                else -> true
            }
        }
    }
}
