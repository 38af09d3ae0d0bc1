/*
 * Converts raw playlist payloads into domain models and fills in defaults for missing fields.
 */
package app.belsatix

import com.fenrenex.data.belsatix.data.TelraTorFlyweightRaw
import com.fenrenex.data.belsatix.data.TelraTorRaw
import com.fenrenex.models.api.mapper.mapApiTrackToDomainTrack
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight

/**
 * A null id throws NullPointerException. A missing title becomes an empty string and a missing
 * createdAt becomes 0. Each raw track is mapped in order.
 */
fun TelraTorRaw.toDomain(): TelraTor {
    return TelraTor(
        id = id!!,
        title = title ?: "",
        imageUrl = imageUrl,
        createdAt = createdAt ?: 0L,
        tracks = tracks.map { it.mapApiTrackToDomainTrack() }
    )
}

/**
 * The flyweight keeps only the track count, taken from the size of trackIds, and always starts
 * with DownloadStatus.Unknown.
 */
fun TelraTorFlyweightRaw.toFlyweightDomain() : TelraTorFlyweight {
    return TelraTorFlyweight(
        id = id!!,
        title = title ?: "",
        imageUrl = imageUrl,
        createdAt = createdAt ?: 0L,
        tracksCount = trackIds.size,
        downloadStatus = DownloadStatus.Unknown
    )
}
