/*
 * Wraps the playlist returned by TelraTorService.update under a result field.
 */
package com.fenrenex.app.features.telrator.data

data class UpdatePlaylistResponse(val result: TelraTorRaw)
