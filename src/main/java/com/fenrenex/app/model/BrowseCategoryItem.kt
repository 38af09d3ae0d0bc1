/*
 * Immutable BrowseCategory whose values all come from the constructor. functions defaults to an
 * empty list, not null.
 */
package com.fenrenex.app.model

data class BrowseCategoryItem(
        override val id: String,
        override val name: String?,
        override val title: String?,
        override val forename: String?,
        override val surname: String?,
        override val categoryType: String?,
        override val functions: List<String>? = emptyList()) : BrowseCategory
