/*
 * Shows one category of the user's collection (tracks, recordings, playlists or albums) as a list,
 * chosen by a type name passed in the launch intent. onCreate reads that type once and uses it to
 * pick the title, the list adapter and which injected presenter to bind. That presenter then
 * drives the screen through the view callbacks below: data setters, progress, paging state, errors
 * and playlist creation. The adapter field is shared by those callbacks, and several of them cast
 * it to the concrete adapter class that their type created in onCreate. The media controller
 * connection is made after the adapter exists; it is released, and every presenter unbound, in
 * onDestroy.
 */
package com.fenrenex.app.features.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.PlaylistWithDownloadState
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.FavoriteType.ALBUM
import com.fenrenex.app.common.data.model.FavoriteType.PLAYLIST
import com.fenrenex.app.common.data.model.FavoriteType.RECORDING
import com.fenrenex.app.common.data.model.FavoriteType.TRACK
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.repository.CollectionTracksRepository
import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.presentation.adapters.PaginatedAdapter
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.util.showSnackBar
import com.fenrenex.app.common.presentation.utils.TracksAdapter
import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton
import com.fenrenex.app.common.presentation.views.play_button.PlayButton
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.PlayerActivity
import com.fenrenex.app.features.collection.adapters.CollectionAlbumsAdapter
import com.fenrenex.app.features.collection.adapters.CollectionPlaylistsAdapter
import com.fenrenex.app.features.collection.adapters.CollectionRecordingsAdapter
import com.fenrenex.app.features.collection.analytics.getCollectionContextAnalytics
import com.fenrenex.app.features.collection.presenters.CollectionPlaylistsPresenter
import com.fenrenex.app.features.collection.presenters.CollectionRecordingsPresenter
import com.fenrenex.app.features.collection.presenters.CollectionTracksPresenter
import com.fenrenex.app.features.collection.presenters.RecordingWithDownloadStatus
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import com.fenrenex.app.features.telrator.presentation.policies.MaxPlaylistTitleLengthPolicy

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_collection_category.*

import timber.log.Timber

class CollectionCategoryActivity : PlayerActivity(),
    CollectionRecordingsPresenter.View,
    CollectionTracksPresenter.View,
    ItemNotDownloadedListener,
    CollectionPlaylistsPresenter.View,
    AddedOrRemovedTrackFromCollectionListener {

    /**
     * Intent extra keys. The type travels as the enum constant's name string and is turned back
     * into a FavoriteType with valueOf in onCreate.
     */
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_IDS = "KEY_IDS"

        /**
         * Builds the intent through getIntent and starts it from the given context.
         */
        fun start(
            context: Context,
            favoriteType: FavoriteType,
            ids: ArrayList<String>? = null,
        ) {
            context.startActivity(getIntent(context, favoriteType, ids))
        }

        /**
         * The id list is attached only when it is non-null, so omitting it leaves KEY_IDS absent
         * from the extras rather than stored as null. For example, getIntent(ctx, TRACK) puts
         * "TRACK" under KEY_TYPE and adds no ids.
         */
        fun getIntent(
            context: Context,
            favoriteType: FavoriteType,
            ids: ArrayList<String>? = null,
        ): Intent {
            val intent = Intent(context, CollectionCategoryActivity::class.java)
            intent.putExtra(KEY_TYPE, favoriteType.name)
            ids?.let {
                intent.putStringArrayListExtra(KEY_IDS, it)
            }
            return intent
        }
    }

    @Inject
    lateinit var collectionTracksRepository: CollectionTracksRepository

    @Inject
    lateinit var favoritesRepository: FavoritesRepository

    @Inject
    lateinit var collectionTracksPresenter: CollectionTracksPresenter

    @Inject
    lateinit var collectionRecordingsPresenter: CollectionRecordingsPresenter

    @Inject
    lateinit var collectionPlaylistsPresenter: CollectionPlaylistsPresenter

    @Inject
    lateinit var mediaControllerConnector: MediaControllerConnector

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var maxPlaylistTitleLengthPolicy: MaxPlaylistTitleLengthPolicy

    /**
     * Assigned once in onCreate according to type. The subclass it holds decides which of the
     * later casts in the view callbacks succeed.
     */
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * A lateinit override, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var type: FavoriteType

    /**
     * Read live from the adapter on every access, so it always reflects the rows currently held.
     */
    override val itemsCount: Int
        get() = adapter.itemCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything below touches the @Inject fields, all of which are
        // lateinit.
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_collection_category)

        setSupportActionBar(findViewById(R.id.toolbar))
        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Without a type none of the choices below can be made. The activity therefore finishes
        // and returns before any lateinit field is read.
        val typeName = intent.extras?.getString(KEY_TYPE)
        if (typeName == null) {
            Timber.e("Finishing CollectionCategoryActivity. Please provide a type.")
            finish()
            return
        }
        // valueOf throws IllegalArgumentException for a name that matches no FavoriteType
        // constant.
        type = FavoriteType.valueOf(typeName)

        // Only the tracks category configures the download toggle, using a fixed playlist id, and
        // makes it visible. The other types leave it as the layout defines it.
        val titleText = when (type) {
            FavoriteType.TRACK -> {
                downloadToggle.playlistId = "collection-tracks"
                downloadToggle.favoriteType = FavoriteType.TRACK
                downloadToggle.visibility = View.VISIBLE
                getString(R.string.collection_category_tracks)
            }
            FavoriteType.RECORDING -> getString(R.string.collection_category_recordings)
            FavoriteType.PLAYLIST -> getString(R.string.collection_category_playlists)
            FavoriteType.ALBUM -> getString(R.string.collection_category_albums)
        }

        toolbar_title.text = titleText

        button_browse.setOnClickListener {
            MainActivity.launchForTab(this, MainActivity.Tab.BROWSE)
        }

        // The same layout manager instance is passed to the track and recording adapters and is
        // also set on the list below.
        val layoutManager = NpaLinearLayoutManager(this)

        adapter = when (type) {
            TRACK -> TracksAdapter(
                this,
                favoritesRepository,
                schedulerProvider,
                layoutManager
            ).also {
                it.setItemNotDownloadedListener(this)
                it.setOnAddedOrRemovedTrackFromCollectionListener(this)
            }
            RECORDING -> CollectionRecordingsAdapter(
                this,
                schedulerProvider,
                layoutManager
            )
            // Only playlists get sticky section headers, and the adapter itself is given to the
            // decoration as its header source.
            PLAYLIST -> CollectionPlaylistsAdapter(type).also {
                collection_items.addItemDecoration(StickyHeaderDecoration(it))
            }
            ALBUM -> CollectionAlbumsAdapter(type)
        }

        // The controller arrives through a callback after connecting. It is handed to both play
        // buttons, and to the adapter only for TRACK, the one type whose adapter is a
        // TracksAdapter.
        mediaControllerConnector.connectToMediaController(this, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                if (type == TRACK) {
                    (adapter as TracksAdapter).mediaControllerCompat = mediaControllerCompat
                }
                play_all_button.mediaControllerCompat = mediaControllerCompat
                freemium_radio_button.mediaControllerCompat = mediaControllerCompat
            }
        })

        collection_items.emptyView = findViewById(R.id.empty_view)
        collection_items.layoutManager = layoutManager
        collection_items.adapter = adapter

        // Binding comes last because the presenter calls back into this view, and those callbacks
        // use the adapter and list wired above. ALBUM binds the playlists presenter too; its
        // showPlaylists callback branches on type to reach the album adapter.
        when (type) {
            TRACK -> collectionTracksPresenter.bindView(this)
            RECORDING -> collectionRecordingsPresenter.bindView(this)
            PLAYLIST -> collectionPlaylistsPresenter.bindView(this)
            ALBUM -> collectionPlaylistsPresenter.bindView(this)
        }
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so an open maxi player is collapsed
     * before the screen is left.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showItemNotDownloadedMessage() {
        showInfoToast(this, getString(R.string.track_not_downloaded))
    }

    /**
     * Forwards the adapter's add and remove events unchanged to the tracks presenter.
     */
    override fun trackAddedOrRemovedTrackFromCollection(trackId: String, isTrackAdded: Boolean, favoriteType: FavoriteType) {
        collectionTracksPresenter.trackAddedOrRemovedTrackFromCollection(trackId, isTrackAdded, favoriteType)
    }

    /**
     * Disconnects only when a connection exists. All three presenters are unbound no matter which
     * one was bound in onCreate.
     */
    override fun onDestroy() {
        if (mediaControllerConnector.isConnected()) {
            mediaControllerConnector.disconnectFromMediaController()
        }

        collectionRecordingsPresenter.unbindView()
        collectionTracksPresenter.unbindView()
        collectionPlaylistsPresenter.unbindView()
        super.onDestroy()
    }

    /**
     * Back first collapses a maximised player and only leaves the screen when none is open.
     */
    override fun onBackPressed() {
        if (players_layout.state == PlayersLayout.State.MAXIPLAYER) {
            players_layout.closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun attachPlaybackContent(content: PlayButton.Content) {
        play_all_button.attachPlaybackContent(content)
    }

    /**
     * The play-all and freemium radio buttons are always enabled and disabled together. A disabled
     * button is drawn at 30% alpha (0.3f) and an enabled one at full alpha.
     */
    override fun enablePlayButton() {
        play_all_button.isEnabled = true
        play_all_button.alpha = 1f
        freemium_radio_button.isEnabled = true
        freemium_radio_button.alpha = 1f
    }

    override fun disablePlayButton() {
        play_all_button.isEnabled = false
        play_all_button.alpha = 0.3f
        freemium_radio_button.isEnabled = false
        freemium_radio_button.alpha = 0.3f
    }

    /**
     * Fills the recordings adapter, then chooses the visible play button with a fixed radio
     * content id for recordings.
     */
    override fun setRecordings(
        recordings: List<RecordingWithDownloadStatus>,
        isPlayIndividualTracksOn: Boolean,
    ) {
        (adapter as CollectionRecordingsAdapter).setRecordings(recordings)
        setPlayButton(
            isPlayIndividualTracksOn,
            FreemiumRadioButton.FreemiumRadioContent.FromCollectionRecordings("collectionRecordingsRadioId")
        )
    }

    /**
     * Exactly one of the two play buttons is visible after this call. With individual-track play
     * on, play-all shows. With it off, the freemium radio button shows and is the only one that
     * receives the radio content.
     */
    private fun setPlayButton(
        isPlayIndividualTracksOn: Boolean,
        radioContent: FreemiumRadioButton.FreemiumRadioContent,
    ) {
        if (isPlayIndividualTracksOn) {
            freemium_radio_button.visibility = View.GONE
            play_all_button.visibility = View.VISIBLE
        } else {
            freemium_radio_button.visibility = View.VISIBLE
            play_all_button.visibility = View.GONE
            freemium_radio_button?.setRadioButtonContent(radioContent)
        }
    }

    /**
     * Copying to a local val lets the smart cast to PaginatedAdapter work on the lateinit
     * property. Adapters that are not paginated are left untouched, and the same pattern is used
     * by the fetching-more toggles below.
     */
    override fun clear() {
        val adapter = adapter
        if (adapter is PaginatedAdapter) {
            adapter.clear()
        }
    }

    override fun showFetchingMore() {
        val adapter = adapter
        if (adapter is PaginatedAdapter) {
            adapter.isFetchingNextPage = true
        }
    }

    /**
     * Playback data goes only to the download toggle, which is configured for the tracks category.
     */
    override fun setPlaybackData(playbackData: PlaybackData) {
        downloadToggle.playbackData = playbackData
    }

    override fun hideFetchingMore() {
        val adapter = adapter
        if (adapter is PaginatedAdapter) {
            adapter.isFetchingNextPage = false
        }
    }

    /**
     * The play button is chosen first. The adapter then receives the tracks, the feature flags, a
     * function mapping a row index to its PlaybackData, this activity and analytics derived from
     * type. The download toggle is hidden for an empty list and shown otherwise, which overrides
     * the VISIBLE set in onCreate on every update.
     */
    override fun setCollectionTracks(
        tracks: List<Track>,
        isPlayIndividualTracksOn: Boolean,
        isOfflineListeningOn: Boolean,
        isBelsaTixOn: Boolean,
        getPlaybackData: (Int) -> PlaybackData,
    ) {
        setPlayButton(
            isPlayIndividualTracksOn,
            FreemiumRadioButton.FreemiumRadioContent.FromCollectionTracks("collectionTracksRadio")
        )
        (adapter as TracksAdapter).setData(
            tracks,
            isPlayIndividualTracksOn,
            isOfflineListeningOn,
            isBelsaTixOn,
            getPlaybackData,
            this,
            getCollectionContextAnalytics(type)
        )
        if (tracks.isEmpty()) {
            downloadToggle.visibility = View.GONE
        } else {
            downloadToggle.visibility = View.VISIBLE
        }
    }

    /**
     * Each call replaces the retry listener, so only the latest one runs.
     */
    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    /**
     * Forwards connectivity changes to the adapter through a TracksAdapter cast.
     */
    override fun onConnectivityChange(isConnected: Boolean) {
        (adapter as TracksAdapter).onConnectivityChange(isConnected)
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The toast text is produced by the exception itself from this context.
     */
    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    /**
     * Used for both PLAYLIST and ALBUM, since both are served by the playlists presenter. Only the
     * playlist adapter receives belsaTix and isBelsaTixOn, and the album adapter gets neither. Any
     * other type reaches error(), which throws IllegalStateException.
     */
    override fun showPlaylists(
        playlists: List<PlaylistWithDownloadState>,
        upsellMessagePosition: Int?,
        showArchiveSectionTitle: Boolean,
        collectionLimit: Int,
        isBelsaTixOn: Boolean,
        belsaTix: List<TelraTorFlyweight>,
    ) {

        when (type) {
            PLAYLIST -> (adapter as CollectionPlaylistsAdapter).also {
                it.setData(
                    playlists,
                    belsaTix,
                    upsellMessagePosition,
                    showArchiveSectionTitle,
                    collectionLimit,
                    isBelsaTixOn
                )
            }
            ALBUM -> (adapter as CollectionAlbumsAdapter).also {
                it.setPlaylistsAndData(
                    playlists,
                    upsellMessagePosition,
                    showArchiveSectionTitle,
                    collectionLimit
                )
            }
            else -> error("Unexpected type received")
        }
    }

    override fun showSuccessCreatePlaylist(playlistName: String) {
        showSnackBar(
            players_layout,
            this,
            getString(R.string.collection_playlists_create_playlist_success_message, playlistName)
        )
    }

    /**
     * Every call replaces the click listener. The dialog's maximum title length is read from the
     * injected policy each time a dialog opens.
     */
    override fun showCreateButton(visible: Boolean) {
        // Shared by every dialog opened from this button
        var inputValue: String? = null
        createButton.visibility = if (visible) View.VISIBLE else View.GONE
        createButton.setOnClickListener {
            MaterialDialog(this).show {
                title(R.string.create_playlist_dialog_title)
                input(
                    hintRes = R.string.create_playlist_dialog_input_hint,
                    maxLength = maxPlaylistTitleLengthPolicy(),
                    callback = { _, text ->
                        inputValue = text.toString()
                    }
                )
                // The presenter is called and the dialog dismissed only when inputValue has been
                // set by the input callback. While it is still null, the click does nothing here.
                positiveButton(R.string.create_playlist_dialog_create_button) {
                    inputValue?.let {
                        collectionPlaylistsPresenter.onCreatePlaylistClick(it)
                        dismiss()
                    }
                }
                negativeButton(R.string.cancel)
            }
        }
    }

    override fun showCreatePlaylistError() {
        showSnackBar(
            players_layout,
            this,
            getString(R.string.error_generic),
            true
        )
    }

    /**
     * Uses the same full-alpha and 0.3f-alpha convention as the play buttons.
     */
    override fun enableCreateButton(enabled: Boolean) {
        createButton.isEnabled = enabled
        if (enabled) {
            createButton.alpha = 1f
        } else {
            createButton.alpha = 0.3f
        }
    }

    /**
     * INVISIBLE keeps the button's layout space while the progress indicator shows in its place.
     * hideLoadingCreatePlaylist restores the button.
     */
    override fun showLoadingCreatePlaylist() {
        createButton.visibility = View.INVISIBLE
        createProgress.visibility = View.VISIBLE
    }

    override fun hideLoadingCreatePlaylist() {
        createProgress.visibility = View.GONE
        createButton.visibility = View.VISIBLE
    }

    /**
     * Rebinds every row of whichever adapter the type selected.
     */
    override fun forceRefresh() {
        this.adapter.notifyDataSetChanged()
    }
}
