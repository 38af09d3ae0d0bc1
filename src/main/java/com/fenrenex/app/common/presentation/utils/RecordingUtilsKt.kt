/*
 * Maps the localized sort labels shown to users to the fixed sort keys sent to the API, and back
 * again. One function compares the receiver with each label resource, the other with each key.
 * Both fall back to the chronological option when nothing matches.
 */
package com.fenrenex.app.common.presentation.utils

import android.content.Context

import com.fenrenex.app.R

const val SORT_RECORDING_BY_RECENT = "recent"
const val SORT_RECORDING_BY_YEAR = "copyrightYear"
const val SORT_RECORDING_BY_DATE = "chronological"
const val SORT_RECORDING_BY_POPULAR = "popular"
const val SORT_RECORDING_ALPHABETICALLY = "alphabetical"

/**
 * Recordings and albums default to different sort keys.
 */
const val DEFAULT_SORT_RECORDING_BY = SORT_RECORDING_BY_DATE
const val DEFAULT_SORT_ALBUMS_BY = SORT_RECORDING_BY_YEAR

/**
 * Labels are read from resources on each call, so matching follows the current locale, and an
 * unknown or empty label yields "chronological".
 */
fun String.convertSortByToApiValue(context: Context): String {
    return when (this) {
        context.getString(R.string.sortOptionChronological) -> {
            SORT_RECORDING_BY_DATE
        }
        context.getString(R.string.sortOptionPopular) -> {
            SORT_RECORDING_BY_POPULAR
        }
        context.getString(R.string.sortOptionRecentlyAdded) -> {
            SORT_RECORDING_BY_RECENT
        }
        context.getString(R.string.sortOptionByYear) -> {
            SORT_RECORDING_BY_YEAR
        }
        context.getString(R.string.sortOptionByAlphabetically) -> {
            SORT_RECORDING_ALPHABETICALLY
        }
        else -> SORT_RECORDING_BY_DATE
    }
}

fun String.convertSortByToDisplayValue(context: Context): String {
    return when (this) {
        SORT_RECORDING_BY_DATE -> {
            context.getString(R.string.sortOptionChronological)
        }
        SORT_RECORDING_BY_POPULAR -> {
            context.getString(R.string.sortOptionPopular)
        }
        SORT_RECORDING_BY_RECENT -> {
            context.getString(R.string.sortOptionRecentlyAdded)
        }
        SORT_RECORDING_BY_YEAR -> {
            context.getString(R.string.sortOptionByYear)
        }
        SORT_RECORDING_ALPHABETICALLY -> {
            context.getString(R.string.sortOptionByAlphabetically)
        }
        else -> SORT_RECORDING_BY_DATE.convertSortByToDisplayValue(context)
    }
}
