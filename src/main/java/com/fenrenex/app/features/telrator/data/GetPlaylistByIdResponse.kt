/*
 * Response body whose result field holds one TelraTorRaw.
 */
package com.fenrenex.app.features.telrator.data

data class GetPlaylistByIdResponse(val result: TelraTorRaw)
