/*
 * Serves the user's collected recordings and single recordings by combining a local database with
 * remote APIs. The collection list is first read locally. It is then synced by paging through the
 * favorites API and written to the database, and from then on it is served from the database
 * observation. The sync flag in SyncStates is raised and lowered around that sync. Single
 * recordings are looked up locally, fetched and stored when missing, and refreshed from remote on
 * each lookup result, while add, remove and clear go straight to the database writer.
 */
package app.favorites

import app.database.DatabaseWriter
import app.database.LookupResult as DatabaseLookupResult
import com.fenrenex.models.api.ApiResult
import com.fenrenex.models.api.ApiSingleResult
import com.fenrenex.models.api.recording.ApiRecording
import com.fenrenex.models.database.mapper.mapDatabaseRecordingWithTracksToDomainRecording
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.domain.RecordingWithDownloadStatus
import com.fenrenex.network.errors.isGeoBlockedError
import data.util.DownloadStatusResolver
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import network.api.FavoritesApi
import network.api.RecordingMetadataApi
import timber.log.Timber

class RecordingRepository(
    private val recordingApi: RecordingMetadataApi,
    private val favoritesApi: FavoritesApi,
    fenrenexDatabaseHelper: DatabaseWriter,
    syncStateRepository: SyncStates
) {

    private val databaseHelper = fenrenexDatabaseHelper
    private val syncStates = syncStateRepository

    /**
     * Only the first local list is taken, so that concat moves on to the remote sync at once.
     * distinctUntilChanged drops a synced list that equals the last emitted one.
     */
    fun observeRecordings(): Observable<List<Recording>> {
        val localRecordings = observeLocalRecordings()
            .take(1)

        val remoteRecordings = fetchRecordingsFromRemote()

        return Observable.concat(localRecordings, remoteRecordings)
            .distinctUntilChanged()
    }

    private fun observeLocalRecordings(): Observable<List<Recording>> {
        return databaseHelper
            .observeRecordingsWithWork()
            .map { recordings ->
                recordings.map { it.mapDatabaseRecordingWithTracksToDomainRecording() }
            }
    }

    fun fetchRecordingsFromRemote(): Observable<List<Recording>> {
        // The sync flag is set when the returned stream is subscribed and cleared if it is disposed.

        var nextCursor: String? = null
        // Pages are requested until the response carries no next cursor, then merged into one list
        return Observable.defer { fetchRecordingPage(nextCursor) }
                .doOnNext { nextCursor = it.meta.cursor?.next }
                .repeatWhen { completions -> completions.takeWhile { nextCursor != null } }
                .map { mapApiRecordings(it) }
                .reduce { l1, l2 -> l1 + l2 }
                .toObservable()
                .doOnNext { saveRecordings(it) }
                .switchMap { refreshAfterSync(it) }
                .onErrorResumeNext { error: Throwable ->
                    fallbackAfterSyncError(error)
                }
                .doOnSubscribe { setRecordingsSyncing(true) }
                .doOnDispose { setRecordingsSyncing(false) }
    }

    private fun fetchRecordingPage(cursor: String?): Observable<ApiResult<ApiRecording>> {
                // Each page asks for pageSize items, 50, with a null cursor on the first request.
                return favoritesApi.getFavoriteRecordings(pageSize, cursor)
    }

    private fun getAllMarkedForDownload() = databaseHelper.database.getTracklistMarkedAsDownloadDao().getAll()

    /**
     * Pairs each recording with its download status, computed from the tracklists marked for
     * download in each emission of the DAO. Every recording must have a non-null tracks list, or
     * the !! throws NullPointerException.
     */
    fun getRecordingsWithDownloadStatus(recordings: List<Recording>) =
        getAllMarkedForDownload()
            .map { recordingsMarkedForDownload ->
                recordings.map { recording ->
                    val downloadStatus = DownloadStatusResolver.getTracklistDownloadStatus(
                        recording.id,
                        recording.tracks!!,
                        recordingsMarkedForDownload
                    )
                    RecordingWithDownloadStatus(recording, downloadStatus)
                }
            }

    private fun mapApiRecordings(apiRecording: ApiResult<ApiRecording>): List<ApiRecording> {
        return apiRecording.results.map {
            it.convertToRecordingWithFullTracks()
        }
    }

    private fun saveRecordings(it: List<ApiRecording>) {
        databaseHelper.replaceCollectionRecordings(it)
    }

    /**
     * Clears the sync flag, then returns the database observation, which by now holds the saved
     * list.
     */
    private fun refreshAfterSync(it: List<ApiRecording>) = setRecordingsSyncing(false).let { observeLocalRecordings() }

    private fun fallbackAfterSyncError(error: Throwable) =
        setRecordingsSyncing(false).let { observeLocalRecordings() }

    private fun setRecordingsSyncing(inProgress: Boolean) {
        syncStates.setCategoryValue(SyncStates.SyncCategory.RECORDINGS, inProgress)
    }

    fun observeRecordingsTable(): Observable<List<String>> {
        return databaseHelper.observeCollectionRecordings()
    }

    fun getRecording(id: String): Observable<LookupResult> {
        // flatMap runs a remote fetch for every NotFound emission, while found results pass
        // straight through; duplicates are dropped before the side effect below.
        return observeLocalRecording(id)
            .flatMap { localState ->
                if (localState == LookupResult.NotFound) {
                    fetchRecording(id)
                } else {
                    io.reactivex.Observable.just(localState)
                }
            }
            .distinctUntilChanged()
            .doOnNext { result -> subscribeToRecording(id, result) }
    }

    private fun subscribeToRecording(id: String, result: LookupResult) {
        // The subscription is not kept: success is discarded and errors are only logged.
        fetchRecording(id).take(1).subscribe(
            ::ignoreResult,
            { logFetchError(it) }
        )
    }

    private fun ignoreResult(state: LookupResult?) = Unit

    private fun logFetchError(throwable: Throwable) {
        Timber.e("Something went wrong fetching recording")
    }

    private fun observeLocalRecording(id: String): Observable<LookupResult> {
        return databaseHelper
            .observeRecordingWithTracks(id)
            .map { result -> mapDatabaseToState(result) }
    }

    private fun mapDatabaseToState(result: DatabaseLookupResult): LookupResult {
        return when (result) {
            DatabaseLookupResult.Empty -> LookupResult.NotFound
            is DatabaseLookupResult.Found -> LookupResult.Found(result.recordingsWithTracks.mapDatabaseRecordingWithTracksToDomainRecording())
        }
    }

    private fun fetchRecording(id: String): Observable<LookupResult> {
        // defer makes the API call happen per subscription rather than when the chain is built.
        return Observable
            .defer {
                recordingApi.getRecording(id)
            }
            .flatMap { response ->
                saveRecording(response)
                // After the response is stored, the chain switches to the local observation, so
                // the caller sees the database row and not the raw response.
                Observable.just(Unit)
            }
            .switchMap {
                observeLocalRecording(id)
            }
            .onErrorResumeNext { error: Throwable ->
                if (error.isGeoBlockedError()) {
                    // A geo-blocked error removes the local copy in the background and is still
                    // passed on to the subscriber.
                    refreshRecordingInBackground(id)
                    Observable.error(error)
                } else {
                    observeLocalRecording(id)
                    .take(1, TimeUnit.SECONDS)
                    .switchIfEmpty(Observable.error(IOException("Could not fetch recording from remote and was also not in local datasource. Error: $error")))
                }
            }
    }

    private fun refreshRecordingInBackground(id: String) {
        observeLocalRecording(id)
            .take(1)
            .subscribe(
                { state ->
                    if (state is LookupResult.Found) {
                        // For a found recording, saveLocalRecording removes it through
                        // databaseHelper.removeRecording.
                        saveLocalRecording(state.recording)
                    }
                },
                { ignoreError(it) }
            )
    }

    private fun ignoreError(throwable: Throwable) = Unit

    private fun saveLocalRecording(recording: Recording) {
        databaseHelper.removeRecording(recording)
    }

    private fun saveRecording(response: ApiSingleResult<ApiRecording>) {
        databaseHelper.insertRecordingWithTracks(response.result)
    }

    fun addRecording(id: String): Completable {
        return databaseHelper.addRecordingToCollection(id)
    }

    fun removeRecording(recordingId: String): Completable {
        // fromCallable defers the database write until the Completable is subscribed; clearAll
        // below works the same way.
        return Completable.fromCallable {
            removeLocalRecording(recordingId)
        }
    }

    private fun removeLocalRecording(recordingId: String) {
        databaseHelper.removeRecordingFromCollectionById(recordingId)
    }

    fun clearAll(): Completable {
        return Completable.fromCallable {
            clearRecordings()
        }
    }

    private fun clearRecordings() {
        databaseHelper.clearCollectionRecordings()
    }

    companion object {
        const val pageSize: Int = 50
    }
}
