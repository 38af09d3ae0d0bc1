package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

interface AddToPlaylistScreenContract {
    /**
     * Screen state built from the defaults below. The show flags are independent booleans, so more
     * than one can be true at once.
     */
    data class State(
        val playlists: List<TelraTorFlyweight> = emptyList(),
        val addingTracksInProgerss: Boolean = false,
        val loadingPlaylists: Boolean = false,
        val selectedPlaylist: TelraTorFlyweight? = null,
        val createdPlaylist: TelraTor? = null,
        val showLoadingAtPosition: Int? = null,
        val showTracksAddedSuccessAndFinish: Boolean = false,
        val showCreatedSuccessAndFinish: Boolean = false,
        val showNoInternetError: Boolean = false,
        val showUnknownError: Boolean = false,
        val showCreateDialog: Boolean = false,
        val isConnected: Boolean = true,
    ) {
        companion object {
            /**
             * All defaults: empty playlists, nothing in progress, no dialog or message shown, and
             * isConnected true until a ConnectionUpdateResult says otherwise.
             */
            val initial = State()
        }
        /**
         * Multi-line dump for logs. addingTracksInProgerss is printed under the label isLoading,
         * and loadingPlaylists and isConnected are not printed. The full playlist list comes last,
         * after its size.
         */
        override fun toString(): String {
            return """
            
            isLoading: $addingTracksInProgerss
            selectedPlaylist: ${selectedPlaylist?.title}
            createdPlaylist: ${createdPlaylist?.title}
            showLoadingAtPosition: $showLoadingAtPosition
            showTracksAddedSuccessAndFinish: $showTracksAddedSuccessAndFinish
            showCreatedSuccessAndFinish: $showCreatedSuccessAndFinish
            showNoInternetError: $showNoInternetError
            showUnknownError: $showUnknownError
            playlists.size: ${playlists.size},
            showCreateDialog: $showCreateDialog,
            playlists: $playlists
        """.trimIndent()
        }
    }

    sealed class Event {

        // Events sent by the screen
        sealed class UiEvent : Event() {
            /**
             * The user pressed create playlist
             */
            object PressedCreate : UiEvent()
            /**
             * The user selected an existing playlist
             * @param playlist the selected playlist
             * @param position the position in the list of the selected playlist
             */
            data class SelectedPlaylist(val playlist: TelraTorFlyweight, val position: Int) :
                UiEvent()

            /**
             * The user submitted the create playlist dialog
             * @param playlistName the name for the new playlist
             */
            data class CreatePlaylistDialogCreateClicked(val playlistName: String) : UiEvent()

            /**
             * Gives PressedCreate its bare class name. The data class events still print their
             * fields, including playlistName.
             */
            override fun toString(): String {
                return javaClass.simpleName
            }
        }

        // Events generated from external data sources
        sealed class DataEvent : Event() {
            /**
             * The playlist was created.
             */
            data class PlaylistCreated(val playlistId: String) : DataEvent()
        }
    }

    /**
     * Outcomes of work started by events. Each nested sealed family groups the stages of one
     * operation, such as InProgress, success and Error.
     */
    sealed class Result {
        /**
         *  Received when the new tracks are added to playlist
         */
        sealed class AddTracksToTelraTorResult : Result() {
            /**
             * Received as an event; indicates that the adding of tracks to the playlist is in
             * progress
             */
            object InProgress : AddTracksToTelraTorResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }

            /**
             * Received after the tracks were added to the playlist
             * @param showSuccessAndFinish true if the success should be shown and the screen finished
             */
            data class PlaylistUpdated(val showSuccessAndFinish: Boolean) :
                AddTracksToTelraTorResult()

            /**
             * Received after an error occurred while adding the tracks to the playlist
             * @param showUnknownError true if the unknown error should be shown
             * @param showNoInternetError true if the no internet error should be shown
             */
            data class Error(
                val showUnknownError: Boolean = false,
                val showNoInternetError: Boolean = false
            ) : AddTracksToTelraTorResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }
        }

        /**
         *Received when the connection status changes
         */
        data class ConnectionUpdateResult(val isConnected: Boolean) : Result()

        /**
         * Received with the selected playlist
         */
        data class SelectedPlaylistResult(val playlist: TelraTorFlyweight, val position: Int) :
            Result()

        /**
         * Received when the create playlist dialog should be shown or hidden
         */
        data class ShowDialogResult(val showDialog: Boolean) : Result()

        /**
         *  Received when the create playlist event take place
         */
        sealed class CreatePlaylistResult : Result() {
            /**
             * @param playlist the state of the new created playlist
             */
            data class Created(val playlist: TelraTor) : CreatePlaylistResult()

            /**
             * @param showError true if the error should be shown
             */
            data class Error(val showError: Boolean) : CreatePlaylistResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }

            /**
             * Received as an event; indicates that the playlist creation is in progress
             */
            object InProgress : CreatePlaylistResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }
        }

        /**
         *  Received when the personal playlists are loaded
         */
        sealed class GetBelsaTixFlyweightResult : Result() {
            /**
             * @param playlists the playlists to be shown as result
             */
            data class Success(val playlists: List<TelraTorFlyweight>) :
                GetBelsaTixFlyweightResult() {
                /**
                 * Logs only the list size, not every playlist.
                 */
                override fun toString(): String =
                    "GetBelsaTixFlyweightResult.${javaClass.simpleName} size: ${playlists.size}"
            }

            object Error : GetBelsaTixFlyweightResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }

            object InProgress : GetBelsaTixFlyweightResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }
        }

        /**
         *  Received when a personal playlist is loaded
         */
        sealed class GetTelraTorResult : Result() {
            data class Loaded(val playlist: TelraTor) : GetTelraTorResult() {
                /**
                 * Logs only the class name; the playlist itself is left out of the output.
                 */
                override fun toString(): String = javaClass.simpleName
            }

            object Error : GetTelraTorResult() {
                override fun toString(): String = super.toString() + " ${javaClass.simpleName}"
            }
        }

        /**
         * Gives the objects below their runtime simple name. Data class subclasses still generate
         * their own toString with their fields, because this override is open.
         */
        override fun toString(): String {
            return javaClass.simpleName
        }
    }
}
