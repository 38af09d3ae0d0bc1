/*
 * Keeps the user's favorites in step between the remote API and the local repositories for tracks,
 * playlists, albums and recordings. Reads give a local snapshot first and then the API copy. Add
 * and remove call the API first and change local storage only on success, passing the API result
 * through. Membership checks and collection listings read only the local repositories.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.Result
import com.fenrenex.app.common.data.model.asResult
import com.fenrenex.app.common.data.model.favorites.FavoritesIds
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.addFavorite
import com.fenrenex.app.common.data.network.removeFavorite
import com.fenrenex.app.common.domain.model.Playlist
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FavoritesRepository @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val playlistRepository: PlaylistRepository,
    private val recordingRepository: RecordingRepository
) {

    /**
     * Built once per instance and shared by every call to favoritesFromDatabaseAndApi.
     */
    private val favoritesFromApi: Observable<Result<FavoritesIds>> = fenrenexAPIService
        .getFavoritesIds()
        .map { it.result }
        .asResult()

    fun favoritesFromDatabaseAndApi(): Observable<Result<FavoritesIds>> {
        // take(1) keeps a single local snapshot, and concatWith subscribes to the API stream only
        // after it completes, so callers see the local ids before the API ids.
        val fromDatabase = databaseFavoriteIds().take(1).asResult()
        return fromDatabase.concatWith(favoritesFromApi)
    }

    /**
     * Each repository subscription appends into its own list, and those same list objects are
     * handed to FavoritesIds. A failing source only logs a warning and adds nothing to its list.
     */
    private fun databaseFavoriteIds(): Observable<FavoritesIds> {
        val favoritePlaylistIds: MutableList<String> = mutableListOf()
        val favoriteAlbumsIds: MutableList<String> = mutableListOf()
        val favoriteRecordingsIds: MutableList<String> = mutableListOf()
        val favoriteTracksIds: MutableList<String> = mutableListOf()

        playlistRepository.getFavoritePlaylistIds(Playlist.Type.PLAYLIST).subscribe({
            favoritePlaylistIds.addAll(it)
        }, { Timber.w(it, "playlistRepository.getFavoritePlaylistIds exception") })

        playlistRepository.getFavoritePlaylistIds(Playlist.Type.ALBUM).subscribe({
            favoriteAlbumsIds.addAll(it)
        }, { Timber.w(it, "playlistRepository.getFavoriteAlbumsIds exception") })

        recordingRepository.getFavoriteRecordingsIds().subscribe({
            favoriteRecordingsIds.addAll(it)
        }, { Timber.w(it, "recordingRepository.getFavoriteRecordingsIds exception") })

        collectionTracksRepository.getFavoriteTracksIds().subscribe({
            favoriteTracksIds.addAll(it)
        }, { Timber.w(it, "collectionTracksRepository.getFavoriteTracksIds exception") })

        // The argument order is tracks, recordings, playlists, albums, which differs from the
        // order of the subscriptions above.
        val favoritesFromDatabase =
            FavoritesIds(favoriteTracksIds, favoriteRecordingsIds, favoritePlaylistIds, favoriteAlbumsIds)

        return Observable.just(favoritesFromDatabase)
    }

    /**
     * An error Result is emitted unchanged and nothing local is touched. toSingleDefault re-emits
     * the API result once the local Completable finishes, so a local failure ends the stream with
     * an error rather than producing a Result.
     */
    fun add(favorite: Favorite): Observable<Result<Any>> {
        return fenrenexAPIService.addFavorite(favorite).asResult().flatMapSingle { result ->
            if (result.isError()) Single.just(result)
            else when (favorite.type) {
                FavoriteType.TRACK ->
                    collectionTracksRepository.addTrackToCollection(favorite.id).toSingleDefault(result)

                FavoriteType.PLAYLIST, FavoriteType.ALBUM ->
                    playlistRepository.addPlaylistToCollection(favorite.id).toSingleDefault(result)
                FavoriteType.RECORDING ->
                    recordingRepository.addRecordingToCollection(favorite.id).toSingleDefault(result)
            }
        }
    }

    /**
     * Mirrors add: the API removal runs first, and the local removal runs only on success.
     */
    fun remove(favorite: Favorite): Observable<Result<Any>> {
        return fenrenexAPIService.removeFavorite(favorite).asResult().flatMapSingle { result ->
            if (result.isError()) Single.just(result)
            else when (favorite.type) {
                FavoriteType.TRACK ->
                    collectionTracksRepository.removeTrackFromCollection(favorite.id).toSingleDefault(result)
                FavoriteType.PLAYLIST, FavoriteType.ALBUM ->
                    playlistRepository.removePlaylistFromCollection(favorite.id).toSingleDefault(result)
                FavoriteType.RECORDING ->
                    recordingRepository.removeRecordingFromCollection(favorite.id).toSingleDefault(result)
            }
        }
    }

    /**
     * firstOrError uses the first emitted id list. A source that completes without emitting gives
     * an error, not false.
     */
    fun checkIfInCollection(favorite: Favorite): Single<Boolean> {
        return when (favorite.type) {
            FavoriteType.TRACK -> collectionTracksRepository.getFavoriteTracksIds()
                .map { it.contains(favorite.id) }
                .firstOrError()

            FavoriteType.ALBUM -> playlistRepository.getFavoritePlaylistIds(Playlist.Type.ALBUM)
                .map { it.contains(favorite.id) }
                .firstOrError()

            FavoriteType.PLAYLIST -> playlistRepository.getFavoritePlaylistIds(Playlist.Type.PLAYLIST)
                .map { it.contains(favorite.id) }
                .firstOrError()

            FavoriteType.RECORDING -> recordingRepository.getFavoriteRecordingsIds()
                .map { it.contains(favorite.id) }
                .firstOrError()
        }
    }

    /**
     * Each local playlist becomes a Favorite with the requested type, image and title. Only the
     * first emitted list is used.
     */
    fun getCollectionItems(type: FavoriteType): Single<List<Favorite>> {
        return playlistRepository.getNonePlayablePlaylistsFromLocalDatasource(type.toUiPlaylistType())
            .map { list -> list.map { Favorite(it.id, type, it.getImage(), it.title) } }
            .firstOrError()
    }

}
