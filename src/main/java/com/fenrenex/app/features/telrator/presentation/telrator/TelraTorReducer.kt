/*
 * Returns a pure reducer that turns the current State and one screen Result into the next State.
 * Every branch uses copy, so any field a branch does not name keeps its old value. Fetch results
 * drive only the loading and network-error flags, and Loaded results carry the playlist itself.
 * The edit, update, delete and rename flows each raise an in-progress or visibility flag on
 * InProgress or click and lower it on the outcome. The isConnected value stored by
 * ConnectionUpdateResult is read by the next non-edit Loaded to decide whether Play all is shown.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.State
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.State.ModeTransition

/**
 * Returns a lambda instead of reducing directly, so it can be passed wherever a (State, Result) ->
 * State function is expected; it keeps no state of its own.
 */
internal fun reduce(): (State, TelraTorScreenContract.Result) -> State = { state, result ->
    when (result) {
        is TelraTorScreenContract.Result.FetchTelraTorResult -> when (result) {
            // Clearing networkError here hides a previous error while a retry is loading.
            TelraTorScreenContract.Result.FetchTelraTorResult.InProgress -> state.copy(
                loading = true,
                networkError = false,
            )
            // networkError is set only when no playlist has been loaded yet. If a playlist is
            // already shown, a failed fetch just stops loading.
            TelraTorScreenContract.Result.FetchTelraTorResult.Failure -> state.copy(
                loading = false,
                networkError = state.playlist == null
            )
            // Success changes nothing here, because the playlist itself arrives through
            // GetTelraTorResult.Loaded.
            TelraTorScreenContract.Result.FetchTelraTorResult.Success -> state
        }
        is TelraTorScreenContract.Result.GetTelraTorResult -> when (result) {
            is TelraTorScreenContract.Result.GetTelraTorResult.Loaded -> when {
                // In edit mode only the playlist is replaced, so the flags set by
                // EditStartedResult stay as they are. Outside edit mode, Play all needs at least
                // one playable track, while the menu needs only a non-empty list. For example,
                // offline with three tracks and none downloaded, Play all is hidden but the menu
                // is shown.
                state.isInEditMode ->
                    state.copy(
                        playlist = result.playlist
                    )
                else ->
                    state.copy(
                        playlist = result.playlist,
                        loading = false,
                        networkError = false,
                        isPlayAllVisible = getPlayableTracks(result.playlist, state.isConnected).isNotEmpty(),
                        isMenuVisible = result.playlist.tracks.isNotEmpty(),
                        shouldEnableBackButton = true,
                    )
            }
            // Returns the state unchanged, so loading and networkError are left to the
            // FetchTelraTorResult branches.
            TelraTorScreenContract.Result.GetTelraTorResult.Error -> state
        }
        is TelraTorScreenContract.Result.EditStartedResult -> state.copy(
            isPlayAllVisible = false,
            isMenuVisible = false,
            shouldEnableBackButton = false,
            isDoneViewVisible = true,
            isInEditMode = true,
            modeTransition = if (result.transitionToEditMode) {
                // The edit-mode flags are set in both cases; transitionToEditMode only chooses the
                // modeTransition value.
                ModeTransition.ToEditMode
            } else {
                ModeTransition.Off
            }
        )
        is TelraTorScreenContract.Result.UpdatePlaylistResult -> when (result) {
            is TelraTorScreenContract.Result.UpdatePlaylistResult.InProgress -> {
                // The safe call keeps a null playlist null; otherwise the playlist keeps its other
                // fields but shows no tracks while the save runs.
                val modifiedPlaylist = state.playlist?.copy(tracks = listOf())
                // Hiding the done view during the save prevents a second Done while
                // playlistUpdateInProgress is true.
                state.copy(
                    playlist = modifiedPlaylist, isDoneViewVisible = false, playlistUpdateInProgress = true
                )
            }
            is TelraTorScreenContract.Result.UpdatePlaylistResult.PlaylistUpdated ->
                state.copy(

                    playlistUpdateInProgress = false,
                    shouldEnableBackButton = true,
                    isPlayAllVisible = true,
                    isMenuVisible = true,
                    isDoneViewVisible = false,
                    isInEditMode = false,
                    modeTransition = if (result.transitionToPlayMode) {
                        // modifiedTracks is cleared in the same copy, so no edits remain pending
                        // once the screen returns to play mode.
                        ModeTransition.ToPlayMode
                    } else {
                        ModeTransition.Off
                    },
                    modifiedTracks = null
                )
            is TelraTorScreenContract.Result.UpdatePlaylistResult.Error -> state.copy(
                playlistUpdateInProgress = false,
                isDoneViewVisible = true,
                playlistUpdateError = result.showError
            )
        }
        is TelraTorScreenContract.Result.ConnectionUpdateResult -> state.copy(
            isConnected = result.isConnected
        )
        is TelraTorScreenContract.Result.TrackListModificationResult -> state.copy(
            modifiedTracks = result.tracks
        )
        is TelraTorScreenContract.Result.BackClickResult -> when (result) {
            // Only unsaved modifications open the exit dialog.
            TelraTorScreenContract.Result.BackClickResult.PlaylistModifiedNotSaved -> state.copy(
                showExitDialog = true
            )
            // With nothing modified, back changes no state here.
            TelraTorScreenContract.Result.BackClickResult.PlaylistNotModified -> state
        }
        is TelraTorScreenContract.Result.ExitDialogResult -> state.copy(
            showExitDialog = false
        )
        // The delete dialog flag is set on click and cleared by cancel, InProgress or Error.
        TelraTorScreenContract.Result.DeletePlaylistClickResult -> state.copy(
            showDeleteDialog = true,
        )
        TelraTorScreenContract.Result.DeletePlaylistCancelDialogResult -> state.copy(
            showDeleteDialog = false,
        )
        is TelraTorScreenContract.Result.DeletePlaylistResult -> when (result) {
            // Back is disabled and the dialog is closed while the delete runs.
            TelraTorScreenContract.Result.DeletePlaylistResult.InProgress -> state.copy(
                shouldEnableBackButton = false,
                showDeleteDialog = false,
                playlistDeleteInProgress = true,
            )
            // Leaves the in-progress state in place, so back stays disabled after a successful
            // delete.
            TelraTorScreenContract.Result.DeletePlaylistResult.PlaylistDeleted -> state
            is TelraTorScreenContract.Result.DeletePlaylistResult.Error -> state.copy(
                shouldEnableBackButton = true,
                showDeleteDialog = false,
                playlistDeleteInProgress = false,
            )
        }
        // The rename dialog flag is set on click and cleared by cancel, InProgress or Error.
        TelraTorScreenContract.Result.RenamePlaylistClickResult -> state.copy(
            showRenameDialog = true,
        )
        TelraTorScreenContract.Result.RenamePlaylistCancelDialogResult -> state.copy(
            showRenameDialog = false,
        )
        // showRenameDialog was already cleared by InProgress, so this only ends the in-progress
        // state and re-enables back.
        TelraTorScreenContract.Result.RenamePlaylistResult.PlaylistRenamed -> state.copy(
            shouldEnableBackButton = true,
            playlistRenameInProgress = false
        )
        // Error clears the same flags as the success path and also closes the dialog.
        TelraTorScreenContract.Result.RenamePlaylistResult.Error -> state.copy(
            shouldEnableBackButton = true,
            showRenameDialog = false,
            playlistRenameInProgress = false,
        )
        // Back is disabled and the dialog is closed while the rename runs.
        TelraTorScreenContract.Result.RenamePlaylistResult.InProgress -> state.copy(
            shouldEnableBackButton = false,
            showRenameDialog = false,
            playlistRenameInProgress = true,
        )
    }
}

// Offline, only downloaded tracks can be played.
private fun getPlayableTracks(playlist: TelraTor, isConnected: Boolean): List<Track> =
    if (isConnected) {
        // When connected, every track counts as playable.
        playlist.tracks
    } else {
        // For example, four tracks with one in DownloadStatus.Succeeded give a list of one, which
        // is enough to show Play all.
        playlist.tracks.filter { it.downloadStatus == DownloadStatus.Succeeded }
    }
