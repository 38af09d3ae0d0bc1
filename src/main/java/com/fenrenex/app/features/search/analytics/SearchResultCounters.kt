/*
 * Value holder for the total and per-type result counts of a search, without the term or the
 * selected result.
 */
package com.fenrenex.app.features.search.analytics

data class SearchResultCounters(
    val resultsCount: Int,
    val artistResultsCount: Int,
    val recordingResultsCount: Int,
    val workResultsCount: Int,
    val albumResultsCount: Int,
    val playlistResultsCount: Int
)
