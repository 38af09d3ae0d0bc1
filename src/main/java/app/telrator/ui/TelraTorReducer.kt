/*
 * Builds the next playlist edit state from the previous state and a result. reducer() exposes this
 * as a (state, result) -> state function. Every branch returns either the previous state unchanged
 * or a copy with a few fields changed. Loading, edit, save, delete, rename, refresh, exit-dialog
 * and connection results each touch their own fields, while the loaded playlist and the connection
 * flag together decide whether tracks that can be played now exist.
 */
package app.telrator.ui

import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.Track
import playlistedit.PlaylistEditState
import playlistedit.PlaylistResult

abstract class TelraTorReducer {

    companion object {
        @JvmStatic
        fun reducer(): (PlaylistEditState, PlaylistResult) -> PlaylistEditState {
            // Each call delegates to reduce, which keeps no state of its own.
            return { previousState, result -> reduce(previousState, result) }
        }

        private fun reduce(previousState: PlaylistEditState, result: PlaylistResult): PlaylistEditState {
            return when (result) {
                is PlaylistResult.FetchTelraTorResult -> when (result) {
                    PlaylistResult.FetchTelraTorResult.Started -> {
                        previousState.copy(
                            isLoading = true,
                            showError = false
                        )
                    }
                    PlaylistResult.FetchTelraTorResult.Completed -> {
                        previousState
                    }
                    PlaylistResult.FetchTelraTorResult.Failed -> {
                        // An error is shown only when no playlist was loaded before, so a failed
                        // refetch keeps showing the earlier playlist.
                        previousState.copy(isLoading = false, showError = previousState.playlist == null)
                    }
                }
                is PlaylistResult.GetTelraTorResult -> when (result) {
                    is PlaylistResult.GetTelraTorResult.Loaded -> {
                        // In edit mode only the playlist is swapped in; the loading, error and
                        // button flags stay as they were.
                        if (previousState.isInEditMode) {
                            return previousState.copy(playlist = result.playlist)
                        }

                        // Example: offline with three tracks, one of which has download status
                        // Succeeded, gives one available track, so hasOnlineTracks is true. With
                        // none downloaded it is false, even though hasTracks is true.
                        val hasAvailableTracks = filterTracks(result.playlist, previousState.isConnected).isNotEmpty()

                        previousState.copy(
                            isLoading = false,
                            playlist = result.playlist,
                            showError = false,
                            hasOnlineTracks = hasAvailableTracks,
                            hasTracks = result.playlist.tracks.isNotEmpty(),
                            shouldShowActionButtons = true
                        )
                    }
                    PlaylistResult.GetTelraTorResult.Loading -> {
                        previousState
                    }
                }
                is PlaylistResult.EditStartedResult -> {
                    with(result) {
                        // Entering edit mode hides the track flags and action buttons and enables
                        // editing. The transition is Entering only when the result asks for it,
                        // and Idle otherwise.
                        previousState.copy(
                            hasOnlineTracks = false,
                            hasTracks = false,
                            shouldShowActionButtons = false,
                            isCollapsingActionMode = true,
                            canEditPlaylist = true,
                            modeTransition = if (isTransitionToEditMode) {
                                PlaylistEditState.ModeTransition.Entering
                            } else {
                                PlaylistEditState.ModeTransition.Idle
                            }
                        )
                    }
                }
                is PlaylistResult.UpdatePlaylistResult -> {
                    when (result) {
                        is PlaylistResult.UpdatePlaylistResult.Saved -> {
                            // Saving empties the playlist's tracks and locks editing until
                            // PlaylistUpdated or Error arrives. If no playlist is loaded, it stays
                            // null.
                            previousState.copy(
                                playlist = previousState.playlist?.copy(tracks = listOf()),
                                canEditPlaylist = false,
                                isSaving = true
                            )
                        }
                        is PlaylistResult.UpdatePlaylistResult.PlaylistUpdated -> with(result) {
                            // After an update the flags are set as if tracks exist, without
                            // checking the playlist, and the pending edited track list is cleared
                            // to null.
                            previousState.copy(
                                hasOnlineTracks = true,
                                hasTracks = true,
                                shouldShowActionButtons = true,
                                canEditPlaylist = false,
                                isCollapsingActionMode = false,
                                modeTransition = if (isTransitionToPlayMode) {
                                    PlaylistEditState.ModeTransition.Exiting
                                } else {
                                    PlaylistEditState.ModeTransition.Idle
                                },
                                isSaving = false,
                                tracks = null
                            )
                        }
                        is PlaylistResult.UpdatePlaylistResult.Error -> {
                            // A failed save unlocks editing again and clears isSaving; the result
                            // decides whether an error is shown.
                            previousState.copy(canEditPlaylist = true, isSaving = false, shouldShowError = result.isShowError)
                        }
                    }
                }
                is PlaylistResult.ConnectionUpdateResult -> {
                    previousState.copy(isConnected = result.isConnected)
                }
                is PlaylistResult.TrackListModificationResult -> previousState.copy(tracks = result.tracks)
                is PlaylistResult.BackClickResult -> when (result) {
                    PlaylistResult.BackClickResult.Handled -> previousState
                    // A dismissing back press only raises shouldShowExitDialog; shouldDismiss is
                    // set only when Completed arrives.
                    PlaylistResult.BackClickResult.Dismissed -> previousState.copy(shouldShowExitDialog = true)
                }
                is PlaylistResult.ExitDialogResult -> {
                    previousState.copy(shouldShowExitDialog = false)
                }
                PlaylistResult.Completed -> {
                    previousState.copy(shouldDismiss = true)
                }
                PlaylistResult.Cancelled -> {
                    previousState.copy(shouldDismiss = false)
                }
                is PlaylistResult.DeletePlaylistResult -> when (result) {
                    PlaylistResult.DeletePlaylistResult.Started -> {
                        // Action buttons stay hidden while deleting; Deleted leaves them hidden,
                        // and Failed restores them.
                        previousState.copy(shouldShowActionButtons = false, shouldDismiss = false, isDeleting = true)
                    }
                    PlaylistResult.DeletePlaylistResult.Deleted -> {
                        previousState
                    }
                    is PlaylistResult.DeletePlaylistResult.Failed -> {
                        previousState.copy(shouldShowActionButtons = true, shouldDismiss = false, isDeleting = false)
                    }
                }
                PlaylistResult.Refreshing -> {
                    previousState.copy(isRefreshing = true)
                }
                PlaylistResult.Idle -> {
                    previousState.copy(isRefreshing = false)
                }
                // Rename results mirror deletion: Started hides the buttons and sets isRenaming,
                // and both Renamed and Failed bring the buttons back. Failed and Started also
                // clear isRefreshing.
                PlaylistResult.RenamePlaylistResult.Failed -> {
                    previousState.copy(shouldShowActionButtons = true, isRefreshing = false, isRenaming = false)
                }
                PlaylistResult.RenamePlaylistResult.Renamed -> {
                    previousState.copy(shouldShowActionButtons = true, isRenaming = false)
                }
                PlaylistResult.RenamePlaylistResult.Started -> {
                    previousState.copy(shouldShowActionButtons = false, isRefreshing = false, isRenaming = true)
                }
            }
        }

        // Offline, only downloaded tracks are available
        private fun filterTracks(playlist: TelraTor, isConnected: Boolean): List<Track> {
            // When connected, every track counts as available whatever its download status.
            return if (isConnected) {
                playlist.tracks
            } else {
                playlist.tracks.filter { it.downloadStatus == DownloadStatus.Succeeded }
            }
        }
    }
}
