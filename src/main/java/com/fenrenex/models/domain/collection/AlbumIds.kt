/*
 * Wraps a list of album id strings in one value object.
 */
package com.fenrenex.models.domain.collection

data class AlbumIds(val albumIds: List<String>)
