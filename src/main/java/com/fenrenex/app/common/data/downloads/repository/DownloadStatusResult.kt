/*
 * Holds a snapshot of track ids grouped into four sets by download state. Callers can narrow it to
 * a list of tracks, count entries, test membership and map an id to a DownloadStatus. The empty
 * initial value stands in before any state is known.
 */
package com.fenrenex.app.common.data.downloads.repository

import com.fenrenex.app.downloads.repository.DownloadStatus

data class DownloadStatusResult(
    val pending: Set<String>,
    val running: Set<String>,
    val succeeded: Set<String>,
    val failed: Set<String>
) {
    companion object {
        val initial = DownloadStatusResult(
            setOf(),
            setOf(),
            setOf(),
            setOf()
        )
    }

    fun intersect(trackIds: List<String>) = DownloadStatusResult(
        pending = pending.intersect(trackIds),
        running = running.intersect(trackIds),
        succeeded = succeeded.intersect(trackIds),
        failed = failed.intersect(trackIds)
    )

    fun size() = pending.size + running.size + succeeded.size + failed.size

    fun contains(trackId: String) = trackId in all()

    /** Get the status of the given Track. */
    fun getStatus(trackId: String): DownloadStatus {
        // Sets are checked in the order pending, running, succeeded, failed, so an id in both
        // running and failed reports Running; an id in none of them gives Unknown.
        return when (trackId) {
            in pending -> DownloadStatus.Pending
            in running -> DownloadStatus.Running
            in succeeded -> DownloadStatus.Succeeded
            in failed -> DownloadStatus.Failed
            else -> DownloadStatus.Unknown
        }
    }

    /** Get all Tracks in any state. */
    fun all(): Set<String> = pending + running + succeeded + failed
}
