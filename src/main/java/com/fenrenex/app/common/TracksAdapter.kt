/*
 * Shows a list of tracks as recycler rows with play buttons, download badges and an overflow menu
 * for collection actions. Callers hand in a new list through setTracks; the list diff runs on the
 * io scheduler, and the new list and its row updates are applied on the ui scheduler. Each bind
 * reads the per-position playback data, the offline and individual-track flags, and the media
 * controller, all held as adapter state. The overflow menu first asks the favorites repository
 * whether the track is in the collection, then builds a menu to match. Its add and remove results
 * go to the collection listener.
 */
package com.fenrenex.app.common

import android.content.Context
import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.presentation.utils.UpdateCallback
import com.fenrenex.app.collection.AddedOrRemovedTrackFromCollectionListener
import com.fenrenex.app.collection.ItemNotDownloadedListener
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.favorites.FavoritesRepository
import com.fenrenex.app.page.recording.RecordingActivity
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.subscriptions.PaidFeatureAlert
import com.fenrenex.app.ui.view.play_button.PlayTrackButton
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The layout manager is kept so that, after each list update, the adapter can scroll to newly
 * inserted rows.
 */
class TracksAdapter(private val context: Context,
                    private val favoritesRepository: FavoritesRepository,
                    private val schedulerProvider: BaseSchedulerProvider,
                    private val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no row is bound and getPlaybackData is never read before the first
     * setTracks call.
     */
    private var tracks = emptyList<Track>()
    private val tracksUpdateCallback = UpdateCallback(this)
    /**
     * Stays null until setTracks runs; every reader treats null as false.
     */
    private var isOfflineListeningOn: Boolean? = null
    /**
     * Called from bind with the row position, so it must map positions of the list currently
     * shown; setTracks replaces it immediately, before the new list lands.
     */
    lateinit var getPlaybackData: (Int) -> PlaybackData
    /**
     * One subscription shared by all rows, so a new overflow click disposes a membership check
     * still pending from any other row.
     */
    private var disposable: Disposable? = null
    private var diffDisposable: Disposable? = null
    /**
     * Must be set before a collection add or remove completes, or the success handler throws on
     * the uninitialized property.
     */
    private lateinit var addedOrRemovedTrackFromCollectionListener: AddedOrRemovedTrackFromCollectionListener
    private var itemNotDownloadedListener: ItemNotDownloadedListener? = null
    private var isPlayIndividualTracksOn: Boolean? = null

    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            // Rebinds every row so that already visible play buttons also receive the new
            // controller.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = tracks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.listitem_playlist_track, parent, false)
        return TrackViewHolder(layoutView)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TrackViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrackViewHolder).bind(tracks[position], position)
    }

    fun setTracks(tracks: List<Track>,
                  isPlayIndividualTracksOn: Boolean,
                  isOfflineListeningOn: Boolean,
                  getPlaybackData: (Int) -> PlaybackData) {

        // The callback and both flags take effect at once, while the list itself is only swapped
        // when the diff result arrives.
        this.getPlaybackData = getPlaybackData
        this.isPlayIndividualTracksOn = isPlayIndividualTracksOn
        this.isOfflineListeningOn = isOfflineListeningOn

        // Rows count as the same item when their ids match, so a track whose fields changed is
        // updated in place rather than removed and reinserted.
        val queueDiffCallback = ListDiffCallback(this.tracks, tracks, itemsSame = { item1, item2 -> item1.id == item2.id })
        // Cancels a diff still in flight so an older result, computed against a list that is about
        // to change, is never dispatched.
        diffDisposable?.dispose()
        diffDisposable = calculateDiffAsync(queueDiffCallback)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe { diffResult ->
                    this.tracks = tracks
                    // The list is assigned before dispatching so that rebinds triggered by the
                    // updates read the new tracks at their new positions.
                    diffResult.dispatchUpdatesTo(tracksUpdateCallback)
                    scrollToFirstInsertIfWasVisible(layoutManager, tracksUpdateCallback)
                }
    }

    fun setItemNotDownloadedListener(itemNotDownloadedListener: ItemNotDownloadedListener){
        this.itemNotDownloadedListener = itemNotDownloadedListener
    }

    fun setOnAddedOrRemovedTrackFromCollectionListener(addedOrRemovedTrackFromCollectionListener: AddedOrRemovedTrackFromCollectionListener){
        this.addedOrRemovedTrackFromCollectionListener = addedOrRemovedTrackFromCollectionListener
    }

    // Online: any known download state is shown; offline: only finished downloads.
    fun shouldDisplayDownloadStatus(track: Track): Boolean {
        // All of this applies only when offline listening is true. Example: connected and RUNNING
        // gives true; disconnected and RUNNING gives false.
        return (isOfflineListeningOn ?: false && ((DeviceUtil.isConnected(context) && track.downloadState != DownloadState.UNKNOWN)
                || (!DeviceUtil.isConnected(context) && track.downloadState == DownloadState.FINISHED)))
    }

    fun isTrackEnabledForPlaying(track: Track): Boolean {
        // Being connected is enough. Disconnected, a track plays only if it is FINISHED and
        // offline listening is true, so a disconnected RUNNING track is disabled.
        return (DeviceUtil.isConnected(context) || (track.downloadState == DownloadState.FINISHED && isOfflineListeningOn ?: false))
    }

    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(track: Track, position: Int) {

            // Looked up once and reused by enableForPlayingIfReady for the same row.
            val playbackData = getPlaybackData(position)

            itemView.findViewById<PlayTrackButton>(R.id.play_button).attachPlaybackContent(playbackData)

            mediaControllerCompat?.let {
                itemView.findViewById<PlayTrackButton>(R.id.play_button).setMediaControllerCompat(it)
            }

            itemView.findViewById<PlayTrackButton>(R.id.play_button).setScreenName("Favorites")

            itemView.findViewById<TextView>(R.id.firstLine).text = track.composerName
            itemView.findViewById<TextView>(R.id.secondLine).text = track.workTitle
            itemView.findViewById<TextView>(R.id.thirdLine).text = track.workpartAndPieceTitle

            // The favorite key is captured per bind, so a recycled row's overflow button always
            // acts on the track it currently shows.
            val favorite = Favorite(track.id, FavoriteType.TRACK)
            itemView.findViewById<ImageButton>(R.id.buttonOverflow).setOnClickListener { handleOverflowClickEvent(favorite, track) }
            renderDownloadStatus(track)

            // With individual-track play off, pressing play shows the paid-feature alert instead
            // of playing.
            if (isPlayIndividualTracksOn == true) enableForPlayingIfReady(track, playbackData)
            else {
                itemView.findViewById<PlayTrackButton>(R.id.play_button).setOnClickListener {
                    PaidFeatureAlert.FromTrackSelection().show(itemView.context as AppCompatActivity, false, true)
                }
            }
        }

        private fun renderDownloadStatus(track: Track) {
            // Each branch sets visibility explicitly, because a recycled row may still show the
            // badge left by a previous track.
            if (shouldDisplayDownloadStatus(track)) {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.VISIBLE
                when (track.downloadState) {
                    DownloadState.PENDING -> itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_pending)

                    DownloadState.RUNNING -> {
                        itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.animated_ic_download_progress)
                        // The animation is started only if the inflated drawable is Animatable;
                        // otherwise the progress image stays static.
                        val animated = itemView.findViewById<ImageView>(R.id.downloadStatus).drawable
                        if (animated is Animatable) {
                            animated.start()
                        }
                    }

                    DownloadState.FINISHED -> itemView.findViewById<ImageView>(R.id.downloadStatus).setImageResource(R.drawable.ic_download_finished)
                    else -> itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.downloadStatus).visibility = View.GONE
            }
        }

        private fun enableForPlayingIfReady(track: Track, playbackData: PlaybackData) {
            // Disabled rows are dimmed to 30% opacity, and play is rerouted to the not-downloaded
            // message.
            if (isTrackEnabledForPlaying(track)) {
                itemView.findViewById<ConstraintLayout>(R.id.root).alpha = 1.0f
                itemView.findViewById<PlayTrackButton>(R.id.play_button).attachPlaybackContent(playbackData)
                mediaControllerCompat?.let {
                    itemView.findViewById<PlayTrackButton>(R.id.play_button).setMediaControllerCompat(it)
                }
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.root).alpha = 0.3f
                itemView.findViewById<PlayTrackButton>(R.id.play_button).setOnClickListener {
                    // Does nothing if no listener was registered.
                    itemNotDownloadedListener?.showItemNotDownloadedMessage()
                }
            }
        }

        fun handleOverflowClickEvent(favorite: Favorite, track: Track) {
            disposable?.dispose()
            // The menu is built only after the membership check returns, so its contents always
            // reflect the repository at click time. Errors are logged and no menu appears.
            disposable = favoritesRepository.checkIfInCollection(favorite)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ isTrackInFavorites ->
                        createPopupMenu(isTrackInFavorites, favorite, track)
                    }, { error ->
                        Timber.e(error, "handleClickEvent exception")
                    })
        }

        fun createPopupMenu(isTrackInFavorites: Boolean, favorite: Favorite, track: Track) {

            PopupMenu(context, itemView.findViewById(R.id.buttonOverflow)).run {
                // The two menu resources decide which of add or remove exists. The null-safe
                // lookups below tolerate whichever item is absent.
                if (isTrackInFavorites) inflate(R.menu.listitem_track_in_collection)
                else if (!isTrackInFavorites) inflate(R.menu.listitem_track)

                // Every action in this menu needs a connection, so each is greyed out while
                // offline but stays visible.
                this.menu.findItem(R.id.add_to_collection)?.setEnabled(DeviceUtil.isConnected(context))
                this.menu.findItem(R.id.remove_from_collection)?.setEnabled(DeviceUtil.isConnected(context))
                this.menu.findItem(R.id.go_to_recording)?.setEnabled(DeviceUtil.isConnected(context))

                // Collection edits are hidden entirely when individual-track play is not on.
                this.menu.findItem(R.id.add_to_collection)?.setVisible( isPlayIndividualTracksOn ?: false)
                this.menu.findItem(R.id.remove_from_collection)?.setVisible(isPlayIndividualTracksOn ?: false)

                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.add_to_collection -> {
                            // Success reports the track id with true for added; failures are only
                            // logged, and the listener is not called.
                            favoritesRepository.add(favorite)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({
                                        addedOrRemovedTrackFromCollectionListener.trackAddedOrRemovedTrackFromCollection(track.id, true, favorite.type)
                                    }, { error ->
                                        Timber.e(error, "add to collection exception")
                                    })
                        }
                        R.id.remove_from_collection -> {
                            favoritesRepository.remove(favorite)
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe({
                                        // Same as adding, but reports false for removed.
                                        addedOrRemovedTrackFromCollectionListener.trackAddedOrRemovedTrackFromCollection(track.id, false, favorite.type)
                                    }, { error ->
                                        Timber.e(error, "remove from collection exception")
                                    })
                        }
                        R.id.go_to_recording ->
                            RecordingActivity.start(context, track.composerId, track.recording.id, "overflow_item")
                    }
                    // Returning false leaves the click unconsumed; the popup still closes after
                    // the chosen action.
                    false
                }
                show()
            }
        }
    }
}
