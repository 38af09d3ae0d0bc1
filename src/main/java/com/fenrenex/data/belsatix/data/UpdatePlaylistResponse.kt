/*
 * Response wrapper that holds one TelraTorRaw under result and is kept intact during shrinking.
 */
package com.fenrenex.data.belsatix.data

import androidx.annotation.Keep

@Keep
data class UpdatePlaylistResponse(
    val result: TelraTorRaw
)
