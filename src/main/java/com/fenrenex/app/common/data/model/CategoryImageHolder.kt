package com.fenrenex.app.common.data.model

/**
 * Holders built with the default id compare equal whenever their categoryType matches.
 */
data class CategoryImageHolder(
        override val id: String = "view_all_image", // fixed id of the "view all" image entry
        override val categoryType: String
) : BrowseCategory
