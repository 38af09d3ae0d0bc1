/*
 * Tells whether a download has started, is queued or has succeeded.
 */
@file:JvmName("DownloadStatusKt")

package com.fenrenex.models.domain

fun DownloadStatus.isOngoingOrFinished(): Boolean {
    // Unknown and Failed give false, and the list is rebuilt on every call.
    return this in listOf(
        DownloadStatus.Succeeded,
        DownloadStatus.Pending,
        DownloadStatus.Running
    )
}
