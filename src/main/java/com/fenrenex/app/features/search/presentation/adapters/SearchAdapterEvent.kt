/*
 * Defines the closed set of selection events a search results list can emit, one per result kind,
 * each pairing the chosen item with its position, a top-hit flag and the result counters.
 */
package com.fenrenex.app.features.search.presentation.adapters

import com.fenrenex.app.features.search.analytics.SearchResultCounters
import com.fenrenex.app.features.search.domain.model.SearchItem

/**
 * Being sealed, a when over these events must cover all five subclasses unless it has an else
 * branch, so adding a result kind means updating every such handler.
 */
sealed class SearchAdapterEvent {
    /**
     * Only this event carries both recordingId and composerId strings beside the item.
     */
    data class RecordingSelected(
        val item: SearchItem.RecordingSearchItem,
        val position: Int,
        val recordingId: String,
        val composerId: String,
        val isTopHit: Boolean,
        val searchResultCounters: SearchResultCounters,
    ) : SearchAdapterEvent()

    data class ArtistSelected(
        val item: SearchItem.ArtistSearchItem,
        val position: Int,
        val isTopHit: Boolean,
        val searchResultCounters: SearchResultCounters,
    ) : SearchAdapterEvent()

    data class AlbumSelected(
        val item: SearchItem.AlbumSearchItem,
        val position: Int,
        val isTopHit: Boolean,
        val searchResultCounters: SearchResultCounters,
    ) : SearchAdapterEvent()

    /**
     * Carries playlistId beside the item, and data class equality compares it too.
     */
    data class PlaylistSelected(
        val item: SearchItem.PlaylistSearchItem,
        val position: Int,
        val playlistId: String,
        val isTopHit: Boolean,
        val searchResultCounters: SearchResultCounters,
    ) : SearchAdapterEvent()

    data class CompositionSelected(
        val item: SearchItem.WorkSearchItem,
        val position: Int,
        val isTopHit: Boolean,
        val searchResultCounters: SearchResultCounters,
    ) : SearchAdapterEvent()
}
