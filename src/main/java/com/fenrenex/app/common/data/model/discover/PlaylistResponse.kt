/*
 * Wraps a single PlaylistRaw under a result field.
 */
package com.fenrenex.app.common.data.model.discover

data class PlaylistResponse(val result: PlaylistRaw)
