/*
 * Keeps the files on the device matched to the tracks marked for download, and adds download
 * states to tracks, playlists and recordings for display. The long-lived sync pipeline waits for
 * wifi and for the app to be at least STARTED, reads the ids of the marked tracks, and resolves
 * their URLs at the chosen quality. It then has the download helper retry failed downloads, add
 * missing ones and remove ones that are no longer marked. The query methods combine a source list
 * with the helper's stream of all downloads and copy each track with the state of its matching
 * download.
 */
package com.fenrenex.app.downloads.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.fenrenex.app.AppStateManager
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.common.ConnectivityManager
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.repository.DownloadTracksRepository
import com.fenrenex.app.data.repository.PlaylistRepository
import com.fenrenex.app.data.repository.RecordingRepository
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.downloads.ResolvedDownloadsUrls
import com.fenrenex.app.downloads.TrackWithUrl
import com.fenrenex.app.model.Result
import com.fenrenex.app.model.asResult
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadService @Inject constructor(
    @AppContext internal val context: Context,
    internal val fenrenexAPIService: FenrenexAPIService,
    private val downloadTracksRepository: DownloadTracksRepository,
    private val playlistRepository: PlaylistRepository,
    private val recordingRepository: RecordingRepository,
    internal val preferencesManager: PreferencesManager,
    private val schedulerProvider: BaseSchedulerProvider,
    private val appStateManager: AppStateManager,
    private val connectivityManager: ConnectivityManager,
    private val downloadManagerHelper: DownloadManagerHelper,
    internal val analyticsTracker: BaseAnalyticsTracker
) {
    /**
     * Long-lived subscription that, while on wifi and the app is started, keeps the
     * downloaded files in sync with the tracks marked for download.
     */
    fun addOrRemoveDownloadsIfNecessary(): Disposable {
        // startWith(true) runs the gate at once, as if on wifi, before the first connectivity
        // update arrives. switchMap drops the lifecycle stream whenever wifi is reported lost, so
        // nothing flows while off wifi.
        return connectivityManager.getWifiConnectionUpdates()
            .startWith(true)
            .switchMap { isOnWifiOrNot ->
                if (isOnWifiOrNot) {
                    // Emits each time the app rises to STARTED or above. distinctUntilChanged plus
                    // filter means a move from STARTED to RESUMED emits nothing new. Dropping
                    // below STARTED and coming back emits again.
                    appStateManager.getLifecycleState()
                        .map {
                            it.isAtLeast(Lifecycle.State.STARTED)
                        }
                        .distinctUntilChanged()
                        .filter { it }
                } else {
                    Observable.empty<Boolean>()
                }
            }
            .doOnNext {
                // Runs on every gate emission, before the marked tracks are read.
                downloadManagerHelper.forceStartDownload()
            }
            .switchMap {
                // Only the list of ids is compared, so changes to other track fields do not start
                // a new pass. The same ids in a new order do, because list equality depends on
                // order.
                downloadTracksRepository.getTracksMarkedAsDownload()
                    .map { tracks ->
                        tracks.map { it.id }
                    }
                    .distinctUntilChanged()
            }
            .switchMapSingle { trackIds ->
                if (trackIds.isEmpty()) {
                    // An empty list skips the network call. Further down, every existing download
                    // then counts as unwanted and is removed.
                    Single.just(ResolvedDownloadsUrls(emptyList()))
                } else {
                    // switchMapSingle drops a pending URL request when the marked ids change
                    // again.
                    preferencesManager.getDownloadQuality().getTrackDownloadUrls(context, fenrenexAPIService, trackIds)
                        .asResult()
                        .map { result ->
                            when (result) {
                                is Result.Success -> result.data
                                is Result.Error -> {
                                    Timber.e("error while fetching download urls: ${result.throwable.message}}")
                                    // The error becomes a normal value, so the long-lived stream
                                    // keeps running instead of ending.
                                    analyticsTracker.trackError(
                                        "Could not resolve download url ", result.throwable
                                    )
                                    // Keep the requested track ids (without URLs) so that existing
                                    // downloads are not treated as unwanted and deleted below.
                                    ResolvedDownloadsUrls(trackIds.map { id -> TrackWithUrl(id, null) })
                                }
                            }
                        }
                }
            }
            .doOnSubscribe {
                Timber.i("subscribed to download states changes")
            }
            .doOnNext { (results) ->
                val trackIds = results.map { it.id }
                // Failed downloads are removed first so that getAllDownloads below no longer lists
                // them. They then land in require and are queued again, as long as they are still
                // marked and have a URL.
                val failedTrackIds = downloadManagerHelper.getFailedDownloads().map { it.id }

                Timber.i("Will re-download ${failedTrackIds.size} failed downloads")

                // re-download all failed downloads by re-inserting them into the Android download manager
                if (failedTrackIds.isNotEmpty()) {
                    downloadManagerHelper.removeDownloads(failedTrackIds)
                }
                val allDownloads = downloadManagerHelper.getAllDownloads()
                val alreadyDownloadedTrackIds = allDownloads.map { it.trackId }
                // Example: marked A, B and C with URLs for A and B only, and existing downloads B
                // and D. Then require is [A], because C has no URL and B already exists, and
                // unwanted is [D].
                val require = results.filter { it.url != null && !alreadyDownloadedTrackIds.contains(it.id) }
                // Entries with a null URL still count as wanted, so a failed URL lookup deletes
                // nothing.
                val unwanted = allDownloads.filter { !trackIds.contains(it.trackId) }

                Timber.d("Will download ${require.size} files")
                Timber.d("Will delete ${unwanted.size} files")

                if (require.isNotEmpty()) {
                    downloadManagerHelper.downloadTracks(require)
                }
                if (unwanted.isNotEmpty()) {
                    downloadManagerHelper.removeDownloads(unwanted.map{ it.id })
                }
                // downloadsCount counts FINISHED entries in the snapshot taken before this pass
                // queued or removed anything.
                allDownloads.filter { it.state == DownloadState.FINISHED }.let {
                    analyticsTracker.trackRefreshedDownloads(
                        downloadQuality = preferencesManager.getDownloadQuality().raw,
                        downloadsCount = it.size,
                        requiredNewDownloads = require.size,
                        excessDownloadsToRemove = unwanted.size,
                        redownloadingFailed = failedTrackIds.size
                    )
                }
            }
            .subscribeOn(schedulerProvider.io())
            .doOnError { throwable ->
                Timber.e("Downloads status subscription broke: ${throwable.localizedMessage}")
                // After this logging, onErrorReturn swaps the error for one empty result that
                // arrives after the doOnNext step, so it deletes nothing. The stream then
                // completes and syncing stops until this method is subscribed again.
                analyticsTracker.trackError("Downloads status subscription broke", throwable)
            }
            .onErrorReturn { ResolvedDownloadsUrls(emptyList()) }
            .subscribe(
                {},
                {
                    Timber.e("An error occurred when triggering a download")
                    analyticsTracker.trackError("Could not subscribe to download URLs", it)
                }
            )
    }

    // Removes all existing downloads, resolves fresh download URLs for their tracks
    // and downloads them again.
    fun redownloadAll(): Completable {
        // defer takes the snapshot when the Completable is subscribed, not when redownloadAll is
        // called. With no downloads the filter leaves an empty Maybe, so the Completable completes
        // without any network call.
        return Single.defer { Single.just(downloadManagerHelper.getAllDownloads()) }
            .filter { it.isNotEmpty() }
            .map { downloads ->
                downloadManagerHelper.removeDownloads(downloads.map { it.id })
                // Removal happens before URLs are resolved. If the lookup then fails, the
                // Completable errors and the removed downloads are not queued again.
                downloads.map { it.trackId }
            }
            .flatMapSingleElement { trackIds ->
                preferencesManager.getDownloadQuality().getTrackDownloadUrls(context, fenrenexAPIService, trackIds)
            }
            .doOnSuccess {
                downloadManagerHelper.downloadTracks(it.results)
            }
            .ignoreElement()
    }

    fun getAllDownloads(): Observable<List<TrackDownload>> {
        return downloadManagerHelper.getAllDownloadsObservable()
    }

    /**
     * Errors are reported to analytics and still reach the subscriber.
     */
    fun getFinishedDownloadByTrackId(id: String): Observable<List<TrackDownload>> {
        return downloadManagerHelper.getFinishedDownloadByTrackId(id)
            .doOnError {
                analyticsTracker.trackError(it.localizedMessage, it)
            }
    }

    fun getNumberOfAllAndFinishedDownloads(trackIds: List<String>): Observable<Pair<Int, Int>> {
        return downloadManagerHelper.getNumberOfAllAndFinishedDownloads(trackIds)
    }


    /**
     * tracksSource is invoked on each call, so every subscriber gets its own source. Both inputs
     * subscribe on io, and the mapping below asserts it is off the UI thread. combineLatest emits
     * only after both sources have emitted, then again on each change from either.
     */
    fun getTracksWithDownloadStatus(tracksSource: () -> Observable<List<Track>>): Observable<List<Track>> {
        return Observable.combineLatest(
            tracksSource().subscribeOn(schedulerProvider.io()),
            getAllDownloads()
                .subscribeOn(schedulerProvider.io()),
            BiFunction<List<Track>, List<TrackDownload>, Pair<List<Track>, List<TrackDownload>>> { tracks, downloads ->
                Pair(tracks, downloads)
            }
        )
            .map { (tracks, downloads) ->
                return@map tracks.map { track ->
                    DeviceUtil.verifyNotUiThread("DS:getTracksWithDownloadStatus")
                    // If several downloads share the track id, the last one in the list sets the
                    // state. With no match, the original track is kept. Example: downloads
                    // [X:FINISHED, X:FAILED] give track X the state FAILED.
                    downloads
                        .filter { it.trackId == track.id }
                        .map { track.copy(state = it.state) }
                        .lastOrNull() ?: track
                }
            }
    }

    /**
     * No scheduler is set here, so mapping runs on whatever thread the sources emit on.
     * updatePlaylistsDownloadStates asserts that this is not the UI thread.
     */
    fun getPlaylistsWithDownloadStatus(
        playlistsObservable: Observable<List<Playlist>>
    ): Observable<List<Playlist>> {
        return Observable.combineLatest(
            playlistsObservable,
            getAllDownloads(),
            BiFunction<List<Playlist>, List<TrackDownload>, Pair<List<Playlist>, List<TrackDownload>>> { playlists, downloads ->
                Pair(playlists, downloads)
            }
        ).map { (playlists, downloads) -> updatePlaylistsDownloadStates(playlists, downloads) }
    }

    fun getRecordingsWithDownloadStatus(
        recordingsObservable: Observable<List<Recording>>
    ): Observable<List<Recording>> {
        return Observable.combineLatest(
            recordingsObservable,
            getAllDownloads(),
            BiFunction<List<Recording>, List<TrackDownload>, Pair<List<Recording>, List<TrackDownload>>> { recordings, downloads ->
                Pair(recordings, downloads)
            }
        ).map { (recordings, downloads) -> updateRecordingsDownloadStates(recordings, downloads) }
    }

    /**
     * flatMap lets a reply from an older repository call arrive after a newer one.
     * distinctUntilChanged drops consecutive equal lists.
     */
    fun getCollectionPlaylistsWithDownloadState(type: Playlist.Type): Observable<List<PlaylistWithDownloadState>> {
        return this.getPlaylistsWithDownloadStatus(playlistRepository.getAllPlaylists(type))
            .flatMap {
                playlistRepository.getDownloadStateOfPlaylists(it).toObservable()
            }.distinctUntilChanged()
    }

    fun getCollectionRecordingsWithDownloadState(): Observable<List<CollectionRecordingsPresenter.RecordingWithDownloadState>> {
        return this.getRecordingsWithDownloadStatus(recordingRepository.getAllCollectionRecordings())
            .flatMap {
                recordingRepository.getDownloadStateOfRecordings(it).toObservable()
            }.distinctUntilChanged()
    }

    /**
     * Same chain as the typed variant, but over playlists fetched without a type argument.
     */
    fun getCollectionPlaylistsWithDownloadState(): Observable<List<PlaylistWithDownloadState>> {
        return this.getPlaylistsWithDownloadStatus(playlistRepository.getAllPlaylists())
            .flatMap {
                playlistRepository.getDownloadStateOfPlaylists(it).toObservable()
            }.distinctUntilChanged()
    }

    /**
     * Only the tracks inside each playlist are updated, and the other playlist fields are copied
     * unchanged. Matching follows the same last-download-wins rule as getTracksWithDownloadStatus.
     */
    private fun updatePlaylistsDownloadStates(
        playlists: List<Playlist>,
        trackDownloads: List<TrackDownload>
    ): List<Playlist> {
        return playlists.map { playlist ->
            val trackList = playlist.tracks.map { track ->
                DeviceUtil.verifyNotUiThread("DS:updatePlaylistsDownloadStates")
                trackDownloads
                    .filter { it.trackId == track.id }
                    .map { track.copy(state = it.state) }
                    .lastOrNull() ?: track
            }
            playlist.copy(tracks = trackList)
        }
    }

    private fun updateRecordingsDownloadStates(
        playlists: List<Recording>,
        trackDownloads: List<TrackDownload>
    ): List<Recording> {
        // A recording whose tracks are null throws here, which ends the combined stream with an
        // error.
        return playlists.map { recording ->
            val trackList = recording.tracks!!.map { track ->
                DeviceUtil.verifyNotUiThread("DS:updateRecordingsDownloadStates")
                trackDownloads
                    .filter { it.trackId == track.id }
                    .map { track.copy(state = it.state) }
                    .lastOrNull() ?: track
            }
            recording.copy(tracks = trackList)
        }
    }
}
