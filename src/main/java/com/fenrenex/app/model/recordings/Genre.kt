/*
 * Browse category for genres, reporting the fixed category type "genres".
 */
package com.fenrenex.app.model.recordings

import com.fenrenex.app.model.BrowseCategory

data class Genre(override val id: String, override val name: String) : BrowseCategory {
    override val categoryType = "genres"
}
