/*
 * Callback marking the playlist presenter's FAB snackbar as already shown.
 */
package com.fenrenex.app.playlist

private class ShowFabSnackBarAction(private val activity: PlaylistActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.setFabSnackBarAlreadyShown()
    }
}
