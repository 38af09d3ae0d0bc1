/*
 * Serves recordings by emitting the locally cached copy first, then fetching from the API, writing
 * the result into the database and re-reading it, so emitted models come from the database. If the
 * remote fetch fails, the code falls back to the local stream. Collection favorites are fetched
 * page by page, and the stored collection is replaced once, after every page has arrived. Download
 * state pairs each given recording with the current list of tracklists marked for download.
 */
package com.fenrenex.app.data.repository

import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.data.database.model.toUiModel
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.data.model.computeDownloadState
import com.fenrenex.app.network.FenrenexAPIService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RecordingRepository @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {

    /**
     * The local read is limited to one second, so concat can move on to the remote fetch even if
     * the database stream never completes. distinctUntilChanged drops the remote-backed emission
     * when it equals the cached one.
     */
    fun getRecording(id: String): Observable<Recording> =
            Observable.concat(getRecordingFromLocalDatasource(id).take(1, TimeUnit.SECONDS), getRecordingFromRemote(id))
                    .distinctUntilChanged()

    /**
     * Same pattern as getRecording, but only the first local list is read.
     */
    fun getAllCollectionRecordings(): Observable<List<Recording>> =
            Observable.concat(getAllCollectionRecordingsFromLocalDatasource().take(1), getAllCollectionRecordingsFromRemote())
                    .distinctUntilChanged()

    fun addRecordingToCollection(id: String) = fenrenexDatabaseHelper.addRecordingToCollection(id)

    /**
     * fromCallable runs the database removal only on subscription, and any exception is reported
     * as the Completable's error.
     */
    fun removeRecordingFromCollection(recordingId: String) = Completable.fromCallable {
        fenrenexDatabaseHelper.removeRecordingFromCollection(recordingId)
    }

    private fun getAllCollectionRecordingsFromRemote(): Observable<List<Recording>> {
        // Pages through the favorites until the API returns no next cursor, then stores all pages at once
        var currentCursor: String? = null
        // defer re-reads currentCursor on each resubscription by repeatWhen, so every request uses
        // the previous page's next cursor. For example, if the responses carry next "a" and then
        // null, two requests are made and reduce concatenates both lists before the single
        // database replace.
        return Observable.defer { fenrenexAPIService.getRecordingFavorites(50, currentCursor) }
                .doOnNext { currentCursor = it.meta.cursor?.next }
                .repeatWhen { it.takeWhile { currentCursor != null } }
                .map { results -> results.results.map { it.convertToRecordingWithFullTracks() } }
                .reduce { l1, l2 -> l1 + l2 }
                .toObservable()
                .doOnNext { fenrenexDatabaseHelper.deleteAllCollectionRecordingsAndThenInsert(it) }
                .switchMap { getAllCollectionRecordingsFromLocalDatasource() }
                .onErrorResumeNext(getAllCollectionRecordingsFromLocalDatasource())
    }

    /**
     * The fetched recording is inserted before switchMap re-reads it locally. If the API call or
     * the insert errors, the code switches to the plain local stream.
     */
    private fun getRecordingFromRemote(recordingId: String): Observable<Recording> =
            Observable.defer { fenrenexAPIService.getRecording(recordingId) }
                    .doOnNext { fenrenexDatabaseHelper.insertRecordingWithTracks(it.result) }
                    .switchMap { getRecordingFromLocalDatasource(recordingId) }
                    .onErrorResumeNext(getRecordingFromLocalDatasource(recordingId))

    private fun getRecordingFromLocalDatasource(id: String): Observable<Recording> =
            fenrenexDatabaseHelper.getRecording(id).map { it.toUiModel() }

    private fun getAllCollectionRecordingsFromLocalDatasource(): Observable<List<Recording>> =
            fenrenexDatabaseHelper.getCollectionRecordings().map { recordings -> recordings.map { it.toUiModel() } }

    /**
     * Each emission of the marked-for-download list recomputes the states for the given
     * recordings, keeping their order.
     */
    fun getDownloadStateOfRecordings(recordings: List<Recording>): Flowable<List<CollectionRecordingsPresenter.RecordingWithDownloadState>> {
        return getAllRecordingsFromTracklistMarkedAsDownload()
            .map { recordingsMarkedForDownload ->
                recordings.map { computeDownloadState(it, recordingsMarkedForDownload) }
            }
    }

    private fun getAllRecordingsFromTracklistMarkedAsDownload() =
            fenrenexDatabaseHelper.getFenrenexDatabase().tracklistMarkedAsDownloadDao().getAll()

    fun getFavoriteRecordingsIds() = fenrenexDatabaseHelper.getFavoriteRecordingsIds()
}
