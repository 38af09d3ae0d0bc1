/*
 * Translates recording sort options between API query values and localized display labels from
 * string resources. Unknown input in either direction falls back to the chronological option.
 */
package com.fenrenex.app.util

import android.content.Context
import com.fenrenex.app.R

const val SORT_RECORDING_BY_DATE: String = "chronological"
const val SORT_RECORDING_BY_POPULAR: String = "popular"
const val SORT_RECORDING_BY_RECENT: String = "recent"
const val SORT_RECORDING_BY_YEAR: String = "copyrightYear"
const val SORT_RECORDING_ALPHABETICALLY: String = "alphabetical"

const val DEFAULT_SORT_RECORDING_BY: String = SORT_RECORDING_BY_DATE
const val DEFAULT_SORT_ALBUMS_BY: String = SORT_RECORDING_BY_YEAR

/**
 * Compares the receiver with each localized label in order and the first equal resource string
 * wins; any text not among the current labels maps to chronological.
 */
fun String.convertSortByToApiValue(context: Context): String = when (this) {
    context.getString(R.string.sortOptionChronological) -> SORT_RECORDING_BY_DATE
    context.getString(R.string.sortOptionPopular) -> SORT_RECORDING_BY_POPULAR
    context.getString(R.string.sortOptionRecentlyAdded) -> SORT_RECORDING_BY_RECENT
    context.getString(R.string.sortOptionByYear) -> SORT_RECORDING_BY_YEAR
    context.getString(R.string.sortOptionByAlphabetically) -> SORT_RECORDING_ALPHABETICALLY
    else -> SORT_RECORDING_BY_DATE
}

/**
 * An unknown API value recurses once with the chronological value, which the first branch
 * resolves, so the recursion always ends after one step.
 */
fun String.convertSortByToDisplayValue(context: Context): String = when (this) {
    SORT_RECORDING_BY_DATE -> context.getString(R.string.sortOptionChronological)
    SORT_RECORDING_BY_POPULAR -> context.getString(R.string.sortOptionPopular)
    SORT_RECORDING_BY_RECENT -> context.getString(R.string.sortOptionRecentlyAdded)
    SORT_RECORDING_BY_YEAR -> context.getString(R.string.sortOptionByYear)
    SORT_RECORDING_ALPHABETICALLY -> context.getString(R.string.sortOptionByAlphabetically)
    else -> SORT_RECORDING_BY_DATE.convertSortByToDisplayValue(context)
}
