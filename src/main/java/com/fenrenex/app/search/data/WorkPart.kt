/*
 * A titled part of a work, tied to the work that contains it.
 */
package com.fenrenex.app.search.data

data class WorkPart(
    val id: String,
    val title: String,
    val work: WorkSearchResult
)
