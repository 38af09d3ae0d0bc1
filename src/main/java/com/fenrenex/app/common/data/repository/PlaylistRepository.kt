/*
 * Serves playlists, albums and mixes by combining the remote API with the local database. Playlist
 * and collection reads first emit what is stored locally, then fetch from remote, write the result
 * into the database and emit again from the database, so later items come from stored rows rather
 * than straight from the network. Collection playlists and albums are fetched page by page, then
 * all their tracks are fetched in one bulk request, and then the stored collection entries are
 * replaced. Mixes are only read from remote, and the collection paths reject them. Changes to the
 * collection are returned as Completables that touch the database only when subscribed.
 */
package com.fenrenex.app.common.data.repository

import androidx.annotation.VisibleForTesting
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.model.ApiResult
import com.fenrenex.app.common.data.model.ApiTrack
import com.fenrenex.app.common.data.model.CollectionPlaylist
import com.fenrenex.app.common.data.model.Meta
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.data.model.collection.AlbumIds
import com.fenrenex.app.common.data.model.collection.PlaylistIds
import com.fenrenex.app.common.data.model.discover.PlaylistRaw
import com.fenrenex.app.common.data.model.getPlaylistsWithTracks
import com.fenrenex.app.common.data.model.toUiModel
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.getDiscoverItemPlaylist
import com.fenrenex.app.common.data.network.isGeoBlockedError
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.mapToPlaylistWithDownloadStatus
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlaylistRepository @Inject constructor(
    @VisibleForTesting internal val fenrenexAPIService: FenrenexAPIService,
    @VisibleForTesting internal val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {

    /**
     * Emitted by getBulkTracksObservable when there are no favorite ids, so an empty collection
     * still reaches the database replace step without a bulk tracks request.
     */
    private val EMPTY_API_RESULT = ApiResult<ApiTrack>(Meta(), emptyList())

    /**
     * Returns the playlist without checking for completeness.
     * 1. gets whatever is in the local datasource.
     * 2. fetches remote and overrides local.
     * 3. Returns the local datasource value of 2.
     */
    fun getPlaylist(urlIdentifier: String, type: DiscoverItemType): Observable<Playlist> =
        Observable.concat(
            getAllPlaylistFromLocalDatasource(urlIdentifier).take(1, TimeUnit.SECONDS),
            getPlaylistFromRemote(urlIdentifier, type)
        ).distinctUntilChanged()

    /**
     * Nothing is written to the database here, which matches the collection paths rejecting MIX.
     */
    fun getMix(urlIdentifier: String): Observable<Playlist> =
        fenrenexAPIService.getDiscoverItemPlaylist(urlIdentifier, DiscoverItemType.MIX)
            .map { it.toUiModel(Playlist.Type.MIX) }

    /**
     * Emits the favorite playlists / albums from the local datasource first and then
     * fetches them from remote.
     * In order to get all the tracks, it first fetches the favorite playlists paginated.
     * Then with the returned list containing the ids of all the favorite playlists, it
     * fetches only the tracks from all these playlists.
     * Then inserts the playlists and tracks into respective tables in the local database
     * and returns all the playlists as UI model.
     */
    fun getAllPlaylists(type: Playlist.Type): Observable<List<Playlist>> =
        Observable.concat(
            getCollectionPlaylistsFromLocalDatasource(type).take(1),
            getAllPlaylistsFromRemote(type)
        ).distinctUntilChanged()

    /**
     * Callers use take(1, TimeUnit.SECONDS), which limits by time rather than by count: local
     * emissions pass through for one second and then the stream completes, so concat can subscribe
     * to the remote source.
     */
    @VisibleForTesting
    internal fun getAllPlaylistFromLocalDatasource(id: String) =
        with(fenrenexDatabaseHelper.fenrenexDatabase) {
            // Each new emission of the track list restarts the playlist lookup, so the combined
            // model always uses the latest tracks for this id.
            tracklistDao().getTracksByTracklist(id)
                .switchMap { tracks ->
                    playlistDao().getById(id)
                        .map { playlist ->
                            playlist.toUiModel(tracks.map { it.toUiModel() })
                        }
                }
        }.toObservable()

    /**
     * After the writes, the stream switches to the local query so the emitted list is read back
     * from the database. Any error, including from paging or the bulk request, falls back to
     * whatever is stored locally.
     */
    private fun getAllPlaylistsFromRemote(type: Playlist.Type): Observable<List<Playlist>> =
        getFavoritesPaginated(type)
            .flatMap { favoritesList -> getBulkTracksObservable(type, favoritesList) }
            .map { (playlists, tracks) ->
                // Delete all collection playlist entries in the database and then insert all the
                // playlists from remote in reversed order
                fenrenexDatabaseHelper.deleteAllCollectionPlaylistsAndThenInsert(playlists.reversed(), type)
                // getCollectionPlaylistsFromLocalDatasource reverses the playlist list again when
                // it reads it back.
                fenrenexDatabaseHelper.insertTracksWithTransaction(tracks.reversed()) // Same here, reverse!
            }
            .switchMap { getCollectionPlaylistsFromLocalDatasource(type) }
            .onErrorResumeNext(getCollectionPlaylistsFromLocalDatasource(type))

    /**
     * The cursor lives in this local variable, so each call pages independently.
     */
    private fun getFavoritesPaginated(type: Playlist.Type): Observable<List<PlaylistRaw>> {
        var currentCursor: String? = null
        // defer reads currentCursor again on every resubscription, so each repeat requests the
        // next page. The first request is sent with a null cursor. For example, pages whose next
        // cursors are "a", "b" and null lead to three requests, and reduce joins them into one
        // list; a single page passes through unchanged.
        return Observable.defer { getFavoritesObservable(type, currentCursor) }
            .doOnNext { response -> currentCursor = response.meta.cursor?.next }
            .repeatWhen { completed -> completed.takeWhile { currentCursor != null } }
            .map { favoritePlaylistList -> favoritePlaylistList.results }
            .reduce { l1, l2 -> l1 + l2 }
            .toObservable()
    }

    /**
     * Each page asks for 50 items.
     */
    private fun getFavoritesObservable(type: Playlist.Type, cursor: String?): Observable<ApiResult<PlaylistRaw>> =
        when (type) {
            Playlist.Type.PLAYLIST -> fenrenexAPIService.getPlaylistFavorites(50, cursor)
            Playlist.Type.ALBUM -> fenrenexAPIService.getAlbumFavorites(50, cursor)
            // The throw happens inside the defer supplier, so it reaches subscribers as an error,
            // and getAllPlaylistsFromRemote then falls back to local data.
            Playlist.Type.MIX -> throw IllegalArgumentException("Mixes should not be persisted in the database. They can not be added to the collection.")
        }

    private fun getBulkTracksObservable(
        playlistType: Playlist.Type,
        playlists: List<PlaylistRaw>
    ): Observable<Pair<List<PlaylistRaw>, List<ApiTrack>>> {
        val ids = playlists.map { it.id }
        return when {
            // When there are no ids, the tracks endpoint is skipped and no tracks are stored, but
            // the playlists are still passed on so the stored collection is cleared.
            ids.isEmpty() -> Observable.just(EMPTY_API_RESULT)
            else -> when (playlistType) {
                Playlist.Type.PLAYLIST -> fenrenexAPIService.getTracksForPlaylistIds(PlaylistIds(ids))
                Playlist.Type.ALBUM -> fenrenexAPIService.getTracksForAlbumIds(AlbumIds(ids))
                // Thrown inside flatMap, so it also surfaces as a stream error instead of escaping
                // to the caller.
                Playlist.Type.MIX -> throw IllegalArgumentException("Mixes should not be persisted in the database. They can not be added to the collection.")
            }
        }.map { Pair(playlists, it.results) }
    }

    // Looks up the tracks of every collection playlist in the database and returns the
    // playlists in reversed order
    private fun getCollectionPlaylistsFromLocalDatasource(type: Playlist.Type): Observable<List<Playlist>> =
        with(fenrenexDatabaseHelper.fenrenexDatabase) {
            // Any change to the collection entries of this type re-runs the track lookup, so the
            // list updates while the database changes.
            collectionPlaylistDao().getAllByType(type.name)
                .switchMap { collectionPlaylists ->
                    tracklistDao().getPlaylistsWithTracks(collectionPlaylists)
                }.toObservable().map { playlists -> playlists.reversed().map { it.toUiModel() } }
        }

    /* Returns all the non-playable playlists, i.e. only collection playlist entity
     * with the url identifier. There is no track or tracklist param present.
     */
    fun getNonePlayablePlaylistsFromLocalDatasource(type: Playlist.Type): Observable<List<Playlist>> =
        with(fenrenexDatabaseHelper.fenrenexDatabase) {
            // Only the collection entries are mapped, each with an empty track list, so no
            // tracklist query is made.
            collectionPlaylistDao().getAllByType(type.name).toObservable()
                .map { collectionPlaylists ->
                    collectionPlaylists.map { it.toUiModel(emptyList()) }
                }
        }

    /**
     * fromCallable runs the insert at subscription, not when this method is called.
     */
    fun addPlaylistToCollection(id: String): Completable = Completable.fromCallable {
        fenrenexDatabaseHelper.fenrenexDatabase.collectionPlaylistDao().insert(CollectionPlaylist(id))
    }

    fun removePlaylistFromCollection(playlistId: String): Completable = Completable.fromCallable {
        fenrenexDatabaseHelper.removePlaylistFromCollection(playlistId)
    }

    fun removeAllPlaylistsFromCollection(): Completable = Completable.fromCallable {
        fenrenexDatabaseHelper.removeAllPlaylistsFromCollection()
    }

    fun getAllPlaylistFromTracklistMarkedAsDownload(): Flowable<List<TracklistMarkedAsDownload>> =
        fenrenexDatabaseHelper.fenrenexDatabase.tracklistMarkedAsDownloadDao().getAll()

    /**
     * The given playlists are fixed, but the status is recomputed each time the marked-as-download
     * table emits.
     */
    fun getDownloadStateOfPlaylists(playlists: List<Playlist>): Flowable<List<PlaylistWithDownloadState>> {
        return getAllPlaylistFromTracklistMarkedAsDownload()
            .map { playlistsMarkedForDownload ->
                playlists.map { it.mapToPlaylistWithDownloadStatus(playlistsMarkedForDownload) }
            }
    }

    fun getFavoritePlaylistIds(type: Playlist.Type): Observable<List<String>> =
            fenrenexDatabaseHelper.getFavoritePlaylistIds(type)

    private fun getPlaylistFromRemote(
        urlIdentifier: String,
        type: DiscoverItemType
    ): Observable<Playlist> =
        Observable.defer {
            fenrenexAPIService.getDiscoverItemPlaylist(urlIdentifier, type)
                .map { playlist ->
                    fenrenexDatabaseHelper.insertPlaylistWithTracks(playlist, type.toPlaylistType())
                    // The playlist is passed on so the local re-read can use the id returned by
                    // the server.
                    playlist
                }
                .switchMap { getAllPlaylistFromLocalDatasource(it.id) }
                .onErrorResumeNext { error: Throwable ->
                    when {
                        // Geo-blocked errors are passed through instead of being masked by cached
                        // data. Other errors fall back to local rows for up to one second and
                        // become an IOException if nothing is stored.
                        error.isGeoBlockedError() -> Observable.error(error)
                        else -> getAllPlaylistFromLocalDatasource(urlIdentifier)
                            .take(1, TimeUnit.SECONDS)
                            .switchIfEmpty(
                                Observable.error(
                                    IOException("Could not fetch playlist/album from remote and was also not in local datasource. Error: $error")
                                )
                            )
                    }
                }
        }
}
