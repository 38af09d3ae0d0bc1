/*
 * Holds a search term, its total and per-type result counts and the chosen result, and turns them
 * into Segment analytics Properties.
 */
package com.fenrenex.app.features.search.analytics

import com.segment.analytics.Properties

data class SearchCompletedAnalyticsData(
    val searchTerm: String,
    val resultsCount: Int,
    val artistResultsCount: Int,
    val recordingResultsCount: Int,
    val workResultsCount: Int,
    val albumResultsCount: Int,
    val playlistResultsCount: Int,
    val selectedPosition: Int,
    val section: String,
    val selectedId: String,
    val selectedType: String
) {
    /**
     * A new Properties is built on every read; section is sent as selectedSection.
     */
    val trackingData: Properties get() = Properties()
        .putValue("searchedTerm", searchTerm)
        .putValue("resultsCount", resultsCount)
        .putValue("resultsCountArtists", artistResultsCount)
        .putValue("resultsCountRecordings", recordingResultsCount)
        .putValue("resultsCountWorks", workResultsCount)
        .putValue("resultsCountAlbums", albumResultsCount)
        .putValue("resultsCountPlaylists", playlistResultsCount)
        .putValue("selectedId", selectedId)
        .putValue("selectedPosition", selectedPosition + 1)
        .putValue("selectedSection", section)
        .putValue("selectedType", selectedType)
}
