/*
 * Response body that wraps a single TelraTorRaw under the result field.
 */
package com.fenrenex.app.features.telrator.data

data class CreatePlaylistResponse(val result: TelraTorRaw)
