/*
 * Wraps the list returned by TelraTorService.getAll under a results field.
 */
package com.fenrenex.app.features.telrator.data

data class BelsaTixResponse(
        val results: List<TelraTorFlyweightRaw>
)
