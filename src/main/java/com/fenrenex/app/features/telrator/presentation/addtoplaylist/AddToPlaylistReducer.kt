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
                showProgressBar = false
            )

            is AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.InProgress -> state.copy(
                showProgressBar = true
            )

            is AddToPlaylistScreenContract.Result.GetBelsaTixFlyweightResult.Error -> state.copy(
                showProgressBar = false,
                showUnknownError = true
            )

            //Show dialog
            is AddToPlaylistScreenContract.Result.ShowDialogResult -> state.copy(
                showDialog = result.showDialog
            )

            is AddToPlaylistScreenContract.Result.SelectedPlaylistResult -> state.copy(
                selectedPlaylistResult = result.playlist,
                position = result.position,
                showLoading = true
            )

            is AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.PlaylistUpdated -> state.copy(
                showFinish = result.showSuccessAndFinish,
                showLoading = false,
                position = null
            )

            is AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.Error -> state.copy(
                showLoading = false,
                position = null,
                showNoInternetError = result.showNoInternetError,
                showUnknownError = result.showUnknownError
            )

            is AddToPlaylistScreenContract.Result.AddTracksToTelraTorResult.InProgress -> state.copy(
                showLoading = true
            )

            is AddToPlaylistScreenContract.Result.GetTelraTorResult -> state

            is AddToPlaylistScreenContract.Result.CreatePlaylistResult.Created -> state.copy(
                playlistCreated = result.playlist,
                showSuccess = true
            )
            is AddToPlaylistScreenContract.Result.CreatePlaylistResult.Error -> state.copy(
                showLoading = false,
                showNoInternetError = result.showError
            )
            is AddToPlaylistScreenContract.Result.CreatePlaylistResult.InProgress -> state.copy(
                showLoading = true
            )

            is AddToPlaylistScreenContract.Result.ConnectionUpdateResult -> state.copy(
                isConnected = result.isConnected
            )
        }
    }
