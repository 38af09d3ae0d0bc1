package com.fenrenex.app.common.data.database

import android.net.Uri

/**
 * A download entry as stored by the legacy download manager.
 */
data class TrackDownload(
    val id: Long,
    val trackId: String,
    val state: DownloadState,
    val uri: Uri?,
    val encryptionKeyAndIv: String,
    val remoteUri: String
)
