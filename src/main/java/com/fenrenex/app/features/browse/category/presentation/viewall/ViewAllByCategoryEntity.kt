/*
 * Pairs recommended and full category lists and removes recommended entries from a list.
 */
package com.fenrenex.app.features.browse.category.presentation.viewall

import com.fenrenex.app.common.data.model.BrowseCategory

data class ViewAllByCategoryEntity(val recommendedCategoryItems: List<BrowseCategory>, val allCategoryItems: List<BrowseCategory>)

/**
 * Matching is by id only; an empty recommended list keeps every item.
 */
fun List<BrowseCategory>.filterOutRecommendedItems(recommendedCategoryItems: List<BrowseCategory>): List<BrowseCategory> =
        filter { it.id !in recommendedCategoryItems.map { category -> category.id } }
