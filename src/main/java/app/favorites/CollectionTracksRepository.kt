/*
 * Keeps the favourite-tracks collection in a local tracklist and refreshes it from the favourites
 * API. Single-track writes go straight to the database writer, and reads come from the tracklist
 * DAO mapped to domain tracks. A sync pages through the API, replaces the stored collection, then
 * hands back the database stream, raising the TRACKS sync flag while it runs.
 */
package app.favorites

import app.database.DatabaseWriter

import com.fenrenex.models.database.mapper.mapDbTrackToDomainTrack
import com.fenrenex.models.domain.Track

import io.reactivex.Completable
import io.reactivex.Observable

import network.api.FavoritesApi

/**
 * Tracklist id shared by the cached reads and the single-track writes.
 */
private const val COLLECTION_TRACKLIST_ID = "collection-tracks"

class CollectionTracksRepository(
    private val favoritesApi: FavoritesApi,
    private val databaseHelper: DatabaseWriter,
    private val syncStateRepository: SyncStates
) {

    fun clearAll() = Completable.fromCallable {
        databaseHelper.removeTrackFromTracklistById(COLLECTION_TRACKLIST_ID)
    }

    fun insertTrackCompletable(trackId: String) = Completable.fromCallable {
        databaseHelper.addTrackToTracklist(trackId, COLLECTION_TRACKLIST_ID)
    }

    fun deleteTrack(trackId: String) = Completable.fromCallable {
        databaseHelper.removeTrackFromTracklist(trackId, COLLECTION_TRACKLIST_ID)
    }

    /**
     * Emits one cached snapshot, then the synced stream; distinctUntilChanged drops the synced
     * list when it equals the cached one. syncCollectionTracks() is called here at call time, so
     * the syncing flag is raised before anyone subscribes.
     */
    fun observeTracks(): Observable<List<Track>> {
        return Observable.concat(
            fetchCachedTracks().take(1),
            syncCollectionTracks()
        ).distinctUntilChanged()
    }

    private fun fetchCachedTracks(): Observable<List<Track>> {
        return databaseHelper.database
            .getTracklistDao()
            .observeById(COLLECTION_TRACKLIST_ID)
            .map { it.map { track -> track.mapDbTrackToDomainTrack() } }
            .toObservable()
    }

    fun observeCollectionTracks() = fetchCachedTracks()

    fun syncCollectionTracks(): Observable<List<Track>> {
        // Runs when this method is called, not on subscription.
        setSyncing(true)

        // the cursor of the next page; paging stops once the API returns none
        var nextCursor: String? = null
        // defer rereads nextCursor on each resubscription, and repeatWhen resubscribes after every
        // page until a page has no next cursor. For example, pages of 50, 50 and 20 tracks with
        // cursors a, b and null make three requests, and reduce joins them into one 120-track
        // list.
        return Observable.defer { favoritesApi.getFavoriteTracks(limit = 50, cursor = nextCursor) }
            .doOnNext { nextCursor = it.meta.cursor?.next }
            .repeatWhen { it.takeWhile { nextCursor != null } }
            .map { it.results }
            .reduce { l1, l2 -> l1 + l2 }
            .toObservable()
            .doOnNext { tracks -> databaseHelper.replaceCollectionTracks(tracks) }
            .switchMap {
                // Once the replacement is written, the flag is cleared and callers follow the
                // stored tracks.
                setSyncing(false)
                fetchCachedTracks()
            }
            .onErrorResumeNext { _: Throwable ->
                setSyncing(false)
                fetchCachedTracks()
            }
    }

    private fun setSyncing(state: Boolean) {
        syncStateRepository.setCategoryValue(SyncStates.SyncCategory.TRACKS, state)
    }
}
