/*
 * Defines the closed set of outcomes the playlist screen logic can emit: back presses, refreshing,
 * loading and fetching the playlist, deleting, renaming, the exit dialog, updates, edit start,
 * connectivity and track list changes. Related outcomes are grouped under nested sealed classes,
 * so a `when` over a group or over the whole hierarchy can be exhaustive. Each object overrides
 * `toString`, either inheriting it from its group or declaring its own, so logs show readable
 * names.
 */
package playlistedit

import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.Track

sealed class PlaylistResult {
    sealed class BackClickResult : PlaylistResult() {
        object Handled : BackClickResult()
        object Dismissed : BackClickResult()

        /**
         * `javaClass` resolves to the runtime subclass, so `Handled` prints
         * "BackClickResult:Handled". The group prefix keeps it apart from
         * `ExitDialogResult.Dismissed`, which has the same simple name.
         */
        override fun toString() = "BackClickResult:${this.javaClass.simpleName}"
    }

    object Refreshing : PlaylistResult() {
        /**
         * Top-level objects print only their simple name, for example "Refreshing".
         */
        override fun toString() = this.javaClass.simpleName
    }

    sealed class GetTelraTorResult : PlaylistResult() {
        /**
         * As a data class, `Loaded` generates its own `toString`, which replaces the group
         * override and prints the playlist field in the "Loaded(playlist=...)" form.
         */
        data class Loaded(val playlist: TelraTor) : GetTelraTorResult()
        object Loading : GetTelraTorResult()
        object Failed : GetTelraTorResult()

        /**
         * The prefix tells this group's `Failed` apart from the `Failed` objects in the fetch,
         * delete and rename groups.
         */
        override fun toString() = "GetTelraTorResult:${this.javaClass.simpleName}"
    }

    sealed class FetchTelraTorResult : PlaylistResult() {
        object Failed : FetchTelraTorResult()
        object Started : FetchTelraTorResult()
        object Completed : FetchTelraTorResult()

        override fun toString() = "FetchTelraTorResult:${this.javaClass.simpleName}"
    }

    object Completed : PlaylistResult() {
        override fun toString() = this.javaClass.simpleName
    }

    object Cancelled : PlaylistResult() {
        override fun toString() = this.javaClass.simpleName
    }

    object Idle : PlaylistResult() {
        override fun toString() = this.javaClass.simpleName
    }

    /**
     * `Started`, `Cancelled` and `Failed` also appear in other groups; only the prefixed
     * `toString` distinguishes them in logs.
     */
    sealed class DeletePlaylistResult : PlaylistResult() {
        object Started : DeletePlaylistResult()
        object Deleted : DeletePlaylistResult()
        object Cancelled : DeletePlaylistResult()
        object Failed : DeletePlaylistResult()

        override fun toString() = "DeletePlaylistResult:${this.javaClass.simpleName}"
    }

    sealed class RenamePlaylistResult : PlaylistResult() {
        object Started : RenamePlaylistResult()
        object Renamed : RenamePlaylistResult()
        object Failed : RenamePlaylistResult()

        override fun toString() = "RenamePlaylistResult:${this.javaClass.simpleName}"
    }

    sealed class ExitDialogResult : PlaylistResult() {
        object Confirmed : ExitDialogResult()
        object Dismissed : ExitDialogResult()

        override fun toString() = "ExitDialogResult:${this.javaClass.simpleName}"
    }

    /**
     * This group declares no shared `toString`: the two data classes print their generated form
     * with their field, and `Saved` supplies its own prefixed string.
     */
    sealed class UpdatePlaylistResult : PlaylistResult() {
        data class PlaylistUpdated(val transitionToPlayMode: Boolean) : UpdatePlaylistResult()
        data class Error(val showError: Boolean) : UpdatePlaylistResult()
        object Saved : UpdatePlaylistResult() {
            override fun toString() = "UpdatePlaylistResult:${this.javaClass.simpleName}"
        }
    }

    /**
     * These plain value holders print in the generated data-class form, for example
     * "ConnectionUpdateResult(isConnected=false)".
     */
    data class EditStartedResult(val transitionToEditMode: Boolean) : PlaylistResult()

    data class ConnectionUpdateResult(val isConnected: Boolean) : PlaylistResult()

    data class TrackListModificationResult(val tracks: List<Track>) : PlaylistResult()
}
