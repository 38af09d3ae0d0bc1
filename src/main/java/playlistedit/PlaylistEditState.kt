/*
 * Holds the whole state of the playlist edit screen as one immutable value: every field is a
 * read-only val, so a new state comes from the constructor or from the data class copy. The
 * companion default gives the no-argument starting point. The nested three-case type tracks the
 * edit-mode transition, and its objects print their bare names. The custom toString prints every
 * field on its own line, but shows only sizes for the playlist's tracks and for modifiedTracks.
 */
package playlistedit

import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.Track

/**
 * Defaults describe a connected, idle screen with no playlist and edit mode off. modifiedTracks
 * starts as null rather than empty, so "never set" and "set to no tracks" stay distinct.
 */
data class PlaylistEditState(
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
    val modeTransition: ModeTransition = ModeTransition.Idle,
    val playlistUpdateInProgress: Boolean = false,
    val playlistUpdateError: Boolean = false,
    val modifiedTracks: List<Track>? = null,
    val showExitDialog: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val playlistDeleteInProgress: Boolean = false,
    val showPlaylistDeleteFailedMessage: Boolean = false,
    val showRenameDialog: Boolean = false,
    val playlistRenameInProgress: Boolean = false
) {
    /**
     * Without these overrides, each object would print its qualified class name plus a hash; with
     * them the dump shows, for example, just Exiting.
     */
    sealed class ModeTransition {
        object Entering : ModeTransition() {
            override fun toString() = Entering::class.java.simpleName
        }

        object Exiting : ModeTransition() {
            override fun toString() = Exiting::class.java.simpleName
        }

        object Idle : ModeTransition() {
            override fun toString() = Idle::class.java.simpleName
        }
    }

    companion object {
        /**
         * Equal to a no-argument construction, so comparing a state against it reveals whether any
         * field has moved off its default.
         */
        val default = PlaylistEditState()
    }

    /**
     * Lines marked * are derived sizes and print null when the playlist, its track list or
     * modifiedTracks is null. The leading newline starts the dump on a fresh line, and the raw
     * string keeps its indentation because no trimIndent is applied.
     */
    override fun toString(): String {
        return "\n" + """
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
    }
}
