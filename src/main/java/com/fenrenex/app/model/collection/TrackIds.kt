/*
 * Wraps a list of track id strings; its property is named ids.
 */
package com.fenrenex.app.model.collection

data class TrackIds(
        val ids: List<String>
)
