/*
 * Keeps downloaded tracks on disk in line with the set of tracks scheduled for download, using
 * WorkManager jobs that carry per-track and per-quality tags. initialize cancels earlier download
 * work, then subscribes to the offline feature flag and to the scheduled track list. Each change
 * calls doSync. doSync reads the flag, the schedule, the quality preference, the stored rows and
 * the unfinished work, then decides what to delete, what to cancel and what to enqueue. A second
 * path merges work states with stored rows into a DownloadStatusResult. That result is published
 * to the notifier and tracker after a debounce, and it is also pushed to a subject that
 * observeEvents exposes.
 */
package app.player

import android.content.Context
import androidx.concurrent.futures.await
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import app.database.dao.DownloadedTrackDao
import app.downloads.DownloadPreferences
import app.downloads.downloadedTrackFile
import app.downloads.urlParameter
import app.downloads.notification.DownloadNotifier
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.downloads.DownloadWorker
import com.fenrenex.models.database.DatabaseDownloadedTrack
import com.fenrenex.models.domain.DownloadStatusResult
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.downloads.TrackIds
import download.tracking.DownloadTracker
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import playback.PlaybackApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.fenrenex.app.common.data.downloads.repository.SyncReferrer
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DownloadsRepositoryImpl(
        private val workManager: WorkManager,
        private val featureFlagsRepository: FeatureFlagsRepository,
        private val tracksScheduledForDownloadRepository: ScheduledTracksRepository,
        private val downloadedTrackDao: DownloadedTrackDao,
        private val playbackApi: PlaybackApi,
        private val downloadsNotificationHelper: DownloadNotifier,
        private val downloadsTracker: DownloadTracker,
        private val appContext: Context,
        private val deviceId: String,
        private val schedulers: BaseSchedulerProvider,
        private val preferenceManager: DownloadPreferences,
        private val buildConfigProvider: BuildConfigProvider,
) : DownloadController {
    /**
     * The scope runs on Main. SupervisorJob stops one failed child from cancelling the scope and
     * later syncs, and DownloadsExceptionHandler logs any uncaught error from a launched job.
     */
    private val scope =
            CoroutineScope(
                    Dispatchers.Main +
                            SupervisorJob() +
                            DownloadsExceptionHandler(this))
    /**
     * Holds the most recent sync. doSync cancels it before starting another, so only the newest
     * sync goes on to delete and enqueue.
     */
    private var syncJob: Job? = null

    /**
     * Turns every worker tagged TAG_ADD_TRACK into sets of track ids keyed by pending, running or
     * failed. distinctUntilChanged drops updates whose grouping is the same as before.
     */
    private val downloadWorkStatuses =
            workManager
                    .getWorkInfosByTagLiveData(TAG_ADD_TRACK)
                    .map(::groupStatusByTag)
                    .distinctUntilChanged()

    private val downloadedTracksLiveData = downloadedTrackDao.observeTracks()
    /**
     * Merges work states with stored rows. Its sources are only observed while it has an active
     * observer, which observeForever in initialize provides.
     */
    private val downloadStatusLiveData =
            object : MediatorLiveData<DownloadStatusResult>() {
                init {
                    addSource(downloadWorkStatuses) { combine() }
                    addSource(downloadedTracksLiveData) { combine() }
                }

                // "succeeded" comes from the database rows and not from work state, so a track
                // counts as downloaded only once its row exists. "pending", "running" and "failed"
                // come from WorkManager. A missing source value counts as empty.
                private fun combine() {
                    val statuses = downloadWorkStatuses.value.orEmpty()
                    val downloadedTracks = downloadedTracksLiveData.value ?: emptyList()
                    val statusesResult =
                            DownloadStatusResult(
                                    pending = statuses[STATUS_PENDING].orEmpty(),
                                    running = statuses[STATUS_RUNNING].orEmpty(),
                                    succeeded = downloadedTracks.toSet(),
                                    failed = statuses[STATUS_FAILED].orEmpty()
                            )
                    postValue(statusesResult)
                    // Also feeds observeEvents, which does not go through the LiveData debounce.
                    syncRequestSubject.onNext(statusesResult)
                }
            }

    /**
     * A BehaviorSubject replays the latest status to new subscribers. debouncedSyncRequests only
     * lets a value through after 500 ms with no newer one, timed on the io scheduler.
     */
    private val syncRequestSubject = io.reactivex.subjects.BehaviorSubject.create<DownloadStatusResult>()
    private val debouncedSyncRequests =
            syncRequestSubject.debounce(500, TimeUnit.MILLISECONDS, schedulers.io())
    /**
     * The previously published status, kept only so publishDownloadStatus can detect the move from
     * running to finished.
     */
    private var latestDownloadStatus: DownloadStatusResult? = null

    override fun initialize() {
        Timber.d("initialize")

        // Cancels all earlier download workers before subscribing, so the first sync rebuilds the
        // work from scratch. The first emission of each stream passes distinctUntilChanged, so two
        // early doSync calls are expected, and the second one cancels the first.
        scope.launch {
            workManager.cancelUniqueWork(TAG_ADD_TRACK_INITIAL).await()
            workManager.cancelUniqueWork(TAG_ADD_TRACK_UNIQUE).await()
            workManager.cancelAllWorkByTag(TAG_ADD_TRACK).await()
            workManager.getWorkInfosByTag(TAG_DOWNLOAD)

            featureFlagsRepository
                    .get()
                    .map { it.isOfflineListeningOn }
                    .distinctUntilChanged()
                    .subscribeOn(schedulers.io())
                    .subscribe(
                            { doSync(SyncReferrer.FeatureFlags) },
                            { error ->
                                downloadsTracker.logDownloadError(
                                        "DownloadsRepository featureFlagsRepository error",
                                        error)
                            })

            // Only a change in the list of scheduled ids triggers a sync. Other changes to the
            // track objects do not.
            tracksScheduledForDownloadRepository
                    .observeScheduledTracks()
                    .map { it.map { track -> track.id } }
                    .distinctUntilChanged()
                    .subscribeOn(schedulers.io())
                    .subscribe(
                            {
                                Timber.d("marked as downloaded playlists changed")
                                doSync(SyncReferrer.DownloadedTracks)
                            },
                            { e ->
                                downloadsTracker.logDownloadError(
                                        "DownloadTracksRepository tracksScheduledForDownloadRepository error",
                                        e)
                            })
        }

        // Publishes only the last status of each burst, 500 ms after it settles. The observer is
        // never removed.
        downloadStatusLiveData.observeWithDebounce(500, scope).observeForever {
            if (buildConfig.debug) Timber.d("Download status: $it")
            publishDownloadStatus(it)
        }
    }

    /**
     * Synchronized because doSync is called from io-scheduler subscriptions. This makes
     * cancel-then-replace of syncJob atomic.
     */
    @Synchronized
    override fun doSync(referrer: SyncReferrer) {
        Timber.e("doSync")
        // Cancelling stops the old job only where it checks for cancellation. Any work it has
        // already cancelled stays cancelled.
        syncJob?.cancel()
        syncJob = scope.launch {
            val featureFlagEnabled = fetchFeatureFlagEnabled()
            val scheduledTrackIds = fetchScheduledTrackIds()
            val audioQuality = preferenceManager.downloadQuality
            // A null preference means unmetered networks only, as set in buildDownloadWork.
            val downloadUsingCellular = preferenceManager.downloadUsingCellular ?: false
            val downloadedTracksById = fetchDownloadedTracksById()
            val workInfos = fetchDownloadWorkInfos()
            val failedTrackIds = getFailedTrackIds()

            val trackIdsToDownload = mutableListOf<String>()
            val tracksToRemove = mutableListOf<DatabaseDownloadedTrack>()

            // For each scheduled id, decide if new work is needed. With no row, new work is needed
            // only when the flag is on. With a row at another quality while the flag is on, the
            // row is queued for deletion and new work is needed. Otherwise no new work is needed.
            // Example: a row at quality 1 with quality 2 selected is removed and the track is
            // re-downloaded.
            scheduledTrackIds.forEach { scheduledTrackId ->
                val downloadedTrack = downloadedTracksById[scheduledTrackId]
                val associatedWorks = workInfos.filter { it.getTrackIdTag() == scheduledTrackId }
                val initialWorkDoesntExists: Boolean
                if (downloadedTrack == null) {
                    initialWorkDoesntExists = featureFlagEnabled
                } else if (featureFlagEnabled && downloadedTrack.quality != audioQuality.raw) {
                    initialWorkDoesntExists = true
                    tracksToRemove.add(downloadedTrack)
                } else {
                    initialWorkDoesntExists = false
                }

                // Existing work is then reconciled. The first work whose quality matches, found
                // while new work is still needed, is kept in place of a new one. All other work
                // for the track is cancelled, whether it has the wrong quality, no quality tag, or
                // comes after one already kept. Example: works at quality 1 and 2 with 2 selected
                // leave only the second, and no new request.
                var doesStateAllowToStartNewDownload = initialWorkDoesntExists
                associatedWorks.forEach {
                    val workInfo = it
                    val workQuality = workInfo.getQualityTag()
                    if (workQuality == null ||
                                    workQuality != audioQuality.raw ||
                                    !doesStateAllowToStartNewDownload
                    ) {
                        workManager.cancelWorkById(workInfo.id)
                    } else {
                        doesStateAllowToStartNewDownload = false
                    }
                }

                if (doesStateAllowToStartNewDownload) {
                    trackIdsToDownload.add(scheduledTrackId)
                }
            }

            // Rows for tracks no longer scheduled are deleted too. Scheduled tracks were handled
            // in the loop, so no row is added twice.
            tracksToRemove.addAll(
                    downloadedTracksById.values.filter { !scheduledTrackIds.contains(it.trackId) })

            // Unfinished work whose track id is not in the schedule is cancelled.
            val workToCancel = workInfos.filter { !scheduledTrackIds.contains(it.getTrackIdTag()) }
            workToCancel.forEach { workManager.cancelWorkById(it.id) }

            // URLs are fetched only for tracks that need new work. A track without a URL is logged
            // and skipped until a later sync.
            val downloadUrls = fetchDownloadUrls(trackIdsToDownload, audioQuality)

            val downloadWorkRequests =
                    trackIdsToDownload.mapNotNull {
                        val downloadUrl = downloadUrls[it]
                        if (!downloadUrl.isNullOrEmpty()) {
                            buildDownloadWork(
                                    downloadUsingCellular, it, audioQuality.raw, downloadUrl)
                        } else {
                            Timber.e("Download url is missing for track id: $it")
                            null
                        }
                    }

            // Checked after the network call. If a newer doSync cancelled this job, it reports the
            // counts it computed and skips deletion and enqueueing, which the newer job will redo.
            val isRunning = isActive
            if (!isRunning) {
                Timber.e("sync job was cancelled")
                downloadsTracker.reportSyncStatus(
                        referrer,
                        audioQuality.raw,
                        downloadedTracksById.size,
                        failedTrackIds.size,
                        downloadWorkRequests.size,
                        tracksToRemove.size)
                return@launch
            }

            Timber.e("removing downloaded tracks. size: ${tracksToRemove.size}")
            // Deletion happens only after the cancellation check, so a superseded sync never
            // deletes files.
            tracksToRemove.forEach { removeDownloadedFile(appContext, it, downloadedTrackDao) }
            if (tracksToRemove.isNotEmpty() || workToCancel.isNotEmpty()) {
                // Tracker counts cover both deleted rows and cancelled work.
                downloadsTracker.removeRunningDownloads(tracksToRemove.size + workToCancel.size)
            }

            if (downloadWorkRequests.isNotEmpty()) {
                Timber.e("adding download workers. size: ${downloadWorkRequests.size}")
                workManager.enqueue(downloadWorkRequests)
                downloadsTracker.addRunningDownloads(downloadWorkRequests.size)
            }

            downloadsTracker.reportSyncStatus(
                    referrer,
                    audioQuality.raw,
                    downloadedTracksById.size,
                    failedTrackIds.size,
                    downloadWorkRequests.size,
                    tracksToRemove.size)
        }
    }

    /**
     * Returns the row only if its file exists, is larger than MIN_FILE_SIZE_BYTES and urlParameter
     * is not empty. Otherwise it logs and returns null without deleting anything. Example: a
     * 102400-byte file is rejected, and a 102401-byte file passes.
     */
    override suspend fun getDownloadedTrack(trackId: String): DatabaseDownloadedTrack? =
            withContext(Dispatchers.IO) {
                val track = downloadedTrackDao.getTrackById(trackId)
                if (track != null) {
                    try {
                        val file = track.downloadedTrackFile(appContext)

                        if (!file.isFile) throw IllegalStateException("File doesn't exist")
                        if (file.length() <= MIN_FILE_SIZE_BYTES) {
                            throw IllegalStateException("File is too small")
                        }
                        if (track.urlParameter.length <= 0) {
                            throw IllegalStateException("encryptionKeyAndIv is empty")
                        }
                    } catch (e: Exception) {
                        downloadsTracker.logDownloadError(
                                "Downloaded track is invalid, trackId: $trackId", e)
                        return@withContext null
                    }
                }
                return@withContext track
            }

    override fun observeEvents(): Observable<DownloadStatusResult> =
            debouncedSyncRequests

    /**
     * Each new source value cancels the pending job and starts a new delay, so only the last value
     * of a burst is set. Example: values at 0, 200 and 400 ms with a 500 ms delay produce a single
     * update at about 900 ms. Setting value directly relies on the scope running on Main.
     */
    fun LiveData<DownloadStatusResult>.observeWithDebounce(
            delayInMillis: Long,
            coroutineScope: CoroutineScope
    ): MediatorLiveData<DownloadStatusResult> {
        val mediatorLiveData = MediatorLiveData<DownloadStatusResult>()
        var job: Job? = null
        mediatorLiveData.addSource(this) { newValue ->
            job?.cancel()
            job = coroutineScope.launch {
                delay(delayInMillis)
                mediatorLiveData.value = value
            }
        }
        return mediatorLiveData
    }

    /**
     * The tags written here are read back by getTagValue and groupStatusByTag: TAG_ADD_TRACK for
     * lookup, "trackId:<id>", and "quality:<q>". Work also waits for enough battery and storage.
     * Retries back off exponentially from 10 seconds.
     */
    private fun buildDownloadWork(
            downloadUsingCellular: Boolean,
            trackId: String,
            quality: Int,
            downloadUrl: String
    ): OneTimeWorkRequest {
        val inputData =
                Data.Builder()
                        .putString(TRACK_ID_ARG, trackId)
                        .putString(URL_ARG, downloadUrl)
                        .putInt(QUALITY_ARG, quality)
                        .build()

        val constraints =
                Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .setRequiresStorageNotLow(true)
                        .setRequiredNetworkType(
                                if (downloadUsingCellular) {
                                    NetworkType.CONNECTED
                                } else {
                                    NetworkType.UNMETERED
                                })
                        .build()

        return OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .backoff(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(10))
                .addTag(TAG_ADD_TRACK)
                .addTag(TRACK_ID_TAG_PREFIX + trackId)
                .addTag(QUALITY_TAG_PREFIX + quality)
                .build()
    }

    private val buildConfig: BuildConfig
        get() = buildConfigProvider.get()

    private suspend fun fetchDownloadUrls(
            trackIds: List<String>,
            quality: StreamQuality
    ): Map<String, String> {
        // Skips the network call when nothing needs downloading.
        if (trackIds.isEmpty()) return emptyMap()

        val response =
                playbackApi.getDownloadUrls(
                        quality.raw,
                        "android-offline-3",
                        buildConfig.versionName,
                        deviceId,
                        TrackIds(trackIds)
                )
        // Results are keyed by track id. Entries with a null or empty URL are dropped, so callers
        // see those tracks as missing.
        return response
                .results
                .associate { it.id to it.url }
                .filterValues { !it.isNullOrEmpty() } as Map<String, String>
    }

    private suspend fun fetchDownloadedTracksById(): Map<String, DatabaseDownloadedTrack> {
        // If two rows share a trackId, the last one wins.
        return downloadedTrackDao.getAllTracks().map { it.trackId to it }.toMap()
    }

    /**
     * Taken from the last merged status and used only for the reported count. It is empty before
     * the first merge.
     */
    private fun getFailedTrackIds(): Set<String> {
        return downloadStatusLiveData.value?.failed.orEmpty()
    }

    private suspend fun fetchDownloadWorkInfos(): List<WorkInfo> {
        val workInfos = workManager.getWorkInfosByTag(TAG_ADD_TRACK).await()
        // Finished work (succeeded, failed, cancelled) is excluded. Such work is neither cancelled
        // nor treated as existing, so a scheduled track whose work failed and that has no row gets
        // a new request.
        return workInfos.filter { !it.state.isFinished }
    }

    private fun WorkInfo.getQualityTag(): Int? {
        return getTagValue(QUALITY_TAG)?.toIntOrNull()
    }

    private fun WorkInfo.getTrackIdTag(): String? {
        return getTagValue(TRACK_ID_TAG)
    }

    /**
     * isFinishedDownloadResult is true only on the update where work stops. Example: previous
     * running={a}, now no pending or running work and succeeded={a}, gives true. The next update
     * sees an empty previous running set and gives false.
     */
    private fun publishDownloadStatus(downloadStatus: DownloadStatusResult) {
        val wasRunningInHistory = latestDownloadStatus?.running?.isNotEmpty() == true
        val nothingInProgress = downloadStatus.pending.isEmpty() && downloadStatus.running.isEmpty()
        val hasDownloadedTracks = downloadStatus.succeeded.isNotEmpty()
        val statusWithUpdatedStatusFinished =
                downloadStatus.copy(
                        isFinishedDownloadResult =
                                wasRunningInHistory && nothingInProgress && hasDownloadedTracks)

        downloadsNotificationHelper.onDownloadStatus(statusWithUpdatedStatusFinished)
        downloadsTracker.onDownloadStatusChanged(
                statusWithUpdatedStatusFinished,
                preferenceManager.downloadQuality.raw)
        latestDownloadStatus = statusWithUpdatedStatusFinished
    }

    /**
     * Uses only the first value the flag stream emits.
     */
    private suspend fun fetchFeatureFlagEnabled(): Boolean =
            featureFlagsRepository.get().awaitFirst().isOfflineListeningOn

    /**
     * Returns the text after "<tagName>:" in the first matching tag. Example: tag "quality:2" with
     * tagName "quality" gives "2".
     */
    private fun WorkInfo.getTagValue(tagName: String): String? {
        return tags
                .mapNotNull { tag ->
                    if (tag.startsWith("$tagName:")) {
                        tag.substringAfter("$tagName:")
                    } else {
                        null
                    }
                }
                .firstOrNull()
    }

    /**
     * Succeeded and cancelled work is dropped. Work without a trackId tag is left out of the sets.
     */
    private fun groupStatusByTag(workInfos: List<WorkInfo>): Map<String, Set<String>> {
        return workInfos
                .groupBy {
                    when (it.state) {
                        WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> STATUS_PENDING
                        WorkInfo.State.RUNNING -> STATUS_RUNNING
                        WorkInfo.State.FAILED -> STATUS_FAILED
                        WorkInfo.State.SUCCEEDED, WorkInfo.State.CANCELLED -> STATUS_IGNORE
                    }
                }
                .filter { it.key != STATUS_IGNORE }
                .mapValues { entry -> entry.value.mapNotNull { info -> info.getTrackIdTag() }.toSet() }
    }

    /**
     * Converts a Duration to milliseconds for setBackoffCriteria.
     */
    private fun OneTimeWorkRequest.Builder.backoff(
            policy: BackoffPolicy,
            duration: Duration
    ): OneTimeWorkRequest.Builder =
            this.setBackoffCriteria(policy, duration.toMillis(), TimeUnit.MILLISECONDS)

    /**
     * Uses only the first emission. A HashSet keeps the contains checks in doSync cheap.
     */
    private suspend fun fetchScheduledTrackIds(): HashSet<String> =
            tracksScheduledForDownloadRepository.observeScheduledTracks().awaitFirst().map { it.id }.toHashSet()

    /**
     * The file delete and the row delete are in separate try blocks, so the row is still removed
     * when deleting the file throws.
     */
    private suspend fun removeDownloadedFile(
            context: Context,
            track: DatabaseDownloadedTrack,
            trackDao: DownloadedTrackDao
    ) {
        val file = track.downloadedTrackFile(context)
        if (file.isFile) {
            try {
                file.delete()
            } catch (e: Exception) {
                Timber.e(e, "Could not delete downloaded file: ${file.name}")
            }
        }
        try {
            trackDao.deleteTrack(track)
        } catch (e: Exception) {
            Timber.e(e, "Could not remove downloaded file entry for track id: ${track.trackId}")
        }
    }

    /**
     * Receives exceptions that reach the scope from launched jobs, logs them through the tracker
     * and does not rethrow.
     */
    private class DownloadsExceptionHandler(private val repository: DownloadsRepositoryImpl) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            repository.downloadsTracker.logDownloadError(
                    "DownloadsRepository scope error", exception)
        }
    }

    companion object {
        /**
         * These unique-work names are only cancelled, in initialize.
         */
        private const val TAG_ADD_TRACK_INITIAL = "download-initial"
        private const val TAG_ADD_TRACK_UNIQUE = "download-sync"

        private const val TAG_ADD_TRACK = "download-add-track"
        private const val TAG_DOWNLOAD = "download"
        /**
         * Used with ":" appended when reading tags, so it must match TRACK_ID_TAG_PREFIX.
         * QUALITY_TAG and QUALITY_TAG_PREFIX have the same rule.
         */
        private const val TRACK_ID_TAG = "trackId"
        private const val QUALITY_TAG = "quality"
        private const val TRACK_ID_TAG_PREFIX = "trackId:"
        private const val QUALITY_TAG_PREFIX = "quality:"
        /**
         * Keys of the input Data passed to DownloadWorker.
         */
        private const val TRACK_ID_ARG = "trackId"
        private const val QUALITY_ARG = "quality"
        private const val URL_ARG = "url"

        /**
         * Keys of the map built by groupStatusByTag. STATUS_IGNORE entries are filtered out.
         */
        private const val STATUS_PENDING = "pending"
        private const val STATUS_RUNNING = "running"
        private const val STATUS_IGNORE = "ignore"
        private const val STATUS_FAILED = "failed"

        /**
         * 100 KiB, which is 102400 bytes. getDownloadedTrack rejects files of this size or
         * smaller.
         */
        private const val MIN_FILE_SIZE_BYTES = 100L * 1024
    }
}
