/*
 * Keeps locally downloaded tracks in line with the set of tracks scheduled for download, using
 * WorkManager download workers and the downloaded-track DAO. The repository merges two sources
 * into one status value: work infos grouped by state and the stored downloaded track ids. That
 * value feeds an Rx stream, a notification and a tracker. initialize() cancels leftover work and
 * subscribes to feature flag and scheduled-track changes, and each change triggers doSync(), which
 * compares scheduled, downloaded and ongoing work and then removes or enqueues downloads.
 * getDownloadedTrack() returns a stored track only after checking its file and key.
 */
package com.fenrenex.app.common.data.downloads.repository

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.toPublisher
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import com.fenrenex.app.common.data.downloads.DownloadsNotificationHelper
import com.fenrenex.app.common.data.downloads.DownloadsTracker
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.downloads.TrackIds
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import java.util.SortedSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitFirst
import timber.log.Timber

/**
 * A singleton, so the sync job, the scope and the forever-observer added in initialize() exist
 * once per component graph.
 */
@Singleton
class DownloadsRepositoryReal @Inject constructor(
    private val workManager: WorkManager,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val tracksScheduledForDownloadRepository: TracksScheduledForDownloadRepository,
    private val downloadedTrackDao: DownloadedTrackDao,
    private val apiService: FenrenexAPIService,
    private val downloadsNotificationHelper: DownloadsNotificationHelper,
    private val downloadsTracker: DownloadsTracker,
    @AppContext private val appContext: Context,
    @Named("process") private val lifecycleOwner: LifecycleOwner,
    @Named("deviceId") private val deviceId: String,
    private val schedulers: BaseSchedulerProvider,
    private val preferencesManager: PreferencesManager
) : DownloadsRepository {

    /**
     * Holds the latest doSync run so that the next call can cancel it before starting its own.
     */
    private var currentSyncJob: Job? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and later syncs, and the
     * handler sends uncaught coroutine errors to the tracker instead of crashing.
     */
    private val scope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, ex ->
            downloadsTracker.onError("DownloadsRepository scope error", ex)
        }
    )

    /**
     * Existing works scheduled for downloads in the form of a map
     * (String: status) -> (Set: track ids)
     */
    private val works: LiveData<Map<String, SortedSet<String>>> =
        workManager.getWorkInfosByTagLiveData("download-add-track").map { works ->
                works.groupBy {
                    // SUCCEEDED and CANCELLED works fall into "ignore" and are dropped. For
                    // example, one ENQUEUED and one BLOCKED work for tracks "b" and "a" give
                    // {"pending": {"a","b"}}. Finished downloads are counted from the DAO instead.
                    when (it.state) {
                        WorkInfo.State.ENQUEUED,
                        WorkInfo.State.BLOCKED -> "pending"
                        WorkInfo.State.RUNNING -> "running"
                        WorkInfo.State.FAILED -> "failed"
                        else -> "ignore"
                    }
                }.filter { it.key != "ignore" }
                    .mapValues { entry ->
                        entry.value.mapNotNull { it.getTrackId() }
                            .toSortedSet()
                    }
            }.distinctUntilChanged()

    /**
     * Downloaded track ids
     */
    private val tracks: LiveData<List<String>> =
        downloadedTrackDao.getAllIdsAsLiveData()

    /**
     * Merges the work map and downloaded ids, recomputing the whole result whenever either source
     * emits.
     */
    private val _downloadStatusResult: MediatorLiveData<DownloadStatusResult> =
        object : MediatorLiveData<DownloadStatusResult>() {
            init {
                addSource(works) { update() }
                addSource(tracks) { update() }
            }

            // Either source may not have emitted yet, so a missing value is read as empty rather
            // than skipping the update.
            private fun update() {
                val works = works.value ?: emptyMap()
                val downloadedTracks = tracks.value ?: emptyList()
                // The succeeded set is built from the DAO ids, not from work states, so it stays
                // filled after the succeeded works are pruned.
                postValue(
                    DownloadStatusResult(
                        pending = works["pending"] ?: emptySet(),
                        running = works["running"] ?: emptySet(),
                        succeeded = downloadedTracks.toSortedSet(),
                        failed = works["failed"] ?: emptySet()
                    )
                )
            }
        }

    /**
     * Observable of downloads state:
     * - downloaded tracks = finished downloads persisted into the memory,
     * - failed downloads
     * - running downloads
     * - pending downloads
     */
    private val downloadStatusResult: Observable<DownloadStatusResult> = getObservable()
        .debounce(500, TimeUnit.MILLISECONDS, schedulers.io())

    /**
     * Turns the LiveData into a publisher bound to the named lifecycle owner, so the Observable
     * only gets values while that owner is active.
     */
    private fun getObservable(): ObservableFromPublisher<DownloadStatusResult> = ObservableFromPublisher(
        _downloadStatusResult.distinctUntilChanged().toPublisher(lifecycleOwner)
    )

    /**
     * Subscribers receive the status at most once per 500 ms quiet period, on the io scheduler.
     */
    override fun getDownloadStatusResult() = downloadStatusResult

    /**
     * Must run once before doSync is relied upon, since it sets up the subscriptions that trigger
     * syncs and the status observer.
     */
    override fun initialize() {
        Timber.d("initialize")

        scope.launch {
            // Each cancel is awaited in turn, so the subscriptions below start only after leftover
            // download works are cancelled, and doSync then sees no stale ongoing works.
            workManager.cancelUniqueWork("download-initial").await()
            workManager.cancelUniqueWork("download-sync").await()
            workManager.cancelAllWorkByTag("download-add-track").await()
            workManager.getWorkInfosByTag("download")

            // sync if features are changed
            featureFlagsRepository.get()
                .map { it.isOfflineListeningOn }
                .distinctUntilChanged()
                .subscribeOn(schedulers.io())
                .subscribe(
                    { doSync(SyncReferrer.FeatureFlags) },
                    { error -> downloadsTracker.onError("DownloadsRepository featureFlagsRepository error", error) }
                )

            // Only a change in the list of scheduled ids triggers a sync. Re-emitting the same ids
            // in the same order is filtered out.
            tracksScheduledForDownloadRepository.getTracks()
                .map { list -> list.map { it.id } }
                .distinctUntilChanged()
                .subscribeOn(schedulers.io())
                .subscribe(
                    {
                        Timber.d("marked as downloaded playlists changed")
                        doSync(SyncReferrer.DownloadedTracks)
                    },
                    { error ->
                        downloadsTracker.onError(
                            "DownloadTracksRepository tracksScheduledForDownloadRepository error",
                            error
                        )
                    }
                )
        }


        // debounce 500ms before updating the notification and the tracker
        _downloadStatusResult.debounce(500, scope).observeForever { result ->
            downloadsNotificationHelper.updateDownloadStatus(result)
            // The observer is added with observeForever and never removed, so notification and
            // tracker updates last as long as this singleton.
            downloadsTracker.updateDownloadStatus(result, preferencesManager.downloadQuality.raw)
        }
    }

    /**
     * Synchronized because the subscriptions call doSync from io threads, and cancelling and
     * replacing currentSyncJob must not interleave.
     */
    @Synchronized
    override fun doSync(referrer: SyncReferrer) {
        Timber.i("doSync")
        // A cancelled earlier run reaches the isActive check below as false and applies none of
        // its removals or enqueues.
        currentSyncJob?.cancel()
        currentSyncJob = scope.launch {
            // All inputs are read once at the start, so the plan is built from a single snapshot
            // even if flags or preferences change during the run.
            val isAllowed = isAllowed()
            val trackIds = trackIds()
            val downloadQuality = preferencesManager.downloadQuality
            val downloadUsingCellular = preferencesManager.downloadUsingCellular ?: false
            val downloadedTracks = getDownloadedTracks()
            // getOngoingDownloads blocks on a WorkManager future, so it is moved off the main
            // dispatcher the scope uses.
            val ongoingDownloads = withContext(Dispatchers.IO) { getOngoingDownloads() }
            val failedDownloads = getFailedDownloads()

            // obsolete: downloaded in another quality, or no longer scheduled for download
            val removeTracks = mutableListOf<DownloadedTrackEntity>()
            // new: marked as requested for downloading and not downloaded in the current quality yet
            val newTracks = mutableListOf<String>()

            // Decides for each scheduled track whether it needs a new worker, whether its stored
            // copy is obsolete, and which of its works to cancel.
            trackIds.forEach { trackId ->
                val downloadedTrack = downloadedTracks[trackId]
                val ongoingDownloadsWork = ongoingDownloads.filter { it.getTrackId() == trackId }
                // A missing download needs a worker only while offline listening is allowed. When
                // it is off, nothing new is queued and stored copies are not marked obsolete for
                // quality.
                var noWorkerFor = downloadedTrack == null && isAllowed

                // if the track is downloaded but obsolete,
                if (isAllowed && downloadedTrack != null && downloadedTrack.quality != downloadQuality.raw) {
                    // mark the track for removal
                    removeTracks.add(downloadedTrack)
                    // need a new worker for it
                    noWorkerFor = true
                }

                // if download quality is changed,
                ongoingDownloadsWork.forEach {
                    val quality = it.getQuality()
                    // At most one work with the current quality survives per track. Example: a
                    // track not yet downloaded with two current-quality works keeps the first,
                    // which sets noWorkerFor to false, and then cancels the second because
                    // !noWorkerFor now holds. Any work is cancelled if the track needs no worker.
                    if (quality == null || quality != downloadQuality.raw || !noWorkerFor) {
                        // then, cancel the obsolete download
                        workManager.cancelWorkById(it.id)
                    } else {
                        // no need a new worker
                        noWorkerFor = false
                    }
                }

                // Only tracks with no surviving matching work get a URL request and a new worker.
                if (noWorkerFor) {
                    newTracks.add(trackId)
                }
            }

            // remove downloaded tracks that are no longer scheduled for download
            removeTracks.addAll(downloadedTracks.values.filter { !trackIds.contains(it.trackId) })

            // cancel downloads of tracks that are no longer scheduled for download
            val cancelledDownloads = ongoingDownloads
                .filter { !trackIds.contains(it.getTrackId()) }
                .onEach { workManager.cancelWorkById(it.id) }

            // request download urls for new tracks
            val urls = getDownloadUrls(newTracks, downloadQuality)

            // create download workers for new tracks that have an url
            val downloadWorkRequests = mutableListOf<OneTimeWorkRequest>()
            newTracks.forEach {
                val url = urls[it]
                val downloadWorkRequest =
                    if (url.isNullOrEmpty()) {
                        Timber.e("Download url is missing for track id: $it")
                        null
                    } else downloadRequest(
                        downloadUsingCellular,
                        it,
                        downloadQuality.raw,
                        url
                    )
                downloadWorkRequest?.let { downloadWorkRequests.add(it) }
            }

            // Only the last uncancelled run changes stored files and enqueues work. Cancelled
            // works above were already cancelled before this point.
            if (isActive) {
                Timber.i("removing downloaded tracks. size: ${removeTracks.size}")
                removeTracks.forEach {
                    appContext.tryRemove(it, downloadedTrackDao)
                }

                // update deleted entity count
                if (removeTracks.isNotEmpty()) {
                    // Reported only when at least one stored track is removed, and the count then
                    // includes the works cancelled for unscheduled tracks.
                    downloadsTracker.onDownloadsRemoved(removeTracks.size + cancelledDownloads.size)
                }

                // Enqueuing all requests in one call and reporting the number actually enqueued
                // keeps the added count equal to the new workers.
                if (downloadWorkRequests.isNotEmpty()) {
                    Timber.i("adding download workers. size: ${downloadWorkRequests.size}")
                    workManager.enqueue(downloadWorkRequests)

                    // update new entity count
                    downloadsTracker.onDownloadsAdded(downloadWorkRequests.size)
                }

                // report the sync summary after work adding & removing
                downloadsTracker.onSyncPerformed(
                    referrer, downloadQuality.raw,
                    downloadedTracks.size, failedDownloads.size, downloadWorkRequests.size,
                    removeTracks.size
                )
            } else {
                // A superseded run still reports its computed counts, although it removed and
                // enqueued nothing.
                Timber.i("sync job was cancelled")
                downloadsTracker.onSyncPerformed(
                    referrer, downloadQuality.raw,
                    downloadedTracks.size, failedDownloads.size, downloadWorkRequests.size,
                    removeTracks.size
                )
            }
        }
    }

    /**
     * Reads the current feature flags, suspending until the first emission.
     */
    private suspend fun isAllowed(): Boolean =
        featureFlagsRepository.get()
            .awaitFirst().isOfflineListeningOn

    private suspend fun getDownloadUrls(
        trackIds: List<String>,
        downloadQuality: StreamQuality
    ): Map<String, String> {
        // An empty list returns early, so no network request is made when nothing is new.
        if (trackIds.isEmpty()) {
            return mapOf()
        }

        val downloadSignedURLResponse =
            apiService.requestDownloadUrl(
                downloadQuality.raw,
                "android-offline-1",
                "3.1.5",
                deviceId,
                TrackIds(trackIds)
            ).awaitFirst()
        // Results with a null or empty URL are dropped, so callers only see usable URLs. If an id
        // repeats, the later result wins.
        return downloadSignedURLResponse.results.associate { result -> result.id to result.url.orEmpty() }
            .filterValues { !it.isNullOrEmpty() }
    }

    /**
     * Any work not in a finished state (enqueued, blocked or running) counts as ongoing. Calling
     * .get() blocks the calling thread.
     */
    private fun getOngoingDownloads(): List<WorkInfo> {
        return workManager.getWorkInfosByTag("download-add-track").get()
            .filter { !it.state.isFinished }
    }

    /**
     * Takes the failed set from the last merged status. It is empty before the first update, and
     * it is used only in the sync summary.
     */
    private fun getFailedDownloads(): Set<String> {
        return _downloadStatusResult.value?.failed ?: emptySet()
    }

    /**
     * Keyed by track id for lookup in doSync. If a track id appears twice, the last entity wins.
     */
    private suspend fun getDownloadedTracks(): Map<String, DownloadedTrackEntity> =
        downloadedTrackDao.getAll().associateBy { it.trackId }

    /**
     * A HashSet gives constant-time contains checks in doSync's filters and collapses duplicate
     * ids.
     */
    private suspend fun trackIds(): HashSet<String> =
        tracksScheduledForDownloadRepository.getTracks().awaitFirst()
            .map { it.id }
            .toHashSet()

    /**
     * Gets Downloaded track by id.
     * Checks its file and encryption key.
     * If not correct, returns null.
     */
    override suspend fun getDownloadedTrack(trackId: String): DownloadedTrackEntity? =
        withContext(Dispatchers.IO) {
            // Returns null either when no row exists or when any check below fails, so callers
            // cannot tell the two cases apart.
            return@withContext downloadedTrackDao.getByTrackId(trackId)
                ?.also { track ->
                    try {
                        val file = track.getFile(appContext)
                        check(file.isFile) { "File doesn't exist" }
                        // The file must be larger than 102,400 bytes (100 × 1024). A file at
                        // exactly that size fails.
                        check(file.length() > 100 * 1024) { "File is too small" }
                        check(track.getEncryptionKeyAndIv().isNotEmpty()) { "encryptionKeyAndIv is empty" }
                    } catch (ex: Exception) {
                        downloadsTracker.onError(
                            "Downloaded track is invalid, trackId: $trackId",
                            ex
                        )
                        // Only the failed check is reported. The row is returned as null here but
                        // is not deleted.
                        return@withContext null
                    }
                }
        }
}
