/*
 * Wraps a list of track id strings under the single field ids.
 */
package com.fenrenex.models.domain.collection

data class TrackIdsPayload(val ids: List<String>)
