/*
 * Contract for models that report their current download state.
 */
package com.fenrenex.app.data.model

import com.fenrenex.app.common.data.database.DownloadState

interface Downloadable {
    val downloadState: DownloadState
}
