/*
 * Downloads one track's audio from the URL in the work input into a file in the downloaded-tracks
 * directory, then records it through the DAO as a background WorkManager job. doWork wraps
 * download, which runs on the IO dispatcher, recreates an empty target file, awaits the OkHttp
 * call through Call.await, streams the body to disk and inserts a DownloadedTrackEntity. Any
 * exception becomes a retry or, after enough runs, a failure. The injected fields are filled in
 * the constructor, before WorkManager calls doWork.
 */
package com.fenrenex.app.common.data.downloads

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackEntity
import com.fenrenex.app.common.data.downloads.repository.getDownloadedTrackFile
import com.fenrenex.app.common.data.downloads.repository.getDownloadedTracksDirectory
import com.fenrenex.app.core.player.settings.StreamQuality
import com.fenrenex.app.core.utils.Platform
import di.Injector
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import timber.log.Timber

class DownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Set by Injector in init; doWork must not run before that injection.
     */
    @Inject
    lateinit var platform: Platform

    @Inject
    lateinit var downloadedTrackDao: DownloadedTrackDao

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Lazy, so a missing "trackId" key throws only on first read, which happens inside download
     * and is caught by doWork.
     */
    private val trackId: String by lazy {
        inputData.getString("trackId")
            ?: throw IllegalStateException("Required value was null.")
    }

    private val url: String by lazy {
        inputData.getString("url")
            ?: throw IllegalStateException("Required value was null.")
    }

    /**
     * A missing "quality" key falls back to StreamQuality.Normal.raw rather than failing.
     */
    private val quality: Int by lazy {
        inputData.getInt("quality", StreamQuality.Normal.raw)
    }

    init {
        Injector.component(context).inject(this)
    }

    override suspend fun doWork(): Result {
        return try {
            download()
        } catch (t: Exception) {
            // Cancellation is only logged here; it then takes the same retry or failure path as
            // any other error.
            if (t is CancellationException) {
                Timber.w(t, "job cancelled while downloading a track, trackId: $trackId")
            }

            // runAttemptCount starts at 0, so runs 0 to 4 ask for a retry and the sixth run, with
            // count 5, fails for good.
            if (runAttemptCount < 5) {
                Timber.w(t, "Error occurred while downloading a track, trackId: $trackId, retrying...")

                Result.retry()
            } else {
                Timber.e(t, "Error occurred while downloading a track, trackId: $trackId, failed.")

                Result.failure()
            }
        }
    }

    private suspend fun download(): Result = withContext(Dispatchers.IO) {
        Timber.i("DownloadWorker")

        val fileName = getDownloadedTrackFile(
            trackId = trackId,
            quality = quality
        )

        val downloadDirectory = applicationContext.getDownloadedTracksDirectory()

        val file = File(downloadDirectory, fileName)
        // Clears any earlier file or directory with this name, including a partial one from a
        // failed run, so writing starts from an empty file.
        if (file.exists()) {
            if (file.isDirectory) {
                file.deleteRecursively()
            } else {
                file.delete()
            }
        }
        file.createNewFile()

        val request = Request.Builder()
            .url(url.toHttpUrl())
            .build()

        val call = okHttpClient.newCall(request)
        val response = call.await()
        // Closes the response and removes the empty file before throwing, leaving the retry
        // decision to doWork.
        if (!response.isSuccessful) {
            response.close()
            file.delete()
            throw IOException("Unexpected response code ${response.code}, trackId: $trackId")
        }

        val responseBody = requireNotNull(response.body)
        // Both use blocks close the network source and the file sink even if writeAll throws.
        responseBody.source().use { fileSource ->
            file.sink().buffer().use { bufferedSink ->
                bufferedSink.writeAll(fileSource)
            }
        }

        // isStopped is checked only after the whole body is written; a stopped job keeps no file
        // and inserts no row.
        if (isStopped) {
            // if job is cancelled, delete downloaded file
            file.delete()

            return@withContext Result.failure()
        }

        // The row is inserted only after the file is complete; downloadedAt is epoch milliseconds
        // from the platform clock.
        val track = DownloadedTrackEntity(
            trackId = trackId,
            quality = quality,
            url = url,
            filename = fileName,
            downloadedAt = platform.clock.instant().toEpochMilli()
        )

        downloadedTrackDao.insert(track)

        return@withContext Result.success()
    }
}
