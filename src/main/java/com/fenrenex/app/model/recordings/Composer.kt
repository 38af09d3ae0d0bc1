/*
 * Artist record for composers with id, name and optional functions, reporting category type
 * "composers".
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.Artist

data class Composer(
    override val id: String,
    override val name: String,
    override val functions: List<String>? = emptyList()
) : Artist {
    override val categoryType = "composers"
}
