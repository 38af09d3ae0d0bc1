/*
 * Defines a BrowseCategory entry whose id defaults to a fixed view-all image value.
 */
package com.fenrenex.app.model

data class CategoryImageHolder(override val id: String = "view_all_image", override val categoryType: String):BrowseCategory
