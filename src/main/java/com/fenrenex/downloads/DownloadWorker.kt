/*
 * Downloads one track as a WorkManager job. trackId, url and quality are read lazily from
 * inputData. fetchTrack replaces any old file at the target path, streams the HTTP body into it,
 * and records a DatabaseDownloadedTrack row only after the copy completes and the job was not
 * stopped. doWork turns any exception into a retry until runAttemptCount reaches 5, and into a
 * failure after that.
 */
package com.fenrenex.downloads

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenrenex.core.util.Platform
import di.Injector
import com.fenrenex.models.database.DatabaseDownloadedTrack
import com.fenrenex.models.domain.StreamQuality
import app.database.dao.DownloadedTrackDao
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
import app.downloads.await
import app.downloads.downloadDirectory

class DownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

  @Inject lateinit var downloadedTrackDao: DownloadedTrackDao
  @Inject lateinit var okHttpClient: OkHttpClient
  @Inject lateinit var platform: Platform

  /**
   * Injection runs at construction, so the lateinit fields are set before doWork; the application
   * context must implement InjectorProvider or this cast throws.
   */
  init {
    Injector.component(context).inject(this)
  }

  /**
   * Reading these throws IllegalStateException if the key is missing, which doWork treats like any
   * other download error.
   */
  private val trackId by lazy(::initTrackId)
  private val url by lazy(::initUrl)
  private val quality by lazy(::initQuality)

  /**
   * For example, track "abc" at quality 2 is stored as "abc-2", so each quality of a track gets
   * its own file.
   */
  private fun buildFileName(trackId: String, quality: Int) = "$trackId-$quality"

  private fun initTrackId() = inputData.getString("trackId") ?: error("Required value was null.")
  private fun initUrl() = inputData.getString("url") ?: error("Required value was null.")
  private fun initQuality() = inputData.getInt("quality", StreamQuality.Normal.raw)

  override suspend fun doWork(): Result = try {
    fetchTrack()
  } catch (e: Exception) {
    // kotlinx coroutine cancellation uses this same exception type, so a cancelled job is logged
    // here and then goes through the same retry count.
    if (e is CancellationException) {
      Timber.w(e, "job cancelled while downloading a track, trackId: $trackId")
    }
    // runAttemptCount starts at 0, so runs 0 to 4 return retry and a failure on run 5 ends the
    // job: up to six runs in total.
    if (runAttemptCount < 5) {
      Timber.w(e, "Error occurred while downloading a track, trackId: $trackId, retrying...")
      Result.retry()
    } else {
      Timber.e(e, "Error occurred while downloading a track, trackId: $trackId, failed.")
      Result.failure()
    }
  }

  /**
   * Moves file and network I/O off the worker's default dispatcher.
   */
  private suspend fun fetchTrack(): Result = withContext(Dispatchers.IO) {
    Timber.tag("DownloadWorker")
    val fileName = buildFileName(trackId, quality)
    val directory = applicationContext.downloadDirectory
    val file = File(directory, fileName)
    // Clears whatever is left at the path, including a directory, so the copy below starts from an
    // empty file.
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

    val response = okHttpClient.newCall(request).await()
    // The partial file is deleted and an exception is thrown, so doWork decides between retry and
    // failure.
    if (!response.isSuccessful) {
      response.close()
      file.delete()
      throw IOException("Unexpected response code ${response.code}, trackId: $trackId")
    }
    // A null body throws IllegalArgumentException and takes the same retry path; use closes both
    // the source and the sink even if writeAll fails.
    requireNotNull(response.body).source().use { source ->
      file.sink().buffer().use { sink -> sink.writeAll(source) }
    }

    // fail the job if we were cancelled
    if (isStopped) {
      file.delete()
      return@withContext Result.failure()
    }

    // The stored time is the platform clock's current instant in epoch milliseconds.
    val downloadedTrack = DatabaseDownloadedTrack(trackId, quality, url, fileName, platform.clock.instant().toEpochMilli())

    // This is reached only after a full copy while the job was not stopped, so a row is never
    // written for a deleted file.
    downloadedTrackDao.insertTrack(downloadedTrack)
    return@withContext Result.success()
  }
}
