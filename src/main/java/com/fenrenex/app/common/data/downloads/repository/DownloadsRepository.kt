package com.fenrenex.app.common.data.downloads.repository

import com.fenrenex.app.core.di.initialization.Initializable

import io.reactivex.Observable

interface DownloadsRepository: Initializable {
    /**
     * Get a live stream of the current [DownloadStatusResult].
     */
    fun getDownloadStatusResult(): Observable<DownloadStatusResult>

    suspend fun getDownloadedTrack(trackId: String): DownloadedTrackEntity?

    /**
     * Refresh downloads.
     *
     * @param referrer What triggered the refresh.
     */
    fun doSync(referrer: SyncReferrer)

    /**
     * Redeclared from Initializable without a body, so every implementation must supply it.
     */
    override fun initialize()
}
