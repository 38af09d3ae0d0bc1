/*
 * Row of the downloaded_tracks table describing one stored track and where its file lives on disk.
 */
package com.fenrenex.app.common.data.downloads.repository

import android.content.Context
import android.net.Uri

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.File

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Entity(tableName = "downloaded_tracks")
data class DownloadedTrackEntity(
    @PrimaryKey(autoGenerate = false) val trackId: String,
    val quality: Int,
    val url: String,
    val filename: String,
    val downloadedAt: Long
) {
    /**
     * Parses url and returns its xx query parameter with each '-' turned into a space;
     * checkNotNull throws IllegalStateException when url cannot be parsed or lacks that parameter.
     */
    fun getEncryptionKeyAndIv(): String {
        val httpUrl = url.toHttpUrlOrNull()
        val key = httpUrl?.queryParameter("xx")?.replace('-', ' ')
        checkNotNull(key)
        return key
    }

    /** Get an URI pointing to the downloaded file. */
    fun getLocalUri(context: Context): Uri {
        return Uri.fromFile(getFile(context))
    }

    /** Get the downloaded file. */
    fun getFile(context: Context) = File(context.getDownloadedTracksDirectory(), filename)

}
