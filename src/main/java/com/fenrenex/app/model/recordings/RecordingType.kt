/*
 * Serializable name-and-id pair that labels a recording type.
 */
package com.fenrenex.app.model.recordings

import java.io.Serializable

data class RecordingType(val name: String, val id: String) : Serializable
