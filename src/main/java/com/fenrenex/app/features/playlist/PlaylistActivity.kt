/*
 * Shows the detail screen for a playlist, album or mix, with a collapsing header, a track list and
 * play, favorite, download and share controls. onCreate reads the content id and type from the
 * launching intent, wires the views to each other and to the media controller, and then binds the
 * injected presenter. From then on the presenter drives the screen through the View callbacks. The
 * loaded playlist and its resolved id are stored only when setTracks runs, and the favorite,
 * download and analytics wiring all read them afterwards.
 */
package com.fenrenex.app.features.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.view.DownloadToggleChangeListener
import com.fenrenex.app.common.data.downloads.view.PlaylistDownloadToggleView
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.common.domain.model.Playlist
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.presentation.utils.BlurTransformation
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.common.presentation.utils.TracksAdapter
import com.fenrenex.app.common.presentation.views.GeoBlockedView
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteButton
import com.fenrenex.app.common.presentation.views.favorite_button.FavoriteStateChangeListener
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton
import com.fenrenex.app.common.presentation.views.play_button.PlayAllButton
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.PlayerActivity
import com.fenrenex.app.features.collection.AddedOrRemovedTrackFromCollectionListener
import com.fenrenex.app.features.collection.CollectionLimitDialog
import com.fenrenex.app.features.collection.ItemNotDownloadedListener
import com.fenrenex.app.features.collection.usecase.CollectionLimitDialogParams
import com.fenrenex.app.features.discover.domain.DiscoverItemType
import com.fenrenex.app.features.main.MainActivity
import com.squareup.picasso.Picasso
import java.io.Serializable
import javax.inject.Inject

class PlaylistActivity : PlayerActivity(), PlaylistPresenter.View, ItemNotDownloadedListener, AddedOrRemovedTrackFromCollectionListener {

    /**
     * Extra keys that createIntent writes and onCreate reads back, so both sides must use the same
     * constants.
     */
    companion object {
        private const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
        private const val KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE"
        private const val KEY_PREVIOUS_CONTEXT = "KEY_PREVIOUS_CONTEXT"
        private const val KEY_GROUP_ID = "KEY_GROUP_ID"
        private const val KEY_TRACK_ID = "KEY_TRACK_ID"
        private const val KEY_SHOW_SNACKBAR = "KEY_SHOW_SNACKBAR"

        /**
         * Unlike createIntent, previousContext has no default here, so callers of start must
         * always pass one.
         */
        fun start(context: Context, type: Playlist.Type, id: String, groupId: String? = null, previousContext: String, shouldShowSnackBar: Boolean? = false) {
            context.startActivity(createIntent(context, type, id, groupId, previousContext, shouldShowSnackBar))
        }

        /**
         * The type is stored by its enum name, and onCreate parses it with
         * DiscoverItemType.valueOf. A Playlist.Type name with no matching DiscoverItemType
         * constant therefore makes onCreate throw IllegalArgumentException.
         */
        fun createIntent(context: Context, type: Playlist.Type, id: String, groupId: String? = null, previousContext: String = "", shouldShowSnackBar: Boolean? = false, trackId: String? = null): Intent =
            Intent(context, PlaylistActivity::class.java).apply {
                putExtra(KEY_CONTENT_ID, id)
                putExtra(KEY_CONTENT_TYPE, type.name)
                putExtra(KEY_PREVIOUS_CONTEXT, previousContext)
                // The cast picks the putExtra(String, Serializable) overload, because a nullable
                // Boolean cannot use the primitive boolean overload.
                putExtra(KEY_SHOW_SNACKBAR, shouldShowSnackBar as Serializable?)
                // groupId and trackId are written only when non-null, so an absent key on the
                // receiving side means the value was null.
                groupId?.let { putExtra(KEY_GROUP_ID, groupId) }
                trackId?.let { putExtra(KEY_TRACK_ID, trackId) }
            }
    }

    @Inject
    internal lateinit var presenter: PlaylistPresenter

    @Inject
    internal lateinit var mediaControllerConnector: MediaControllerConnector

    @Inject
    internal lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    internal lateinit var favoritesRepository: FavoritesRepository

    private lateinit var tracksAdapter: TracksAdapter

    /**
     * Holds the value from the intent, which may be an id or a slug. The resolved id only arrives
     * later as playlistId in setTracks.
     */
    override lateinit var contentIdOrSlug: String
    override lateinit var contentType: DiscoverItemType

    override var trackIdFromDeepLink: String? = null
    override var groupId: String? = null
    /**
     * Set only in setTracks. Reading it earlier throws UninitializedPropertyAccessException, which
     * is why getFavoriteForPlaylist checks playlist first.
     */
    lateinit var playlistId: String
    override var cameFromCollection: Boolean = false
    /**
     * Stays null until the presenter delivers data through setTracks. attachFavorite uses this to
     * keep the favorite button hidden until then.
     */
    private var playlist: Playlist? = null

    override fun isDeviceOffline() = !DeviceUtil.isConnected(this)

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.toolbar_title).text = title
        findViewById<TextView>(R.id.playlist_title).text = title
    }

    override fun setDescription(description: String) {
        findViewById<TextView>(R.id.playlist_description).text = description
    }

    /**
     * Loads two variants of the same image at the screen density. The blurred style gets an extra
     * BlurTransformation and fills the backdrop, and the plain cover is fitted and center-cropped
     * into the cover view.
     */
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

    /**
     * Injection runs before anything touches presenter or favoritesRepository, and setContentView
     * runs before any findViewById call. Reordering these steps breaks the lateinit fields or
     * returns null views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_playlist)

        // Only the exact previousContext value "collection" sets cameFromCollection. Any other
        // value, or a missing extra, leaves it false.
        if(intent.extras?.getString(KEY_PREVIOUS_CONTEXT) == "collection"){
            cameFromCollection = true
        }

        // The !! makes a launch without KEY_CONTENT_ID crash with a NullPointerException, so this
        // screen must be started through createIntent or start.
        contentIdOrSlug = intent.extras?.getString(KEY_CONTENT_ID)!!
        findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).setPlaylistId(contentIdOrSlug)

        val rawContentType: String = intent.extras?.getString(KEY_CONTENT_TYPE)!!
        contentType = DiscoverItemType.valueOf(rawContentType)

        // A mix gets no download toggle at all. Album and playlist tell the toggle which favorite
        // type to use, and other types leave the toggle at its defaults.
        when(contentType) {
            DiscoverItemType.ALBUM -> findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).setFavoriteType(FavoriteType.ALBUM)
            DiscoverItemType.PLAYLIST -> findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).setFavoriteType(FavoriteType.PLAYLIST)
            DiscoverItemType.MIX -> findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).visibility = View.GONE
            else -> {
            }
        }

        // Cross-links the download toggle and the favorite button so that a change in one is
        // reported to the other's presenter. Both casts throw ClassCastException if a presenter
        // does not implement the expected listener.
        findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).downloadToggleChangeListener = findViewById<FavoriteButton>(R.id.button_favorite).presenter as DownloadToggleChangeListener
        findViewById<FavoriteButton>(R.id.button_favorite).favoriteStateChangeListener = findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).presenter as FavoriteStateChangeListener
        findViewById<FavoriteButton>(R.id.button_favorite).collectionLimitListener = presenter

        // groupId stays null unless the extra was actually put, which happens only for a non-null
        // groupId.
        if(intent.hasExtra(KEY_GROUP_ID)) {
            groupId = intent.extras?.getString(KEY_GROUP_ID)
        }

        trackIdFromDeepLink = intent?.getStringExtra(KEY_TRACK_ID)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The toolbar title starts invisible and the collapsing toolbar's own expanded title is
        // made transparent. Only the custom title shows, and it fades in as the header collapses.
        findViewById<TextView>(R.id.toolbar_title).alpha = 0f
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
            .setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))

        findViewById<AppBarLayout>(R.id.appbar)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    // The offset i runs from 0 when the header is expanded to minus
                    // totalScrollRange when it is collapsed. For example, with a range of 400 and
                    // i = -100, the ratio is 0.25, so the title alpha is 0.25 and the cover alpha
                    // is 0.75.
                    val scrollOffsetPercentage = (-i / findViewById<AppBarLayout>(R.id.appbar).totalScrollRange.toFloat())
                    findViewById<TextView>(R.id.toolbar_title).alpha = scrollOffsetPercentage
                    findViewById<ImageView>(R.id.cover).alpha = 1 - scrollOffsetPercentage
                }
            })

        // The same LinearLayoutManager instance goes to both the adapter and the RecyclerView.
        val layoutManager = LinearLayoutManager(this)
        tracksAdapter = TracksAdapter(
            this, favoritesRepository, schedulerProvider, layoutManager)

        findViewById<RecyclerView>(R.id.tracks).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.tracks).adapter = tracksAdapter
        tracksAdapter.onAddedOrRemovedTrackFromCollectionListener = this
        tracksAdapter.itemNotDownloadedListener = this

        // The controller arrives asynchronously. Until onConnected runs, the play buttons and the
        // adapter hold no MediaControllerCompat.
        mediaControllerConnector.connectActivityToMediaController(
            this, object : MediaControllerConnector.OnConnectedListener {
                override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                    findViewById<PlayAllButton>(R.id.play_all_button).mediaControllerCompat = mediaControllerCompat
                    findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).mediaControllerCompat = mediaControllerCompat
                    tracksAdapter.mediaControllerCompat = mediaControllerCompat
                }
            })

        findViewById<TextView>(R.id.playlist_description).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onDescriptionClicked()
            }
        })

        // bindView comes last so every view, listener and the adapter exist before the presenter
        // starts calling View methods.
        setShareButton()
        presenter.bindView(this)
    }

    /**
     * Runs on every return to the foreground. The presenter is told the screen is visible, and the
     * favorite button is re-attached from the currently stored playlist.
     */
    override fun onResume() {
        super.onResume()

        presenter.onViewBecameVisible()
        attachFavorite()
    }

    private fun attachFavorite() {
        // The button is hidden while no playlist is loaded, and also for a mix, because
        // getFavoriteForPlaylist returns null in both cases.
        findViewById<FavoriteButton>(R.id.button_favorite).visibility = when(val favorite = getFavoriteForPlaylist()) {
            null -> View.GONE
            else -> run {
                findViewById<FavoriteButton>(R.id.button_favorite).attachFavorite(favorite)
                View.VISIBLE
            }
        }
    }

    /**
     * Disconnects from the media controller and unbinds the presenter before super.onDestroy, so
     * no presenter callback reaches a destroyed view.
     */
    override fun onDestroy() {
        mediaControllerConnector.disconnectFromMediaController()
        presenter.unbindView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first collapses an open maxi player and only leaves the screen when the player is
        // not maximized.
        if (findViewById<PlayersLayout>(R.id.players_layout).state == PlayersLayout.State.MAXIPLAYER) {
            findViewById<PlayersLayout>(R.id.players_layout).closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow simply finishes this activity rather than navigating to a
            // parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Main data callback from the presenter. It stores the playlist, fills the track list and
     * chooses which play control to show.
     */
    override fun setTracks(
        playlist: Playlist,
        tracks: List<Track>,
        isPlayIndividualTrackOn: Boolean,
        isOfflineListeningOn: Boolean,
        isBelsaTixOn: Boolean,
        getPlaybackData: (Int) -> PlaybackData
    ) {
        this.playlist = playlist
        this.playlistId = playlist.id

        // Re-points the download toggle from the id or slug given in the intent to the resolved
        // playlist id.
        findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).setPlaylistId(playlistId)
        attachFavorite()

        // Builds the analytics context label. A content type other than playlist, album or mix
        // throws IllegalStateException here.
        val param = when(contentType) {
            DiscoverItemType.PLAYLIST  -> "playlist"
            DiscoverItemType.ALBUM -> "album"
            DiscoverItemType.MIX -> "mix"
            else -> throw IllegalStateException("Unexpected type")
        }

        tracksAdapter.setData(
            tracks,
            isPlayIndividualTrackOn,
            isOfflineListeningOn,
            isBelsaTixOn,
            getPlaybackData,
            this,
            ContextAnalyticsData(param, playlistId, playlist.title))

        // Exactly one play control is visible: the play-all button when individual track playback
        // is allowed, otherwise the radio button.
        if (isPlayIndividualTrackOn) {
            findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).visibility = View.GONE
            findViewById<PlayAllButton>(R.id.play_all_button).visibility = View.VISIBLE
        } else {
            findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).visibility = View.VISIBLE
            findViewById<PlayAllButton>(R.id.play_all_button).visibility = View.GONE

            // Playlists and mixes both use the playlist form of radio content, albums use their
            // own form, and any other type throws.
            val freemiumRadioContent = when (contentType) {
                DiscoverItemType.PLAYLIST, DiscoverItemType.MIX -> FreemiumRadioButton.FreemiumRadioContent.FromPlaylist(playlist)
                DiscoverItemType.ALBUM -> FreemiumRadioButton.FreemiumRadioContent.FromAlbum(playlist)
                else -> throw IllegalArgumentException("RadioContent for type $contentType is not supported")
            }
            findViewById<FreemiumRadioButton>(R.id.freemium_radio_button)?.setRadioButtonContent(freemiumRadioContent)
        }
    }

    /**
     * Clicking the play-all button programmatically makes presenter-triggered playback go through
     * the same handler as a user tap.
     */
    override fun startPlayback() {
        findViewById<PlayAllButton>(R.id.play_all_button).performClick()
    }

    override fun showShareView(shareable: Shareable) {
        this.share(shareable)
    }

    override fun setIsShareButtonVisibile(isVisible: Boolean) {
        findViewById<ImageButton>(R.id.button_share).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setShareButton() {
        findViewById<ImageButton>(R.id.button_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onShareButtonClick()
            }
        })
    }

    /**
     * Builds a Favorite from the resolved playlistId and the loaded image and title. The result is
     * null for a mix or before setTracks has run.
     */
    private fun getFavoriteForPlaylist(): Favorite? =
        playlist?.let {
            when(contentType){
                DiscoverItemType.ALBUM -> Favorite(playlistId, FavoriteType.ALBUM, it.image, it.title)
                DiscoverItemType.PLAYLIST -> Favorite(playlistId, FavoriteType.PLAYLIST, it.image, it.title)
                else -> null
            }
        }

    /**
     * Forwards connectivity changes to the adapter, which decides how track rows react.
     */
    override fun onConnectivityChange(isConnected: Boolean) {
        tracksAdapter.onConnectivityChange(isConnected)
    }

    /**
     * Any load error ends the screen after the message toast is shown.
     */
    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
        finish()
    }

    /**
     * The retry action comes from the presenter, so this view only shows itself and forwards the
     * tap.
     */
    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility = View.VISIBLE
        findViewById<NoInternetConnectionView>(R.id.view_no_internet).setOnRetryClickListener(onRetryClickListener)
    }

    override fun showGeoBlockedError(onExitClickListener: () -> Unit) {
        findViewById<GeoBlockedView>(R.id.view_geo_blocked).visibility = View.VISIBLE
        findViewById<GeoBlockedView>(R.id.view_geo_blocked).setOnExitClickListener(onExitClickListener)
    }

    override fun navigateToDiscover() {
        MainActivity.startOrBringToFront(this, MainActivity.Tab.DISCOVER)
    }

    override fun hideNoInternetError() {
        findViewById<NoInternetConnectionView>(R.id.view_no_internet).visibility = View.GONE
    }

    override fun showProgress() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
    }

    override fun showPlaylistDetailsHeader() {
        findViewById<ConstraintLayout>(R.id.details).visibility = View.VISIBLE
    }

    override fun hidePlaylistDetailsHeader() {
        findViewById<ConstraintLayout>(R.id.details).visibility = View.GONE
    }

    override fun showPlaylistDescription() {
        findViewById<TextView>(R.id.playlist_description).visibility = View.VISIBLE
    }

    override fun hidePlaylistDescription() {
        findViewById<TextView>(R.id.playlist_description).visibility = View.GONE
    }

    override fun showFavoriteButton() {
        findViewById<FavoriteButton>(R.id.button_favorite).visibility = View.VISIBLE
    }

    override fun hideFavoriteButton() {
        findViewById<FavoriteButton>(R.id.button_favorite).visibility = View.GONE
    }

    override fun setPlaybackData(playbackData: PlaybackData) {
        // The cast throws ClassCastException unless the PlaybackData instance also implements
        // PlayButton.Content. The same data is then handed to the download toggle.
        findViewById<PlayAllButton>(R.id.play_all_button).attachPlaybackContent(playbackData as PlayButton.Content)
        findViewById<PlaylistDownloadToggleView>(R.id.downloadToggle).setPlaybackData(playbackData)
    }

    override fun startPlaylistDescriptionActivity(playlist: Playlist) {
        PlaylistDescriptionActivity.start(this, playlist)
    }

    override fun showItemNotDownloadedMessage() {
        showInfoToast(this, getString(R.string.track_not_downloaded))
    }

    /**
     * Reports albums as "Album" and every other content type, mixes included, as "Playlist".
     */
    override fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        val type = when (contentType) {
            DiscoverItemType.ALBUM -> "Album"
            else -> "Playlist"
        }

        presenter.trackAddedOrRemovedTrackFromCollection(type, trackId, isTrackAdded, favoriteType)
    }

    override fun isConnected(): Boolean = DeviceUtil.isConnected(this)

    /**
     * Re-enables both play controls at full opacity, whichever one is currently visible.
     */
    override fun enablePlayButton() {
        findViewById<PlayAllButton>(R.id.play_all_button).isEnabled = true
        findViewById<PlayAllButton>(R.id.play_all_button).alpha = 1f
        findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).isEnabled = true
        findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).alpha = 1f
    }

    /**
     * Disables both play controls and dims them to 30 percent opacity, so the state stays
     * consistent even if the visible control switches later.
     */
    override fun disablePlayButton() {
        findViewById<PlayAllButton>(R.id.play_all_button).isEnabled = false
        findViewById<PlayAllButton>(R.id.play_all_button).alpha = 0.3f
        findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).isEnabled = false
        findViewById<FreemiumRadioButton>(R.id.freemium_radio_button).alpha = 0.3f
    }

    /**
     * The presenter is registered as the favorite button's collection limit listener in onCreate,
     * and it opens this dialog through the view when the limit is hit.
     */
    override fun showCollectionLimitDialog(collectionLimitDialogParams: CollectionLimitDialogParams) {
        CollectionLimitDialog.show(this, collectionLimitDialogParams)
    }
}
