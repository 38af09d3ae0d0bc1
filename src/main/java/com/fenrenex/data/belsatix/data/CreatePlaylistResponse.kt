/*
 * Response wrapper that carries one TelraTorRaw under result and is kept intact during shrinking.
 */
package com.fenrenex.data.belsatix.data

import androidx.annotation.Keep

@Keep
data class CreatePlaylistResponse(
    val result: TelraTorRaw
)
