/*
 * One download manager row per track; uri stays null without a local file path.
 */
package com.fenrenex.app.downloads.service

import android.net.Uri

data class TrackDownload(
        val id: Long,
        val trackId: String,
        val state: DownloadState,
        val uri: Uri?,
        val encryptionKeyAndIv: String
)
