/*
 * Shows one playlist, album or mix, chosen by the content id and type that createIntent puts in
 * the intent extras. onCreate reads those extras, wires the download toggle and favorite button to
 * each other's presenters, and sets up the collapsing header and track list. It then connects to
 * the media controller and binds the presenter last; from then on the presenter drives the screen
 * through the View callbacks. contentId and contentType must be set before bindView, because
 * getFavoriteForPlaylist, setTracks and the collection callback read them. onDestroy disconnects
 * the controller and unbinds the presenter.
 */
package com.fenrenex.app.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.fenrenex.app.R
import com.fenrenex.app.collection.AddedOrRemovedTrackFromCollectionListener
import com.fenrenex.app.collection.ItemNotDownloadedListener
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.PlayerActivity
import com.fenrenex.app.common.TracksAdapter
import com.fenrenex.app.data.model.Playlist
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.downloads.DownloadToggleChangeListener
import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.favorites.FavoritesRepository
import com.fenrenex.app.model.discover.DiscoverItemType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.ui.BlurTransformation
import com.fenrenex.app.ui.view.favorite_button.FavoriteStateChangeListener
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_playlist.*

class PlaylistActivity : PlayerActivity(), PlaylistPresenter.View,
    ItemNotDownloadedListener, AddedOrRemovedTrackFromCollectionListener {

    companion object {
        private const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
        private const val KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE"
        private const val KEY_GROUP_ID = "KEY_GROUP_ID"
        private const val KEY_PREVIOUS_CONTEXT = "KEY_PREVIOUS_CONTEXT"
        private const val KEY_SHOW_SNACKBAR = "KEY_SHOW_SNACKBAR"

        /**
         * Forwards to createIntent, but here previousContext is required, while createIntent
         * defaults it to an empty string.
         */
        fun start(
            context: Context,
            type: DiscoverItemType,
            id: String,
            groupId: String? = null,
            previousContext: String,
            shouldShowSnackBar: Boolean? = false
        ) {
            context.startActivity(createIntent(context, type, id, groupId, previousContext, shouldShowSnackBar))
        }

        fun createIntent(
            context: Context,
            type: DiscoverItemType,
            id: String,
            groupId: String? = null,
            previousContext: String = "",
            shouldShowSnackBar: Boolean? = false
        ): Intent {
            // The type is stored by name so onCreate can rebuild it with valueOf. The group id is
            // put only when non-null, so onCreate's hasExtra check tells "absent" apart from a
            // value.
            return Intent(context, PlaylistActivity::class.java).apply {
                putExtra(KEY_CONTENT_ID, id)
                putExtra(KEY_CONTENT_TYPE, type.name)
                putExtra(KEY_PREVIOUS_CONTEXT, previousContext)
                putExtra(KEY_SHOW_SNACKBAR, shouldShowSnackBar)
                if (groupId != null) {
                    putExtra(KEY_GROUP_ID, groupId)
                }
            }
        }
    }

    // Set once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var contentId: String

    override var groupId: String? = null

    override lateinit var contentType: DiscoverItemType
    // True only when the previous context extra is exactly "collection".
    override var cameFromCollection: Boolean = false

    @Inject
    internal lateinit var presenter: PlaylistPresenter

    @Inject
    internal lateinit var favoritesRepository: FavoritesRepository

    @Inject
    internal lateinit var mediaControllerConnector: MediaControllerConnector

    @Inject
    internal lateinit var schedulerProvider: BaseSchedulerProvider

    // Created in onCreate before the media controller callback or setTracks can reach it.
    private lateinit var tracksAdapter: TracksAdapter

    override fun isDeviceOffline(): Boolean = !DeviceUtil.isConnected(this)

    override fun setTitle(title: String) {
        toolbar_title.text = title
        playlist_title.text = title
    }

    override fun setDescription(description: String) {
        playlist_description.text = description
    }

    // Loads two variants of the same image. The blurred style goes through BlurTransformation into
    // the backdrop, and the plain cover is fitted and center-cropped into the cover view. Screen
    // density is passed so getUrl can pick the size.
    override fun setImage(image: ApiImage) {
        Picasso.with(this)
            .load(image.getUrl(resources.displayMetrics.density, ApiImage.Style.PLAYLIST_COVER_BLURRED))
            .transform(BlurTransformation(this, true))
            .into(findViewById<ImageView>(R.id.backdrop))

        Picasso.with(this)
            .load(image.getUrl(resources.displayMetrics.density, ApiImage.Style.PLAYLIST_COVER))
            .fit()
            .centerCrop()
            .into(findViewById<ImageView>(R.id.cover))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of presenter, repositories or connector further down
        // in onCreate.
        createViewComponent().inject(this)

        setContentView(R.layout.activity_playlist)

        // The extras are read without null checks, so the activity must be started with an intent
        // built by createIntent.
        if (intent.extras.getString(KEY_PREVIOUS_CONTEXT) == "collection") {
            cameFromCollection = true
        }

        contentId = intent.extras.getString(KEY_CONTENT_ID)
        downloadToggle.setPlaylistId(contentId)

        // valueOf throws IllegalArgumentException for an unknown name. Mixes get no download
        // toggle at all.
        contentType = DiscoverItemType.valueOf(intent.extras.getString(KEY_CONTENT_TYPE))
        when (contentType) {
            DiscoverItemType.ALBUM -> downloadToggle.setFavoriteType(FavoriteType.ALBUM)
            DiscoverItemType.PLAYLIST -> downloadToggle.setFavoriteType(FavoriteType.PLAYLIST)
            DiscoverItemType.MIX -> downloadToggle.visibility = View.GONE
        }

        // The toggle and the favorite button each notify the other's presenter, so their states
        // stay in step. Each cast throws ClassCastException if that presenter lacks the interface.
        downloadToggle.setDownloadToggleChangeListener(button_favorite.presenter as DownloadToggleChangeListener)
        button_favorite.setFavoriteStateChangeListener(downloadToggle.presenter as FavoriteStateChangeListener)

        if (intent.hasExtra(KEY_GROUP_ID)) {
            groupId = intent.extras.getString(KEY_GROUP_ID)
        }

        // getFavoriteForPlaylist returns null for MIX, so the favorite button is hidden for mixes
        // and attached only for albums and playlists.
        button_favorite.apply {
            if (getFavoriteForPlaylist() != null) {
                attachFavorite(getFavoriteForPlaylist()!!)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar_title.alpha = 0f
        // The expanded title is made transparent so only toolbar_title, faded below, shows a
        // title.
        collapsing_toolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val alpha = -verticalOffset / appbar.totalScrollRange.toFloat()
            toolbar_title.alpha = alpha
            cover.alpha = 1f - alpha
        })

        // The same layout manager is given to the adapter and the list.
        val layoutManager = LinearLayoutManager(this)
        tracksAdapter = TracksAdapter(this, favoritesRepository, schedulerProvider, layoutManager)
        tracks.layoutManager = layoutManager
        tracks.adapter = tracksAdapter

        tracksAdapter.setOnAddedOrRemovedTrackFromCollectionListener(this)
        tracksAdapter.setItemNotDownloadedListener(this)

        // The controller arrives asynchronously. Until onConnected runs, the play buttons and
        // adapter have no controller.
        mediaControllerConnector.connectActivityToMediaController(
            this,
            object : MediaControllerConnector.OnConnectedListener {
                override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                    play_all_button.setMediaControllerCompat(mediaControllerCompat)
                    freemium_radio_button.setMediaControllerCompat(mediaControllerCompat)
                    tracksAdapter.setMediaControllerCompat(mediaControllerCompat)
                }
            })

        playlist_description.setOnClickListener { presenter.onDescriptionClicked() }

        // Bound last so every view and the adapter exist when the presenter starts calling back.
        presenter.bindView(this)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first one right after onCreate.
        presenter.onViewBecameVisible()
    }

    override fun onDestroy() {
        // The controller is disconnected and the presenter unbound before super.onDestroy.
        mediaControllerConnector.disconnectFromMediaController()
        presenter.unbindView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back closes an open maxi player first; only otherwise does it leave the screen.
        if (players_layout.getState() == PlayersLayout.State.MAXIPLAYER) {
            players_layout.closeMaxiPlayer()
        } else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes this activity rather than navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setTracks(
        playlist: Playlist,
        tracks: List<Track>,
        isPlayIndividualTrackOn: Boolean,
        isOfflineListeningOn: Boolean,
        getPlaybackData: (position: Int) -> PlaybackData
    ) {
        // The adapter gets the getPlaybackData function, so playback data is built per position on
        // demand.
        tracksAdapter.setTracks(tracks, isPlayIndividualTrackOn, isOfflineListeningOn, getPlaybackData)

        // Only one play control is shown: play-all when individual track play is on, otherwise the
        // freemium radio button.
        if (isPlayIndividualTrackOn) {
            freemium_radio_button.visibility = View.GONE
            play_all_button.visibility = View.VISIBLE
        } else {
            freemium_radio_button.visibility = View.VISIBLE
            play_all_button.visibility = View.GONE

            val freemiumRadioContent = when (contentType) {
                // Playlists and mixes both become FromPlaylist content; albums become FromAlbum.
                DiscoverItemType.PLAYLIST, DiscoverItemType.MIX -> FreemiumRadioButton.FreemiumRadioContent.FromPlaylist(playlist)
                DiscoverItemType.ALBUM -> FreemiumRadioButton.FreemiumRadioContent.FromAlbum(playlist)
            }

            freemium_radio_button?.setRadioButtonContent(freemiumRadioContent)
        }
    }

    override fun showFabSnackBar() {}

    // Builds a new Favorite on each call, so onCreate's two calls create two separate objects.
    private fun getFavoriteForPlaylist() = when (contentType) {
        DiscoverItemType.ALBUM -> Favorite(contentId, FavoriteType.ALBUM)
        DiscoverItemType.PLAYLIST -> Favorite(contentId, FavoriteType.PLAYLIST)
        else -> null
    }

    // A load error shows a toast and closes the screen.
    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
        finish()
    }

    // The retry action comes from the presenter and replaces any earlier one.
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

    override fun showPlaylistDetailsHeader() {
        details.visibility = View.VISIBLE
    }

    override fun hidePlaylistDetailsHeader() {
        details.visibility = View.GONE
    }

    override fun showPlaylistDescription() {
        playlist_description.visibility = View.VISIBLE
    }

    override fun hidePlaylistDescription() {
        playlist_description.visibility = View.GONE
    }

    override fun showFavoriteButton() {
        button_favorite.visibility = View.VISIBLE
    }

    override fun hideFavoriteButton() {
        button_favorite.visibility = View.GONE
    }

    // The play-all button and the download toggle get the same playback data.
    override fun setPlaybackData(playbackData: PlaybackData) {
        play_all_button.attachPlaybackContent(playbackData)
        downloadToggle.setPlaybackData(playbackData)
    }

    override fun startPlaylistDescriptionActivity(playlist: Playlist) {
        PlaylistDescriptionActivity.start(this, playlist)
    }

    override fun showItemNotDownloadedMessage() {
        showInfoToast(this, getString(R.string.track_not_downloaded))
    }

    override fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        // Albums are labelled "Album". Playlists and mixes both fall through to "Playlist".
        var type = "Playlist"
        when (contentType) {
            DiscoverItemType.ALBUM -> {
                type = "Album"
            }
        }
        presenter.trackAddedOrRemovedTrackFromCollection(type, trackId, isTrackAdded, favoriteType)
    }

    override fun isConnected() = DeviceUtil.isConnected(this)

    // Both buttons are restored, visible or not, so whichever one setTracks shows is usable.
    override fun enablePlayButton() {
        play_all_button.isEnabled = true
        play_all_button.alpha = 1.0f

        freemium_radio_button.isEnabled = true
        freemium_radio_button.alpha = 1.0f
    }

    override fun disablePlayButton() {
        play_all_button.isEnabled = false
        // Dimmed to 0.3 alpha to mark the button as disabled; enablePlayButton restores 1.0.
        play_all_button.alpha = 0.3f

        freemium_radio_button.isEnabled = false
        freemium_radio_button.alpha = 0.3f
    }
}
