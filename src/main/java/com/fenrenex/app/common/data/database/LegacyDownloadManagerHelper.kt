/*
 * Reads every entry held by the library's download manager and maps each cursor row into a
 * TrackDownload, and removes entries by their download ids. getAllDownloads sends an unfiltered
 * Query through the private cursor mapper, while removeDownloads passes the ids straight to the
 * manager.
 */
package com.fenrenex.app.common.data.database

import android.net.Uri
import com.novoda.downloadmanager.lib.DownloadManager
import com.novoda.downloadmanager.lib.Query
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Only used in migrations, hence "legacy".
 */
@Singleton
@Deprecated("We only keep it for Migrations")
class LegacyDownloadManagerHelper @Inject constructor(
    private val downloadManager: DownloadManager
) {

    fun removeDownloads(trackIds: List<Long>) {
        downloadManager.removeDownloads(*trackIds.toLongArray())
    }

    fun getAllDownloads(): List<TrackDownload> {
        return getDownloadsForQuery(Query())
    }

    /**
     * A null cursor gives an empty list. Columns are looked up by name, so a missing column throws
     * instead of reading the wrong field.
     */
    private fun getDownloadsForQuery(query: Query): List<TrackDownload> {
        val downloads = mutableListOf<TrackDownload>()
        val cursor = downloadManager.query(query)

        cursor?.let {
            while (it.moveToNext()) {
                downloads += TrackDownload(
                    id = it.getLong(it.getColumnIndexOrThrow("_id")),
                    trackId = it.getString(it.getColumnIndexOrThrow("notificationextras")),
                    state = DownloadState.fromDownloadManagerStatus(it.getInt(it.getColumnIndexOrThrow("status"))),
                    uri = it.getString(it.getColumnIndexOrThrow("local_uri"))?.let { uriString -> Uri.parse(uriString) },
                    remoteUri = it.getString(it.getColumnIndexOrThrow("uri")),
                    encryptionKeyAndIv = it.getString(it.getColumnIndexOrThrow("extra_data")),
                )
            }

            // The cursor is closed only once the loop has read every row.
            it.close()
        }

        return downloads
    }

}
