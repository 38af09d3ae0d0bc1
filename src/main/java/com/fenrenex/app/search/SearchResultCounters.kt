/*
 * Holds the per-section result counts that the view supplies for search analytics events.
 */
package com.fenrenex.app.search

data class SearchResultCounters(
        val resultsCount: Int,
        val artistResultsCount: Int,
        val recordingResultsCount: Int,
        val workResultsCount: Int,
        val albumResultsCount: Int,
        val playlistResultsCount: Int
)
