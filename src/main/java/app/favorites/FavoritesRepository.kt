/*
 * Combines the local playlist, album, recording and track stores with the favourites API to
 * report, check and change a user's favourites. Lookups read the first emission of a local stream.
 * Adds and removes call the API first and touch the local store only when that call succeeds,
 * wrapping the API outcome in a Result instead of failing. Favourite ids come from a local
 * snapshot followed by the network.
 */
package app.favorites

import com.fenrenex.core.rxJava.Result
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.collection.FavoritesIds
import com.fenrenex.models.domain.toPlaylistType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import network.api.FavoritesApi
import network.api.addFavorite
import network.api.removeFavorite
import rxutils.applySchedulers
import timber.log.Timber

class FavoritesRepository(
    private val favoritesApi: FavoritesApi,
    private val collectionTracksRepository: CollectionTracksRepository,
    private val playlistRepository: PlaylistRepository,
    private val recordingRepository: RecordingRepository
) {

    /**
     * Each source falls back to an empty list on error, so one failing store cannot end
     * combineLatest. combineLatest emits only after all four sources have emitted once.
     */
    private fun favoriteIdsSource(): Observable<FavoritesIds> {
        val playlistIds = playlistRepository.observePlaylistsByType(Playlist.Type.PLAYLIST)
            .onErrorReturn { emptyList() }
        val albumIds = playlistRepository.observePlaylistsByType(Playlist.Type.ALBUM)
            .onErrorReturn { emptyList() }
        val recordingIds = recordingRepository.observeRecordingsTable()
            .onErrorReturn { emptyList() }
        val trackIds = collectionTracksRepository.observeCollectionTracks().map { tracks -> tracks.map { it.id } }
            .onErrorReturn { emptyList() }

        return Observable.combineLatest(
            playlistIds,
            albumIds,
            recordingIds,
            trackIds,
            ::newFavoritesIds
        )
            .doOnError { Timber.e(it, "Error fetching favorite IDs") }
    }

    /**
     * Built once when the repository is created, so every observeFavoriteIds call concatenates
     * this same observable.
     */
    private val favoriteIdsStream = favoritesApi.getFavoriteIds()
        .map { it.result }
        .applySchedulers()

    /**
     * concat subscribes to the network stream only after the first local snapshot completes, so if
     * a local source never emits, the network is never asked.
     */
    fun observeFavoriteIds(): Observable<FavoritesIds> {
        return Observable.concat(
            favoriteIdsSource()
                .take(1)
                .applySchedulers(),
            favoriteIdsStream
        )
    }

    /**
     * Network calls to get count of favorite items
     */
    fun fetchTrackCount(): Single<Int> {
        // A one-item page is requested just to read meta.total; Single.fromObservable fails if no
        // response is emitted.
        return Single.fromObservable(favoritesApi.getFavoriteArtists(1, null).map { result -> result.meta.total })
    }

    fun fetchRecordingCount(): Single<Int> {
        return Single.fromObservable(favoritesApi.getFavoriteLivestreamEvents(1, null).map { result -> result.meta.total })
    }

    /**
     * Takes the first emitted list of stored playlists of the matching type and wraps each one as
     * a Favorite carrying the requested type.
     */
    fun getFavoritesByType(type: FavoriteType): Single<List<Favorite>> {
        return playlistRepository
            .observeAllPlaylistsOfType(type.toPlaylistType())
            .map { playlists ->
                playlists.map { playlist -> Favorite(playlist.id, type, playlist.image, playlist.title) }
            }
            .firstOrError()
    }

    /**
     * API errors become Result.Error and pass through without any local write. On success the
     * favourite is persisted and the same Success is emitted, while a failing local write surfaces
     * as a stream error.
     */
    fun addFavorite(favorite: Favorite): Observable<Result<*>> {
        return favoritesApi.addFavorite(favorite).applySchedulers()
            .map<Result<*>> { Result.Success(it) }.onErrorReturn { Result.Error<Any>(it) }.flatMapSingle { result ->
            if (result.isError) {
                Single.just(result)
            } else {
                persistFavorite(favorite).toSingleDefault(result)
            }
        }
    }

    /**
     * Mirrors addFavorite, removing the local copy only after the API call succeeds.
     */
    fun removeFavorite(favorite: Favorite): Observable<Result<*>> {
        return favoritesApi.removeFavorite(favorite).applySchedulers()
            .map<Result<*>> { Result.Success(it) }.onErrorReturn { Result.Error<Any>(it) }.flatMapSingle { result ->
            if (result.isError) {
                Single.just(result)
            } else {
                unpersistFavorite(favorite).toSingleDefault(result)
            }
        }
    }

    /**
     * Answers from the first local emission only; firstOrError fails if the stream completes
     * before emitting.
     */
    fun isFavoriteSingle(favorite: Favorite): Single<Boolean> {
        return when (favorite.type) {
            FavoriteType.TRACK -> {
                collectionTracksRepository.observeCollectionTracks()
                    .map { tracks -> tracks.any { it.id == favorite.id } }
                    .firstOrError()
            }

            FavoriteType.RECORDING -> {
                recordingRepository.observeRecordingsTable()
                    .map { it.contains(favorite.id) }
                    .firstOrError()
            }

            FavoriteType.PLAYLIST -> {
                playlistRepository.observePlaylistsByType(Playlist.Type.PLAYLIST)
                    .map { it.contains(favorite.id) }
                    .firstOrError()
            }

            FavoriteType.ALBUM -> {
                playlistRepository.observePlaylistsByType(Playlist.Type.ALBUM)
                    .map { it.contains(favorite.id) }
                    .firstOrError()
            }
        }
    }

    fun unpersistFavorite(favorite: Favorite): Completable {
        return when (favorite.type) {
            FavoriteType.TRACK -> collectionTracksRepository.deleteTrack(favorite.id)
            FavoriteType.RECORDING -> recordingRepository.removeRecording(favorite.id)
            // Albums and playlists share one store, so both go to the playlist repository.
            FavoriteType.ALBUM, FavoriteType.PLAYLIST -> playlistRepository.removePlaylist(favorite.id)
        }
    }

    fun persistFavorite(favorite: Favorite): Completable {
        return when (favorite.type) {
            FavoriteType.TRACK -> collectionTracksRepository.insertTrackCompletable(favorite.id)
            FavoriteType.RECORDING -> recordingRepository.addRecording(favorite.id)
            FavoriteType.ALBUM, FavoriteType.PLAYLIST -> playlistRepository.addPlaylist(favorite.id)
        }
    }

    /**
     * Parameter order follows the combineLatest sources, while FavoritesIds takes them in a
     * different order.
     */
    private fun newFavoritesIds(
        playlistIds: List<String>,
        albumIds: List<String>,
        recordingIds: List<String>,
        trackIds: List<String>
    ) = FavoritesIds(trackIds, recordingIds, playlistIds, albumIds)
}
