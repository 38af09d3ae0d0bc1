/*
 * Defines the events the playlist edit screen reacts to as one sealed hierarchy, so a when over
 * them can be exhaustive. Singletons carry no data, while the data classes carry a playlist id,
 * track ids or move positions. The nested sealed groups sort events into dialog, menu, delete,
 * exit, rename, share, sort, edit and mode actions.
 */
package playlistedit

import com.fenrenex.models.domain.Track

sealed class PlaylistEvent {
    object Loaded : PlaylistEvent() {
        override fun toString() = Loaded::class.java.simpleName
    }

    data class ViewBecameVisible(val playlistId: String) : PlaylistEvent()

    object Saved : PlaylistEvent()

    sealed class DialogAction : PlaylistEvent()

    sealed class MenuAction : PlaylistEvent()
    sealed class DeleteAction : PlaylistEvent()
    sealed class ExitAction : PlaylistEvent()
    sealed class RenameAction : PlaylistEvent()
    sealed class ShareAction : PlaylistEvent()
    sealed class SortAction : PlaylistEvent()

    sealed class EditAction : PlaylistEvent()
    /**
     * Carries the complete changed track list rather than a single change.
     */
    data class TrackListModified(val modifiedTracks: List<Track>) : PlaylistEvent()
    data class TrackAddedToCollection(val trackId: String) : PlaylistEvent()
    data class TrackMoved(val trackId: String, val fromPosition: Int, val toPosition: Int) : PlaylistEvent()
    data class TrackRemoved(val trackId: String) : PlaylistEvent()
    data class TrackRemovedFromCollection(val trackId: String) : PlaylistEvent()

    sealed class ModeAction : PlaylistEvent()
    object Dismissed : PlaylistEvent() {
        override fun toString() = Dismissed::class.java.simpleName
    }
}
