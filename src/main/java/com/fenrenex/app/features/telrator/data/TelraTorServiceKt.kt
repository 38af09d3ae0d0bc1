/*
 * Maps raw playlist payloads into domain models, and JvmName fixes the Java class name of these
 * top-level functions. Both mappers throw NullPointerException when id is null. A missing title
 * becomes an empty string and a missing createdAt becomes 0.
 */
@file:JvmName("TelraTorServiceKt")

package com.fenrenex.app.features.telrator.data

import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

fun TelraTorFlyweightRaw.toUiModel(): TelraTorFlyweight = TelraTorFlyweight(
    id = id!!,
    title = title.orEmpty(),
    imageUrl = imageUrl,
    createdAt = createdAt ?: 0L,
    downloadStatus = DownloadStatus.Unknown,
    tracksCount = tracks.size
)

fun TelraTorRaw.toUiModel(): TelraTor = TelraTor(
        id = id!!,
        title = title.orEmpty(),
        imageUrl = imageUrl,
        createdAt = createdAt ?: 0L,
        tracks = tracks.map { it.toUiModel() }
)
