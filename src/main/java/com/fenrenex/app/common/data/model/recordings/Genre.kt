/*
 * Genre browse category made of an id and a name, keyed as "genres".
 */
package com.fenrenex.app.common.data.model.recordings

import com.fenrenex.app.common.data.model.BrowseCategory

data class Genre(
    override val id: String,
    override val name: String
) : BrowseCategory {
    override val categoryType = "genres"
}
