/*
 * Serves the collection tracks by emitting the locally stored list, then paging all favorites from
 * the API, replacing the stored collection with them and reading it back.
 */
package com.fenrenex.app.data.repository

import com.fenrenex.app.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.network.FenrenexAPIService
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class CollectionTracksRepository @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {
    fun getCollectionTracks(): Observable<List<Track>> {
        // take(1) completes the local part after one list so concat can move on to the remote
        // part; distinctUntilChanged drops an identical refreshed list.
        return Observable.concat(
            getCollectionTracksFromLocalDatasource().take(1),
            getCollectionTracksFromRemote()
        ).distinctUntilChanged()
    }

    /**
     * fromCallable runs the edit only on subscription.
     */
    fun removeTrackFromCollection(trackId: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.removeTrackFromTracklistById(trackId, TRACKLIST_ID_COLLECTION_TRACKS)
        }
    }

    fun addTrackToCollection(trackId: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.addTrackToTracklistById(trackId, TRACKLIST_ID_COLLECTION_TRACKS)
        }
    }

    private fun getCollectionTracksFromRemote(): Observable<List<Track>> {
        // Null requests the first page; each response's next cursor selects the following one.
        var currentCursor: String? = null
        return Observable.defer {
            fenrenexAPIService.getTrackFavorites(50, currentCursor)
        }
            .doOnNext {
                // A missing next cursor ends repeatWhen: cursors a, b, null give three requests
                // that reduce merges into one list.
                currentCursor = it.meta.cursor?.next
            }
            .repeatWhen { completed -> completed.takeWhile { currentCursor != null } }
            .map { it.results }
            .reduce { l1, l2 -> l1 + l2 } //flatten the list
            .toObservable()
            .doOnNext {
                // Runs once on the merged list; any request or write failure falls back to the
                // local list.
                fenrenexDatabaseHelper.deleteAllCollectionTracksAndThenInsert(it)
            }
            .switchMap {
                getCollectionTracksFromLocalDatasource()
            }
            .onErrorResumeNext(getCollectionTracksFromLocalDatasource())
    }

    private fun getCollectionTracksFromLocalDatasource(): Observable<List<Track>> {
        return fenrenexDatabaseHelper.fenrenexDatabase.tracklistDao()
            .getTracksByTracklist(TRACKLIST_ID_COLLECTION_TRACKS)
            .map {
                it.map { track -> track.toUiModel() }
            }
            .toObservable()
    }

    fun getFavoriteTracksIds(): Observable<List<String>> {
        return fenrenexDatabaseHelper.getFavoriteTracksIds()
    }

}
