/*
 * Shows an album, playlist or mix as a collapsing header above a track list, and acts as the view
 * that PlaylistPresenter drives. onCreate reads the content id, type, group and track from the
 * intent extras, injects its dependencies, wires the adapter, buttons and header animation, and
 * then attaches to the presenter. After that, the presenter pushes state back through the
 * PlaylistView callbacks: loading, tracks, cover, errors and retry prompts. The media controller
 * arrives through a callback and is handed to both play buttons and the adapter. The companion
 * builds the launch intent with the extras onCreate requires.
 */
package com.fenrenex.app.features.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.fenrenex.app.R
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.DiscoverItemType
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.Playlist
import com.fenrenex.models.domain.Track
import com.fenrenex.models.ui.PlayersLayoutState
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.ui.PlayersLayout
import app.collectionlimit.CollectionLimitDialogFragment
import app.collectionlimit.CollectionLimitDialogParams
import app.common.BlurTransformation
import app.common.applyWindowInsetsPadding
import app.common.enableEdgeToEdgeWithMode
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.core.utils.share.share
import di.OfflinePlaylistModule
import di.PlaylistComponentHolder
import app.device.ContextAnalyticsData
import app.favorites2.FavoriteChangeListener
import app.favorites2.RetryListener
import app.playback.FreemiumRadioContent
import app.player.view.PlayerActivity
import app.provider.TrackListAdapter
import ui.binding.CollapsingHeaderBinding
import media.session.MediaControllerConnection
import javax.inject.Inject

/**
 * The activity also serves as the adapter's RetryListener and FavoriteChangeListener; onCreate
 * registers it for both.
 */
class OfflinePlaylistActivity : PlayerActivity(), PlaylistPresenter.PlaylistView, RetryListener,
    FavoriteChangeListener {


    private lateinit var binding: CollapsingHeaderBinding
    /**
     * Set only in showTracks, from the loaded playlist's id, so reading it before tracks arrive
     * throws UninitializedPropertyAccessException.
     */
    lateinit var playlistId: String
    private var playlist: Playlist? = null
    /**
     * Taken from KEY_CONTENT_ID and also returned as the screen name by getScreenName.
     */
    lateinit var contentIdOrSlug: String
    var groupId: String? = null

    /**
     * Parsed by name from KEY_CONTENT_TYPE. createIntent writes a Playlist.Type name there, so
     * each type passed in needs a DiscoverItemType constant with the same name, or valueOf throws.
     */
    lateinit var contentType: DiscoverItemType

    @Inject
    lateinit var presenter: PlaylistPresenter

    @Inject
    lateinit var mediaControllerConnector: MediaControllerConnection

    @Inject
    lateinit var tracksAdapter: TrackListAdapter

    /**
     * Optional starting track from KEY_TRACK_ID, reported through getCurrentTrackId; it stays null
     * when the intent omits it.
     */
    var trackId: String? = null

    /**
     * True only when the previous-context extra equals the collection path exactly;
     * isOfflineAvailable returns this value.
     */
    var fromCollection = false

    override fun getScreenName() = contentIdOrSlug

    override fun getItemType() = contentType

    override fun getCurrentTrackId() = trackId

    override fun isOfflineAvailable() = fromCollection

    /**
     * Enabled from creation, so it always consumes back presses: a maximised player is collapsed
     * first, and any other state closes the screen.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.playersLayout.state == PlayersLayoutState.MAXIPLAYER) {
                    binding.playersLayout.collapsePlayer()
                } else {
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode()
        super.onCreate(savedInstanceState)
        // Injection has to come before any @Inject field is touched further down; the module
        // receives this activity.
        PlaylistComponentHolder.get(this)
            .playlistBuilder()
            .setModule(OfflinePlaylistModule(this))
            .build()
            .inject(this)

        binding = CollapsingHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opened from the collection screen
        if (intent.extras?.getString(KEY_PREVIOUS_CONTEXT) == "com/fenrenex/feature/shared/feature/collection") {
            fromCollection = true
        }
        // The id extra is required, and a missing one throws a NullPointerException here, so
        // launch through createIntent.
        contentIdOrSlug = intent.extras?.getString(KEY_CONTENT_ID)!!
        binding.downloadButton.playlistId = contentIdOrSlug

        // A missing extra throws a NullPointerException, and a name with no matching constant
        // makes valueOf throw an IllegalArgumentException.
        contentType = DiscoverItemType.valueOf(intent.extras?.getString(KEY_CONTENT_TYPE)!!)
        // Albums and playlists tell the download button what kind of favourite they are. Mixes
        // hide the button entirely, and any other type leaves it as inflated.
        when (contentType) {
            DiscoverItemType.ALBUM -> binding.downloadButton.favoriteType = FavoriteType.ALBUM
            DiscoverItemType.PLAYLIST -> binding.downloadButton.favoriteType = FavoriteType.PLAYLIST
            DiscoverItemType.MIX -> {
                binding.downloadButton.visibility = View.GONE
            }

            else -> {
            //Do Nothing
            }
        }
        if (intent.hasExtra(KEY_GROUP_ID)) {
            groupId = intent.extras?.getString(KEY_GROUP_ID)
        }
        trackId = intent?.getStringExtra(KEY_TRACK_ID)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The collapsed title starts hidden; the offset listener below then fades it in as the
        // header collapses.
        binding.emptyText.alpha = 0f
        binding.collapsingToolbar.setExpandedTitleColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        // The offset i runs from 0 when fully expanded to minus totalScrollRange when fully
        // collapsed, so ratio runs from 0 to 1. For example, with a range of 400 and i = -100, the
        // ratio is 0.25: the title alpha becomes 0.25, and the header image and subtitle alpha
        // both become 0.75.
        binding.appBar.addOnOffsetChangedListener { _: AppBarLayout, i: Int ->
            val offset = -i.toFloat()
            val ratio = offset / binding.appBar.totalScrollRange
            binding.emptyText.alpha = ratio
            binding.headerImage.alpha = 1 - ratio
            binding.subtitleText.alpha = Math.abs(1 - ratio)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = tracksAdapter
        tracksAdapter.setItemNotDownloadedListener(this)
        tracksAdapter.setAddedOrRemovedListener(this)
        // The controller comes back through this callback, so the play-all button, the radio
        // button and the adapter have none until it fires.
        mediaControllerConnector.connect(this) { mediaController ->
            binding.playAllButton.mediaControllerCompat = mediaController
            binding.freemiumRadioButton.mediaControllerCompat = mediaController
            tracksAdapter.setMediaControllerCompat(mediaController)
        }
        binding.titleText.setOnClickListener {
            presenter.refreshPlaylist()
        }
        initShareListener()
        // From here on the presenter may call any of the view methods, so all views and listeners
        // are set up before this call.
        presenter.attach(this)
        // Passing this activity as the lifecycle owner ties the callback to the activity's
        // lifetime.
        onBackPressedDispatcher.addCallback(
            this@OfflinePlaylistActivity,
            onBackPressedCallback
        )

        binding.contentContainer.applyWindowInsetsPadding()
    }

    private fun initShareListener() {
        binding.buttonShare.setOnClickListener {
            presenter.share()
        }
    }

    /**
     * The media connection and the presenter are released before super.onDestroy, while the views
     * still exist.
     */
    override fun onDestroy() {
        mediaControllerConnector.disconnect()
        presenter.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow just finishes this activity; it does not rebuild a parent
            // screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, including each return from another screen.
        presenter.trackScreenView()
    }

    override fun getPlayersLayout(): PlayersLayout = binding.playersLayout

    override fun showDescription() {
        binding.titleText.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        binding.contentLayout.visibility = View.GONE
    }

    override fun showCollectionLimitDialog(collectionLimitDialogParams: CollectionLimitDialogParams) {
        CollectionLimitDialogFragment.show(this, collectionLimitDialogParams)
    }

    /**
     * Loads the cover twice. A blurred copy goes into the backdrop, and a centre-cropped sharp
     * copy goes into the header. Both use the display density as the size factor passed to getUrl.
     */
    override fun showCoverImage(image: ApiImage) {
        val sizeInDp = resources.displayMetrics.density
        Glide.with(this)
            .load(image.getUrl(sizeInDp, ApiImage.Style.PLAYLIST_COVER_BLURRED))
            .transform(BlurTransformation(this, true))
            .into(binding.backdropImage)

        Glide.with(this)
            .load(image.getUrl(resources.displayMetrics.density, ApiImage.Style.PLAYLIST_COVER))
            .centerCrop()
            .dontAnimate()
            .into(binding.headerImage)
    }

    override fun setFabVisible(isVisible: Boolean) {
        binding.buttonShare.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Stores the loaded playlist and repoints the download button from the launch id to the
     * playlist's real id. It then hands the tracks and an analytics context to the adapter and
     * chooses between play-all and radio playback.
     */
    override fun showTracks(
        playlist: Playlist,
        tracks: List<Track>,
        hasPlaybackControls: Boolean,
        isCreatedByUser: Boolean,
        isV2Ui: Boolean,
        getPlaybackData: ((Int) -> PlaybackData),
    ) {
        this.playlist = playlist
        this.playlistId = playlist.id
        binding.downloadButton.playlistId = playlistId

        // Only albums, playlists and mixes can reach this point; any other content type throws
        // here once tracks arrive, even though onCreate accepted it.
        val screenName = when (contentType) {
            DiscoverItemType.ALBUM -> "album"
            DiscoverItemType.PLAYLIST -> "playlist"
            DiscoverItemType.MIX -> "mix"
            else -> throw IllegalStateException("Unexpected type")
        }

        tracksAdapter.setData(
            tracks.toMutableList(),
            hasPlaybackControls,
            isCreatedByUser,
            isV2Ui,
            getPlaybackData,
            this,
            ContextAnalyticsData(
                type = screenName,
                id = playlistId,
                title = playlist.title
            )
        )

        // With playback controls, only play-all shows. Without them, only the radio button shows,
        // bound to album radio for albums and to playlist radio for both playlists and mixes.
        if (hasPlaybackControls) {
            binding.freemiumRadioButton.visibility = View.GONE
            binding.playAllButton.visibility = View.VISIBLE
        } else {
            binding.freemiumRadioButton.visibility = View.VISIBLE
            binding.playAllButton.visibility = View.GONE
            val radioContent: FreemiumRadioContent = when (contentType) {
                DiscoverItemType.ALBUM -> FreemiumRadioContent.AlbumRadio(playlist)
                DiscoverItemType.PLAYLIST -> FreemiumRadioContent.PlaylistRadio(playlist)
                DiscoverItemType.MIX -> FreemiumRadioContent.PlaylistRadio(playlist)
                else -> throw IllegalArgumentException("RadioContent for type $contentType is not supported")
            }
            binding.freemiumRadioButton.setRadioButtonContent(radioContent)
        }
    }

    /**
     * A snackbar appears only when an exception is given, but the screen always closes.
     */
    override fun onError(exception: RetrofitException?) {
        exception?.let {
            SnackbarCoordinator.displaySnackBar(
                type = SnackbarType.Error,
                message = it.getDisplayMessage(this)
            )
        }
        finish()
    }

    override fun showPlaybackControls() {
        binding.titleText.visibility = View.GONE
    }

    /**
     * Both play buttons are disabled and dimmed to 0.3 alpha; hideEmptyTracksMessage restores
     * exactly these four properties.
     */
    override fun showEmptyTracksMessage() {
        binding.playAllButton.isEnabled = false
        binding.playAllButton.alpha = 0.3f
        binding.freemiumRadioButton.isEnabled = false
        binding.freemiumRadioButton.alpha = 0.3f
    }

    override fun showContent() {
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun hideEmptyTracksMessage() {
        binding.playAllButton.isEnabled = true
        binding.playAllButton.alpha = 1f
        binding.freemiumRadioButton.isEnabled = true
        binding.freemiumRadioButton.alpha = 1f
    }

    /**
     * The adapter calls this for an item that is not downloaded, and the only response is an info
     * snackbar.
     */
    override fun retry() {
        val message = getString(R.string.dm_offline_playback_not_supported)
        SnackbarCoordinator.displaySnackBar(SnackbarType.Info, message)
    }


    override fun setDescription(description: String) {
        binding.titleText.text = description
    }

    override fun showShareable(shareable: Shareable) {
        share(shareable)
    }

    override fun isConnected(): Boolean = DeviceUtil.isConnected(this)

    /**
     * Hides the no-internet view shown by showTimeoutRetry; the progress bar is left as it is.
     */
    override fun hideProgress() {
        binding.noInternetView.visibility = View.GONE
    }

    /**
     * The offline-mode flag is passed straight to the adapter as its playback-allowed switch.
     */
    override fun setOfflineMode(offlineMode: Boolean) {
        tracksAdapter.setPlaybackAllowed(offlineMode)
    }

    override fun showGeoBlocked(onExitClickListener: () -> Unit) {
        binding.geoBlockedView.visibility = View.VISIBLE
        binding.geoBlockedView.setOnExitClickListener(onExitClickListener)
    }

    /**
     * Both title views get the same text, and the header's collapse ratio decides which one is
     * visible.
     */
    override fun setTitle(title: String) {
        binding.emptyText.text = title
        binding.subtitleText.text = title
    }

    override fun showTimeoutRetry(onRetryClickListener: () -> Unit) {
        binding.noInternetView.visibility = View.VISIBLE
        binding.noInternetView.setOnRetryClickListener(onRetryClickListener)
    }

    /**
     * Opens the main screen on the Discover tab; this method does not finish this activity itself.
     */
    override fun showRetryError() {
        MainActivity.launchForTab(this, MainActivity.Tab.DISCOVER)
    }

    /**
     * The play-all button and the download button share the same playback data.
     */
    override fun setPlaybackData(playbackData: PlaybackData) {
        binding.playAllButton.bindContent(playbackData)
        binding.downloadButton.playbackData = playbackData
    }

    /**
     * Simulates a tap, so playback runs through the play-all button's own handling and depends on
     * setPlaybackData having bound content.
     */
    override fun startPlayback() {
        binding.playAllButton.performClick()
    }

    /**
     * The type is converted by constant name, so valueOf throws if the common model has no type
     * with a matching name.
     */
    override fun setPlaylist(playlist: Playlist) {
        // The description screen takes the common model's copy of the playlist; it reads only the
        // title, curator, descriptions and cover.
        PlaylistDescriptionActivity.start(this, com.fenrenex.app.common.domain.model.Playlist(
            playlist.id, playlist.title, playlist.description, playlist.longDescription, playlist.imageUrl,
            playlist.curator?.let { com.fenrenex.app.common.domain.model.Curator(it.name, it.summary, it.avatarUrl) },
            emptyList(), null, com.fenrenex.app.common.domain.model.Playlist.Type.valueOf(playlist.type.name),
            playlist.copyright, playlist.enabled
        ))
    }

    /**
     * Albums report "Album", while playlists, mixes and every other type report "Playlist".
     */
    override fun onFavoriteChanged(trackId: String, isFavorite: Boolean, favoriteType: FavoriteType) {
        val trackType = when (contentType) {
            DiscoverItemType.ALBUM -> "Album"
            else -> "Playlist"
        }
        presenter.toggleFavorite(trackType, trackId, isFavorite, favoriteType)
    }

    companion object {
        private const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
        private const val KEY_CONTENT_TYPE = "KEY_CONTENT_TYPE"
        private const val KEY_PREVIOUS_CONTEXT = "KEY_PREVIOUS_CONTEXT"
        private const val KEY_SHOW_SNACKBAR = "KEY_SHOW_SNACKBAR"
        private const val KEY_GROUP_ID = "KEY_GROUP_ID"
        private const val KEY_TRACK_ID = "KEY_TRACK_ID"

        /**
         * The group and track extras are written only when non-null, so onCreate's hasExtra check
         * for the group is true only when a group was given.
         */
        fun createIntent(
            context: Context,
            type: Playlist.Type,
            id: String,
            groupId: String? = null,
            previousContext: String = "",
            showSnackbar: Boolean? = false,
            trackId: String? = null
        ): Intent {
            return Intent(context, OfflinePlaylistActivity::class.java).apply {
                putExtra(KEY_CONTENT_ID, id)
                putExtra(KEY_CONTENT_TYPE, type.name)
                putExtra(KEY_PREVIOUS_CONTEXT, previousContext)
                putExtra(KEY_SHOW_SNACKBAR, showSnackbar)
                groupId?.let { putExtra(KEY_GROUP_ID, groupId) }
                trackId?.let { putExtra(KEY_TRACK_ID, trackId) }
            }
        }

        /**
         * This helper has no track parameter, so screens it starts never receive a starting track.
         */
        fun startActivity(
            context: Context,
            type: Playlist.Type,
            id: String,
            groupId: String? = null,
            previousContext: String,
            showSnackbar: Boolean? = false
        ) {
            val intent = createIntent(context, type, id, groupId, previousContext, showSnackbar)
            context.startActivity(intent)
        }
    }
}
