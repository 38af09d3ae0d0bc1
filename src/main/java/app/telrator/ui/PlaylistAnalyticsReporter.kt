/*
 * Translates playlist screen events into calls on the analytics tracker, tagging each call with
 * this screen's playlist id or with the track id the event carries. Events that no branch matches
 * are ignored. The last edit state passed in through setState decides whether a Loaded event
 * counts as the end of an edit.
 */
package app.telrator.ui

import app.device.AnalyticsTracker
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.TelraTorId
import playlistedit.PlaylistEditState
import playlistedit.PlaylistEvent

class PlaylistAnalyticsReporter(
    private val tracker: AnalyticsTracker,
    private val playlistId: TelraTorId
) : PlaylistEventHandler {

    /**
     * Null until setState is first called; while it is null, Loaded events report nothing.
     */
    private var state: PlaylistEditState? = null

    override fun handleEvent(event: PlaylistEvent) {
        when (event) {
            is PlaylistEvent.TrackAddedToCollection -> {
                tracker.trackFavoriteAdded(event.trackId, "TelraTor", FavoriteType.TRACK)
            }
            is PlaylistEvent.TrackRemovedFromCollection -> {
                tracker.trackFavoriteRemoved(event.trackId, "TelraTor", FavoriteType.TRACK)
            }
            is PlaylistEvent.ViewBecameVisible -> {
                // Uses the id carried by the event rather than the constructor's playlistId.
                tracker.trackTelraTorViewed(event.playlistId)
            }
            is PlaylistEvent.Loaded -> {
                // A reload while in edit mode is reported as the edit finishing; outside edit mode
                // Loaded is not reported.
                if (state?.isInEditMode == true) {
                    tracker.trackPlaylistEditFinished(playlistId.value)
                }
            }
            PlaylistEvent.Dismissed -> {
                tracker.trackPlaylistEditFinished(playlistId.value)
            }
            is PlaylistEvent.TrackRemoved -> {
                tracker.trackPlaylistTrackRemoved(playlistId.value, event.trackId)
            }
            is PlaylistEvent.TrackMoved -> {
                tracker.trackPlaylistTrackMoved(playlistId.value, event.trackId, event.fromPosition, event.toPosition)
            }
            else -> {}
        }
    }

    override fun setState(state: PlaylistEditState) {
        this.state = state
    }
}
