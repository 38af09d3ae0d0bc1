package com.fenrenex.app.features.telrator.presentation.addtoplaylist

/**
 * Returns a function that maps a state and a result to a new state. Each branch copies only the
 * fields it changes, and every other field carries over. The when is the lambda's value, so it
 * must cover every Result type. A new subtype will not compile until it is handled here.
 * SelectedPlaylistResult turns loading on before the add runs. PlaylistUpdated and the add Error
 * both reset position to null. GetTelraTorResult leaves the state unchanged.
 */
fun reduce() =
    { state: AddToPlaylistScreenContract.State, result: AddToPlaylistScreenContract.Result ->
        when (result) {
            // GetBelsaTix
            is AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.Success -> state.copy(
                playlists = result.playlists,
                loadingPlaylists = false
            )

            is AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.InProgress -> state.copy(
                loadingPlaylists = true
            )

            is AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.Error -> state.copy(
                loadingPlaylists = false,
                showUnknownError = true
            )

            //Show dialog
            is AddToPlaylistScreenContract.Result.ShowDialogResult -> state.copy(
                showCreateDialog = result.showDialog
            )

            is AddToPlaylistScreenContract.Result.SelectedPlaylistResult -> state.copy(
                selectedPlaylist = result.playlist,
                showLoadingAtPosition = result.position,
                addingTracksInProgerss = true
            )

            is AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.PlaylistUpdated -> state.copy(
                showTracksAddedSuccessAndFinish = result.showSuccessAndFinish,
                addingTracksInProgerss = false,
                showLoadingAtPosition = null
            )

            is AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.Error -> state.copy(
                addingTracksInProgerss = false,
                showLoadingAtPosition = null,
                showNoInternetError = result.showNoInternetError,
                showUnknownError = result.showUnknownError
            )

            is AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.InProgress -> state.copy(
                addingTracksInProgerss = true
            )

            is AddToPlaylistScreenContract.Result.GetTelraTorResult -> state

            is AddToPlaylistScreenContract.Result.CreatePlaylistResult.Created -> state.copy(
                createdPlaylist = result.playlist,
                showCreatedSuccessAndFinish = true
            )
            is AddToPlaylistScreenContract.Result.CreatePlaylistResult.Error -> state.copy(
                addingTracksInProgerss = false,
                showNoInternetError = result.showError
            )
            is AddToPlaylistScreenContract.Result.CreatePlaylistResult.InProgress -> state.copy(
                addingTracksInProgerss = true
            )

            is AddToPlaylistScreenContract.Result.ConnectionUpdateResult -> state.copy(
                isConnected = result.isConnected
            )
        }
    }
