/*
 * Maps TelraTor screen UI events to calls on BaseAnalyticsTracker. The screen feeds its latest
 * State through lastKnownState, and track reads that value only for BackButtonClicked. A back
 * press counts as leaving edit mode only when the last recorded state was in edit mode, so
 * lastKnownState must have been called before track for that check to fire. Events that no branch
 * matches fall through to an empty else and are not reported.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.features.telrator.domain.model.PlaylistId
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.BackButtonClicked
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.DeletePlaylistConfirmClicked
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.DoneEditingClicked
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.EditPlaylistClicked
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.ExitDialogOkClicked
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.RenamePlaylistConfirmed
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.TrackAddedToCollection
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.TrackMoved
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.TrackRemoved
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.TrackRemovedFromCollection
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent.ViewBecameVisible

import javax.inject.Inject

class TelraTorScreenTrackerReal @Inject constructor(
    private val tracker: BaseAnalyticsTracker,
    private val playlistId: PlaylistId
) : TelraTorScreenTracker {

    /**
     * Stays null until the first lastKnownState call; while it is null, BackButtonClicked reports
     * nothing.
     */
    private var lastKnownState: TelraTorScreenContract.State? = null

    override fun track(event: TelraTorScreenContract.UiEvent) {
        // ViewBecameVisible and TrackRemovedFromCollection take their ids from the event itself,
        // and collection changes use the "TelraTor" source label. The other events use the
        // injected playlistId.
        when (event) {
            is ViewBecameVisible ->
                tracker.trackTelraTorPageVisited(event.playlistId)
            is TrackAddedToCollection ->
                tracker.trackedAddedItemToCollection(
                    event.trackId,
                    "TelraTor",
                    FavoriteType.TRACK
                )
            is TrackRemovedFromCollection ->
                tracker.trackRemovedItemFromCollection(
                    event.trackId,
                    "TelraTor",
                    FavoriteType.TRACK
                )
            is EditPlaylistClicked ->
                tracker.trackTelraTorEnterEditMode(playlistId.value)
            is BackButtonClicked ->
                if (lastKnownState != null && lastKnownState?.isInEditMode == true) {
                    // For example, if the last recorded state had isInEditMode true, back reports
                    // leaving edit mode. In any other state back is not reported, while
                    // ExitDialogOkClicked and DoneEditingClicked always report it.
                    tracker.trackTelraTorLeftEditMode(playlistId.value)
                }
            is ExitDialogOkClicked,
            DoneEditingClicked ->
                tracker.trackTelraTorLeftEditMode(playlistId.value)
            is DeletePlaylistConfirmClicked ->
                tracker.trackTelraTorDeleted(playlistId.value)
            is RenamePlaylistConfirmed ->
                tracker.trackTelraTorRenamed(playlistId.value)
            is TrackRemoved ->
                tracker.trackTelraTorTrackRemoved(playlistId.value, event.trackId)
            is TrackMoved ->
                tracker.trackTelraTorTrackMoved(playlistId.value, event.trackId, event.fromPosition, event.toPosition)
            else -> {}
        }
    }

    /**
     * Each call overwrites the previous value, so only the most recent State is kept.
     */
    override fun lastKnownState(state: TelraTorScreenContract.State) {
        lastKnownState = state
    }
}
