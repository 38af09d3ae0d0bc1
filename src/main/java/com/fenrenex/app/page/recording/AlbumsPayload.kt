/*
 * Wraps a list of id strings in a single object.
 */
package com.fenrenex.app.page.recording

data class AlbumsPayload(val ids: List<String>)
