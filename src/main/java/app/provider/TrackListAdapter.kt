/*
 * Feeds a RecyclerView with track rows. Each row shows composer and work titles, a play button
 * bound to the PlaybackData that getPlaybackData returns for the track's list index, a download
 * status icon and an overflow menu. The owner must call setData before rows bind, and must set the
 * favorite-change listener before any favorite is added or removed. Flags for login, playback and
 * offline use decide whether a row plays, is dimmed with a retry action, or prompts to subscribe.
 * Overflow actions first ask the repository whether the track is a favorite, then act only for
 * collection tracks; other sources get an info snackbar.
 */
package app.provider

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.collection.BaseCollectionAdapter
import app.destinations.Destination
import app.device.ContextAnalyticsData
import events.EventDispatcher
import app.favorites.FavoritesRepository
import app.favorites2.FavoriteChangeListener
import app.favorites2.RetryListener
import app.navigation.action.Action
import app.ui.subscribe.SubscribePromptDialog
import com.fenrenex.app.R
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.core.util.device.IsDeviceOnlineUseCase
import com.fenrenex.models.WebLocation
import com.fenrenex.models.domain.DownloadStatus
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Track
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.ui.playbutton.PlayTrackButton
import io.reactivex.disposables.Disposable
import timber.log.Timber

class TrackListAdapter(
        private val context: Context,
        private val tracksAdapterContext: PlaylistSourceType,
        private val favoritesRepository: FavoritesRepository,
        private val schedulerProvider: BaseSchedulerProvider,
        private val eventDispatcher: EventDispatcher,
        private val isDeviceOnlineUseCase: IsDeviceOnlineUseCase
) : BaseCollectionAdapter() {

    /**
     * Assigned only in setData. Binding a row before that throws
     * UninitializedPropertyAccessException. bind calls it with the track's index in allItems.
     */
    lateinit var getPlaybackData: (Int) -> PlaybackData

    /**
     * Compares with == true, so a flag that was never set counts as false. Example: playback not
     * allowed, track downloaded (Succeeded) and offline use available gives true; the same track
     * with offline unavailable gives false.
     */
    fun isPlayable(track: Track) =
            isPlaybackAllowed == true
                    || (track.downloadStatus == DownloadStatus.Succeeded && isOfflineAvailable == true)

    /**
     * Late-initialised. The success callbacks of addFavorite and removeFavorite call it, so it
     * must be set before a favorite action completes.
     */
    private lateinit var addedOrRemovedTrackFromCollectionListener: FavoriteChangeListener
    /**
     * Set by setData. openRecording throws IllegalStateException when it is still null and the
     * device is offline.
     */
    private var activity: Activity? = null

    /**
     * These three flags stay null until set, and every read compares them with == true, so null
     * behaves as false.
     */
    private var isLoggedIn: Boolean? = null
    private var isPlaybackAllowed: Boolean? = null
    private var isOfflineAvailable: Boolean? = null
    /**
     * Called by the play button of a dimmed, unplayable row.
     */
    private var itemNotDownloadedListener: RetryListener? = null
    private var contextAnalytics: ContextAnalyticsData? = null
    /**
     * Gates the add-to-playlist menu item together with connectivity.
     */
    private var isEditable = false
    /**
     * Held at adapter level, so all rows share it. A new overflow tap disposes any favorite lookup
     * still pending from an earlier tap.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Handed to each play button on bind, but only when it is non-null.
     */
    private var mediaControllerCompat: MediaControllerCompat? = null

    /**
     * Requests a full rebind only when the value differs from the stored one. The first call
     * always does, because null differs from both true and false.
     */
    fun setPlaybackAllowed(isPlaybackAllowed: Boolean) {
        if (this.isPlaybackAllowed != isPlaybackAllowed) {
            notifyDataSetChanged()
        }
        this.isPlaybackAllowed = isPlaybackAllowed
    }

    /**
     * Stores every piece of row state before setItems runs, so getPlaybackData and the flags are
     * in place when the list changes.
     */
    fun setData(
            tracks: MutableList<Track>,
            isLoggedIn: Boolean,
            isOfflineAvailable: Boolean,
            isEditable: Boolean,
            getPlaybackData: (Int) -> PlaybackData,
            activity: Activity,
            contextAnalytics: ContextAnalyticsData) {

        this.getPlaybackData = getPlaybackData
        this.isLoggedIn = isLoggedIn
        this.activity = activity
        this.contextAnalytics = contextAnalytics
        this.isOfflineAvailable = isOfflineAvailable
        this.isEditable = isEditable
        setItems(tracks)
    }

    fun setItemNotDownloadedListener(itemNotDownloadedListener: RetryListener) {
        this.itemNotDownloadedListener = itemNotDownloadedListener
    }

    fun getMediaControllerCompat(): MediaControllerCompat? = mediaControllerCompat

    /**
     * Rebinds all rows so that existing play buttons receive the controller. Passing null leaves
     * buttons with the controller they already hold, because bind assigns it only when it is
     * non-null.
     */
    fun setMediaControllerCompat(mediaControllerCompat: MediaControllerCompat?) {
        this.mediaControllerCompat = mediaControllerCompat
        notifyDataSetChanged()
    }

    fun setAddedOrRemovedListener(addedOrRemovedTrackFromCollectionListener: FavoriteChangeListener) {
        this.addedOrRemovedTrackFromCollectionListener = addedOrRemovedTrackFromCollectionListener
    }

    /**
     * Requires offline use to be available. Online, any status except Unknown shows; offline, only
     * Succeeded shows. Example: offline with Running gives false, online with Pending gives true.
     */
    fun shouldShowDownloadStatus(track: Track) =
            isOfflineAvailable == true
            && (
                    (DeviceUtil.isConnected(context) && track.downloadStatus != DownloadStatus.Unknown)
                            ||
                            (!DeviceUtil.isConnected(context) && track.downloadStatus == DownloadStatus.Succeeded)
                    )

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_track, parent, false)
        return TrackViewHolder(view)
    }

    /**
     * Every item is cast to Track, so a non-Track item throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrackViewHolder).bind(delegate.get(position) as Track)
    }

    override fun getItemCount() = delegate.size()

    /**
     * Inner, so rows read the adapter's flags, listeners and shared disposable directly.
     */
    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Each view is looked up once per holder, on first use, and reused when the holder is
        // recycled.
        private val playButton: PlayTrackButton by lazy { itemView.findViewById<PlayTrackButton>(R.id.playTrackButton) }
        private val composerView: TextView by lazy { itemView.findViewById<TextView>(R.id.composer) }
        private val workTitleView: TextView by lazy { itemView.findViewById<TextView>(R.id.workTitle) }
        private val workpartView: TextView by lazy { itemView.findViewById<TextView>(R.id.workpart) }
        private val overflowButton: View by lazy { itemView.findViewById<View>(R.id.overflowButton) }
        private val downloadIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.download_status_image) }

        fun bind(track: Track) {
            // The index comes from the first entry in allItems equal to the track, not from the
            // holder's adapter position.
            val position = allItems.indexOf(track)
            val playbackData = getPlaybackData.invoke(position)
            playButton.bindContent(playbackData)
            mediaControllerCompat?.let { playButton.mediaControllerCompat = it }
            // This screen name is fixed for every source type.
            playButton.screenName = "Favorites"
            composerView.text = track.composerName
            workTitleView.text = track.workTitle
            workpartView.text = track.workpartAndPieceTitle

            val itemFavorite = Favorite(track.id, FavoriteType.TRACK)
            // The listener is replaced on each bind, so a recycled row acts on its current track.
            overflowButton.setOnClickListener { checkFavoriteState(itemFavorite, track) }

            updateDownloadStatus(track)
            // Alpha is reset to 1.0 when logged out because a recycled holder may still be dimmed
            // from an earlier unplayable track. The subscribe prompt casts the row's context,
            // which must be an AppCompatActivity.
            if (isLoggedIn == true) {
                bindPlayback(track, playbackData)
            } else {
                itemView.alpha = 1.0f
                playButton.setOnClickListener {
                    SubscribePromptDialog.TrackSelection().showDialog(itemView.context as AppCompatActivity, true)
                }
            }
        }

        // A playable row is restored to full opacity and its content is bound again. An unplayable
        // row is dimmed to 0.3 and its play button asks the retry listener to retry instead of
        // playing.
        private fun bindPlayback(track: Track, trackPlaybackData: PlaybackData) {
            if (isPlayable(track)) {
                itemView.alpha = 1.0f

                playButton.bindContent(trackPlaybackData)
                mediaControllerCompat?.let { playButton.mediaControllerCompat = it }
            } else {
                // Tracks that can't be played are dimmed
                itemView.alpha = 0.3f
                playButton.setOnClickListener { itemNotDownloadedListener?.retry() }
            }
        }

        // The icon is visible only while shouldShowDownloadStatus holds. Running shows an animated
        // drawable and starts it when the drawable is Animatable; any status without a case here
        // hides the icon.
        private fun updateDownloadStatus(track: Track) {
            if (shouldShowDownloadStatus(track)) {
                downloadIcon.visibility = View.VISIBLE
                when (track.downloadStatus) {
                    DownloadStatus.Pending -> downloadIcon.setImageResource(R.drawable.ic_favorites_download_pending_24dp)
                    DownloadStatus.Running -> {
                        downloadIcon.setImageResource(R.drawable.download_animated)
                        (downloadIcon.drawable as? Animatable)?.start()
                    }
                    DownloadStatus.Succeeded -> downloadIcon.setImageResource(R.drawable.ic_favorites_download_success_24dp)
                    else -> downloadIcon.visibility = View.GONE
                }
            } else {
                downloadIcon.visibility = View.GONE
            }
        }

        // Only the CollectionTracks source adds a favorite; the PlaylistOrAlbum and TelraTor
        // sources show the playlist-unavailable snackbar.
        private fun onAddFavoriteMenu(favorite: Favorite, track: Track) {
            when (tracksAdapterContext) {
                PlaylistSourceType.CollectionTracks -> addFavorite(favorite, track)
                PlaylistSourceType.PlaylistOrAlbum, PlaylistSourceType.TelraTor -> showPlaylistUnavailable()
            }
        }

        // Same source gating as adding a favorite.
        private fun onAddToPlaylistMenu(track: Track) {
            when (tracksAdapterContext) {
                PlaylistSourceType.CollectionTracks -> addTrackToPlaylist(track)
                PlaylistSourceType.PlaylistOrAlbum, PlaylistSourceType.TelraTor -> showPlaylistUnavailable()
            }
        }

        // Outside collection tracks, this shows the recording-unavailable message instead of the
        // playlist one.
        private fun onGoToRecordingMenu(track: Track) {
            when (tracksAdapterContext) {
                PlaylistSourceType.CollectionTracks -> {
                    openRecording(track)
                }
                PlaylistSourceType.PlaylistOrAlbum, PlaylistSourceType.TelraTor -> showRecordingUnavailable()
            }
        }

        // Same source gating as adding a favorite.
        private fun onRemoveFavoriteMenu(favorite: Favorite, track: Track) {
            when (tracksAdapterContext) {
                PlaylistSourceType.CollectionTracks -> removeFavorite(favorite, track)
                PlaylistSourceType.PlaylistOrAlbum, PlaylistSourceType.TelraTor -> showPlaylistUnavailable()
            }
        }

        // When online, dispatches a one-element id list with the collection-tracks destination.
        // When offline, shows the recording-unavailable message, the same one the favorite actions
        // use.
        private fun addTrackToPlaylist(track: Track) {
            if (isDeviceOnlineUseCase()) {
                eventDispatcher.dispatch(Action.AddToPlaylist(listOf(track.id), Destination.CollectionTracksDestination))
            } else {
                showRecordingUnavailable()
            }
        }

        // Online, opening is left to the dispatched location action. Offline, the recording screen
        // is started directly with the composer and recording ids, which needs the activity from
        // setData.
        private fun openRecording(track: Track) {
            if (isDeviceOnlineUseCase()) {
                eventDispatcher.dispatch(Action.OpenLocation(WebLocation.Recording(track.recording.id),
                        Destination.CollectionTracksDestination))
            } else {
                RecordingActivity.Launcher.start(activity
                        ?: throw IllegalStateException("Required value was null."), track.composerId, track.recording.id, "overflow_item")
            }
        }

        // The repository call runs on the io scheduler and its result arrives on the ui scheduler.
        // On success the listener is told the track became a favorite (true), then Dismiss is
        // dispatched. Errors are only logged, and the subscription is not kept, so nothing cancels
        // it.
        private fun addFavorite(favorite: Favorite, track: Track) {
            if (isDeviceOnlineUseCase()) {
                favoritesRepository.addFavorite(favorite)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())

                        .subscribe({
                            addedOrRemovedTrackFromCollectionListener.onFavoriteChanged(track.id, true, favorite.type)
                            notifyFavoritesChanged()
                        }, { Timber.d(it, "addFavorite exception") })
            } else {
                showRecordingUnavailable()
            }
        }

        // Mirrors addFavorite: it reports false to the listener on success and only logs failures.
        private fun removeFavorite(favorite: Favorite, track: Track) {
            if (isDeviceOnlineUseCase()) {
                favoritesRepository.removeFavorite(favorite)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())

                        .subscribe({
                            addedOrRemovedTrackFromCollectionListener.onFavoriteChanged(track.id, false, favorite.type)
                            notifyFavoritesChanged()
                        }, { Timber.d(it, "removeFavorite exception") })
            } else {
                showRecordingUnavailable()
            }
        }

        // The menu resource is chosen from the favorite state; the inner when has a single else
        // branch, so any non-favorite gets the add menu. Items not in the inflated menu make
        // findItem return null, which the safe calls skip. All present items are disabled offline,
        // and add-to-playlist also needs isEditable.
        private fun showOverflowMenu(isFavorite: Boolean, favorite: Favorite, track: Track) {
            val popup = PopupMenu(context, overflowButton)
            if (isFavorite) {
                popup.inflate(R.menu.menu_remove_favorite_overflow)
            } else {
                when (isFavorite) {
                    else -> popup.inflate(R.menu.menu_add_favorite_overflow)
                }
            }
            val isDeviceConnected = DeviceUtil.isConnected(context)
            popup.menu.findItem(R.id.item_add_favorite)?.isEnabled = isDeviceConnected
            popup.menu.findItem(R.id.item_remove_favorite)?.isEnabled = isDeviceConnected
            popup.menu.findItem(R.id.item_recording)?.isEnabled = isDeviceConnected
            popup.menu.findItem(R.id.item_add_track_to_playlist)?.isEnabled = isDeviceConnected && isEditable

            popup.menu.findItem(R.id.item_add_favorite)?.isVisible = true
            popup.menu.findItem(R.id.item_remove_favorite)?.isVisible = true
            popup.menu.findItem(R.id.item_add_track_to_playlist)?.isVisible = true

            // Routes each menu item to its source-gated handler; item ids with no branch here do
            // nothing.
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.item_add_favorite -> {
                        onAddFavoriteMenu(favorite, track)
                    }
                    R.id.item_remove_favorite -> {
                        onRemoveFavoriteMenu(favorite, track)
                    }
                    R.id.item_recording -> {
                        onGoToRecordingMenu(track)
                    }
                    R.id.item_add_track_to_playlist -> {
                        onAddToPlaylistMenu(track)
                    }
                }
                false
            }
            popup.show()
        }

        // Disposing the previous lookup first means that after rapid taps only the last one opens
        // a menu. The menu appears only after the repository answers on the ui scheduler.
        private fun checkFavoriteState(favorite: Favorite, track: Track) {
            loadDisposable?.dispose()
            loadDisposable = favoritesRepository.isFavoriteSingle(favorite)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())

                    .subscribe(
                            { showOverflowMenu(it, favorite, track) },
                            { Timber.d(it, "handleClickEvent exception") }
                    )
        }

        private fun showPlaylistUnavailable() {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Info,
                    context.getString(R.string.playlist_unavailable_action), 0)
        }

        private fun showRecordingUnavailable() {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Info,
                    context.getString(R.string.recording_unavailable_action), 0)
        }

        // Favorite changes end by dispatching the Dismiss action.
        private fun notifyFavoritesChanged() {
            eventDispatcher.dispatch(Action.Dismiss)
        }
    }
}
