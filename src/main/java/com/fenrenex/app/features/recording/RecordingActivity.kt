/*
 * Shows a recording's detail screen: it reads the recording id and optional artist, track and
 * previous-context extras from the launching Intent, then builds the header, the interpretation
 * list and the album list. The injected presenter drives the screen by calling back through the
 * RecordingView methods once it is attached. The activity also connects a media controller and
 * hands it to the play-all button and the interpretation adapter. The PlayerActivity overrides
 * (contentId, playbackContext, trackId) read the recordingId, previousContext and trackId fields
 * that onCreate fills in. Back presses collapse an expanded maxi player before the screen closes.
 */
package com.fenrenex.app.features.recording

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.view.PlayerActivity
import com.fenrenex.app.R
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView
import com.fenrenex.models.domain.Album
import com.fenrenex.models.domain.InterpretationInfo
import com.fenrenex.models.domain.Recording
import com.fenrenex.models.ui.PlayersLayoutState
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.ui.PlayersLayout
import ui.binding.ListScreenBinding
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import di.Injector
import app.inject.album.InterpretationInfoBinder
import app.inject.album.PieceListAdapter
import javax.inject.Inject
import media.session.MediaControllerConnection
import app.favorites2.RetryListener
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.app.core.utils.share.Shareable
import app.common.SystemBarsHelper
import events.EventDispatcher

class RecordingActivity : PlayerActivity(), RetryListener, RecordingPresenter.RecordingView {
    companion object Launcher {

        /**
         * Puts the recording id, artist id and previous context as extras, and onCreate reads them
         * back under the same keys.
         */
        fun start(context: Context, artistId: String, recordingId: String, previousContext: String) {
            val intent = Intent(context, RecordingActivity::class.java)
            intent.putExtra("KEY_RECORDING_ID", recordingId)
            intent.putExtra("KEY_ARTIST_ID", artistId)
            intent.putExtra("KEY_PREVIOUS_CONTEXT", previousContext)
            context.startActivity(intent)
        }

        /**
         * For links to a recording; KEY_TRACK_ID is put only when a track is named.
         */
        fun createIntent(context: Context, recordingId: String, trackId: String? = null): Intent {
            // No artist id or previous context is put here, so onCreate leaves artistId null and
            // previousContext empty. As a result, showRecordingDetails takes the source id from
            // recording.composerId and the work order stays off.
            val intent = Intent(context, RecordingActivity::class.java)
            intent.putExtra("KEY_RECORDING_ID", recordingId)
            trackId?.let { intent.putExtra("KEY_TRACK_ID", it) }
            return intent
        }
    }

    @Inject
    lateinit var presenter: RecordingPresenter

    @Inject
    lateinit var analytics: EventDispatcher

    private lateinit var albumsAdapter: RecordingAdapter
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var mediaController: MediaControllerCompat? = null
    private lateinit var binding: ListScreenBinding
    /**
     * The adapter gets a lambda rather than a fixed flag, so connectivity is checked again each
     * time the adapter calls it.
     */
    private val interpretationAdapter = PieceListAdapter { isNetworkConnected() }
    private fun isNetworkConnected() = DeviceUtil.isConnected(applicationContext)
    private val mediaSessionConnector = MediaControllerConnection()
    /**
     * It is set in onCreate from KEY_RECORDING_ID. Reading contentId before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recordingId: String
    override val contentId: String get() = recordingId
    override val playbackContext: String get() = previousContext
    private var artistId: String? = null
    /**
     * Stays "" unless KEY_PREVIOUS_CONTEXT is present. It is also compared in showRecordingDetails
     * to decide whether the work order is enabled.
     */
    var previousContext: String = ""
    /**
     * Comes from KEY_TRACK_ID when present and is cleared to null in onDestroy.
     */
    override var trackId: String? = null

    private fun onShareClicked(recording: Recording) = presenter.share(recording)

    override fun setPlaybackData(playbackData: PlaybackData) {
        binding.downloadButton.playbackData = playbackData
        binding.playAllButton.bindContent(playbackData)
    }

    /**
     * The connection callback delivers the controller here, and the same instance goes to the
     * play-all button and the interpretation adapter so both control one session.
     */
    private fun onMediaControllerReady(controller: MediaControllerCompat) {
        mediaController = controller
        binding.playAllButton.mediaControllerCompat = controller
        interpretationAdapter.apply { setMediaController(controller) }
    }

    /**
     * Enabled from creation and registered in onCreate against this activity's lifecycle.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Two steps: the first back press only collapses the maxi player, and a later press
            // finishes the activity.
            if (binding.playersLayout.state == PlayersLayoutState.MAXIPLAYER) {
                binding.playersLayout.collapsePlayer()
            } else {
                finish()
            }
        }
    }

    /**
     * Only showPlayAll decides the result: true shows the play-all button and false removes it
     * from the layout (GONE).
     */
    private fun updatePlayersVisibility(showPlayAll: Boolean, recording: Recording) {
        when (showPlayAll) {
            true -> binding.playAllButton.visibility = VISIBLE
            false -> binding.playAllButton.visibility = GONE
        }
    }

    override fun getPlayersLayout(): PlayersLayout = binding.playersLayout

    /**
     * An empty list leaves the title, the list and the adapter as they were.
     */
    override fun showResults(albums: List<Album>) {
        if (albums.isNotEmpty()) {
            binding.titleText.visibility = VISIBLE
            binding.recyclerView.visibility = VISIBLE
            albumsAdapter.setAlbums(albums)
            // Needed because setAlbums only swaps the list reference and notifies nothing.
            albumsAdapter.notifyDataSetChanged()
        }
    }

    // Not used on this screen.
    override fun hidePlaybackControls() {}

    // Not used on this screen.
    override fun showLoading() {}

    /**
     * The visible flag drives the share button here, not a refresh indicator.
     */
    override fun setRefreshing(visible: Boolean) {
        binding.buttonShare.visibility = if (visible) VISIBLE else GONE
    }

    override fun hideContent() {
        binding.progressBar.visibility = VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = GONE
    }

    /**
     * A null error shows nothing.
     */
    override fun onError(error: RetrofitException?) {
        if (error != null) {
            SnackbarCoordinator.displaySnackBar(
                type = SnackbarType.Error,
                message = error.getDisplayMessage(this)
            )
        }
    }

    override fun showRecordingDetails(
        recording: Recording,
        isRestricted: Boolean,
        hasWorkOrderEnabled: Boolean,
    ) {
        // The listener captures this recording, so each later call replaces the listener with one
        // for the newer data.
        binding.buttonShare.setOnClickListener { onShareClicked(recording) }

        // A source id already set from KEY_ARTIST_ID in onCreate wins, and composerId only fills
        // the gap when none was given.
        if (interpretationAdapter.getSourceId() == null) {
            interpretationAdapter.setSourceId(recording.composerId)
        }

        // Rebinds the header from the loaded recording, replacing any info bound earlier from
        // KEY_INTERPRETATION_INFO.
        InterpretationInfoBinder(binding.header).bind(InterpretationInfo.fromRecording(recording))
        interpretationAdapter.setRecording(recording, isRestricted)

        binding.secondaryList.adapter = interpretationAdapter
        // True only on an exact string match. For example, a launch through createIntent leaves
        // previousContext as "", which gives false.
        val isWorkOrderEnabled = previousContext == "com/fenrenex/feature/shared/feature/collection"
        interpretationAdapter.setWorkOrderEnabled(isWorkOrderEnabled)
        // The header and download button were made INVISIBLE in onCreate and only become visible
        // once details arrive.
        binding.header.visibility = VISIBLE
        binding.downloadButton.visibility = VISIBLE
        // Play-all visibility follows isRestricted: true shows the button and false hides it.
        updatePlayersVisibility(isRestricted, recording)
    }

    override fun showAlbum(album: Album) {
        presenter.trackAlbumSelected(album)
    }

    /**
     * Shows the error, then closes the screen.
     */
    override fun showGenericError() {
        SnackbarCoordinator.displaySnackBar(
            type = SnackbarType.Error,
            message = getString(R.string.generic_error)
        )
        finish()
    }

    override fun showShareSheet(recording: Shareable) {
        share(recording)
    }

    /**
     * Each call replaces the retry listener, and the play-all button is hidden while the offline
     * view shows.
     */
    override fun showNoInternet(onRetryClickListener: NoInternetConnectionView.ActionListener) {
        binding.playAllButton.visibility = GONE
        binding.noInternetView.visibility = VISIBLE
        binding.noInternetView.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideEmptyView() {
        binding.noInternetView.visibility = GONE
    }

    /**
     * Edge-to-edge is enabled before super.onCreate, and injection happens before the presenter is
     * used. The binding must exist before any view below is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SystemBarsHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        Injector.component(this).inject(this)

        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val initialRecordingId: String? = intent.getStringExtra("KEY_RECORDING_ID")
        // Without a recording id the activity finishes and returns before any views, adapters or
        // presenter are set up.
        if (initialRecordingId == null) {
            finish()
            return
        } else {
            recordingId = initialRecordingId
        }
        trackId = intent?.getStringExtra("KEY_TRACK_ID")

        // The artist id becomes the adapter's source id here, which stops showRecordingDetails
        // from replacing it with composerId.
        intent?.extras?.let {
            if (it.containsKey("KEY_ARTIST_ID")) {
                artistId = intent.getStringExtra("KEY_ARTIST_ID")
                interpretationAdapter.setSourceId(artistId)
            }
        }

        intent?.extras?.let {
            if (it.containsKey("KEY_PREVIOUS_CONTEXT")) {
                // A missing or null value falls back to "".
                previousContext = it.getString("KEY_PREVIOUS_CONTEXT") ?: ""
            }
        }

        if (intent.hasExtra("KEY_INTERPRETATION_INFO")) {
            val interpretationInfo: InterpretationInfo? =
                intent.getParcelableExtra("KEY_INTERPRETATION_INFO")

            if (interpretationInfo != null) {
                binding.header.visibility = VISIBLE
                InterpretationInfoBinder(binding.header).bind(interpretationInfo)
            }
        }

        recordingId = intent.extras?.getString("KEY_RECORDING_ID") ?: ""

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        setSupportActionBar(toolbar)

        // INVISIBLE keeps the header's space in the layout while hiding it until
        // showRecordingDetails shows it.
        binding.header.visibility = INVISIBLE

        // The controller comes back through the callback, not as a return value.
        mediaSessionConnector.connect(this) { onMediaControllerReady(it) }

        layoutManager = LinearLayoutManager(this)
        binding.secondaryList.setHasFixedSize(true)
        binding.secondaryList.layoutManager = layoutManager
        interpretationAdapter.setNotDownloadedListener(this)
        // The sticky headers come from interpretationAdapter, the same adapter that
        // showRecordingDetails later assigns to this list.
        binding.secondaryList.addItemDecoration(StickyHeaderDecoration(interpretationAdapter))

        // The download button uses the recording id as its playlist id and stays hidden until
        // details load.
        binding.downloadButton.playlistId = recordingId
        binding.downloadButton.visibility = INVISIBLE

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // This activity serves both as Context and as RecordingView, so album taps in the adapter
        // reach showAlbum.
        albumsAdapter = RecordingAdapter(this, this)
        binding.recyclerView.adapter = albumsAdapter
        // Attached after the views and adapters exist, because the presenter's callbacks write
        // into them.
        presenter.attach(this)
        this@RecordingActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
        SystemBarsHelper.applyWindowInsetsPadding(binding.contentContainer)
    }

    /**
     * Detaches the presenter first so it stops calling back, then disconnects the controller only
     * if the connection is up.
     */
    override fun onDestroy() {
        trackId = null
        presenter.detach()
        if (mediaSessionConnector.isConnected()) {
            mediaSessionConnector.disconnect()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            // The toolbar's back arrow finishes straight away, without the maxi-player check done
            // for the back press.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so returning to this screen counts as another content view.
     */
    override fun onResume() {
        super.onResume()
        presenter.trackContentView()
    }

    override fun retry() {
        SnackbarCoordinator.displaySnackBar(
            type = SnackbarType.Info,
            message = getString(R.string.download_featured_item_error_retry)
        )
    }

    override fun retryLoad() {
        MainActivity.launchForTab(this, MainActivity.Tab.DISCOVER)
    }

    /**
     * Starts playback by simulating a tap on the play-all button.
     */
    override fun showPlayer() {
        binding.playAllButton.performClick()
    }

    override fun showRetryAction(onExitClickListener: () -> Unit) {
        binding.geoBlockedView.visibility = VISIBLE
        binding.geoBlockedView.setOnExitClickListener(onExitClickListener)
    }
}
