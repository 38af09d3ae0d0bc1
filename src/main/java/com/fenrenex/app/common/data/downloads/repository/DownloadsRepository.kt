/*
 * Declares the downloads repository contract and the helpers around it. The helpers build
 * WorkManager requests for DownloadWorker, read track id and quality back out of request tags,
 * locate downloaded files, and remove a track's file and row. The request builder and the tag
 * readers share the key constants, so input data and tags use the same names.
 */
package com.fenrenex.app.common.data.downloads.repository

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import com.fenrenex.app.common.data.downloads.DownloadWorker
import com.fenrenex.app.core.di.initialization.Initializable
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import timber.log.Timber

interface DownloadsRepository: Initializable {
    /**
     * Get a live stream of the current [DownloadStatusResult].
     */
    fun getDownloadStatusResult(): Observable<DownloadStatusResult>

    suspend fun getDownloadedTrack(trackId: String): DownloadedTrackEntity?

    /**
     * Refresh downloads.
     *
     * @param referrer What triggered the refresh.
     */
    fun doSync(referrer: SyncReferrer)

    override fun initialize()
}

private const val downloadTag = "download-add-track"
private const val initialName = "download-initial"
private const val syncName = "download-sync"

const val keyQuality = "quality"
const val keyTrackId = "trackId"
const val keyUrl = "url"

/**
 * Builds a one-time request that runs only when storage and battery are not low. It uses any
 * connection if metered use is allowed, otherwise only unmetered ones, and retries with
 * exponential backoff starting at 10 seconds. For trackId "abc" and quality 2 it is tagged
 * download-add-track, trackId:abc and quality:2.
 */
internal fun downloadRequest(meteredConnectionAllowed: Boolean, trackId: String, quality: Int, url: String) =
    OneTimeWorkRequestBuilder<DownloadWorker>()
        .setInputData(
            Data.Builder()
                .putString(keyTrackId, trackId)
                .putString(keyUrl, url)
                .putInt(keyQuality, quality)
                .build()
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiresStorageNotLow(true)
                .setRequiresBatteryNotLow(true)
                .setRequiredNetworkType(if (meteredConnectionAllowed) NetworkType.CONNECTED else NetworkType.UNMETERED)
                .build()
        )
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofSeconds(10L))
        .addTag(downloadTag)
        .addTag("$keyTrackId:$trackId")
        .addTag("$keyQuality:$quality")
        .build()

internal fun WorkInfo.getTrackId(): String? = parseTagValue(keyTrackId)
internal fun WorkInfo.getQuality(): Int? = parseTagValue(keyQuality)?.toIntOrNull()

/**
 * Returns the rest of the first tag that starts with the key and a colon, e.g. "quality:2" gives
 * "2" for quality; returns null when no tag matches, and getQuality also yields null for a
 * non-numeric value.
 */
private fun WorkInfo.parseTagValue(key: String): String? = tags
    .mapNotNull { tag -> if (tag.startsWith("$key:")) tag.removePrefix("$key:") else null }
    .firstOrNull()

private fun <B : WorkRequest.Builder<B, W>, W : WorkRequest> B.setInitialDelay(duration: Duration) =
    setInitialDelay(duration.toMillis(), TimeUnit.MILLISECONDS)

private fun <B : WorkRequest.Builder<B, W>, W : WorkRequest> B.setBackoffCriteria(
    backoffPolicy: BackoffPolicy,
    duration: Duration
) = setBackoffCriteria(backoffPolicy, duration.toMillis(), TimeUnit.MILLISECONDS)

/**
 * File name for a track at a quality, e.g. "abc" and 2 give "abc-2".
 */
fun getDownloadedTrackFile(trackId: String, quality: Int) = "$trackId-$quality"

fun Context.getDownloadedTracksDirectory(): File {
    // Uses the no-backup files directory, so downloaded tracks are left out of automatic backup;
    // the folder is created when missing.
    val dir = File(ContextCompat.getNoBackupFilesDir(applicationContext), "downloaded-tracks")
    if (!dir.isDirectory) dir.mkdirs()
    return dir
}

/**
 * Deletes the file first and then the database row; each step catches and logs its own exception,
 * so a failed file deletion still lets the row be removed.
 */
internal suspend fun Context.tryRemove(track: DownloadedTrackEntity, dao: DownloadedTrackDao) {
    track.getFile(this).let { file ->
        if (file.isFile) {
            try {
                file.delete()
            } catch (ex: Exception) {
                Timber.w(ex, "Could not delete downloaded file: ${file.name}")
            }
        }
    }
    try {
        dao.delete(track)
    } catch (ex: Exception) {
        Timber.w(ex, "Could not remove downloaded file entry for track id: ${track.trackId}")
    }
}

// Emits the source's latest value only after it has stayed unchanged for [duration] milliseconds
fun <T> LiveData<T>.debounce(duration: Long = 1000L, coroutineScope: CoroutineScope) =
    MediatorLiveData<T>().also { debouncedLiveData ->
        var job: Job? = null
        debouncedLiveData.addSource(this) {
            // Cancelling the pending job restarts the wait on every change, so only a value that
            // survives the full delay is posted.
            job?.cancel()
            job = coroutineScope.launch {
                delay(duration)
                // Reads the source's current value when the delay ends; setting value needs the
                // main thread, so coroutineScope must dispatch there.
                debouncedLiveData.value = value
            }
        }
    }
