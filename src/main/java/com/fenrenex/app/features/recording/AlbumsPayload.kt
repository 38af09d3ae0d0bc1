/*
 * Carries a list of album ids in one object.
 */
package com.fenrenex.app.features.recording

data class AlbumsPayload(val ids: List<String>)
