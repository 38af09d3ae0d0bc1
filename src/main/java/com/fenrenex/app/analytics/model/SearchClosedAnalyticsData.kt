/*
 * Carries a search term with its total and per-category result counts, and maps them to Segment
 * analytics properties under fixed key names.
 */
package com.fenrenex.app.analytics.model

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
     * A new Properties object is built on each read, and all seven keys are always written, with
     * counts sent as stored, zeros included.
     */
    val trackingData: Properties
        get() = Properties()
                .putValue("searchedTerm", searchTerm)
                .putValue("resultsCount", resultsCount)
                .putValue("resultsCountArtists", artistResultsCount)
                .putValue("resultsCountRecordings", recordingResultsCount)
                .putValue("resultsCountWorks", workResultsCount)
                .putValue("resultsCountAlbums", albumResultsCount)
                .putValue("resultsCountPlaylists", playlistResultsCount)
}
