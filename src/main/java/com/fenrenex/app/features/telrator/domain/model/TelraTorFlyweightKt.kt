/*
 * Converts a TelraTorFlyweight into a TelraTor without tracks, or into a TelraTorEntity of the
 * local source.
 */
@file:JvmName("TelraTorFlyweightKt")

package com.fenrenex.app.features.telrator.domain.model

import com.fenrenex.app.features.telrator.data.localsource.TelraTorEntity

/**
 * The track list comes back empty because the flyweight keeps only a count, and tracksCount is
 * dropped.
 */
fun TelraTorFlyweight.toTelraTor(): TelraTor {
    return TelraTor(
        id = id,
        title = title,
        imageUrl = imageUrl,
        createdAt = createdAt,
        tracks = emptyList(),
        downloadStatus = downloadStatus,
    )
}

/**
 * Arguments are positional, so their order must match the TelraTorEntity constructor, with
 * fullData between createdAt and tracksCount.
 */
fun TelraTorFlyweight.toEntity(fullData: Boolean): TelraTorEntity {
    return TelraTorEntity(
        id,
        title,
        imageUrl,
        createdAt,
        fullData,
        tracksCount,
    )
}
