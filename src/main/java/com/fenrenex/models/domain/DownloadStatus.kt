/*
 * Models a download's state as a closed set of singleton cases.
 */
package com.fenrenex.models.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class DownloadStatus : java.io.Serializable {
    /**
     * Each case is an object, so one shared instance stands for that state.
     */
    @Serializable object Unknown : DownloadStatus()
    @Serializable object Running : DownloadStatus()
    @Serializable object Succeeded : DownloadStatus()
    @Serializable object Failed : DownloadStatus()
    @Serializable object Pending : DownloadStatus()
}
