/*
 * Drives the playlist screen's views from a PlaylistEditState and turns user input into
 * PlaylistEvents. Input from the toolbar, the retry view, favorite toggles and the reorderable
 * adapter goes through dispatch into one relay, which observeActions exposes. A caller subscribes
 * there and feeds new states back into render. render redraws the views from the state and
 * switches the list between the plain adapter and the drag-to-reorder adapter according to edit
 * mode. A scroll position set beforehand is held until a render carries a playlist, then applied
 * once.
 */
package app.telrator.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.BlurTransformation
import app.device.ContextAnalyticsData
import app.favorites2.FavoriteChangeListener
import app.favorites2.RetryListener
import app.telrator.ui.PlaylistTrackAdapter.PlaylistTrackEvent
import app.provider.EventRelay
import app.provider.TrackListAdapter
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.fenrenex.app.features.telrator.ui.TelraTorActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.exhaustive
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorId
import com.fenrenex.models.domain.getImage
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import playlistedit.PlaylistEditState
import playlistedit.PlaylistEditState.ModeTransition
import playlistedit.PlaylistEvent
import ui.binding.TelraTorBinding

class TelraTorScreen(
    playlistId: TelraTorId,
    private val activity: TelraTorActivity,
    private val tracksAdapter: TrackListAdapter,
    private val reorderableTracksAdapter: PlaylistTrackAdapter
) {
    /**
     * Turns a favorite toggle from the track list into a collection added or removed event for the
     * same track id.
     */
    inner class TrackFavoriteListener : FavoriteChangeListener {
        override fun onFavoriteChanged(trackId: String, isFavorite: Boolean, favoriteType: FavoriteType) {
            if (isFavorite) {
                dispatch(PlaylistEvent.TrackAddedToCollection(trackId))
            } else {
                dispatch(PlaylistEvent.TrackRemovedFromCollection(trackId))
            }
        }
    }

    /**
     * Retry from the track list dispatches nothing; it only shows the not-connected snackbar.
     */
    inner class InfoSnackbarListener : RetryListener {
        override fun retry() {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Info, activity.getString(R.string.not_connected_error_message))
        }
    }

    private val binding: TelraTorBinding = activity.binding
    /**
     * Single stream for every screen event; dispatch writes to it and observeActions reads from
     * it.
     */
    private val actionRelay = EventRelay<PlaylistEvent>()
    /**
     * Null means nothing to scroll to; render clears it as soon as it is used, so each stored
     * position is scrolled to at most once.
     */
    private var pendingScrollPosition: Int? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = tracksAdapter
        tracksAdapter.setFavoriteChangeListener(TrackFavoriteListener())
        tracksAdapter.setRetryListener(InfoSnackbarListener())

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        // The toolbar title starts invisible and the expanded title is transparent, so only the
        // offset listener below fades the title in.
        binding.title.alpha = 0F
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(activity, android.R.color.transparent))
        binding.appBarLayout.addOnOffsetChangedListener { layout, offset -> onAppBarOffsetChanged(layout, offset) }
        // Changes from the reorderable list are turned into PlaylistEvents in onTrackAction before
        // reaching the relay.
        reorderableTracksAdapter.observeEvents().subscribe(::onTrackAction)
        binding.viewNoInternet.setOnRetryClickListener(::onRetryClick)
        binding.downloadToggle.setPlaylistId(playlistId.value)
    }

    private fun onNavigationClick(view: View) {
        dispatch(PlaylistEvent.Loaded)
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        // Offset runs from 0 when expanded to minus the total scroll range when collapsed, giving
        // a fraction from 0 to 1. With a range of 400 and an offset of -100, the title gets alpha
        // 0.25 and the cover 0.75.
        val persistedOffset = -offset.toFloat() / binding.appBarLayout.totalScrollRange
        binding.title.alpha = persistedOffset
        binding.coverImage.alpha = 1F - persistedOffset
    }

    private fun onTrackAction(event: PlaylistTrackEvent) {
        when (event) {
            is PlaylistTrackEvent.TracksChanged -> dispatch(PlaylistEvent.TrackListModified(event.tracks))
            is PlaylistTrackEvent.TrackRemoved -> dispatch(PlaylistEvent.TrackRemoved(event.trackId))
            is PlaylistTrackEvent.TrackMoved -> dispatch(PlaylistEvent.TrackMoved(event.trackId, event.fromPosition, event.toPosition))
        }.exhaustive
    }

    private fun onRetryClick() {
        dispatch(PlaylistEvent.Saved)
    }

    fun dispatch(event: PlaylistEvent) {
        actionRelay.emit(event)
    }

    fun observeActions(): Observable<PlaylistEvent> {
        return actionRelay.asObservable()
    }

    fun getActivity(): TelraTorActivity {
        return activity
    }


    /**
     * Each call sets every view from the given state alone. Tracks and the pending scroll come
     * first, then any mode transition, the adapter choice, the images, visibility, the error
     * snackbar and finally playback permission.
     */
    fun render(state: PlaylistEditState) {
        binding.title.text = state.playlist?.title ?: ""
        binding.subtitle.text = state.playlist?.title ?: ""

        binding.progress.isVisible = state.isLoading

        // The no-internet view and the details are shown in turn, so exactly one of them is
        // visible.
        binding.viewNoInternet.isVisible = state.isNetworkError
        binding.details.isVisible = !state.isNetworkError

        state.playlist?.let { playlist ->
            updatePlaybackData(playlist)

            // Playback data for a tapped track is built only when needed, from the playlist and
            // the track's position.
            tracksAdapter.setTracksWithPlayback(
                tracks = playlist.tracks,
                withCheckoutSupport = true,
                showCoverImage = true,
                isTelraTor = true,
                createPlaybackData = { position -> createPlaybackData(playlist, position) },
                context = activity,
                contextAnalyticsData = ContextAnalyticsData("telraTor", playlist.id, playlist.title)
            )

            // Apply pending scroll position after data is set
            pendingScrollPosition?.let { position ->
                pendingScrollPosition = null
                scrollToPosition(position)
            }
        }


        // A transition other than Idle first switches adapters through switchAdapterWithAnimation.
        if (state.modeTransition !is ModeTransition.Idle) {
            switchAdapterWithAnimation(state.playlist, state.modeTransition)
        }

        // The adapter is set from edit mode on every render, even after a transition has just
        // switched it.
        binding.recyclerView.adapter = when {
            state.isInEditMode -> reorderableTracksAdapter
            else -> tracksAdapter
        }

        state.playlist?.let { playlist ->
            playlist.getImage()?.let { coverImage ->
                val scale = activity.resources.displayMetrics.density
                // The same cover image is loaded twice at the screen's density: a blurred style
                // for the background and the personal cover style for the cover view.
                Glide.with(activity)
                    .load(coverImage.getUrl(scale, ApiImage.Style.PLAYLIST_COVER_BLURRED))
                    .transform(BlurTransformation(activity, true))
                    .into(binding.backgroundImage)

                Glide.with(activity)
                    .load(coverImage.getUrl(activity.resources.displayMetrics.density, ApiImage.Style.PERSONAL_PLAYLIST_COVER))
                    .m()
                    .c()
                    .into(binding.coverImage)
            }
        }


        binding.playAllButton.isVisible = state.isPlayAllVisible
        binding.downloadToggle.isVisible = state.isDownloadToggleVisible

        // The snackbar is shown on every render in which the flag is set.
        if (state.isPlaylistUpdateError) {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Info, getActivity().getString(R.string.something_went_wrong_message))
        }
        // Runs after setTracksWithPlayback, so every render leaves tracksAdapter with playback
        // allowed while connected.
        tracksAdapter.setPlaybackAllowed(state.isConnected)
    }


    private fun createPlaybackData(playlist: TelraTor, trackPosition: Int): PlaybackData {
        return PlaybackData.fromTelraTor(playlist, trackPosition)
    }

    private fun scrollToPosition(position: Int) {
        // Posting puts the scroll on the view's message queue, so it runs after the current render
        // has finished setting the adapter and its tracks.
        binding.recyclerView.post {
            doScrollToPosition(position)
        }
    }

    private fun doScrollToPosition(position: Int) {
        binding.recyclerView.s1(position)
    }

    private fun updatePlaybackData(playlist: TelraTor) {
        // Play-all and the download toggle both get data that starts at position 0.
        val playbackData = PlaybackData.fromTelraTor(playlist, 0)
        binding.playAllButton.setPlaybackData(playbackData)
        binding.downloadToggle.setPlaybackData(playbackData)
    }

    /**
     * Exiting shows plain tracks and Entering shows reorderable tracks. Any other transition
     * leaves the adapter unchanged.
     */
    private fun switchAdapterWithAnimation(playlist: TelraTor?, transition: ModeTransition) {
        with(binding.recyclerView) {
            alpha = 1f
            animate().alpha(0f).setDuration(500L)

            when (transition) {
                is ModeTransition.Exiting -> showPlainTracks()
                is ModeTransition.Entering -> showReorderableTracks(playlist)
                else -> {}
            }

            alpha = 0f
            animate().alpha(1f).setDuration(500L)
        }
    }

    private fun showReorderableTracks(playlist: TelraTor?) {
        binding.recyclerView.adapter = reorderableTracksAdapter
        reorderableTracksAdapter.itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        // With no playlist, the reorderable list gets an empty list. Otherwise it gets a new
        // mutable copy of the playlist's tracks.
        val tracks = playlist?.tracks?.toMutableList() ?: mutableListOf()
        reorderableTracksAdapter.setTracks(tracks)
    }

    private fun showPlainTracks() {
        binding.recyclerView.adapter = tracksAdapter
        // Passing null detaches the touch helper, so drag gestures stop acting on the plain list.
        reorderableTracksAdapter.itemTouchHelper.attachToRecyclerView(null)
    }


    /**
     * Only the latest value before the next render with a playlist is kept; earlier ones are
     * overwritten.
     */
    fun setPendingScrollPosition(position: Int) {
        pendingScrollPosition = position
    }
}
