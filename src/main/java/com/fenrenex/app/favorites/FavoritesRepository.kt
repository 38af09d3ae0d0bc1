/*
 * Keeps favorite ids in step between the remote API and the local repositories for tracks,
 * recordings, playlists and albums. Reads emit the locally stored ids first and then the API's
 * ids, each wrapped in Result. Add and remove call the API first and change the matching local
 * repository only when that call did not produce an error, so local state follows a successful
 * remote change. Membership checks read only the local repositories.
 */
package com.fenrenex.app.favorites

import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.repository.CollectionTracksRepository
import com.fenrenex.app.data.repository.PlaylistRepository
import com.fenrenex.app.data.repository.RecordingRepository
import com.fenrenex.app.model.Result
import com.fenrenex.app.model.asResult
import com.fenrenex.app.model.favorites.FavoritesIds
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.addFavorite
import com.fenrenex.app.network.removeFavorite

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Repository for favorites ids.
 */
@Singleton
class FavoritesRepository @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val playlistRepository: PlaylistRepository,
    private val recordingRepository: RecordingRepository
) {

    /**
     * Built once when the repository is constructed and reused by every
     * favoritesFromDatabaseAndApi call; it unwraps the response's result field before wrapping it
     * in Result.
     */
    private val favoritesFromApi = fenrenexAPIService.getFavoritesIds()
        .map { it.result }
        .asResult()

    fun favoritesFromDatabaseAndApi(): Observable<Result<FavoritesIds>> {
        // Locally stored ids are emitted first, then the ids from the API.
        val favoritesFromDatabase = databaseFavoriteIds()
            .take(1)
            .asResult()

        // concat subscribes to the API source only after the database source completes, so the
        // local ids always arrive first; take(1) above makes that source complete after one item.
        return Observable.concat(favoritesFromDatabase, favoritesFromApi)
    }

    private fun databaseFavoriteIds(): Observable<FavoritesIds> {
        // These four lists are filled by the subscriptions below and then wrapped in one
        // FavoritesIds emission in the order tracks, recordings, playlists, albums.
        val favoritePlaylistIds = mutableListOf<String>()
        val favoriteAlbumsIds = mutableListOf<String>()
        val favoriteRecordingsIds = mutableListOf<String>()
        val favoriteTracksIds = mutableListOf<String>()

        playlistRepository.getFavoritePlaylistIds(Playlist.Type.PLAYLIST)
            .subscribe(favoritePlaylistIds::addAll) {
                // A failing source is only logged and leaves its list as it was, so one broken
                // repository does not stop the other three from contributing ids.
                Timber.w(it, "playlistRepository.getFavoritePlaylistIds exception")
            }
        playlistRepository.getFavoritePlaylistIds(Playlist.Type.ALBUM)
            .subscribe(favoriteAlbumsIds::addAll) {
                Timber.w(it, "playlistRepository.getFavoriteAlbumsIds exception")
            }
        recordingRepository.getFavoriteRecordingsIds()
            .subscribe(favoriteRecordingsIds::addAll) {
                Timber.w(it, "recordingRepository.getFavoriteRecordingsIds exception")
            }
        collectionTracksRepository.getFavoriteTracksIds()
            .subscribe(favoriteTracksIds::addAll) {
                Timber.w(it, "collectionTracksRepository.getFavoriteTracksIds exception")
            }

        // The lists are wrapped as they stand once all four subscriptions have been made.
        return Observable.just(
            FavoritesIds(
                favoriteTracksIds,
                favoriteRecordingsIds,
                favoritePlaylistIds,
                favoriteAlbumsIds
            )
        )
    }

    fun add(favorite: Favorite): Observable<Result<Any>> {
        // Each wrapped API result is checked with isError, and only a non-error result leads to a
        // local collection update; an error result is emitted untouched.
        return fenrenexAPIService.addFavorite(favorite).asResult().flatMapSingle { result ->
            if (result.isError().not()) {
                when {
                    favorite.type == FavoriteType.TRACK ->
                        collectionTracksRepository.addTrackToCollection(favorite.id)
                            .toSingleDefault(result)
                    // PLAYLIST and ALBUM both go through the same addPlaylistToCollection call,
                    // passing only the id.
                    favorite.type == FavoriteType.PLAYLIST || favorite.type == FavoriteType.ALBUM ->
                        playlistRepository.addPlaylistToCollection(favorite.id)
                            .toSingleDefault(result)
                    favorite.type == FavoriteType.RECORDING ->
                        recordingRepository.addRecordingToCollection(favorite.id)
                            .toSingleDefault(result)
                    else -> Single.just(result)
                }
            } else {
                Single.just(result)
            }
        }
    }

    fun remove(favorite: Favorite): Observable<Result<Any>> {
        // Mirrors add: the local entry is removed only after the API removal returned a non-error
        // result, and the API result is emitted once that removal completes.
        return fenrenexAPIService.removeFavorite(favorite).asResult().flatMapSingle { result ->
            if (result.isError().not()) {
                when {
                    favorite.type == FavoriteType.TRACK ->
                        collectionTracksRepository.removeTrackFromCollection(favorite.id)
                            .toSingleDefault(result)
                    favorite.type == FavoriteType.PLAYLIST || favorite.type == FavoriteType.ALBUM ->
                        playlistRepository.removePlaylistFromCollection(favorite.id)
                            .toSingleDefault(result)
                    favorite.type == FavoriteType.RECORDING ->
                        recordingRepository.removeRecordingFromCollection(favorite.id)
                            .toSingleDefault(result)
                    else -> Single.just(result)
                }
            } else {
                Single.just(result)
            }
        }
    }

    /**
     * Performs check request for locally saved entities such as tracks in users
     * collection or playlists, albums and recordings in users library.
     *
     * @param favorite specifies favorite id and its type for further check request.
     * @return true if entity in users favorites, otherwise false. Can emit an error in case the
     * source completes without a value, which should be handled in class consumer.
     */
    fun checkIfInCollection(favorite: Favorite): Single<Boolean> {
        // Each branch takes the first id list its repository emits and tests it for the id; for
        // example, an ALBUM favorite with id "42" checked against album ids ["7", "42"] yields
        // true, and checked against an empty list yields false.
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
}
