/*
 * Holds a search term and its total and per-type result counts, and turns them into Segment
 * analytics Properties.
 */
package com.fenrenex.app.features.search.analytics

import com.segment.analytics.Properties

data class SearchClosedAnalyticsData(
    val searchTerm: String,
    val resultsCount: Int,
    val artistResultsCount: Int,
    val recordingResultsCount: Int,
    val workResultsCount: Int,
    val albumResultsCount: Int,
    val playlistResultsCount: Int
) {
    /**
     * A new Properties is built on every read. Keys are fixed tracking names that can differ from
     * field names; for example, searchTerm is sent as searchedTerm.
     */
    val trackingData: Properties get() = Properties()
        .putValue("searchedTerm", searchTerm)
        .putValue("resultsCount", resultsCount)
        .putValue("resultsCountArtists", artistResultsCount)
        .putValue("resultsCountRecordings", recordingResultsCount)
        .putValue("resultsCountWorks", workResultsCount)
        .putValue("resultsCountAlbums", albumResultsCount)
        .putValue("resultsCountPlaylists", playlistResultsCount)
}
