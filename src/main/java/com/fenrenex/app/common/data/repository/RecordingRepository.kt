/*
 * Serves single recordings and the user's recording collection as Rx streams, backed by a local
 * database and a remote API. Remote results are written into the database through
 * FenrenexDatabaseHelper, and callers then observe the database, not the network response. A
 * single recording is fetched remotely when it is missing locally, and each emission also starts a
 * background refresh. The collection emits one local snapshot first, then pages through the remote
 * favorites, replaces the stored collection and follows the local table. Download status is
 * derived by pairing recordings with the tracklist-marked-as-download table.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.database.GetRecordingsWithTracksResult
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.data.model.recordings.RecordingRaw
import com.fenrenex.app.common.data.model.toUiModel
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.isGeoBlockedError
import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.downloads.repository.computeDownloadStatus
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class RecordingRepository @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService,
    private val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {

    /**
     * A local NotFound is replaced by the remote stream, which itself re-reads the database after
     * inserting. Every emission that survives distinctUntilChanged starts one more remote fetch as
     * a side effect.
     */
    fun getRecording(id: String): Observable<GetRecordingResult> =
        getRecordingFromLocalDatasource(id)
            .flatMap { result ->
                when (result) {
                    is GetRecordingResult.NotFound -> getRecordingFromRemote(id)
                    else -> Observable.just(result)
                }
            }
            .distinctUntilChanged()
            .doOnNext {
                // This refresh is subscribed apart from the returned stream. Its result reaches
                // the caller only through the database, and any failure is only logged.
                getRecordingFromRemote(id)
                    .take(1)
                    .subscribe({ }, { Timber.e("Something went wrong fetching recording") })
            }

    /**
     * Only the first local list is taken because concat subscribes to the remote stream only
     * after the local one completes.
     */
    fun getAllCollectionRecordings(): Observable<List<Recording>> =
        Observable.concat(
            getAllCollectionRecordingsFromLocalDatasource().take(1),
            getAllCollectionRecordingsFromRemote()
        ).distinctUntilChanged()

    fun addRecordingToCollection(id: String): Completable =
        fenrenexDatabaseHelper.addRecordingToCollection(id)

    fun removeRecordingFromCollection(recordingId: String): Completable {
        // fromCallable delays the helper call until subscription, so calling this method alone
        // removes nothing.
        return Completable.fromCallable { fenrenexDatabaseHelper.removeRecordingFromCollection(recordingId) }
    }

    fun removeAllRecordingsFromCollection(): Completable {
        return Completable.fromCallable { fenrenexDatabaseHelper.removeAllRecordingsFromCollection() }
    }

    /**
     * The cursor variable is local to each call, so each invocation starts paging from the first
     * page.
     */
    private fun getAllCollectionRecordingsFromRemote(): Observable<List<Recording>> {
        // Recursively fetch 50 recordings at a time, using the cursor value in the meta object
        // of the JSON api response. First request does not provide any cursor. Following requests use the "next" cursor value.
        // Cursor value can be null if last page, and in those cases we do not want any listener.
        var currentCursor: String? = null
        // defer is needed so that each repeat reads the cursor saved by the previous page instead
        // of the null captured at assembly. Example: pages of 50, 50 and 12 with next cursors a, b
        // and null are requested with cursors null, a and b, and then repeatWhen stops.
        return Observable.defer {
            fenrenexAPIService.getRecordingFavorites(50, currentCursor)
        }
            .doOnNext { result ->
                // save cursor value if available, to make next request if needed
                currentCursor = result.meta.cursor?.next
            }
            .repeatWhen { completed -> completed.takeWhile { currentCursor != null } }
            .map { apiRecording ->
                apiRecording.results
                    .map { raw ->
                        raw.convertToRecordingWithFullTracks()
                    }
            }
            .reduce { l: List<RecordingRaw>, l2: List<RecordingRaw> ->
                l.plus(l2)
            }
            .toObservable()
            .doOnNext { recordings -> fenrenexDatabaseHelper.deleteAllCollectionRecordingsAndThenInsert(recordings) }
            .switchMap { getAllCollectionRecordingsFromLocalDatasource() }
            .onErrorResumeNext(getAllCollectionRecordingsFromLocalDatasource())
    }

    /**
     * The API result is inserted first, and the stream then switches to the local observable, so
     * callers receive the stored form of the recording.
     */
    private fun getRecordingFromRemote(recordingId: String): Observable<GetRecordingResult> {
        return Observable.defer { fenrenexAPIService.getRecording(recordingId) }
            .flatMap {
                fenrenexDatabaseHelper.insertRecordingWithTracks(it.result)
                Observable.just(Unit)
            }
            .switchMap {
                getRecordingFromLocalDatasource(recordingId)
            }
            .onErrorResumeNext { error: Throwable ->
                if (error.isGeoBlockedError()) {
                    deleteRecordingFromLocalDatasource(recordingId)
                    Observable.error(error)
                } else {
                    // The time-based take forwards local results emitted within the first second,
                    // then completes. A local NotFound counts as an emission, so the IOException
                    // is raised only when the database emits nothing in that second.
                    getRecordingFromLocalDatasource(recordingId)
                        .take(1, TimeUnit.SECONDS)
                        .switchIfEmpty(
                            Observable.error(IOException("Could not fetch recording from remote and was also not in local datasource. Error: $error"))
                        )
                }
            }
    }

    /**
     * This runs fire-and-forget: only a Found result is removed, and errors are ignored.
     */
    private fun deleteRecordingFromLocalDatasource(recordingId: String) {
        getRecordingFromLocalDatasource(recordingId)
            .take(1)
            .subscribe({ get ->
                when (get) {
                    is GetRecordingResult.Found -> {
                        fenrenexDatabaseHelper.removeRecordingWithTracks(get.recording)
                    }
                    GetRecordingResult.NotFound -> {}
                }
            }, { })
    }

    /**
     * Maps the database result type onto GetRecordingResult, converting found rows to the UI
     * model.
     */
    private fun getRecordingFromLocalDatasource(id: String): Observable<GetRecordingResult> {
        return fenrenexDatabaseHelper.getRecording(id)
            .map {
                when (it) {
                    is GetRecordingsWithTracksResult.Found ->
                        GetRecordingResult.Found(it.recordingsWithTracks.toUiModel())
                    GetRecordingsWithTracksResult.NotFound -> GetRecordingResult.NotFound
                }
            }
    }

    private fun getAllCollectionRecordingsFromLocalDatasource(): Observable<List<Recording>> {
        return fenrenexDatabaseHelper.getCollectionRecordings()
            .map { recordingWithTracks ->
                recordingWithTracks.map { it.toUiModel() }
            }
    }

    /**
     * Every recording must carry non-null tracks, or the !! throws inside the stream. The whole
     * list is recomputed each time the marked-for-download table emits.
     */
    fun getDownloadStateOfRecordings(recordings: List<Recording>): Flowable<List<RecordingWithDownloadStatus>> {
        return getAllRecordingsFromTracklistMarkedAsDownload().map { recordingsMarkedForDownload ->
            recordings.map { recording ->
                val downloadStatus = computeDownloadStatus(recording.id, recording.tracks!!, recordingsMarkedForDownload)
                RecordingWithDownloadStatus(recording, downloadStatus)
            }
        }
    }

    private fun getAllRecordingsFromTracklistMarkedAsDownload(): Flowable<List<TracklistMarkedAsDownload>> {
        // Reads the DAO through the helper's database field rather than through a helper method.
        return fenrenexDatabaseHelper.fenrenexDatabase.tracklistMarkedAsDownloadDao().getAll()
    }

    fun getFavoriteRecordingsIds(): Observable<List<String>> {
        return fenrenexDatabaseHelper.getFavoriteRecordingsIds()
    }
}
