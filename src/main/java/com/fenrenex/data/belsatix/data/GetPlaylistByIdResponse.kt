/*
 * Response wrapper that exposes a single TelraTorRaw from its result field and is retained by
 * Keep.
 */
package com.fenrenex.data.belsatix.data

import androidx.annotation.Keep

@Keep
data class GetPlaylistByIdResponse(
    val result: TelraTorRaw
)
