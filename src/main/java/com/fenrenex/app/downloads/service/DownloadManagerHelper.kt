/*
 * Wraps the download manager for track files: downloadTracks enqueues requests tagged with each
 * track id, and every query method turns the manager's cursor into TrackDownload values through
 * getDownloadsForQuery. The track id stored as notification extra links both sides, because the
 * filtered queries match on it. The observable methods re-run their query whenever the downloads
 * table changes, so subscribers must dispose to release the observer and its thread.
 */
package com.fenrenex.app.downloads.service

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import com.fenrenex.app.R
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.downloads.TrackWithUrl
import com.fenrenex.app.util.PreferencesManager
import com.novoda.downloadmanager.lib.DownloadManager
import com.novoda.downloadmanager.lib.DownloadsUriProvider
import com.novoda.downloadmanager.lib.Query
import com.novoda.downloadmanager.lib.Request
import com.novoda.downloadmanager.lib.RequestBatch
import io.reactivex.Observable
import java.net.URI
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DownloadManagerHelper @Inject constructor(
        @param:AppContext private val context: Context,
        private val downloadManager: DownloadManager,
        private val preferencesManager: PreferencesManager

) {

    /**
     * All tracks share one batch, so one notification covers them and its description is filled
     * with the count, for example 3 for three tracks.
     */
    fun downloadTracks(tracks: List<TrackWithUrl>) {
        val batch = RequestBatch.Builder()
                .withTitle(context.getString(R.string.download_title))
                .withDescription(context.getString(R.string.download_description, tracks.size))
                .withVisibility(1)
                .build()

        tracks.map {
            // The "xx" query parameter holds the encryption key and IV, kept as the request's extra data
            val iv = Uri.parse(it.url).getQueryParameter("xx").replace('-', ' ')
            // Files go under the music folder of internal storage, named by track id; a missing
            // cellular preference counts as false, so metered downloads stay off until enabled.
            Request(URI(it.url))
                    .setDestinationInInternalFilesDir(Environment.DIRECTORY_MUSIC, it.id)
                    .setExtraData(iv)
                    .setNotificationExtra(it.id)
                    .setAllowedOverRoaming(false)
                    .setAllowedOverMetered(preferencesManager.downloadUsingCellular ?: false)
        }.forEach { request ->
            batch.addRequest(request)
        }

        downloadManager.enqueue(batch)
    }

    fun removeDownloads(trackIds: List<Long>) {
        downloadManager.removeDownloads(*trackIds.toLongArray())
    }

    fun forceStartDownload() {
        downloadManager.forceStart()
    }

    /**
     * A query with no filters returns every download the manager holds.
     */
    fun getAllDownloads(): List<TrackDownload> = getDownloadsForQuery(Query())

    private fun getDownloads(trackIds: List<String>): List<TrackDownload> {
        val query = Query().setFilterByNotificationExtras(*trackIds.toTypedArray())
        return getDownloadsForQuery(query)
    }

    fun getAllDownloadsObservable(): Observable<List<TrackDownload>> = observeDownloads { getAllDownloads() }

    /**
     * Runs two queries per change, all rows for these track ids and the finished ones, so five
     * rows with three done emit (5, 3).
     */
    fun getNumberOfAllAndFinishedDownloads(trackIds: List<String>): Observable<Pair<Int, Int>> = observeDownloads {
        getDownloads(trackIds).size to getSuccessfulDownloads(trackIds).size
    }

    /**
     * The first value is computed on the subscribing thread, later ones on the handler thread
     * whenever the downloads URI or a child changes; distinctUntilChanged can drop repeats because
     * lists, pairs and the data class TrackDownload compare by content.
     */
    private fun <T> observeDownloads(emitOnDownloadsChanged: () -> T): Observable<T> = Observable.create<T> {
        it.onNext(emitOnDownloadsChanged())

        val handlerThread = HandlerThread("observeDownloads")
        handlerThread.start()

        val downloadsContentObserver = object : ContentObserver(Handler(handlerThread.looper)) {
            override fun onChange(selfChange: Boolean) {
                try {
                    it.onNext(emitOnDownloadsChanged())
                } catch (t: Throwable) {
                    it.onError(t)
                }
            }
        }

        context.contentResolver.registerContentObserver(DownloadsUriProvider.getInstance().allDownloadsUri, true, downloadsContentObserver)

        // Without this, each disposed subscription would leave a registered observer and a running
        // thread behind.
        it.setCancellable {
            context.contentResolver.unregisterContentObserver(downloadsContentObserver)
            handlerThread.quit()
        }
    }.distinctUntilChanged()

    /**
     * Unlike the other observables, this one queries once and then completes without watching for
     * changes.
     */
    fun getFinishedDownloadByTrackId(id: String): Observable<List<TrackDownload>> = Observable.create { emitter ->
        val query = Query().setFilterByNotificationExtras(id)
                .setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        try {
            val downloads = getDownloadsForQuery(query)
            emitter.onNext(downloads)
        } catch (t: Throwable) {
            emitter.onError(t)
        }
        emitter.onComplete()
    }

    fun getFailedDownloads(): List<TrackDownload> {
        val query = Query().setFilterByStatus(DownloadManager.STATUS_FAILED)
        return getDownloadsForQuery(query)
    }

    private fun getSuccessfulDownloads(trackIds: List<String>): List<TrackDownload> {
        val query = Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL).setFilterByNotificationExtras(*trackIds.toTypedArray())
        return getDownloadsForQuery(query)
    }

    /**
     * A null cursor gives an empty list; a row without a local URI keeps uri null instead of being
     * parsed.
     */
    private fun getDownloadsForQuery(query: Query): List<TrackDownload> {
        val result = mutableListOf<TrackDownload>()

        val cursor = downloadManager.query(query)

        cursor?.let {
            while (it.moveToNext()) {
                val id = it.getLong(it.getColumnIndexOrThrow("_id"))
                val trackId = it.getString(it.getColumnIndexOrThrow("notificationextras"))
                val downloadManagerStatus = it.getInt(it.getColumnIndexOrThrow("status"))
                val uri = it.getString(it.getColumnIndexOrThrow("local_uri"))
                val decryptionKey = it.getString(it.getColumnIndexOrThrow("extra_data"))
                result.add(TrackDownload(id, trackId, DownloadState.fromDownloadManagerStatus(downloadManagerStatus), uri?.let(Uri::parse), decryptionKey))
            }
            it.close()
        }

        return result
    }
}
