/*
 * Wraps a list of album ID strings as one value object.
 */
package com.fenrenex.app.common.data.model.collection

data class AlbumIds(val albumIds: List<String>)
