/*
 * Holds the two category lists the adapter shows: recommended items and all items.
 */
package com.fenrenex.app.page.viewall

import com.fenrenex.app.model.BrowseCategory

data class ViewAllByCategoryEntity(
    val recommendedCategoryItems: List<BrowseCategory>,
    val allCategoryItems: List<BrowseCategory>
)
