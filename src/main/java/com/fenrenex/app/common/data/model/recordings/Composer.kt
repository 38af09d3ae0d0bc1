/*
 * Composer artist with an id, a name and an optional list of functions, browsed under "composers".
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.Artist

data class Composer(
    override val id: String,
    override val name: String,
    override val functions: List<String>? = listOf()
) : Artist {
    override val categoryType = "composers"
}
