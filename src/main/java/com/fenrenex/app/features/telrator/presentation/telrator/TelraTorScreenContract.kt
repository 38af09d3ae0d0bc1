/*
 * Defines the contract for the playlist screen as nested types, and holds no logic beyond
 * `toString`. `State` is an immutable snapshot of screen flags, and every field has a default.
 * `UiEvent` lists user actions, some with ids, positions or names. `Result` groups outcomes by
 * operation, often as in-progress, success and error variants. `Trigger` lists plain signals with
 * no data. Most object variants override `toString` to print their class name, and nested results
 * add their parent's name, so log lines tell apart objects of the same name such as the three
 * `Error` objects.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.features.telrator.domain.model.TelraTor

interface TelraTorScreenContract {
    /**
     * Every field has a default, so `State()` describes a screen that is connected and not
     * loading, with no playlist, no dialogs and the back button enabled.
     */
    data class State(
        val loading: Boolean = false,
        val playlist: TelraTor? = null,
        val networkError: Boolean = false,
        val playButtonEnabled: Boolean = false,
        val isConnected: Boolean = true,

        val isPlayAllVisible: Boolean = false,
        val isDownloadToggleVisible: Boolean = false,
        val isMenuVisible: Boolean = false,
        val isDoneViewVisible: Boolean = false,
        val isInEditMode: Boolean = false,
        val modeTransition: ModeTransition = ModeTransition.Off,

        val playlistUpdateInProgress: Boolean = false,
        val playlistUpdateError: Boolean = false,
        val modifiedTracks: List<Track>? = null,
        val showExitDialog: Boolean = false,

        val showDeleteDialog: Boolean = false,
        val playlistDeleteInProgress: Boolean = false,
        val showPlaylistDeleteFailedMessage: Boolean = false,

        val showRenameDialog: Boolean = false,
        val playlistRenameInProgress: Boolean = false,
        val shouldEnableBackButton: Boolean = true,

        ) {
        /**
         * Starts with a newline and prints one field per line from a raw string without
         * `trimIndent`, so the source indentation appears in the output. Fields marked `*` print
         * only a list size instead of the tracks, and a null list prints "null".
         */
        override fun toString() = "\n" + """
        loading:                         $loading
        *playlist size:                  ${playlist?.tracks?.size}
        networkError:                    $networkError
        playButtonEnabled:               $playButtonEnabled
        isConnected:                     $isConnected
        isPlayAllVisible:                $isPlayAllVisible
        isDownloadToggleVisible:         $isDownloadToggleVisible
        isMenuVisible:                   $isMenuVisible
        isDoneViewVisible:               $isDoneViewVisible
        isInEditMode:                    $isInEditMode
        modeTransition:                  $modeTransition
        playlistUpdateInProgress:        $playlistUpdateInProgress
        playlistUpdateError:             $playlistUpdateError
        *modifiedTracks size:            ${modifiedTracks?.size}
        showExitDialog:                  $showExitDialog
        showDeleteDialog:                $showDeleteDialog
        playlistDeleteInProgress:        $playlistDeleteInProgress
        showPlaylistDeleteFailedMessage: $showPlaylistDeleteFailedMessage
        showRenameDialog:                $showRenameDialog
        playlistRenameInProgress:        $playlistRenameInProgress
            """

        /**
         * An object's default `toString` gives its qualified name plus a hash. Each override here
         * gives only the simple name, for example "ToEditMode", which keeps the `modeTransition`
         * line in `State.toString` short.
         */
        sealed class ModeTransition {
            object Off : ModeTransition() {
                override fun toString() = javaClass.simpleName
            }

            object ToPlayMode : ModeTransition() {
                override fun toString() = javaClass.simpleName
            }

            object ToEditMode : ModeTransition() {
                override fun toString() = javaClass.simpleName
            }
        }

        companion object {
            /**
             * All fields are vals, so this one shared instance cannot change; new states have to
             * come from `copy()` rather than from editing it.
             */
            val initialState = State()
        }
    }

    /**
     * Object events print their simple name through the overrides. Data class events use the
     * generated `toString`, for example "TrackRemoved(trackId=abc)".
     */
    sealed class UiEvent {
        object EditPlaylistClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object DeletePlaylistClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object DeletePlaylistConfirmClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object DeletePlaylistCancelClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object DoneEditingClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object RetryClicked : UiEvent()

        /**
         * Carries the whole reordered or trimmed list, while the next two events each describe one
         * change by track id.
         */
        data class TrackListModified(val modifiedTracks: List<Track>) : UiEvent()
        data class TrackRemoved(val trackId: String) : UiEvent()
        /**
         * Both positions travel with the id, so a handler can apply or undo the move without
         * looking up where the track was.
         */
        data class TrackMoved(val trackId: String, val fromPosition: Int, val toPosition: Int) : UiEvent()

        object BackButtonClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object ExitDialogOkClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        object ExitDialogCancelClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        data class TrackAddedToCollection(val trackId: String) : UiEvent()

        data class TrackRemovedFromCollection(val trackId: String) : UiEvent()

        /**
         * The only event that carries a playlist id, so it is the event that says which playlist
         * the screen shows.
         */
        data class ViewBecameVisible(val playlistId: String) : UiEvent()

        object RenamePlaylistClicked : UiEvent() {
            override fun toString() = javaClass.simpleName
        }

        /**
         * Carries the name exactly as entered; nothing here checks it for blanks or duplicates.
         */
        data class RenamePlaylistConfirmed(val playlistName: String) : UiEvent()

        object RenamePlaylistCancel : UiEvent() {
            override fun toString() = javaClass.simpleName
        }
    }

    /**
     * Each nested sealed class covers one operation, so a `when` over it can be exhaustive for
     * that operation's outcomes.
     */
    sealed class Result {
        sealed class GetTelraTorResult : Result() {
            data class Loaded(val playlist: TelraTor) : GetTelraTorResult()
            object Error : GetTelraTorResult() {
                /**
                 * Prints as "GetTelraTorResult:Error" rather than just "Error".
                 */
                override fun toString() = "GetTelraTorResult:${javaClass.simpleName}"
            }
        }

        /**
         * Unlike `GetTelraTorResult`, these variants carry no playlist and report only the
         * progress of a fetch. Any data arrives through `Loaded`.
         */
        sealed class FetchTelraTorResult : Result() {
            object InProgress : FetchTelraTorResult() {
                override fun toString() = "FetchTelraTorResult:${javaClass.simpleName}"
            }

            object Success : FetchTelraTorResult() {
                override fun toString() = "FetchTelraTorResult:${javaClass.simpleName}"
            }

            object Failure : FetchTelraTorResult() {
                override fun toString() = "FetchTelraTorResult:${javaClass.simpleName}"
            }
        }

        sealed class UpdatePlaylistResult : Result() {
            object InProgress : UpdatePlaylistResult() {
                override fun toString() = "UpdatePlaylistResult:${javaClass.simpleName}"
            }

            /**
             * The flag lets a successful save say whether the screen should also leave edit mode
             * for play mode.
             */
            data class PlaylistUpdated(val transitionToPlayMode: Boolean) : UpdatePlaylistResult()
            /**
             * `showError` lets a failure be reported with or without a visible error, matching the
             * `playlistUpdateError` flag in `State`.
             */
            data class Error(val showError: Boolean) : UpdatePlaylistResult()
        }

        sealed class RenamePlaylistResult : Result() {
            object InProgress : RenamePlaylistResult() {
                override fun toString() = "RenamePlaylistResult:${javaClass.simpleName}"
            }

            object PlaylistRenamed : RenamePlaylistResult() {
                override fun toString() = "RenamePlaylistResult:${javaClass.simpleName}"
            }

            object Error : RenamePlaylistResult() {
                override fun toString() = "RenamePlaylistResult:${javaClass.simpleName}"
            }
        }

        sealed class DeletePlaylistResult : Result() {
            object InProgress : DeletePlaylistResult() {
                override fun toString() = "DeletePlaylistResult:${javaClass.simpleName}"
            }

            object PlaylistDeleted : DeletePlaylistResult() {
                override fun toString() = "DeletePlaylistResult:${javaClass.simpleName}"
            }

            object Error : DeletePlaylistResult() {
                override fun toString() = "DeletePlaylistResult:${javaClass.simpleName}"
            }
        }

        /**
         * A boolean instead of a bare object, so starting an edit can be reported with or without
         * the `ToEditMode` transition.
         */
        data class EditStartedResult(val transitionToEditMode: Boolean) : Result()
        data class TrackListModificationResult(val tracks: List<Track>) : Result()
        data class ConnectionUpdateResult(val isConnected: Boolean) : Result()

        object RenamePlaylistClickResult : Result() {
            override fun toString() = javaClass.simpleName
        }

        object RenamePlaylistCancelDialogResult : Result() {
            override fun toString() = javaClass.simpleName
        }

        object DeletePlaylistClickResult : Result() {
            override fun toString() = javaClass.simpleName
        }

        object DeletePlaylistCancelDialogResult : Result() {
            override fun toString() = javaClass.simpleName
        }

        /**
         * Splits a back press by whether the track list has unsaved changes. Only
         * `PlaylistModifiedNotSaved` calls for a choice, which `ExitDialogResult` then settles as
         * `Exit` or `StayOnScreen`.
         */
        sealed class BackClickResult : Result() {
            object PlaylistModifiedNotSaved : BackClickResult() {
                override fun toString() = "BackClickResult:${javaClass.simpleName}"
            }

            object PlaylistNotModified : BackClickResult() {
                override fun toString() = "BackClickResult:${javaClass.simpleName}"
            }
        }

        sealed class ExitDialogResult : Result() {
            object Exit : ExitDialogResult() {
                override fun toString() = "ExitDialogResult:${javaClass.simpleName}"
            }

            object StayOnScreen : ExitDialogResult() {
                override fun toString() = "ExitDialogResult:${javaClass.simpleName}"
            }
        }
    }

    /**
     * These objects keep the default `toString`, and none of them carries data.
     */
    sealed class Trigger {
        object Exit : Trigger()
        object UnknownError : Trigger()
        object FailedToDeletePlaylist : Trigger()
        object FailedToRenamePlaylist : Trigger()
        object PlaylistDeleted : Trigger()
    }
}
