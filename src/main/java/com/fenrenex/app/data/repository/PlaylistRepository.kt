/*
 * Serves playlists, albums and mixes to the UI by emitting the copy stored in the local database
 * first and then refreshing it from the API. Each remote result is written to the database, and
 * the matching local query is then re-read, so callers only ever see rows shaped by the database.
 * If a remote request fails, the stream falls back to the local query. Mixes are fetched remotely
 * and never stored. The class also manages collection membership and reports download markers for
 * playlists.
 */
package com.fenrenex.app.data.repository

import com.fenrenex.app.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.data.database.model.CollectionPlaylist
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownload
import com.fenrenex.app.data.database.model.getPlaylistsWithTracks
import com.fenrenex.app.data.database.model.toUiModel
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.computeDownloadState
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.model.ApiResult
import com.fenrenex.app.model.ApiTrack
import com.fenrenex.app.model.Meta
import com.fenrenex.app.model.collection.AlbumIds
import com.fenrenex.app.model.collection.PlaylistIds
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.model.discover.Playlist as ResultPlaylist
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.getDiscoverItemPlaylist
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlaylistRepository @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {

    /**
     * Emitted instead of calling a track endpoint when there are no ids, so an empty collection
     * still produces a result and the stream continues to the database write.
     */
    private val EMPTY_API_RESULT =
        ApiResult(Meta(), emptyList<ApiTrack>())

    /**
     * Concat subscribes to the remote source only after the local one completes. The one-second
     * take ends the local stream, which would otherwise keep the remote refresh waiting.
     * distinctUntilChanged drops the remote re-read when it equals the playlist already shown.
     */
    fun getPlaylist(urlIdentifier: String, type: DiscoverItemType): Observable<Playlist> {
        return Observable.concat(
            getAllPlaylistFromLocalDatasource(urlIdentifier).take(1L, TimeUnit.SECONDS),
            getPlaylistFromRemote(urlIdentifier, type)
        ).distinctUntilChanged()
    }

    /**
     * Goes straight to the API with no local read or write, because mixes are not persisted.
     */
    fun getMix(urlIdentifier: String): Observable<Playlist> {
        return fenrenexAPIService.getDiscoverItemPlaylist(
            urlIdentifier,
            DiscoverItemType.MIX
        ).map { it.toUiModel(Playlist.Type.MIX) }
    }

    /**
     * combineLatest emits only after both the playlist and the album fetch have produced a list.
     * Playlists come first in the merged list. The local window is five seconds before the remote
     * refresh starts.
     */
    fun getAllPlaylists(): Observable<List<Playlist>> {
        return Observable.concat(
            getCollectionPlaylistsFromLocalDatasource().take(5L, TimeUnit.SECONDS),
            Observable.combineLatest(
                getAllPlaylistsFromRemote(Playlist.Type.PLAYLIST),
                getAllPlaylistsFromRemote(Playlist.Type.ALBUM),
                BiFunction { playlists: List<Playlist>, albums: List<Playlist> -> playlists + albums }
            )
        ).distinctUntilChanged()
    }

    /**
     * Same local-then-remote pattern as above, restricted to one type.
     */
    fun getAllPlaylists(type: Playlist.Type): Observable<List<Playlist>> {
        return Observable.concat(
            getCollectionPlaylistsFromLocalDatasource(type).take(5L, TimeUnit.SECONDS),
            getAllPlaylistsFromRemote(type)
        ).distinctUntilChanged()
    }

    /**
     * defer builds the API request at subscription time rather than at call time.
     */
    private fun getPlaylistFromRemote(urlIdentifier: String, type: DiscoverItemType): Observable<Playlist> {
        return Observable.defer {
            fenrenexAPIService.getDiscoverItemPlaylist(urlIdentifier, type)
                .flatMap { playlist ->
                    fenrenexDatabaseHelper.insertPlaylistWithTracks(playlist, type.toUiPlaylistType())
                    // The insert has already run synchronously above; Unit only signals that it is
                    // done, so that switchMap can re-read the stored playlist.
                    Observable.just(Unit)
                }
                .switchMap { getAllPlaylistFromLocalDatasource(urlIdentifier) }
                .onErrorResumeNext(getAllPlaylistFromLocalDatasource(urlIdentifier))
        }
    }

    /**
     * Each new emission of the track list cancels the previous playlist lookup and starts a new
     * one. The result is rebuilt whenever the tracks change.
     */
    private fun getAllPlaylistFromLocalDatasource(id: String): Observable<Playlist> {
        val db = fenrenexDatabaseHelper.getFenrenexDatabase()
        val tracklistDao = db.tracklistDao()
        return tracklistDao.getTracksByTracklist(id).switchMap { tracks ->
            db.playlistDao().getById(id).map { playlist ->
                playlist.toUiModel(tracks.map { track ->  track.toUiModel()})}
        }.toObservable()
    }

    /**
     * Collects every page of favourites for one type, fetches all their tracks in one request,
     * replaces the stored collection, and then emits the local query.
     */
    private fun getAllPlaylistsFromRemote(type: Playlist.Type): Observable<List<Playlist>> {

        // Shared by the page request and the repeat condition. It is created on each call, so
        // every call pages from the start.
        var currentCursor: String? = null

        val playListObservable: (String?) -> Observable<ApiResult<ResultPlaylist>>
        val tracksObservable: (List<String>) -> Observable<ApiResult<ApiTrack>>
        when (type) {
            Playlist.Type.PLAYLIST -> {
                playListObservable = { cursor ->
                    fenrenexAPIService.getPlaylistFavorites(
                        limit = 50,
                        cursor = cursor
                    )
                }
                tracksObservable = { ids ->
                    if (ids.isEmpty()) Observable.just(EMPTY_API_RESULT) else fenrenexAPIService.getTracksForPlaylistIds(
                        PlaylistIds(ids)
                    )
                }
            }
            Playlist.Type.ALBUM -> {
                playListObservable = { cursor ->
                    fenrenexAPIService.getAlbumFavorites(
                        limit = 50,
                        cursor = cursor
                    )
                }
                tracksObservable = { ids ->
                    if (ids.isEmpty()) Observable.just(EMPTY_API_RESULT) else fenrenexAPIService.getTracksForAlbumIds(
                        AlbumIds(ids)
                    )
                }
            }
            // The throw happens when the method is called, before any Observable is returned, so
            // getAllPlaylists(MIX) throws immediately.
            Playlist.Type.MIX -> throw IllegalArgumentException("Mixes should not be persisted in the database. They can not be added to the collection.")
        }

        // Re-subscribes with the next cursor until the last page has been fetched
        return Observable.defer { playListObservable(currentCursor) }
            .doOnNext { result -> currentCursor = result.meta.cursor?.next }
            .repeatWhen { it.takeWhile { currentCursor != null } }
            .map { it.results }.reduce { l1, l2 -> l1 + l2 }
            .flatMapObservable { playlists -> tracksObservable(playlists.map { it.id }).map {
                // By this point reduce has joined all pages into one list; for example, pages of
                // 50, 50 and 12 give 112 playlists. The ids of that list drive the single track
                // request.
                playlists to it.results
            } }
            .doOnNext { pair ->
                fenrenexDatabaseHelper.deleteAllCollectionPlaylistsAndThenInsert(pair.first, type)
                // The collection rows for this type are deleted and reinserted first, and only
                // then are the tracks stored. Both steps finish before switchMap re-reads the
                // database.
                fenrenexDatabaseHelper.insertTracksWithTransaction(pair.second)
            }
            .switchMap { getCollectionPlaylistsFromLocalDatasource(type) }
            .onErrorResumeNext(getCollectionPlaylistsFromLocalDatasource(type))
    }

    /**
     * Filters collection rows by the enum name string, such as "ALBUM", and joins each row with
     * its tracks through the tracklist DAO.
     */
    private fun getCollectionPlaylistsFromLocalDatasource(type: Playlist.Type): Observable<List<Playlist>> {
        val db = fenrenexDatabaseHelper.getFenrenexDatabase()
        return db.collectionPlaylistDao().getAllByType(type.name)
            .switchMap { collectionPlaylistWithMetadata ->
                getPlaylistsWithTracks(
                    db.tracklistDao(),
                    collectionPlaylistWithMetadata
                )
            }
            .toObservable()
            .map { list -> list.map { it.toUiModel() } }
    }

    /**
     * Same join as the typed version, but over every stored collection row regardless of type.
     */
    private fun getCollectionPlaylistsFromLocalDatasource(): Observable<List<Playlist>> {
        val db = fenrenexDatabaseHelper.getFenrenexDatabase()
        return db.collectionPlaylistDao().getAll()
            .switchMap { collectionPlaylistWithMetadata ->
                getPlaylistsWithTracks(
                    db.tracklistDao(),
                    collectionPlaylistWithMetadata
                )
            }
            .toObservable()
            .map { list -> list.map { it.toUiModel() } }
    }

    /**
     * fromCallable delays the insert until subscription, so nothing is written unless the
     * Completable is subscribed.
     */
    fun addPlaylistToCollection(id: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.getFenrenexDatabase()
                .collectionPlaylistDao().insert(CollectionPlaylist(id))
        }
    }

    /**
     * Same deferred execution; the database helper performs the removal.
     */
    fun removePlaylistFromCollection(playlistId: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.removePlaylistFromCollection(playlistId)
        }
    }

    /**
     * Emits again whenever the download markers for this tracklist change.
     */
    fun getPlaylistFromTracklistMarkedAsDownload(playlistId: String): Flowable<List<TracklistMarkedAsDownload>> {
        return fenrenexDatabaseHelper.getFenrenexDatabase()
            .tracklistMarkedAsDownloadDao().getByTracklistId(playlistId)
    }


    fun getAllPlaylistFromTracklistMarkedAsDownload(): Flowable<List<TracklistMarkedAsDownload>> {
        return fenrenexDatabaseHelper.getFenrenexDatabase()
            .tracklistMarkedAsDownloadDao().getAll()
    }

    /**
     * The playlist list is fixed when this method is called; only the markers are live. Each new
     * marker list recomputes the state of every playlist.
     */
    fun getDownloadStateOfPlaylists(playlists: List<Playlist>): Flowable<List<PlaylistWithDownloadState>> {
        return getAllPlaylistFromTracklistMarkedAsDownload().map { playlistsMarkedForDownload ->
            playlists.map { playlist -> playlist.computeDownloadState(playlistsMarkedForDownload) }
        }
    }

    /**
     * Delegates to the database helper.
     */
    fun getFavoritePlaylistIds(type: Playlist.Type): Observable<List<String>> {
        return fenrenexDatabaseHelper.getFavoritePlaylistIds(type)
    }
}
