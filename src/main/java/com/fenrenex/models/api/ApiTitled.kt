/*
 * Title fields for API models, plus a combined display title.
 */
package com.fenrenex.models.api

interface ApiTitled {
    val title: String?
    val subtitle: String?
    val structuralSubtitle: String?
    val popularTitle: String?

    /**
     * @returns something like `Title 'popularTitle'`
     */
    val combinedTitle: String get() {
        val popTitle = popularTitle
        // Title A with popularTitle B yields A 'B'; without a popularTitle, only the title is
        // returned.
        return if (popTitle.isNullOrEmpty()) title.orEmpty() else "%1s '%2s'".format(title.orEmpty(), popularTitle)
    }
}
