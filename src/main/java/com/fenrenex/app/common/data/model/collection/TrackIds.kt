/*
 * Wraps a list of track ID strings in a field named ids.
 */
package com.fenrenex.app.common.data.model.collection

data class TrackIds(val ids: List<String>)
