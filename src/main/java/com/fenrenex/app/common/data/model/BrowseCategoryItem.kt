/*
 * Data implementation of BrowseCategory where each property is supplied; functions defaults to an
 * empty list.
 */
package com.fenrenex.app.common.data.model

data class BrowseCategoryItem(
    override val id: String,
    override val name: String?,
    override val title: String?,
    override val forename: String?,
    override val surname: String?,
    override val categoryType: String?,
    override val functions: List<String>? = emptyList()
) : BrowseCategory
