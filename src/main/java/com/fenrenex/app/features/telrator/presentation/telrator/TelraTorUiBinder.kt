/*
 * Binds the playlist screen's views to a State and turns view interactions into UiEvent emissions
 * through the delegated EventEmitter. The init block wires the track list, toolbar, popup menu,
 * collapsing app bar fade, edit-mode adapter events, and the done and retry buttons once. After
 * that, render is called with each new State and re-applies every view property from it. Two
 * adapters share one RecyclerView: tracksAdapter for play mode and reorderableTracksAdapter for
 * edit mode. A fade swaps them when the state carries a mode transition. The three dialogs are
 * held in fields so each is built once while its state flag stays true and is dismissed on the
 * first render where it is false.
 */
package com.fenrenex.app.features.telrator.presentation.telrator

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.input.input
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.presentation.utils.BlurTransformation
import com.fenrenex.app.common.presentation.utils.EventEmitter
import com.fenrenex.app.util.showSnackBar
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.common.presentation.utils.TracksAdapter
import com.fenrenex.app.common.presentation.utils.ViewEventEmitter
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.utils.extensions.exhaustive
import com.fenrenex.app.features.collection.AddedOrRemovedTrackFromCollectionListener
import com.fenrenex.app.features.collection.ItemNotDownloadedListener
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.image
import com.fenrenex.app.features.telrator.domain.model.PlaylistId
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.State
import com.fenrenex.app.features.telrator.presentation.telrator.TelraTorScreenContract.UiEvent
import com.fenrenex.app.features.telrator.presentation.telrator.ReorderableTracksAdapter.Event
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy
import com.squareup.picasso.Picasso

import javax.inject.Inject

/**
 * Every .emit() in this class goes through the ViewEventEmitter delegate. The binder keeps no
 * screen state of its own apart from the popup menu and the three dialog references.
 */
@TelraTorScreen
class TelraTorUiBinder @Inject constructor(
    playlistId: PlaylistId,
    val activity: TelraTorActivity,
    private val tracksAdapter: TracksAdapter,
    private val reorderableTracksAdapter: ReorderableTracksAdapter,
    private val maxPlaylistTitleLengthPolicy: MaxPlaylistTitleLengthPolicy
) :
    EventEmitter<UiEvent> by ViewEventEmitter() {

    /**
     * All findViewById lookups search the whole window, so the activity's content view must
     * already be set when this binder is constructed.
     */
    private val view: View = activity.window.decorView
    private val context = view.context
    private val popupMenu: PopupMenu

    /**
     * Each field is non-null only while its dialog is shown. Render uses it to avoid building a
     * second copy of the same dialog.
     */
    private var deleteDialog: MaterialDialog? = null
    private var exitDialog: MaterialDialog? = null
    private var renameDialog: MaterialDialog? = null

    init {
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@TelraTorUiBinder.context)
            adapter = tracksAdapter
            tracksAdapter.apply {
                // These listeners turn adapter callbacks (collection changes and taps on tracks
                // that aren't downloaded) into UiEvents or a toast.
                setOnAddedOrRemovedTrackFromCollectionListener(AddedOrRemovedTrackListener())
                setItemNotDownloadedListener(ItemNotDownloadedListenerImpl())
            }
        }

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            setNavigationOnClickListener {
                UiEvent.BackButtonClicked.emit()
            }
        }

        // The popup is anchored to the showMenu view inside the toolbar, which is the same view
        // whose click opens it below.
        popupMenu = PopupMenu(
            activity,
            view.findViewById<Toolbar>(R.id.toolbar).findViewById(R.id.showMenu)
        ).apply {
            inflate(R.menu.activity_personal_playlist)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_edit -> {
                        UiEvent.EditPlaylistClicked.emit()
                    }
                    R.id.action_rename -> {
                        UiEvent.RenamePlaylistClicked.emit()
                    }
                    R.id.action_delete -> {
                        UiEvent.DeletePlaylistClicked.emit()
                    }
                }
                // Returning true marks every menu click as handled, including item ids the when
                // does not match.
                true
            }
        }

        view.findViewById<Toolbar>(R.id.toolbar)
            .findViewById<ImageView>(R.id.showMenu)
            .setOnClickListener {
                popupMenu.show()
            }

        // The toolbar title starts hidden and fades in as the app bar collapses.
        view.findViewById<TextView>(R.id.toolbar_title).alpha = 0f

        view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).apply {
            // A transparent expanded title hides the collapsing layout's own title while it is
            // expanded, so toolbar_title is the only title that fades in.
            setExpandedTitleColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        view.findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // Calculate the scroll percentage; values are within the interval of [0, 1]
            val percentage = -verticalOffset / view.findViewById<AppBarLayout>(R.id.appbar).totalScrollRange.toFloat()

            view.findViewById<TextView>(R.id.toolbar_title).alpha = percentage
            view.findViewById<ImageView>(R.id.cover).alpha = 1f - percentage
        })

        // Edit-mode adapter events are re-emitted as UiEvents so the presenter sees every reorder,
        // removal and list change. .exhaustive makes the when cover every Event subtype.
        reorderableTracksAdapter.events().subscribe {
            when (it) {
                is Event.TrackListChangeEvent -> UiEvent.TrackListModified(it.tracks).emit()
                is Event.TrackRemoved -> UiEvent.TrackRemoved(it.trackId).emit()
                is Event.TrackMoved -> UiEvent.TrackMoved(it.trackId, it.fromPosition, it.toPosition).emit()
            }.exhaustive
        }

        view.findViewById<Button>(R.id.done_view).setOnClickListener {
            UiEvent.DoneEditingClicked.emit()
        }

        view.findViewById<NoInternetConnectionView>(R.id.view_no_internet).setOnRetryClickListener {
            UiEvent.RetryClicked.emit()
        }

        // The download toggle gets the playlist id once, here. Its playback data is set on each
        // render that has a playlist.
        view.findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).playlistId = playlistId.value
    }

    /**
     * Each call sets every view from state, so calling it twice with the same state gives the same
     * views. The exceptions are the update-error snackbar and dialogs that already exist.
     */
    fun render(state: State) {
        view.findViewById<TextView>(R.id.toolbar_title).text = state.playlist?.title.orEmpty()
        view.findViewById<TextView>(R.id.playlist_title).text = state.playlist?.title.orEmpty()
        view.findViewById<ProgressBar>(R.id.progress).isVisible = state.loading
        view.findViewById<NoInternetConnectionView>(R.id.view_no_internet).isVisible = state.networkError
        // The details block and the no-internet view are shown in turn, depending on networkError.
        view.findViewById<ConstraintLayout>(R.id.details).isVisible = state.networkError.not()

        // With a null playlist, the adapter data and playback data keep whatever the last non-null
        // playlist set.
        state.playlist?.let { playlist ->

            setPlaylistPlaybackData(playlist)

            // The lambda builds playback data for whichever position is played, starting from that
            // track within this playlist.
            tracksAdapter.setData(
                playlist.tracks,
                true,
                true,
                true,
                { position: Int -> PlaybackData.fromTelraTorTrack(playlist, position) },
                activity,
                ContextAnalyticsData("telraTor", playlist.id, playlist.title)
            )
        }

        // The fade and the touch-helper attach or detach happen only on a transition. The adapter
        // assignment below still runs on every render, so the list's adapter always matches
        // isInEditMode.
        if (state.modeTransition !is State.ModeTransition.Off) {
            swapAdapters(state.playlist, state.modeTransition)
        }

        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = if (state.isInEditMode) {
                reorderableTracksAdapter
            } else {
                tracksAdapter
            }
        }

        // Two images are loaded from the same cover. The backdrop uses the blurred style plus
        // BlurTransformation, and the cover uses the personal playlist style, cropped to fit its
        // view.
        state.playlist?.image?.also { cover ->
            Picasso.with(context)
                .load(cover.getUrl(context.resources.displayMetrics.density, ApiImage.Style.PLAYLIST_COVER_BLURRED))
                .transform(BlurTransformation(context, true))
                .into(view.findViewById<ImageView>((R.id.backdrop)))

            Picasso.with(context)
                .load(cover.getUrl(context.resources.displayMetrics.density, ApiImage.Style.PERSONAL_PLAYLIST_COVER))
                .fit()
                .centerCrop()
                .into(view.findViewById<ImageView>((R.id.cover)))
        }

        view.findViewById<PlayAllButton>(R.id.play_all_button).isVisible = state.isPlayAllVisible
        view.findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).isVisible = state.isDownloadToggleVisible
        // nonEmpty is false both for a null playlist and for an empty track list, so editing is
        // disabled in either case.
        val nonEmpty = state.playlist?.tracks?.isEmpty() == false
        popupMenu.menu.findItem(R.id.action_edit)?.isEnabled = nonEmpty
        // The menu button needs both the visibility flag and connectivity. When offline it stays
        // hidden even if isMenuVisible is true.
        view.findViewById<ImageView>(R.id.showMenu).isVisible = state.isMenuVisible && state.isConnected
        view.findViewById<Button>(R.id.done_view).isVisible = state.isDoneViewVisible
        // One progress bar serves update, delete and rename, and it shows while any of them is in
        // progress.
        view.findViewById<ProgressBar>(R.id.update_progress_bar).isVisible =
            state.playlistUpdateInProgress || state.playlistDeleteInProgress || state.playlistRenameInProgress

        // A snackbar is shown on every render call in which playlistUpdateError is set.
        if (state.playlistUpdateError) {
            showSnackBar(
                view.findViewById<PlayersLayout>(R.id.players_layout),
                context,
                context.getString(R.string.personal_playlist_update_failed)
            )
        }

        if (state.showExitDialog) {
            // A dialog is built and shown once while showExitDialog stays true.
            exitDialog = exitDialog ?: MaterialDialog(context).apply {
                title(R.string.personal_playlist_discard_changes_dialog_title)
                message(R.string.personal_playlist_changes_wasnot_saved)
                positiveButton(R.string.ok) {
                    UiEvent.ExitDialogOkClicked.emit()
                }
                negativeButton(R.string.cancel) {
                    UiEvent.ExitDialogCancelClicked.emit()
                }
                // Dismissing the exit dialog with back or an outside tap emits the same event as
                // its cancel button, since this dialog is not marked non-cancelable.
                onCancel {
                    UiEvent.ExitDialogCancelClicked.emit()
                }
                show()
            }
        } else {
            exitDialog?.dismiss()
            exitDialog = null
        }

        if (state.showDeleteDialog) {
            // cancelable(false) means only the two buttons can close this dialog, so every close
            // emits either the confirm event or the cancel event.
            deleteDialog = deleteDialog ?: MaterialDialog(context).cancelable(false).apply {
                message(R.string.personal_playlist_delete_confirmation_message)
                positiveButton(R.string.ok) {
                    UiEvent.DeletePlaylistConfirmClicked.emit()
                }
                negativeButton(R.string.cancel) {
                    UiEvent.DeletePlaylistCancelClicked.emit()
                }
                show()
            }
        } else {
            deleteDialog?.dismiss()
            deleteDialog = null
        }

        if (state.showRenameDialog) {
            // newTitle is captured by the input and positive-button callbacks of the dialog built
            // in this call. OK sends the text the input callback last stored, or an empty string
            // if it stored none.
            var newTitle: String? = null
            renameDialog = renameDialog ?: MaterialDialog(context).cancelable(false).apply {
                title(R.string.personal_playlist_rename_playlist)
                input(
                    prefill = state.playlist?.title.orEmpty(),
                    maxLength = maxPlaylistTitleLengthPolicy()
                ) { _, input ->
                    newTitle = input.toString()
                }
                positiveButton(R.string.ok) {
                    UiEvent.RenamePlaylistConfirmed(newTitle.orEmpty()).emit()
                }
                negativeButton(R.string.cancel) {
                    UiEvent.RenamePlaylistCancel.emit()
                }
                show()
            }
        } else {
            renameDialog?.dismiss()
            renameDialog = null
        }

        // Connectivity is passed to the play-mode adapter on every render, even while the
        // reorderable adapter is attached.
        tracksAdapter.onConnectivityChange(isConnected = state.isConnected)
    }

    // region Private API

    private fun swapAdapters(playlist: TelraTor?, modeTransition: State.ModeTransition) {
        fun swapToReorderableAdapter() {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.adapter = reorderableTracksAdapter
            // Attaching the touch helper enables drag and swipe handling on the list while in edit
            // mode.
            reorderableTracksAdapter.touchHelper.attachToRecyclerView(view.findViewById(R.id.recycler_view))
            // toMutableList makes a new list, so reordering in the adapter does not change
            // playlist.tracks. A null playlist gives an empty list.
            reorderableTracksAdapter.items = playlist?.tracks?.toMutableList() ?: mutableListOf()
        }

        fun swapToTracksAdapter() {
            view.findViewById<RecyclerView>(R.id.recycler_view).apply {
                adapter = tracksAdapter
                // Detaching the touch helper with null switches off dragging in play mode.
                reorderableTracksAdapter.touchHelper.attachToRecyclerView(null)
            }
        }

        // The adapter is swapped in the same call, between the two animate() calls, without
        // waiting for either to finish. The list then ends by fading from alpha 0 to 1 over 500
        // ms.
        with(view.findViewById<RecyclerView>(R.id.recycler_view)) {
            alpha = 1f
            animate().alpha(0f).setDuration(500)

            // Off never reaches here because render filters it out, so only these two branches
            // matter.
            if (modeTransition is State.ModeTransition.ToPlayMode) {
                swapToTracksAdapter()
            } else if (modeTransition is State.ModeTransition.ToEditMode) {
                swapToReorderableAdapter()
            }

            alpha = 0f
            animate().alpha(1f).setDuration(500)
        }
    }

    private fun setPlaylistPlaybackData(playlist: TelraTor) {
        // Position 0 makes play-all start from the first track. The same PlaybackData object is
        // shared by the play-all button and the download toggle.
        val playbackData = PlaybackData.fromTelraTorTrack(playlist, 0)

        view.findViewById<PlayAllButton>(R.id.play_all_button)
            .attachPlaybackContent(playbackData)
        view.findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).playbackData = playbackData
    }

    // endregion

    inner class ItemNotDownloadedListenerImpl : ItemNotDownloadedListener {

        override fun showItemNotDownloadedMessage() {
            // This toast is the only response to a tap on a track that is not downloaded; no
            // UiEvent is emitted.
            showInfoToast(context, context.getString(R.string.track_not_downloaded))
        }
    }

    inner class AddedOrRemovedTrackListener : AddedOrRemovedTrackFromCollectionListener {

        override fun trackAddedOrRemovedTrackFromCollection(
            trackId: String,
            isTrackAdded: Boolean,
            favoriteType: FavoriteType
        ) {
            // favoriteType is not used. Only isTrackAdded decides which of the two events carries
            // the track id.
            if (isTrackAdded) {
                UiEvent.TrackAddedToCollection(trackId).emit()
            } else {
                UiEvent.TrackRemovedFromCollection(trackId).emit()
            }
        }
    }
}
