/*
 * Shows a list of tracks as RecyclerView rows, each with a play button, a download-status icon and
 * an overflow menu. setData stores the feature flags, the playback lookup and the activity, then
 * computes a list diff on the io scheduler and applies it on the ui scheduler. Each bind reads
 * those stored flags and the current connectivity to decide how the row looks and what its play
 * button does. Overflow taps first ask FavoritesRepository whether the track is in the collection,
 * then build a popup whose actions change the collection or open another screen. setData must run
 * before any row is bound, and the collection listener must be set before its menu actions are
 * used, because both are lateinit.
 */
package com.fenrenex.app.common.presentation.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Animatable
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.downloads.repository.DownloadStatus
import com.fenrenex.app.features.collection.AddedOrRemovedTrackFromCollectionListener
import com.fenrenex.app.features.collection.ItemNotDownloadedListener
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistActivity
import com.fenrenex.app.features.telrator.presentation.addtoplaylist.AddToPlaylistParams
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.subscriptions.PaidFeatureAlert

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.listitem_playlist_track.view.*

import timber.log.Timber

class TracksAdapter @Inject constructor(
    private val context: Context,
    private val favoritesRepository: FavoritesRepository,
    private val schedulerProvider: BaseSchedulerProvider,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only inside the diff subscriber, right before the updates are dispatched.
     */
    private var tracks = emptyList<Track>()
    private var contextAnalytics: ContextAnalyticsData? = null
    /**
     * Receives the diff's insert, remove and move operations, and is also passed to the layout
     * manager after each update.
     */
    private val tracksUpdateCallback = UpdateCallback(this)
    /**
     * One overflow lookup is shared by all rows, so a new tap cancels the previous pending lookup.
     */
    private var disposable: Disposable? = null
    private var diffDisposable: Disposable? = null
    private lateinit var addedOrRemovedTrackFromCollectionListener: AddedOrRemovedTrackFromCollectionListener
    /**
     * Stays null until the first onConnectivityChange call; isTrackEnabledForPlaying treats null
     * the same as offline.
     */
    private var isConnected: Boolean? = null
    private var isOfflineListeningOn: Boolean? = null
    /**
     * Maps an adapter position to its playback content; binding a row before setData assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getPlaybackData: (Int) -> PlaybackData
    private var isPlayIndividualTracksOn: Boolean? = null
    private var isBelsaTixOn: Boolean = false
    private var activity: Activity? = null
    private var itemNotDownloadedListener: ItemNotDownloadedListener? = null
    /**
     * Rebinds every row so each visible play button picks up the new controller; bind only copies
     * it over when it is non-null.
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setData(
        tracks: List<Track>, isPlayIndividualTracksOn: Boolean, isOfflineListeningOn: Boolean, isBelsaTixOn: Boolean,
        getPlaybackData: (position: Int) -> PlaybackData, activity: Activity, contextAnalytics: ContextAnalyticsData
    ) {
        this.getPlaybackData = getPlaybackData
        this.isPlayIndividualTracksOn = isPlayIndividualTracksOn
        this.activity = activity
        this.contextAnalytics = contextAnalytics
        this.isOfflineListeningOn = isOfflineListeningOn
        this.isBelsaTixOn = isBelsaTixOn
        // Cancels a diff that is still running, so an older, slower result cannot be applied after
        // a newer list.
        diffDisposable?.dispose()
        // Compares the currently shown list against the incoming one, treating two tracks as the
        // same item when their ids are equal.
        val result = calculateDiffAsync(ListDiffCallback(this.tracks, tracks) { track1, track2 -> track1.id == track2.id })
        diffDisposable = result
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
                // The new list is assigned before dispatching, so getItemCount already matches the
                // new size when the notify callbacks reach RecyclerView.
                this.tracks = tracks
                it.dispatchUpdatesTo(tracksUpdateCallback)
                layoutManager.scrollToFirstInsertIfWasVisible(tracksUpdateCallback)
            }
    }

    override fun getItemCount() = tracks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.listitem_playlist_track, parent, false)
        return TrackViewHolder(view)
    }

    /**
     * The cast always succeeds because onCreateViewHolder creates only TrackViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrackViewHolder).bind(tracks[position], position)
    }

    fun setItemNotDownloadedListener(itemNotDownloadedListener: ItemNotDownloadedListener) {
        this.itemNotDownloadedListener = itemNotDownloadedListener
    }

    fun setOnAddedOrRemovedTrackFromCollectionListener(listener: AddedOrRemovedTrackFromCollectionListener) {
        addedOrRemovedTrackFromCollectionListener = listener
    }

    /**
     * Reads live device connectivity, not the isConnected field. Example: offline listening on and
     * connected with Pending shows the icon; disconnected with Pending hides it; Succeeded shows
     * it in both cases. Offline listening off or null always hides it.
     */
    fun shouldDisplayDownloadStatus(track: Track) : Boolean {
        return isOfflineListeningOn == true && ((DeviceUtil.isConnected(context) && track.downloadStatus != DownloadStatus.Unknown)
                || (!DeviceUtil.isConnected(context) && track.downloadStatus == DownloadStatus.Succeeded))
    }

    fun isTrackEnabledForPlaying(track: Track) : Boolean {
        // Example: with isConnected still null, a Succeeded track plays only if offline listening
        // is on, and any other status is disabled.
        return isConnected == true || (track.downloadStatus == DownloadStatus.Succeeded && isOfflineListeningOn == true)
    }

    /**
     * Rebinds only when the value changes; the first call always rebinds because the stored value
     * starts as null.
     */
    fun onConnectivityChange(isConnected: Boolean) {
        if (this.isConnected != isConnected) {
            notifyDataSetChanged()
        }
        this.isConnected = isConnected
    }

    inner class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(track: Track, position: Int) {
            // Playback content is looked up by position, so it follows the list order after each
            // diff.
            val playbackData = getPlaybackData.invoke(position)
            itemView.play_button.attachPlaybackContent(playbackData)

            if (mediaControllerCompat != null) {
                itemView.play_button.mediaControllerCompat = mediaControllerCompat
            }

            itemView.play_button.screenName = "Favorites"
            itemView.firstLine.text = track.composerName
            itemView.secondLine.text = track.workTitle
            itemView.thirdLine.text = track.workpartAndPieceTitle
            // Built on each bind and captured by the overflow listener, so the menu always acts on
            // the track currently bound to this row.
            val favorite = Favorite(track.id, FavoriteType.TRACK)
            itemView.buttonOverflow.setOnClickListener {
                handleOverflowClickEvent(favorite, track)
            }
            renderDownloadStatus(track)
            // When individual-track playback is off, tapping play shows the paid-feature alert
            // instead of playing.
            if (isPlayIndividualTracksOn == true) {
                enableForPlayingIfReady(track, playbackData)
            } else {
                itemView.play_button.setOnClickListener {
                    PaidFeatureAlert.FromTrackSelection().show(itemView.context as AppCompatActivity, false, true)
                }
            }
        }

        private fun renderDownloadStatus(track: Track) {
            if (shouldDisplayDownloadStatus(track)) {
                itemView.downloadStatus.visibility = View.VISIBLE
                // The else branch covers every other status, which hides the icon even though
                // shouldDisplayDownloadStatus allowed it.
                when (track.downloadStatus) {
                    DownloadStatus.Pending -> itemView.downloadStatus.setImageResource(R.drawable.ic_download_pending)
                    DownloadStatus.Running -> {
                        itemView.downloadStatus.setImageResource(R.drawable.animated_ic_download_progress)
                        val drawable = itemView.downloadStatus.drawable
                        // The animation has to be started by hand after the animated drawable is
                        // set.
                        if (drawable is Animatable) {
                            drawable.start()
                        }
                    }
                    DownloadStatus.Succeeded -> itemView.downloadStatus.setImageResource(R.drawable.ic_download_finished)
                    else -> itemView.downloadStatus.visibility = View.GONE
                }
            } else {
                itemView.downloadStatus.visibility = View.GONE
            }
        }

        private fun enableForPlayingIfReady(track: Track, playbackData: PlaybackData) {
            if (isTrackEnabledForPlaying(track)) {
                // Full opacity marks a playable row, and dimming to 0.3 marks an unplayable one.
                itemView.root.alpha = 1.0f
                itemView.play_button.attachPlaybackContent(playbackData)
                if (mediaControllerCompat != null) {
                    itemView.play_button.mediaControllerCompat = mediaControllerCompat
                }
            } else {
                itemView.root.alpha = 0.3f
                // Replaces the play action, so tapping a dimmed row only asks the listener, if one
                // is set, to show the not-downloaded message.
                itemView.play_button.setOnClickListener {
                    itemNotDownloadedListener?.showItemNotDownloadedMessage()
                }
            }
        }

        fun handleOverflowClickEvent(favorite: Favorite, track: Track) {
            // Cancels the lookup from an earlier tap, so only the latest tap opens a menu.
            disposable?.dispose()
            disposable = favoritesRepository.checkIfInCollection(favorite)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { isInCollection ->
                        createPopupMenu(isInCollection, favorite, track)
                    },
                    { Timber.e(it, "handleClickEvent exception") }
                )
        }

        fun createPopupMenu(isInCollection: Boolean, favorite: Favorite, track: Track) {
            val popupMenu = PopupMenu(context, itemView.buttonOverflow)

            // Membership decides the menu resource: either the one offering removal or the one
            // offering addition.
            if (isInCollection) {
                popupMenu.inflate(R.menu.listitem_track_in_collection)
            } else {
                popupMenu.inflate(R.menu.listitem_track)
            }

            // findItem can return null because each menu resource may lack some of these ids, so
            // the ?. skips missing items. Actions that need the network are disabled while the
            // device is offline, and add_to_playlist is also disabled unless isBelsaTixOn is set.
            popupMenu.menu.findItem(R.id.add_to_collection)?.isEnabled = (DeviceUtil.isConnected(context))
            popupMenu.menu.findItem(R.id.remove_from_collection)?.isEnabled = (DeviceUtil.isConnected(context))
            popupMenu.menu.findItem(R.id.go_to_recording)?.isEnabled = (DeviceUtil.isConnected(context))
            popupMenu.menu.findItem(R.id.add_to_playlist)?.isEnabled = (DeviceUtil.isConnected(context) && isBelsaTixOn)

            // Forces these items visible no matter what the menu resource declares.
            popupMenu.menu.findItem(R.id.add_to_collection)?.isVisible = true
            popupMenu.menu.findItem(R.id.remove_from_collection)?.isVisible = true
            popupMenu.menu.findItem(R.id.add_to_playlist)?.isVisible = true

            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.add_to_collection -> {
                        // The listener is told the track was added only after the repository write
                        // completes; a failure is only logged.
                        favoritesRepository.add(favorite)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({
                                addedOrRemovedTrackFromCollectionListener.trackAddedOrRemovedTrackFromCollection(track.id, true, favorite.type)
                            }, { Timber.e(it, "add to collection exception") })
                    }
                    R.id.remove_from_collection -> {
                        // Mirrors the add case and reports false once the removal completes.
                        favoritesRepository.remove(favorite)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({
                                addedOrRemovedTrackFromCollectionListener.trackAddedOrRemovedTrackFromCollection(track.id, false, favorite.type)
                            }, { Timber.e(it, "remove from collection exception") })
                    }
                    R.id.add_to_playlist -> {
                        // Throws IllegalStateException if setData has not provided analytics data
                        // and an activity.
                        val analytics = checkNotNull(contextAnalytics)
                        AddToPlaylistActivity.start(
                                checkNotNull(activity),
                                AddToPlaylistParams(listOf(track), "track", analytics, track.id)
                        )
                    }
                    R.id.go_to_recording -> RecordingActivity.start(checkNotNull(activity), track.composerId, track.recording.id, "overflow_item")
                }
                // Returns false for every item, including the ones it has just handled.
                false
            }

            popupMenu.show()
        }
    }
}
