/*
 * Shows one recording: its pieces in a list with sticky headers, the albums it appears on,
 * favorite and download controls, and a play control. Intent extras supply the recording id, plus
 * an optional artist id, previous context and interpretation header. onCreate wires the views,
 * starts an asynchronous media controller connection and binds the presenter last. Results then
 * arrive through the RecordingPresenter.View methods below. The media controller is handed to the
 * buttons and the pieces adapter once it connects, and both presenter and connection are released
 * in onDestroy.
 */
package com.fenrenex.app.page.recording

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration

import com.fenrenex.app.R
import com.fenrenex.app.collection.ItemNotDownloadedListener
import com.fenrenex.app.common.PlayerActivity
import com.fenrenex.app.data.model.Recording
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.downloads.DownloadToggleChangeListener
import com.fenrenex.app.favorites.Favorite
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.model.InterpretationInfo
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.page.InterpretationInfoBinder
import com.fenrenex.app.page.recording.info.RecordingInformationActivity
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.ui.view.NoInternetConnectionView
import com.fenrenex.app.ui.view.favorite_button.FavoriteStateChangeListener
import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton
import com.fenrenex.app.ui.view.play_button.PlayButton
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.core.util.DeviceUtil

import kotlinx.android.synthetic.main.activity_recording.*

import java.util.Locale

import javax.inject.Inject

class RecordingActivity : PlayerActivity(), ItemNotDownloadedListener, RecordingPresenter.View {
    companion object {
        const val KEY_RECORDING_ID = "KEY_RECORDING_ID"
        const val KEY_ARTIST_ID = "KEY_ARTIST_ID"
        const val KEY_INTERPRETATION_INFO = "KEY_INTERPRETATION_INFO"
        const val KEY_PREVIOUS_CONTEXT = "KEY_PREVIOUS_CONTEXT"

        /**
         * Only the recording id is set here, so artistId stays null until displayRecording fills
         * it from the recording's composer.
         */
        fun createIntent(context: Context, recordingId: String) = Intent(context, RecordingActivity::class.java)
            .putExtra(KEY_RECORDING_ID, recordingId)

        /**
         * The interpretation info is bound to the header in onCreate, before the presenter
         * delivers any recording data.
         */
        fun start(
            context: Context,
            artistId: String,
            recordingId: String,
            interpretationInfo: InterpretationInfo
        ) {
            val intent = Intent(context, RecordingActivity::class.java)
            intent.putExtra(KEY_ARTIST_ID, artistId)
            intent.putExtra(KEY_RECORDING_ID, recordingId)
            intent.putExtra(KEY_INTERPRETATION_INFO, interpretationInfo)
            context.startActivity(intent)
        }
        /**
         * A previousContext of exactly "collection" makes the pieces adapter treat the page as
         * opened from the collection (see displayRecording).
         */
        fun start(
            context: Context,
            artistId: String,
            recordingId: String,
            previousContext: String
        ) {
            val intent = Intent(context, RecordingActivity::class.java)
            intent.putExtra(KEY_RECORDING_ID, recordingId)
            intent.putExtra(KEY_ARTIST_ID, artistId)
            intent.putExtra(KEY_PREVIOUS_CONTEXT, previousContext)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: RecordingPresenter
    internal var layoutManager: RecyclerView.LayoutManager? = null
    private var mediaControllerCompat: MediaControllerCompat? = null
    /**
     * The lambda checks connectivity each time the adapter calls it, not once when the adapter is
     * built.
     */
    private val piecesAdapter = PiecesAdapter { DeviceUtil.isConnected(applicationContext) }
    private lateinit var albumsAdapter: AlbumsAdapter
    private val mediaControllerConnector = MediaControllerConnector()
    /**
     * Overrides a property of the View interface. It is assigned in onCreate before
     * presenter.bindView, so it is set whenever the presenter can reach it.
     */
    override lateinit var recordingId: String
    override var previousContext: String = ""
    private var artistId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewComponent(this).inject(this)
        setContentView(R.layout.activity_recording)
        recordingId = intent.getStringExtra(KEY_RECORDING_ID)

        // When present, the artist id goes to the pieces adapter as well. Otherwise
        // displayRecording supplies one later.
        if (intent.extras.containsKey(KEY_ARTIST_ID)){
            artistId = intent.getStringExtra(KEY_ARTIST_ID)
            piecesAdapter.artistId = artistId
        }

        if (intent.extras.containsKey(KEY_PREVIOUS_CONTEXT)){
            previousContext = intent.extras?.getString(KEY_PREVIOUS_CONTEXT) ?: ""
        }

        if (intent.hasExtra(KEY_INTERPRETATION_INFO)) {
            val interpretationInfo = intent.getParcelableExtra<InterpretationInfo>(KEY_INTERPRETATION_INFO)
            header.visibility = View.VISIBLE
            InterpretationInfoBinder(header).bind(interpretationInfo)
        }
        val bundle = intent.extras
        recordingId = bundle?.getString(KEY_RECORDING_ID) ?: ""
        // The favorite button is keyed by this recording id with type RECORDING.
        button_favorite.attachFavorite(Favorite(recordingId, FavoriteType.RECORDING))

        setSupportActionBar(toolbar as Toolbar)
        (toolbar as Toolbar).setNavigationIcon(R.drawable.ic_back_grey)
        (toolbar as Toolbar).let { setSupportActionBar(it) }
        // The header stays hidden until displayRecording makes it visible.
        header.visibility = View.INVISIBLE

        // The connection completes asynchronously. Until onConnected runs, mediaControllerCompat
        // is null and the play buttons and pieces adapter hold no controller.
        mediaControllerConnector.connectActivityToMediaController(this, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(compat: MediaControllerCompat) {
                mediaControllerCompat = compat
                play_all_button.setMediaControllerCompat(compat)
                freemium_radio_button.setMediaControllerCompat(compat)
                piecesAdapter.mediaControllerCompat = compat
            }
        })

        layoutManager = LinearLayoutManager(this)
        pieces_list.setHasFixedSize(true)
        pieces_list.layoutManager = layoutManager
        piecesAdapter.setItemNotDownloadedListener(this)
        // Sticky headers are supplied by piecesAdapter, although the adapter is attached to
        // pieces_list only later, in displayRecording.
        val headersDecor = StickyHeaderDecoration(piecesAdapter)
        pieces_list.addItemDecoration(headersDecor)
        // The download toggle is hidden until a recording is displayed. Its playlist id is the
        // recording id.
        downloadToggle.visibility = View.INVISIBLE
        downloadToggle.playlistId = recordingId

        // The two controls are cross-linked: each one's presenter is cast to the other's listener
        // interface, so a change in one notifies the other. The casts throw if either presenter
        // lacks that interface.
        downloadToggle.downloadToggleChangeListener = button_favorite.presenter as DownloadToggleChangeListener

        button_favorite.favoriteStateChangeListener = downloadToggle.presenter as FavoriteStateChangeListener

        albumsList.layoutManager = LinearLayoutManager(this)
        albumsAdapter = AlbumsAdapter(this, this)
        albumsList.adapter = albumsAdapter

        // Bound only after every view and adapter above is ready, because the presenter may call
        // the display methods from here on.
        presenter.bindView(this)
    }

    /**
     * AlbumsAdapter was given this activity as its listener, so album taps are forwarded to the
     * presenter for tracking.
     */
    override fun onAlbumSelected(album: Album) {
        presenter.trackAlbumSelected(album)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first, so the presenter is notified each time the
        // page returns to the foreground.
        presenter.onViewBecameVisible()
    }

    override fun onDestroy() {
        // The presenter is unbound before the media connection is dropped and before
        // super.onDestroy, so it no longer calls into this view.
        presenter.unbindView()
        mediaControllerConnector.disconnectFromMediaController()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first collapses an expanded maxi player and only leaves the page when no maxi
        // player is open.
        if (players_layout.state === PlayersLayout.State.MAXIPLAYER) {
            players_layout.closeMaxiPlayer()
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun displayRecording(recording: Recording, isPlayIndividualTracksOn: Boolean) {
        // When no artist id came with the intent, the recording's composer id is used instead.
        if (piecesAdapter.artistId == null) piecesAdapter.artistId = recording.composerId
        InterpretationInfoBinder(header).bind(InterpretationInfo.fromUiRecordingResult(recording))
        piecesAdapter.setData(recording, isPlayIndividualTracksOn)
        // The adapter is attached only after its data is set, so the list never shows an empty
        // adapter.
        pieces_list.adapter = piecesAdapter
        piecesAdapter.setCameFromCollection(previousContext == "collection")
        details.setOnClickListener { RecordingInformationActivity.start(this, recording.id, recording) }
        header.visibility = View.VISIBLE
        downloadToggle.visibility = View.VISIBLE
        // Picks one of the two play controls depending on whether individual track playback is on.
        setPlayButton(isPlayIndividualTracksOn, recording)
    }

    private fun setPlayButton(isPlayIndividualTracksOn: Boolean, recording: Recording) {
        // With individual tracks on, the play-all button is used. Otherwise the freemium radio
        // button is shown and filled from the recording.
        if (isPlayIndividualTracksOn) {
            freemium_radio_button.visibility = View.GONE
            play_all_button.visibility = View.VISIBLE
        } else {
            freemium_radio_button.visibility = View.VISIBLE
            play_all_button.visibility = View.GONE
            freemium_radio_button?.setRadioButtonContent(FreemiumRadioButton.FreemiumRadioContent.FromRecording(recording))
        }
    }

    override fun setPlaybackData(playbackData: PlaybackData) {
        // The download toggle receives the same playback data that the play button uses.
        downloadToggle.playbackData = playbackData
        // The playback data also serves as the play button content
        play_all_button.attachPlaybackContent(playbackData as PlayButton.Content)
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

    override fun showNoInternetError(onRetryClickListener: NoInternetConnectionView.OnRetryClickListener) {
        // Both play controls are hidden. Only a later displayRecording call, through
        // setPlayButton, shows one again.
        play_all_button.visibility = View.GONE
        freemium_radio_button.visibility = View.GONE
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    override fun showItemNotDownloadedMessage() {
        showInfoToast(this, getString(R.string.track_not_downloaded))
    }

    override fun showFavoriteButton() {
        button_favorite.visibility = View.VISIBLE
    }

    override fun hideFavoriteButton() {
        button_favorite.visibility = View.GONE
    }

    override fun displayAlbums(albums: List<Album>) {
        // An empty list changes nothing, so appears_on and albumsList stay as the layout defines
        // them. With 3 albums, the appears_on string is formatted with 3.
        if (albums.isNotEmpty()){
            appears_on.visibility = View.VISIBLE
            appears_on.text = String.format(Locale.getDefault(), getString(R.string.appears_on), albums.size)

            albumsList.visibility = View.VISIBLE
            albumsAdapter.setAlbums(albums)
            albumsAdapter.notifyDataSetChanged()
        }
    }
}
