/*
 * Keeps the local collection of favorite playlists and albums in step with the remote favorites
 * service and serves it as reactive streams. Collection reads emit the stored rows first, then
 * page through the favorites endpoint, bulk-fetch tracks, replace the stored rows and switch to a
 * live database query. Sync progress is reported per category through SyncStates. Single playlists
 * take a similar path: stored data is emitted for up to a second, then the remote copy is written
 * and re-read from the database, with a fallback to the stored copy on errors other than
 * geo-blocking.
 */
package app.favorites

import app.database.DatabaseWriter
import app.database.dao.playlistsWithTracks
import app.download.collection.create
import com.fenrenex.database.FenrenexDatabase
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiTrack
import com.fenrenex.models.api.Meta
import com.fenrenex.models.api.mapper.mapApiPlaylistToDomainPlaylist
import com.fenrenex.models.api.playlist.ApiPlaylist
import com.fenrenex.models.database.DatabaseCollectionPlaylist
import com.fenrenex.models.database.DatabaseTrackWithRecordingAndPiece
import com.fenrenex.models.database.mapper.mapDatabasePlaylistToDomainPlaylist
import com.fenrenex.models.database.mapper.mapDatabasePlaylistWithTracksToDomainPlaylist
import com.fenrenex.models.database.mapper.mapDbTrackToDomainTrack
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.collection.AlbumIds
import com.fenrenex.models.domain.collection.PlaylistIds
import com.fenrenex.network.errors.isGeoBlockedError
import io.reactivex.Completable
import io.reactivex.Observable
import network.api.FavoritesApi
import network.api.PlaylistMetadataApi
import network.api.getDiscoverPlaylist
import java.io.IOException
import java.util.concurrent.TimeUnit

class PlaylistRepository(
    private val playlistApi: PlaylistMetadataApi,
    private val favoritesApi: FavoritesApi,
    private val fenrenexDatabaseHelper: DatabaseWriter,
    private val syncStateRepository: SyncStates
) {

    /**
     * Used as the bulk track response when the collection has no ids, so no track request is sent
     * and the sync still writes an empty collection.
     */
    private val emptyResult = ApiResult(Meta(), listOf<ApiTrack>())

    fun clearAll(): Completable {
        return Completable.fromCallable { fenrenexDatabaseHelper.clearCollectionPlaylists() }
    }

    fun removePlaylist(playlistId: String): Completable {
        return Completable.fromCallable { fenrenexDatabaseHelper.removePlaylistFromCollectionById(playlistId) }
    }

    fun addPlaylist(id: String): Completable {
        return Completable.fromCallable { fenrenexDatabaseHelper.database.getCollectionDao().insert(DatabaseCollectionPlaylist(id)) }
    }

    fun observeCollectionPlaylists(type: Playlist.Type): Observable<List<Playlist>> {
        // The sync emission is dropped when it equals the first snapshot. defer delays
        // syncPlaylists, which sets the in-progress flag as soon as it is called, until the first
        // snapshot has completed.
        return Observable.concat(getPlaylistsWithTracksFromDb(type).take(1), Observable.defer { syncPlaylists(type) }).distinctUntilChanged()
    }

    fun syncPlaylists(type: Playlist.Type): Observable<List<Playlist>> {
        // The flag is set when this method is called, not on subscription. It is cleared on error
        // or after the database writes finish.
        setInProgressValueForType(type, true)
        return globalCursor(type)
            .flatMap { playlists -> playlistsWithDetails(type, playlists) }
            .map { (playlists, details) ->
                fenrenexDatabaseHelper.replaceCollectionPlaylists(playlists.filterNotNull(), type)
                // The map result is not used downstream. The step only does the writes: collection
                // rows are replaced first, then the fetched tracks are inserted.
                fenrenexDatabaseHelper.insertTracksWithTransaction(details.filterNotNull())
            }
            .doOnError { setInProgressValueForType(type, false) }
            .switchMap {
                // globalCursor emits a single joined list, so this switch happens once per sync.
                setInProgressValueForType(type, false)
                getPlaylistsWithTracksFromDb(type)
            }
            .onErrorResumeNext(getPlaylistsWithTracksFromDb(type))
    }

    /**
     * MIX has no sync category, so its flag is ignored.
     */
    private fun setInProgressValueForType(type: Playlist.Type, inProgress: Boolean) = when (type) {
        Playlist.Type.PLAYLIST -> syncStateRepository.setCategoryValue(SyncStates.SyncCategory.PLAYLISTS, inProgress)
        Playlist.Type.ALBUM -> syncStateRepository.setCategoryValue(SyncStates.SyncCategory.ALBUMS, inProgress)
        else -> Unit
    }

    private fun cursorRequest(type: Playlist.Type, cursor: String?): Observable<ApiResult<ApiPlaylist>> =
        when (type) {
            // Each page holds at most 50 favorites, and a null cursor requests the first page.
            Playlist.Type.PLAYLIST -> favoritesApi.getFavoritePlaylists(50, cursor)
            Playlist.Type.ALBUM -> favoritesApi.getFavoriteAlbums(50, cursor)
            // This is thrown inside the defer in globalCursor, so it reaches syncPlaylists as an
            // error signal and the stored rows are emitted instead.
            Playlist.Type.MIX -> throw IllegalArgumentException("Mixes should not be persisted in the database. They can not be added to the collection.")
        }

    // Requests pages until no next cursor is returned and joins all results into one list.
    private fun globalCursor(type: Playlist.Type): Observable<List<ApiPlaylist>> {
        // Written by each page response and read by the next deferred request. Example: responses
        // with next cursors "a", "b", then null give three requests, and the results of all three
        // pages are joined into one list.
        var nextPageCursor: String? = null
        // defer rebuilds the request on every repeat, so each request reads the current cursor
        // value.
        return Observable.defer { cursorRequest(type, nextPageCursor) }
            .doOnNext { result -> nextPageCursor = result.meta.cursor?.next }
            .repeatWhen { it.takeWhile { nextPageCursor != null } }
            .map { it.results }
            .reduce { list, playlists -> list + playlists }
            .toObservable()
    }

    /**
     * Fetches the tracks for all playlists in one bulk call and pairs the whole track list with
     * the playlist list, without grouping tracks by playlist.
     */
    private fun playlistsWithDetails(
        type: Playlist.Type,
        playlists: List<ApiPlaylist>
    ) =
        playlists
            .map { it.id }
            .let { ids ->
                if (ids.isEmpty()) Observable.just(emptyResult)
                else when (type) {
                    Playlist.Type.PLAYLIST -> playlistApi.getPlaylistTracksBulk(PlaylistIds(ids))
                    Playlist.Type.ALBUM -> playlistApi.getAlbumTracksBulk(AlbumIds(ids))
                    // Not reached during a MIX sync, because cursorRequest fails first for MIX.
                    Playlist.Type.MIX -> throw IllegalArgumentException("Mixes should not be persisted in the database. They can not be added to the collection.")
                }
            }
            .map { Pair(playlists, it.results) }

    /**
     * Re-queries whenever the collection rows for this type change, loads their tracks, and drops
     * null entries before mapping them.
     */
    private fun getPlaylistsWithTracksFromDb(type: Playlist.Type): Observable<List<Playlist>> {
        val database = fenrenexDatabaseHelper.database
        return database.getCollectionDao().observePlaylistsByType(type.name)
            .flatMap { playlists -> database.getTracklistDao().playlistsWithTracks(playlists) }
            .toObservable()
            .map { playlists -> playlists.filterNotNull().map { it.mapDatabasePlaylistWithTracksToDomainPlaylist() } }
    }

    fun observePlaylistsByType(type: Playlist.Type): Observable<List<String>> =
        fenrenexDatabaseHelper
            .observePlaylistsByType(type)

    /**
     * Emits whatever the database yields during the first second, then the remote-backed stream.
     * If nothing is stored, the first part completes empty after the timeout.
     */
    fun observePlaylistChanges(urlIdentifier: String, discoverItemType: DiscoverItemType): Observable<Playlist> =
        Observable.concat(
            getPlaylistFromDb(urlIdentifier).take(1, TimeUnit.SECONDS),
            getPlaylistFromRemote(urlIdentifier, discoverItemType)
        ).distinctUntilChanged()

    fun getDownloadQueue() = fenrenexDatabaseHelper.database.getTracklistMarkedAsDownloadDao().getAll()

    /**
     * Re-maps whenever the download queue emits, passing the current queue to create for each
     * given playlist.
     */
    fun markForDownload(playlists: List<Playlist>) =
        getDownloadQueue()
            .map { playlistsMarkedForDownload ->
                playlists.map { it.create(playlistsMarkedForDownload) }
            }

    private fun getPlaylistFromRemote(urlIdentifier: String, discoverItemType: DiscoverItemType): Observable<Playlist> =
        Observable.defer {
            // Geo-blocked errors are passed on. Other errors fall back to the stored copy under
            // urlIdentifier, waiting up to one second, and become an IOException when nothing is
            // stored.
            playlistApi.getDiscoverPlaylist(urlIdentifier, discoverItemType)
                .map {
                    // toPlaylistType throws for item types that are not playlists, and that error
                    // is handled by the fallback below.
                    fenrenexDatabaseHelper.insertPlaylistWithTracks(it, discoverItemType.toPlaylistType())
                    // The stored copy is then read back by the returned id, so later local changes
                    // are emitted as well.
                    it
                }
                .switchMap { getPlaylistFromDb(it.id) }
                .onErrorResumeNext { error: Throwable ->
                    if (error.isGeoBlockedError()) Observable.error<Playlist>(error)
                    else getPlaylistFromDb(urlIdentifier)
                        .take(1, TimeUnit.SECONDS)
                        .switchIfEmpty(
                            Observable.error<Playlist>(IOException("Could not fetch playlist/album from remote and was also not in local datasource. Error: $error"))
                        )
                }
        }

    /**
     * Builds the playlist from its stored row and an already loaded track list. Each update of the
     * row is re-mapped with that same track list.
     */
    private fun PlaylistSingle(
        urlIdentifier: String,
        playlistsWithTracks: List<DatabaseTrackWithRecordingAndPiece>,
        database: FenrenexDatabase
    ) =
        database.getPlaylistDao().observeById(urlIdentifier)
            .map { playlistEntity ->
                playlistEntity.mapDatabasePlaylistToDomainPlaylist(playlistsWithTracks.map { it.mapDbTrackToDomainTrack() })
            }

    /**
     * For each track list emitted for this id, builds the playlist from its row through
     * PlaylistSingle.
     */
    private fun getPlaylistFromDb(urlIdentifier: String): Observable<Playlist> =
        fenrenexDatabaseHelper.database
            .let { database ->
                database.getTracklistDao().observeById(urlIdentifier)
                    .flatMap { PlaylistSingle(urlIdentifier, it, database) }
                    .toObservable()
            }

    /**
     * Mixes are mapped straight from the API response and are never written to the database.
     */
    fun fetchMixByUrl(urlIdentifier: String): Observable<Playlist> {
        return playlistApi.getDiscoverPlaylist(urlIdentifier, DiscoverItemType.MIX)
            .map { it.mapApiPlaylistToDomainPlaylist(Playlist.Type.MIX) }
    }

    /**
     * Rows are mapped without loading tracks, so every playlist has an empty track list.
     */
    fun observeAllPlaylistsOfType(type: Playlist.Type): Observable<List<Playlist>> {
        return fenrenexDatabaseHelper.database.getCollectionDao().observePlaylistsByType(type.name)
            .toObservable()
            .map { list -> list.map { it.mapDatabasePlaylistToDomainPlaylist(emptyList()) } }
    }

}

/**
 * Only PLAYLIST, ALBUM and MIX are playlists; other types throw IllegalArgumentException.
 */
private fun DiscoverItemType.toPlaylistType(): Playlist.Type = when (this) {
    DiscoverItemType.PLAYLIST -> Playlist.Type.PLAYLIST
    DiscoverItemType.ALBUM -> Playlist.Type.ALBUM
    DiscoverItemType.MIX -> Playlist.Type.MIX
    else -> throw IllegalArgumentException("$name has no playlist type")
}
