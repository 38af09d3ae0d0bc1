package com.fenrenex.app.features.telrator.presentation.telrator

import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.State
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.State.ModeTransition

/**
 * Each Result is folded into the previous State through copy(), so any flag a branch does not name
 * keeps its earlier value.
 */
internal fun reduce(): (State, TelraTorScreenContract.Result) -> State = { state, result ->
    when (result) {
        is TelraTorScreenContract.Result.FetchTelraTorResult -> when (result) {
            TelraTorScreenContract.Result.FetchTelraTorResult.InProgress -> state.copy(
                shouldShowLoader = true,
                shouldShowErrorPlaylistData = false,
            )
            // The error view appears only when no playlist has been received yet. If one is
            // already on screen, a failed refresh just hides the loader and leaves the data
            // showing.
            TelraTorScreenContract.Result.FetchTelraTorResult.Failure -> state.copy(
                shouldShowLoader = false,
                shouldShowErrorPlaylistData = state.playlist == null
            )
            // Success changes nothing here, because the playlist itself arrives through
            // GetTelraTorResult.Loaded.
            TelraTorScreenContract.Result.FetchTelraTorResult.Success -> state
        }
        is TelraTorScreenContract.Result.GetTelraTorResult -> when (result) {
            is TelraTorScreenContract.Result.GetTelraTorResult.Loaded -> when {
                // In edit mode only the playlist is replaced. The control flags set by
                // EditStartedResult stay as they are, so a fresh load cannot re-enable play, edit
                // or back while editing.
                state.isInEditMode ->
                    state.copy(
                        playlist = result.playlist
                    )
                else ->
                    state.copy(
                        playlist = result.playlist,
                        shouldShowLoader = false,
                        shouldShowErrorPlaylistData = false,
                        shouldEnablePlayControls = getPlayableTracks(result.playlist, state.isConnected).isNotEmpty(),
                        shouldEnableEditAndDeleteControls = result.playlist.tracks.isNotEmpty(),
                        shouldEnableBackButton = true,
                    )
            }
            TelraTorScreenContract.Result.GetTelraTorResult.Error -> state
        }
        is TelraTorScreenContract.Result.EditStartedResult -> state.copy(
            shouldEnablePlayControls = false,
            shouldEnableEditAndDeleteControls = false,
            shouldEnableBackButton = false,
            shouldEnableDoneEditingButton = true,
            isInEditMode = true,
            modeTransition = if (result.transitionToEditMode) {
                ModeTransition.ToEditMode
            } else {
                ModeTransition.Off
            }
        )
        is TelraTorScreenContract.Result.UpdatePlaylistResult -> when (result) {
            is TelraTorScreenContract.Result.UpdatePlaylistResult.InProgress -> {
                // While the update runs, the track list is emptied. If no playlist was loaded yet,
                // it stays null.
                val modifiedPlaylist = state.playlist?.copy(tracks = listOf())
                state.copy(
                    playlist = modifiedPlaylist, shouldEnableDoneEditingButton = false, isLoading = true
                )
            }
            is TelraTorScreenContract.Result.UpdatePlaylistResult.PlaylistUpdated ->
                state.copy(

                    isLoading = false,
                    shouldEnableBackButton = true,
                    shouldEnablePlayControls = true,
                    shouldEnableEditAndDeleteControls = true,
                    shouldEnableDoneEditingButton = false,
                    isInEditMode = false,
                    modeTransition = if (result.transitionToPlayMode) {
                        ModeTransition.ToPlayMode
                    } else {
                        ModeTransition.Off
                    },
                    shouldModifyTrackListAdapter = null
                )
            is TelraTorScreenContract.Result.UpdatePlaylistResult.Error -> state.copy(
                isLoading = false,
                shouldEnableDoneEditingButton = true,
                shouldShowErrorToast = result.showError
            )
        }
        is TelraTorScreenContract.Result.ConnectionUpdateResult -> state.copy(
            isConnected = result.isConnected
        )
        is TelraTorScreenContract.Result.TrackListModificationResult -> state.copy(
            shouldModifyTrackListAdapter = result.tracks
        )
        is TelraTorScreenContract.Result.BackClickResult -> when (result) {
            // The exit dialog is raised only when there are unsaved changes. Otherwise the state
            // is left untouched.
            TelraTorScreenContract.Result.BackClickResult.PlaylistModifiedNotSaved -> state.copy(
                shouldShowExitDialog = true
            )
            TelraTorScreenContract.Result.BackClickResult.PlaylistNotModified -> state
        }
        is TelraTorScreenContract.Result.ExitDialogResult -> state.copy(
            shouldShowExitDialog = false
        )
        TelraTorScreenContract.Result.DeletePlaylistClickResult -> state.copy(
            shouldShowDeletePlaylistDialog = true,
        )
        TelraTorScreenContract.Result.DeletePlaylistCancelDialogResult -> state.copy(
            shouldShowDeletePlaylistDialog = false,
        )
        is TelraTorScreenContract.Result.DeletePlaylistResult -> when (result) {
            // Back stays disabled until the delete ends. Error re-enables it, while
            // PlaylistDeleted leaves the state as it is.
            TelraTorScreenContract.Result.DeletePlaylistResult.InProgress -> state.copy(
                shouldEnableBackButton = false,
                shouldShowDeletePlaylistDialog = false,
                shouldShowLoaderInDelete = true,
            )
            TelraTorScreenContract.Result.DeletePlaylistResult.PlaylistDeleted -> state
            is TelraTorScreenContract.Result.DeletePlaylistResult.Error -> state.copy(
                shouldEnableBackButton = true,
                shouldShowDeletePlaylistDialog = false,
                shouldShowLoaderInDelete = false,
            )
        }
        TelraTorScreenContract.Result.RenamePlaylistClickResult -> state.copy(
            shouldShowRenamePlaylistDialog = true,
        )
        TelraTorScreenContract.Result.RenamePlaylistCancelDialogResult -> state.copy(
            shouldShowRenamePlaylistDialog = false,
        )
        // The rename dialog flag is not touched here, because InProgress has already hidden it.
        TelraTorScreenContract.Result.RenamePlaylistResult.PlaylistRenamed -> state.copy(
            shouldEnableBackButton = true,
            shouldShowLoaderInRename = false
        )
        TelraTorScreenContract.Result.RenamePlaylistResult.Error -> state.copy(
            shouldEnableBackButton = true,
            shouldShowRenamePlaylistDialog = false,
            shouldShowLoaderInRename = false,
        )
        TelraTorScreenContract.Result.RenamePlaylistResult.InProgress -> state.copy(
            shouldEnableBackButton = false,
            shouldShowRenamePlaylistDialog = false,
            shouldShowLoaderInRename = true,
        )
    }
}

// Offline, only downloaded tracks can be played.
private fun getPlayableTracks(playlist: TelraTor, isConnected: Boolean): List<Track> =
    if (isConnected) {
        playlist.tracks
    } else {
        // Only tracks whose download status is Succeeded count as playable offline.
        playlist.tracks.filter { it.downloadStatus == DownloadStatus.Succeeded }
    }
