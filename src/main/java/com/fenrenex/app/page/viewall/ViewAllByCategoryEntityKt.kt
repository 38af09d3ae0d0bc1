/*
 * Removes from a category list every item whose id appears among the recommended items. The
 * remaining items keep their original order.
 */
@file:JvmName("ViewAllByCategoryEntityKt")

package com.fenrenex.app.page.viewall

import com.fenrenex.app.model.BrowseCategory

fun List<BrowseCategory>.filterOutRecommendedItems(recommendedCategoryItems: List<BrowseCategory>): List<BrowseCategory> {

    val recommendedItemsIds = recommendedCategoryItems.map { it.id }

    return filterNot { recommendedItemsIds.contains(it.id) }
}
