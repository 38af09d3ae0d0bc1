/*
 * Serves the user's collection tracks as an RxJava stream that first emits the cached local
 * tracklist, then a list refreshed page by page from the API and written back to the database.
 * Add, remove and clear write only to the local tracklist and run when the returned Completable is
 * subscribed. Every read and write uses the same tracklist id constant.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.toUiModel
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class CollectionTracksRepository @Inject constructor(
        private val fenrenexAPIService: FenrenexAPIService,
        private val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {

    fun getCollectionTracks(): Observable<List<Track>> {
        // concat subscribes to the remote refresh only after take(1) completes the local read.
        // distinctUntilChanged then drops the refreshed list when it equals the cached one.
        return Observable.concat(
                getCollectionTracksFromLocalDatasource().take(1),
                getCollectionTracksFromRemote()
        ).distinctUntilChanged()
    }

    fun removeTrackFromCollection(trackId: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.removeTrackFromTracklistById(trackId, TRACKLIST_ID_COLLECTION_TRACKS)
        }
    }

    fun removeAllTracksFromCollection(): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.removeAllTracksFromTracklist(TRACKLIST_ID_COLLECTION_TRACKS)
        }
    }

    fun addTrackToCollection(trackId: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.addTrackToTracklistById(trackId, TRACKLIST_ID_COLLECTION_TRACKS)
        }
    }

    // Pages through the remote favorites until no next cursor is returned, then replaces the local copy.
    private fun getCollectionTracksFromRemote(): Observable<List<Track>> {
        // The closure captures this cursor, and every repeat shares it. A new cursor is made on
        // each call of this method, so each returned stream starts from the first page.
        var currentCursor: String? = null
        // defer reads currentCursor again on each resubscription, so repeatWhen fetches the next
        // page instead of repeating the first.
        return Observable.defer {
            fenrenexAPIService.getTrackFavorites(50, currentCursor)
        }
                .doOnNext { result -> currentCursor = result.meta.cursor?.next }
                .repeatWhen { observable -> observable.takeWhile { currentCursor != null } }
                .map { it.results }
                .reduce { l1, l2 -> l1 + l2 }
                .toObservable()
                .doOnNext { list -> fenrenexDatabaseHelper.deleteAllCollectionTracksAndThenInsert(list) }
                .switchMap { getCollectionTracksFromLocalDatasource() }
                .onErrorResumeNext(getCollectionTracksFromLocalDatasource())
    }

    private fun getCollectionTracksFromLocalDatasource(): Observable<List<Track>> {
        return fenrenexDatabaseHelper.fenrenexDatabase
                .tracklistDao()
                .getTracksByTracklist(TRACKLIST_ID_COLLECTION_TRACKS)
                .map { list -> list.map { it.toUiModel() } }
                .toObservable()
    }

    fun getFavoriteTracksIds(): Observable<List<String>> {
        return fenrenexDatabaseHelper.getFavoriteTracksIds()
    }
}
