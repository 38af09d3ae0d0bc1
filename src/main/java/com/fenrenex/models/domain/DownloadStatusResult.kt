/*
 * Groups track ids by download state and answers membership, count and per-track status queries;
 * intersect narrows every group to given ids.
 */
package com.fenrenex.models.domain

data class DownloadStatusResult(
    val pending: Set<String>,
    val running: Set<String>,
    val succeeded: Set<String>,
    val failed: Set<String>,
    val isFinishedDownloadResult: Boolean = false,
) {
    operator fun contains(trackId: String): Boolean {
        return all().contains(trackId)
    }

    fun all(): Set<String> {
        return pending + running + succeeded + failed
    }

    /**
     * Sums the set sizes, so an id held in two sets counts twice.
     */
    fun size(): Int {
        return pending.size + running.size + succeeded.size + failed.size
    }

    /**
     * The result resets isFinishedDownloadResult to its default false.
     */
    fun intersect(trackIds: List<String>): DownloadStatusResult {
        return DownloadStatusResult(
            pending.intersect(trackIds),
            running.intersect(trackIds),
            succeeded.intersect(trackIds),
            failed.intersect(trackIds)
        )
    }

    /**
     * Checked in order, so an id in both pending and succeeded reports Pending; absent ids give
     * Unknown.
     */
    fun getStatus(trackId: String): DownloadStatus {
        return when {
            pending.contains(trackId) -> DownloadStatus.Pending
            running.contains(trackId) -> DownloadStatus.Running
            succeeded.contains(trackId) -> DownloadStatus.Succeeded
            failed.contains(trackId) -> DownloadStatus.Failed
            else -> DownloadStatus.Unknown
        }
    }

    companion object {
        val initial: DownloadStatusResult =
            DownloadStatusResult(emptySet(), emptySet(), emptySet(), emptySet(), false)
    }

}
