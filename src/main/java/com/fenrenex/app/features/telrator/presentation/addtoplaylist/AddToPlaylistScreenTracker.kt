/*
 * Turns screen events into analytics calls and reuses the params given at launch. Selecting a
 * playlist reports its id along with itemType, itemId and analyticsData. Creating a playlist
 * reports the new id.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistScreenContract.Event
import javax.inject.Inject

@AddToPlaylistScreen
class AddToPlaylistScreenTracker @Inject constructor(
    val tracker: BaseAnalyticsTracker,
    val params: AddToPlaylistParams
) {
    fun track(event: Event) {

        when (event) {
            is Event.UiEvent.SelectedPlaylist -> tracker.trackAddToTelraTor(
                params.analyticsData,
                params.itemType,
                params.itemId,
                event.playlist.id
            )

            is Event.DataEvent.PlaylistCreated -> {
                tracker.trackCreatedTelraTor(params.analyticsData, event.playlistId)
            }
            else -> {}
        }
    }
}
