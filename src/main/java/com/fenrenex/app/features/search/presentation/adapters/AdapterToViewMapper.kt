/*
 * Turns each click event from the search result adapters into the matching screen UiEvent.
 * Position, top-hit flag and result counters are copied over unchanged, and the current search
 * field text is added to each one.
 */
package com.fenrenex.app.features.search.presentation.adapters

import com.fenrenex.app.features.search.SearchScreenContract
import io.reactivex.Observable

/**
 * searchFieldInput is called inside map once per event, so each UiEvent carries the field text at
 * click time, not at subscription time. Album events take their id from it.item.id, while
 * recording and playlist events carry their own id fields.
 */
fun Observable<SearchAdapterEvent>.mapToViewEvents(searchFieldInput: () -> String): Observable<SearchScreenContract.UiEvent> = map {
    when (it) {
        is SearchAdapterEvent.ArtistSelected -> SearchScreenContract.UiEvent.ArtistSelected(it.item, it.position, it.isTopHit, it.searchResultCounters, searchFieldInput())
        is SearchAdapterEvent.CompositionSelected -> SearchScreenContract.UiEvent.CompositionSelected(it.item, it.position, it.isTopHit, it.searchResultCounters, searchFieldInput())
        is SearchAdapterEvent.RecordingSelected -> SearchScreenContract.UiEvent.RecordingSelected(it.item, it.position, it.recordingId, it.composerId, it.isTopHit, it.searchResultCounters, searchFieldInput())
        is SearchAdapterEvent.AlbumSelected -> SearchScreenContract.UiEvent.AlbumSelected(it.item, it.position,  it.item.id, it.isTopHit, it.searchResultCounters, searchFieldInput())
        is SearchAdapterEvent.PlaylistSelected -> SearchScreenContract.UiEvent.PlaylistSelected(it.item, it.position, it.playlistId, it.isTopHit, it.searchResultCounters, searchFieldInput())
    }
}
