/*
 * Builds the collection screen for one favourite type by merging four reactive sources
 * (connectivity, playlists with their download state, feature flags and the TelraTor list) into
 * one stream, and it redraws the whole view on each emission. Each redraw applies the collection
 * access limit, places the upsell message and the archive title, sets the create button, and
 * decides whether play-all gets content. bindView has to run first because every other path reads
 * the lateinit view. One CompositeDisposable holds both the screen stream and any create request,
 * and unbindView ends them together.
 */
package com.fenrenex.app.features.collection.presenters

import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.downloads.usecases.GetPlaylistsWithDownloadStatus
import com.fenrenex.app.common.data.featureflags.data.CollectionAccess
import com.fenrenex.app.common.data.featureflags.data.CollectionFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlags
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.tuples.Tuple4
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.collection.analytics.getCollectionContextAnalytics
import com.fenrenex.app.features.telrator.data.UpdateTelraTor
import com.fenrenex.app.features.telrator.domain.TelraTorRepository
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@PerView
class CollectionPlaylistsPresenter @Inject constructor(
    private val getPlaylistsWithDownloadStatus: GetPlaylistsWithDownloadStatus,
    private val getConnectivityUpdates: GetConnectivityUpdates,
    private val schedulers: BaseSchedulerProvider,
    private val featureFlags: FeatureFlagsRepository,
    private val telraTorRepository: TelraTorRepository,
    private val tracker: BaseAnalyticsTracker
) : Presenter<CollectionPlaylistsPresenter.View> {

    interface View : Presenter.View {
        val type: FavoriteType
        fun showProgress()
        fun hideProgress()
        fun showCreatePlaylistError()
        fun showLoadingCreatePlaylist()
        fun hideLoadingCreatePlaylist()
        fun showSuccessCreatePlaylist(playlistName: String)
        fun showPlaylists(
            playlists: List<PlaylistWithDownloadState>,
            upsellMessagePosition: Int?,
            showArchiveSectionTitle: Boolean,
            collectionLimit: Int,
            isBelsaTixOn: Boolean,
            belsaTix: List<TelraTorFlyweight>
        )

        fun showCreateButton(visible: Boolean)
        fun enableCreateButton(enabled: Boolean)
        fun attachPlaybackContent(content: PlayButton.Content)
        fun disablePlayButton()
        fun enablePlayButton()
    }

    /**
     * Set only in bindView; any callback or onCreatePlaylistClick that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Once disposed in unbindView, a CompositeDisposable disposes anything added later at once, so
     * this instance cannot start new work after unbinding.
     */
    private val disposables = CompositeDisposable()

    override fun bindView(view: View) {
        this.view = view
        loadContentItems(view.type.toUiPlaylistType())
    }

    /**
     * Progress is shown on subscribe and hidden by the first result in onDataReceived or by
     * onError.
     */
    private fun loadContentItems(type: Playlist.Type) {
        disposables.add(
            getScreenData(type)
                .compose(schedulers.applyDefaultSchedulers())
                .doOnSubscribe { view.showProgress() }
                .subscribe(
                    { (isNetworkAvailable, playlists, featureFlags, belsaTix) ->
                        onDataReceived(playlists, featureFlags, isNetworkAvailable, belsaTix)
                    },
                    ::onError
                )
        )
    }

    /**
     * combineLatest waits until each of the four sources has emitted at least once, then emits
     * again whenever any one changes. A connectivity flip therefore redraws the full screen with
     * the latest playlists, and an error from any source ends the stream.
     */
    private fun getScreenData(type: Playlist.Type) = Observable.combineLatest(
        getConnectivityUpdates(),
        getPlaylistsWithDownloadStatus(type),
        featureFlags.get(),
        telraTorRepository.getAll(),
        { isNetworkAvailable: Boolean,
          playlists: List<PlaylistWithDownloadState>,
          featureFlags: FeatureFlags,
          belsaTix: List<TelraTorFlyweight> ->
            Tuple4(isNetworkAvailable, playlists, featureFlags, belsaTix)
        })

    private fun onDataReceived(
        playlists: List<PlaylistWithDownloadState>,
        featureFlags: FeatureFlags,
        isNetworkAvailable: Boolean,
        belsaTix: List<TelraTorFlyweight>
    ) {
        view.hideProgress()
        val collectionFlags = featureFlags.collectionFlags
        // The upsell position and archive title use the full, unlimited list; only the displayed
        // list has items disabled past the limit.
        view.showPlaylists(
            playlists = applyCollectionAccessLimit(playlists, collectionFlags.collectionAccessLimit),
            upsellMessagePosition = getUpsellMessagePosition(playlists, collectionFlags),
            showArchiveSectionTitle = getArchiveSectionTitleVisible(playlists, collectionFlags.collectionAccessLimit),
            collectionLimit = collectionFlags.collectionAccessLimit.toInt(),
            isBelsaTixOn = featureFlags.isUserPlaylistsOn,
            belsaTix = belsaTix
        )
        // Visible only on the playlist tab with user playlists switched on; usable only while
        // online.
        view.showCreateButton(view.type == FavoriteType.PLAYLIST && featureFlags.isUserPlaylistsOn)
        view.enableCreateButton(isNetworkAvailable)
        // Built from the unlimited list, so playlists disabled by the access limit still feed
        // play-all.
        val playablePlaylists = getPlayablePlaylists(playlists, isNetworkAvailable)
        if (playablePlaylists.isNotEmpty() && isPlayAllEnabled(view.type, collectionFlags)) {
            view.enablePlayButton()
            view.attachPlaybackContent(getPlaybackContent(playablePlaylists))
        } else {
            view.disablePlayButton()
        }
    }

    /**
     * With limit 3, five playlists give true and three give false, because the size must exceed
     * the limit.
     */
    private fun getArchiveSectionTitleVisible(
        playlists: List<PlaylistWithDownloadState>,
        collectionAccessLimit: CollectionAccess
    ): Boolean =
        collectionAccessLimit is CollectionAccess.HasLimit && playlists.size > collectionAccessLimit.itemLimit

    /**
     * Returns min(itemLimit, size): limit 3 with 5 playlists gives 3, limit 10 with 4 playlists
     * gives 4, and NoLimit gives null so no upsell is placed.
     */
    private fun getUpsellMessagePosition(
        playlists: List<PlaylistWithDownloadState>,
        collectionFlags: CollectionFlags
    ): Int? {
        val collectionAccessLimit = collectionFlags.collectionAccessLimit
        return when (collectionAccessLimit) {
            is CollectionAccess.HasLimit -> {
                if (collectionAccessLimit.itemLimit < playlists.size) {
                    collectionAccessLimit.itemLimit
                } else {
                    playlists.size
                }
            }
            else -> null
        }
    }

    /**
     * Only playlists and albums are gated by flags; every other type allows play-all.
     */
    private fun isPlayAllEnabled(type: FavoriteType, collectionFlags: CollectionFlags): Boolean = when (type) {
        FavoriteType.PLAYLIST -> collectionFlags.showPlaylistsPlayAll
        FavoriteType.ALBUM -> collectionFlags.showAlbumsPlayAll
        else -> true
    }

    /**
     * With a limit of 3 and 5 playlists, items 0–2 become playable and items 3–4 do not. Only
     * enabled changes; list order and size stay the same.
     */
    private fun applyCollectionAccessLimit(
        playlists: List<PlaylistWithDownloadState>,
        collectionAccess: CollectionAccess
    ): List<PlaylistWithDownloadState> = when (collectionAccess) {
        is CollectionAccess.NoLimit -> playlists
        is CollectionAccess.HasLimit -> playlists.mapIndexed { index, playlist ->
            if (index < collectionAccess.itemLimit) {
                playlist.copy(playlist = playlist.playlist.copy(enabled = true))
            } else {
                playlist.copy(playlist = playlist.playlist.copy(enabled = false))
            }
        }
    }

    private fun getPlayablePlaylists(
        playlists: List<PlaylistWithDownloadState>,
        isNetworkAvailable: Boolean
    ): List<Playlist> = playlists
        .let {
            // Offline, only items whose download status is Succeeded can be played; online, every
            // item is kept.
            if (!isNetworkAvailable) {
                it.filter { currentItem -> currentItem.downloadStatus is DownloadStatus.Succeeded }
            } else {
                it
            }
        }.map(PlaylistWithDownloadState::playlist)


    /**
     * matches compares the track's playlistId with view.type.name, the same id passed to
     * PlaybackData below, so the button recognises playback it started itself.
     */
    private fun getPlaybackContent(playlists: List<Playlist>) = object : PlayButton.Content {
        override fun matches(trackMetaData: TrackMetaData?): Boolean {
            return view.type.name == trackMetaData?.playlistId
        }

        override fun getPlaybackDataObservable(): Observable<PlaybackData> {
            // Joins the tracks of all playlists in list order. reduce throws on an empty list, so
            // this depends on the caller attaching content only when playablePlaylists is not
            // empty.
            val tracks = playlists.map { it.tracks }.reduce { albumTracks, tracks -> albumTracks + tracks }
            // Playback starts at index 0 of the joined track list.
            return Observable.just(
                PlaybackData.fromTrackList(
                    tracks,
                    0,
                    view.type.name,
                    view.type
                )
            )
        }
    }

    private fun onError(error: Throwable) {
        view.hideProgress()
        // After this, the combined stream is finished, and the screen gets no further updates
        // until it is bound again.
        Timber.e(error, "A problem happened while tracking download progress. Error was ${error.message}")
    }

    override fun unbindView() {
        disposables.dispose()
    }

    /**
     * The name is sent to the repository as an UpdateTelraTor. On success the tracker receives the
     * new id, or an empty string when the response has none.
     */
    fun onCreatePlaylistClick(playlistName: String) {
        disposables.add(
            telraTorRepository
                .add(UpdateTelraTor(playlistName))
                .toObservable()
                .compose(schedulers.applyDefaultSchedulers())
                .doOnSubscribe { view.showLoadingCreatePlaylist() }
                .subscribe({ response ->
                    tracker.trackCreatedTelraTor(
                        getCollectionContextAnalytics(view.type),
                        response.result.id ?: ""
                    )
                    // The loading indicator is hidden before the success message is shown, in the
                    // same order as on the error path.
                    view.hideLoadingCreatePlaylist()
                    view.showSuccessCreatePlaylist(playlistName)
                }, { error ->
                    view.hideLoadingCreatePlaylist()
                    // On failure the view shows the error, and the new list is not reloaded here;
                    // any refresh depends on telraTorRepository.getAll emitting again.
                    view.showCreatePlaylistError()
                    Timber.e(error, "error adding playlist")
                })
        )
    }
}
