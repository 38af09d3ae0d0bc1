/*
 * Builds the reducer that folds each search Result into the previous screen State, returning a
 * changed copy and leaving all other fields as they were.
 */
package com.fenrenex.app.features.search.presentation

import com.fenrenex.app.features.search.SearchScreenContract

fun reduce(): (SearchScreenContract.State, SearchScreenContract.Result) -> SearchScreenContract.State {
    return { previousState, result ->
        when (result) {
            is SearchScreenContract.Result.ConnectionResult -> previousState.copy(noInternet = !result.isOn)

            is SearchScreenContract.Result.SearchResult -> {
                // The spinner shows only on a first load. A reload over existing results keeps the
                // old list on screen with no spinner: loading with three shown results gives
                // isLoading false.
                val loading = result.isLoading && previousState.searchResults.isEmpty()
                val searchResults = if (result.isLoading) {
                    previousState.searchResults
                } else {
                    result.searchResults
                }
                previousState.copy(isLoading = loading, zeroResultsFound = result.zeroResultsFound, searchResults = searchResults)
            }

            is SearchScreenContract.Result.RecentPopularSearchResult -> previousState.copy(recentPopularResults = result.data)
        }
    }
}
