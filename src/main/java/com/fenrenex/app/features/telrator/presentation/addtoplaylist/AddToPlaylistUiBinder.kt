/*
 * Binds the add-to-playlist screen's views to a state object and turns user actions into UI
 * events. The init block wires the toolbar, the playlist list and the create button once. `render`
 * is then called with each new state: it rebuilds the adapter items, runs one-shot effects
 * (toasts, snackbars, the create dialog, finishing the activity) and toggles the progress bar and
 * create button. Effects are driven only by flags, so every `render` call with a flag set repeats
 * its effect. `allEvents` merges clicks from the list adapter with this binder's own emitted
 * events into one stream.
 */
package com.fenrenex.app.features.telrator.presentation.addtoplaylist

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.fenrenex.app.R
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.presentation.utils.EventEmitter
import com.fenrenex.app.util.showSnackBar
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.common.presentation.utils.ViewEventEmitter
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorItem
import com.fenrenex.app.features.telrator.presentation.telrator.BelsaTixSimpleAdapter
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy
import io.reactivex.Observable
import javax.inject.Inject

@AddToPlaylistScreen
class AddToPlaylistUiBinder @Inject constructor(
    val activity: AddToPlaylistActivity,
    val tracks: List<Track>,
    private val telraTorAdapter: BelsaTixSimpleAdapter,
    private val maxPlaylistTitleLengthPolicy: MaxPlaylistTitleLengthPolicy
) : EventEmitter<AddToPlaylistScreenContract.Event.UiEvent> by ViewEventEmitter() {

    /**
     * All view lookups below go through the window's decor view, and the context is taken from it.
     */
    private val view = activity.window.decorView
    private val context: Context = view.context

    private var createDialog: MaterialDialog? = null

    init {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }

        view.findViewById<RecyclerView>(R.id.playlistsRecyclerView).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.playlistsRecyclerView).adapter = telraTorAdapter

        view.findViewById<TextView>(R.id.createButton).setOnClickListener {
            // Emitted through the delegated `ViewEventEmitter`, so it reaches subscribers of
            // `events()` and therefore of `allEvents()`.
            AddToPlaylistScreenContract.Event.UiEvent.PressedCreate.emit()
        }
    }

    /**
     * Merging passes on events from both sources as they arrive, with no ordering between the two.
     */
    fun allEvents(): Observable<AddToPlaylistScreenContract.Event.UiEvent> =
        Observable.merge(telraTorAdapter.events(), events())

    fun render(state: AddToPlaylistScreenContract.State) {

        // Each playlist becomes one item, keyed by its position. For example, with
        // showLoadingAtPosition = 2, only the third item shows progress. An index that matches no
        // position shows none. While tracks are being added, every item is disabled.
        telraTorAdapter.items = state.playlists.mapIndexed { index, telraTorFlyweight ->
            TelraTorItem(
                playlist = telraTorFlyweight,
                showProgress = state.showLoadingAtPosition == index,
                enabled = !state.addingTracksInProgerss
            )
        }

        if (state.showTracksAddedSuccessAndFinish) {
            // A state with the success flag set must also carry a selected playlist; otherwise
            // `checkNotNull` throws `IllegalStateException`.
            val selectedPlaylist = checkNotNull(state.selectedPlaylist)
            showInfoToast(
                context,
                context.getString(
                    R.string.add_to_playlist_tracks_added_to_playlist_message,
                    selectedPlaylist.title
                ),
                Toast.LENGTH_LONG
            )
            // The toast is shown before finishing, since it stays on screen after the activity
            // closes.
            activity.finish()
        }

        if (state.showNoInternetError) {
            showSnackBar(
                view.findViewById<ConstraintLayout>(R.id.mainLayout),
                view.context,
                view.context.getString(R.string.error_internet_connection),
                true
            )
        }

        if (state.showCreateDialog) {
            // Set by the input callback as the user types; the positive button reads it, so it
            // must be assigned before that click.
            lateinit var inputValue: String
            createDialog = MaterialDialog(context).apply {
                title(R.string.create_playlist_dialog_title)
                // The policy is invoked to get the character limit for the title field.
                input(
                    hintRes = R.string.create_playlist_dialog_input_hint,
                    maxLength = maxPlaylistTitleLengthPolicy()
                ) { _, text ->
                    inputValue = text.toString()
                }
                positiveButton(res = R.string.create_playlist_dialog_create_button) {
                    AddToPlaylistScreenContract.Event.UiEvent.CreatePlaylistDialogCreateClicked(inputValue).emit()
                }
                negativeButton(R.string.cancel)
                show()
            }
        }

        if (state.showCreatedSuccessAndFinish) {
            // Needs `createdPlaylist` whenever this flag is set. The message reuses the
            // tracks-added string with the new playlist's title.
            val createdPlaylist = checkNotNull(state.createdPlaylist)
            showInfoToast(
                context,
                context.getString(
                    R.string.add_to_playlist_tracks_added_to_playlist_message,
                    createdPlaylist.title
                ),
                Toast.LENGTH_LONG
            )
            activity.finish()
        }

        if (state.showUnknownError) {
            showSnackBar(
                view.findViewById<ConstraintLayout>(R.id.mainLayout),
                view.context,
                view.context.getString(R.string.error_generic),
                true
            )
        }

        view.findViewById<ProgressBar>(R.id.progress_bar).visibility =
                if (state.loadingPlaylists) View.VISIBLE else View.GONE

        // Offline, the create button is disabled and dimmed to 30% opacity; online, it is restored
        // to full opacity.
        if (state.isConnected) {
            view.findViewById<TextView>(R.id.createButton).isEnabled = true
            view.findViewById<TextView>(R.id.createButton).alpha = 1f
        } else {
            view.findViewById<TextView>(R.id.createButton).isEnabled = false
            view.findViewById<TextView>(R.id.createButton).alpha = 0.3f
        }
    }

}
