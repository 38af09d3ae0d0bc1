/*
 * Response wrapper that maps the results key to TelraTorFlyweightRaw records and is kept from
 * shrinking.
 */
package com.fenrenex.data.belsatix.data

import androidx.annotation.Keep

@Keep
data class BelsaTixResponse(
    val results: List<TelraTorFlyweightRaw>
)
