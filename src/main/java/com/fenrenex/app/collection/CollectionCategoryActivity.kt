/*
 * Shows one category of the user's collection (tracks, recordings, playlists or albums), chosen by
 * an intent extra, and serves as the view for whichever presenter matches that category. onCreate
 * reads the category, builds the matching adapter, connects to the media controller and binds one
 * presenter. That presenter then pushes data, progress, paging and error states back through the
 * View callbacks, several of which cast the shared adapter field to a concrete adapter class. A
 * presenter may therefore call only the callbacks that fit the category it was bound for.
 * onDestroy disconnects the controller and unbinds all three presenters, whether or not each was
 * bound.
 */
package com.fenrenex.app.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.R
import com.fenrenex.app.collection.adapters.CollectionPlaylistsAdapter
import com.fenrenex.app.collection.adapters.CollectionRecordingsAdapter
import com.fenrenex.app.collection.presenters.CollectionPlaylistsPresenter
import com.fenrenex.app.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.collection.presenters.CollectionTracksPresenter
import com.fenrenex.app.common.PaginatedAdapter
import com.fenrenex.app.common.PlayerActivity
import com.fenrenex.app.common.TracksAdapter
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.repository.CollectionTracksRepository
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.downloads.PlaylistDownloadToggle
import com.fenrenex.app.downloads.PlaylistWithDownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.favorites.FavoritesRepository
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.ui.view.RecyclerViewWithEmptyView
import com.fenrenex.app.ui.view.play_button.PlayAllButton
import com.fenrenex.app.ui.view.play_button.PlayButton
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import kotlinx.android.synthetic.main.activity_collection_category.*

import javax.inject.Inject

class CollectionCategoryActivity : PlayerActivity(), CollectionRecordingsPresenter.View,
        CollectionTracksPresenter.View, ItemNotDownloadedListener, CollectionPlaylistsPresenter.View,
        AddedOrRemovedTrackFromCollectionListener {

    @Inject
    lateinit internal var collectionRecordingsPresenter: CollectionRecordingsPresenter
    @Inject
    internal lateinit var collectionTracksRepository: CollectionTracksRepository
    @Inject
    internal lateinit var favoritesRepository: FavoritesRepository
    @Inject
    internal lateinit var mediaControllerConnector: MediaControllerConnector
    @Inject
    internal lateinit var schedulerProvider: BaseSchedulerProvider
    @Inject
    lateinit var collectionPlaylistsPresenter: CollectionPlaylistsPresenter
    @Inject
    lateinit var collectionTracksPresenter: CollectionTracksPresenter

    /**
     * Set once in onCreate from the KEY_TYPE extra. It decides the title, the adapter class and
     * the bound presenter, so every later adapter cast relies on it.
     */
    override lateinit var type: FavoriteType

    /**
     * Holds a TracksAdapter, CollectionRecordingsAdapter or CollectionPlaylistsAdapter depending
     * on type. Callbacks that cast it to another class would throw ClassCastException.
     */
    private lateinit var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>

    override fun getItemsCount() = adapter.itemCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any injected field below is touched, or the lateinit fields
        // throw.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_collection_category)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The extras must exist and KEY_TYPE must hold a FavoriteType name, as getIntent writes
        // it; otherwise this line throws.
        type = FavoriteType.valueOf(intent.extras!!.getString(KEY_TYPE))
        val title = when (type) {
            FavoriteType.TRACK -> {
                // Only the tracks category shows the download toggle. It is given a fixed playlist
                // id and the TRACK type so it can act on the whole track collection.
                downloadToggle.playlistId = "collection-tracks"
                downloadToggle.favoriteType = FavoriteType.TRACK
                downloadToggle.visibility = View.VISIBLE
                getString(R.string.collection_category_tracks)
            }
            FavoriteType.RECORDING -> getString(R.string.collection_category_recordings)
            FavoriteType.PLAYLIST -> getString(R.string.collection_category_playlists)
            FavoriteType.ALBUM -> getString(R.string.collection_category_albums)
        }
        toolbar_title.text = title
        button_browse.setOnClickListener {
            MainActivity.startOrBringToFront(this, MainActivity.Tab.BROWSE)
        }

        // The same layout manager instance goes to the adapter and to the RecyclerView, so both
        // work on one object.
        val layoutManager = NpaLinearLayoutManager(this)
        adapter = when (type) {
            FavoriteType.TRACK -> TracksAdapter(this, favoritesRepository, schedulerProvider, layoutManager).apply {
                setItemNotDownloadedListener(this@CollectionCategoryActivity)
                setOnAddedOrRemovedTrackFromCollectionListener(this@CollectionCategoryActivity)
            }
            FavoriteType.RECORDING -> CollectionRecordingsAdapter(this, schedulerProvider, layoutManager)
            // Playlists and albums share one adapter class, which receives the type to tell them
            // apart.
            FavoriteType.PLAYLIST, FavoriteType.ALBUM -> CollectionPlaylistsAdapter(type, schedulerProvider, layoutManager)
        }
        // The controller arrives through a callback, so the tracks adapter and play button receive
        // it only once onConnected fires, which may be after the presenter has already delivered
        // data.
        mediaControllerConnector.connectToMediaController(this, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(compat: MediaControllerCompat) {
                if (type == FavoriteType.TRACK) {
                    (adapter as TracksAdapter).setMediaControllerCompat(compat)
                }
                play_button.setMediaControllerCompat(compat)
            }
        })
        // The empty view is attached before the adapter is set.
        collection_items.setEmptyView(findViewById(R.id.empty_view))
        collection_items.layoutManager = layoutManager
        collection_items.adapter = adapter
        // Exactly one presenter is bound here, matching the adapter chosen above.
        when (type) {
            FavoriteType.TRACK -> {
                collectionTracksPresenter.bindView(this)
            }
            FavoriteType.RECORDING -> {
                collectionRecordingsPresenter.bindView(this)
            }
            FavoriteType.PLAYLIST, FavoriteType.ALBUM -> collectionPlaylistsPresenter.bindView(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation goes to MainActivity on its Collection tab rather than simply
            // finishing.
            android.R.id.home -> return navigateUpTo(MainActivity.createIntent(this, MainActivity.Tab.COLLECTION))
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun showItemNotDownloadedMessage() = showInfoToast(this, getString(R.string.track_not_downloaded))

    /**
     * Receives add/remove events from the TracksAdapter and forwards them to the tracks presenter.
     * Only the TRACK category registers this listener.
     */
    override fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        collectionTracksPresenter.trackAddedOrRemovedTrackFromCollection(trackId, isTrackAdded, favoriteType)
    }

    /**
     * The controller is disconnected and the presenters unbound before super.onDestroy, so no
     * presenter callback targets this view once it is destroyed.
     */
    override fun onDestroy() {
        mediaControllerConnector.disconnectFromMediaController()
        collectionRecordingsPresenter.unbindView()
        collectionTracksPresenter.unbindView()
        collectionPlaylistsPresenter.unbindView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first collapses an open maxiplayer. Only a second press, with the maxiplayer
        // closed, leaves the screen.
        val isMaxiplayerOpen = players_layout.state == PlayersLayout.State.MAXIPLAYER
        if (isMaxiplayerOpen) {
            players_layout.closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun attachPlaybackContent(content: PlayButton.Content) {
        play_button.attachPlaybackContent(content)
    }

    override fun enablePlayAllButton() {
        play_button.isEnabled = true
        play_button.alpha = 1f
    }

    override fun disablePlayAllButton() {
        play_button.isEnabled = false
        // Besides being disabled, the button is dimmed to 30% opacity. enablePlayAllButton
        // restores it to full opacity.
        play_button.alpha = 0.3f
    }

    override fun setRecordings(recordings: List<CollectionRecordingsPresenter.RecordingWithDownloadState>) {
        (adapter as CollectionRecordingsAdapter).setRecordings(recordings)
    }

    /**
     * This method and the two fetching-state callbacks do nothing unless the current adapter
     * implements PaginatedAdapter.
     */
    override fun clear() {
        if (adapter is PaginatedAdapter) {
            (adapter as PaginatedAdapter).clear()
        }
    }

    override fun showFetchingMore() {
        if (adapter is PaginatedAdapter) {
            (adapter as PaginatedAdapter).isFetchingNextPage = true
        }
    }

    override fun isConnected(): Boolean {
        return DeviceUtil.isConnected(this)
    }

    override fun hideFetchingMore() {
        if (adapter is PaginatedAdapter) {
            (adapter as PaginatedAdapter).isFetchingNextPage = false
        }
    }

    /**
     * The download toggle follows the list size. An empty list hides it, and any non-empty list
     * shows it again.
     */
    override fun setCollectionTracks(tracks: List<Track>, getPlaybackData: (Int) -> PlaybackData) {
        (adapter as TracksAdapter).setTracks(tracks, true, true, getPlaybackData)
        if (tracks.isEmpty()) {
            downloadToggle.visibility = View.GONE
        } else {
            downloadToggle.visibility = View.VISIBLE
        }
    }

    /**
     * Each call replaces the retry listener, so only the most recent callback runs on retry.
     */
    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun show(playlists: List<PlaylistWithDownloadState>) {
        (adapter as CollectionPlaylistsAdapter).setPlaylists(playlists)
    }

    override fun forceRefresh() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns null when the screen was started without ids, because getIntent adds KEY_IDS only
     * when ids is non-null.
     */
    override fun getContentIds(): List<String>? {
        return intent.getStringArrayListExtra(KEY_IDS)
    }

    override fun showError() {
    }

    override fun setPlaybackData(playbackData: PlaybackData) {
        downloadToggle.setPlaybackData(playbackData)
    }

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_IDS = "KEY_IDS"

        /**
         * Convenience wrapper that builds the intent with getIntent and starts it directly.
         */
        fun start(context: Context, favoriteType: FavoriteType, ids: ArrayList<String>? = null) = context.startActivity(getIntent(context, favoriteType, ids))

        /**
         * Stores the category by its enum name, which onCreate parses back with
         * FavoriteType.valueOf. The optional id list is attached only when given.
         */
        fun getIntent(context: Context, favoriteType: FavoriteType, ids: ArrayList<String>? = null) = Intent(context, CollectionCategoryActivity::class.java)
                .putExtra(KEY_TYPE, favoriteType.name)
                .apply {
                    if (ids != null) {
                        putStringArrayListExtra(KEY_IDS, ids)
                    }
                }
    }
}
