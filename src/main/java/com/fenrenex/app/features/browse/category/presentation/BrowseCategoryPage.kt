package com.fenrenex.app.features.browse.category.presentation

/**
 * The tabs of a browse category (an artist's or composer's profile). value is the name the web
 * app and the links use for the tab.
 */
enum class BrowseCategoryPage(val value: String) {
    About("about"),
    Works("works"),
    Recordings("recordings"),
    Albums("albums"),
    Concerts("concerts");

    companion object {
        /**
         * Unknown values give null, so the caller opens its default tab.
         */
        fun fromValue(value: String): BrowseCategoryPage? = entries.firstOrNull { it.value == value }
    }
}
