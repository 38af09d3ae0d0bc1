/*
 * Pairs a recording with its download status as one value with generated equality.
 */
package com.fenrenex.app.features.collection.presenters

import com.fenrenex.app.common.domain.model.Recording
import com.fenrenex.app.downloads.repository.DownloadStatus

data class RecordingWithDownloadStatus(val recording: Recording, val downloadStatus: DownloadStatus)
