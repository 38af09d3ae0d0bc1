/*
 * Hosts one collection list (tracks, recordings, playlists or albums), chosen by the FavoriteType
 * given to the constructor or restored from saved state, and acts as the view for the presenter
 * matching that type. The type is settled in onCreateView before injection, because the injected
 * module, adapter and presenters are built from it. onViewCreated binds the layout, picks a layout
 * manager, wires the adapter and attaches the matching presenter. The presenter then pushes data
 * through the show* callbacks, which update the adapter while keeping the scroll position.
 * Separately, a sync-state flow switches between the loading view and the list, and a sleep-timer
 * flow sets the top padding.
 */
package com.fenrenex.app.features.collection.subpage.presentation

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.collection.BaseCollectionAdapter
import app.collection.PlaylistLayoutAdapter
import app.collection.RecordingAdapter
import app.collection.SectionedPlaylistAdapter
import app.collection.TypedAdapterHolder
import app.base.VisibleHintFragment
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import app.ui.binding.CollectionSubpageBinding
import di.ComponentHolder
import extensions.hide
import extensions.show
import app.favorites.CollectionTracksRepository
import app.favorites.FavoritesRepository
import app.favorites.SyncStates
import app.di.usecases.CollectionFavoritesFactory
import app.layout.CollectionLayoutMode
import app.layout.LayoutSpec
import app.favorites2.FavoriteChangeListener
import app.favorites2.RetryListener
import media.session.MediaControllerConnection
import app.provider.ConnectivityObserver
import app.playback.FreemiumRadioContent
import app.playback.PlayerStateSource
import app.playback.download.AddToPlaylistPresenter
import app.playback.download.DownloadedTracksPresenter
import app.playback.download.RecordingListPresenter
import app.favourites.FavouriteRequests
import app.sleeptimer2.SleepTimerState
import app.sleeptimer2.PlaybackRepository
import app.common.Theme
import app.common.applyStatusBarPadding
import app.common.setStatusBarMode
import app.collection2.CollectionTypePicker
import app.collection2.FavoriteTypeLabel
import app.collection2.FeatureFlagToggleBinder
import app.collection2.SearchFieldBinder
import app.provider.TrackListAdapter
import user.GetUserUseCase
import com.fenrenex.app.R
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.features.collection.subpage.presentation.views.NpaGridLayoutManager
import com.fenrenex.app.features.collection.NpaLinearLayoutManager
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.accessibility.setAccessibilityRoleDescription
import com.fenrenex.core.shared.fadeOutIn
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.app.common.presentation.utils.convertDpToPx
import com.fenrenex.core.util.hideKeyboard
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.domain.RecordingWithDownloadStatus
import com.fenrenex.models.domain.Track
import com.fenrenex.models.domain.TelraTorFlyweight
import app.download.collection.PlaylistWithDownloadState
import com.fenrenex.models.domain.UserState
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.model.PlaybackData
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CollectionSubpageFragment() : VisibleHintFragment(),
    RecordingListPresenter.RecordingListView, DownloadedTracksPresenter.DownloadedTracksView,
    RetryListener, AddToPlaylistPresenter.AddToPlaylistView, FavoriteChangeListener {
    /**
     * Defaults to PLAYLIST when the no-argument constructor is used and no saved state exists; it
     * must be final before injectDependencies runs.
     */
    private var type: FavoriteType = FavoriteType.PLAYLIST

    override fun getType(): FavoriteType = type

    /**
     * Reads adapterProvider on every access, so it can only be used after injection; the concrete
     * adapter class depends on type and is cast by the type-specific code below.
     */
    private val currentAdapter: BaseCollectionAdapter
        get () = adapterProvider.adapter

    @Inject
    lateinit var collectionRecordingsPresenter: RecordingListPresenter

    @Inject
    lateinit var collectionTracksPresenter: DownloadedTracksPresenter

    @Inject
    lateinit var collectionPlaylistsPresenter: AddToPlaylistPresenter

    @Inject
    lateinit var collectionNavigator: FavoritesRepository

    @Inject
    lateinit var mediaControllerConnector: MediaControllerConnection

    @Inject
    lateinit var eventTracker: CollectionTracksRepository

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var networkStateProvider: ConnectivityObserver

    @Inject
    internal lateinit var adapterProvider: TypedAdapterHolder

    @Inject
    lateinit var getCollectionSubpageTitleUseCase: FavoriteTypeLabel

    @Inject
    lateinit var installSearchInputUseCase: SearchFieldBinder

    @Inject
    lateinit var installSortingUseCase: CollectionTypePicker

    @Inject
    lateinit var installDownloadFilterUseCase: FeatureFlagToggleBinder

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var collectionSyncStateRepository: SyncStates

    @Inject
    lateinit var getUserUseCase: GetUserUseCase

    /**
     * Set by requestRefresh when no view exists yet; onViewCreated consumes it after the presenter
     * is attached, and refreshPresenter clears it.
     */
    private var refreshPending = false

    private lateinit var inputPlaylistNameLauncher: ActivityResultLauncher<Intent>

    /**
     * Fits as many 120dp columns as the screen width allows, never fewer than 2. Example: 1080px
     * at density 2.625 is about 411dp, 411 / 120 = 3.43, truncated to 3 columns; 600px at density
     * 3 is 200dp, giving 1, which is raised to 2.
     */
    private val calculateGridSpanCount: Int
        get () {
            val displayMetrics: DisplayMetrics = requireContext().resources.displayMetrics
            val screenWidthDp: Float = displayMetrics.widthPixels / displayMetrics.density
            val targetColumnWidthDp = 120f // Target width for each grid item
            val calculatedColumns: Int = (screenWidthDp / targetColumnWidthDp).toInt()
            return calculatedColumns.coerceAtLeast(minimumValue = 2)
        }

    @Inject
    lateinit var sleepTimerStateRepository: PlaybackRepository

    /**
     * Status-bar top inset in pixels from the last insets dispatch; 0 means no insets have been
     * received yet, and applyTopPadding does nothing in that case.
     */
    private var topInset = 0

    private lateinit var binding: CollectionSubpageBinding

    /**
     * Android recreates fragments through the no-argument constructor, so a type set here survives
     * recreation only through the Bundle written in onSaveInstanceState.
     */
    constructor(type: FavoriteType) : this() {
        this.type = type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before injectDependencies, since the injected module is created from the
        // restored type.
        restoreFavoriteType(savedInstanceState = savedInstanceState)

        injectDependencies()
        return inflater.inflate(R.layout.collection_subpage, container, false)
    }

    /**
     * Disconnects the media controller only if it is connected, and releases all three presenters
     * whatever the type, before the superclass teardown.
     */
    override fun onDestroy() {
        if (mediaControllerConnector.isConnected()) {
            mediaControllerConnector.disconnect()
        }
        collectionRecordingsPresenter.unsubscribe()
        collectionTracksPresenter.dispose()
        collectionPlaylistsPresenter.onDestroy()

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the type so that restoreFavoriteType can rebuild the same kind of subpage.
        outState.putSerializable(FAVORITE_TYPE_KEY, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result callback creates a playlist only when the returned intent carries a name; a
        // cancelled or empty result is ignored.
        inputPlaylistNameLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val playlistName = result.data?.extras?.getString(PLAYLIST_NAME_KEY)
            if (playlistName != null) {
                onPlaylistNameEntered(playlistName)
            }
        }
        binding = CollectionSubpageBinding.bind(view)
        binding.subtitleText.text = getCollectionSubpageTitleUseCase.getLabel()

        binding.toolbar.setNavigationOnClickListener {
            onNavigateUp()
        }

        binding.secondaryButton.setOnClickListener {
            openBrowseScreen()
        }

        // The list layout serves as the RecyclerView's empty view.
        binding.collectionItems.emptyView = binding.listLayout

        // The layout manager is set before the adapter is attached; for premium album users this
        // also applies the saved list or grid mode.
        setupRecyclerView()

        binding.collectionItems.adapter = currentAdapter

        // Apply the status bar padding to the main layout.
        binding.wrapperCollectionSubpage.applyStatusBarPadding(right = false)

        observeMediaController()

        // Each branch attaches only the presenter for this type. The casts throw
        // ClassCastException if adapterProvider supplies another adapter class. Tracks also
        // register this fragment for favourite-change and not-downloaded callbacks, and playlists
        // add sticky section headers taken from the adapter.
        when (type) {
            FavoriteType.TRACK -> {
                val fragment: CollectionSubpageFragment = this
                (currentAdapter as TrackListAdapter).run {
                    setAddedOrRemovedListener(fragment)
                    setItemNotDownloadedListener(fragment)
                }
                collectionTracksPresenter.attachView(fragment)
                setupTracksHeader()
            }
            FavoriteType.RECORDING -> {
                collectionRecordingsPresenter.attachView(this)
            }
            FavoriteType.PLAYLIST -> {
                binding.collectionItems.addItemDecoration(StickyHeaderDecoration(currentAdapter as StickyHeaderAdapter<*>))
                collectionPlaylistsPresenter.attachView(this)
            }
            FavoriteType.ALBUM -> {
                collectionPlaylistsPresenter.attachView(this)
            }
        }

        binding.statusText.text = getCollectionSubpageTitleUseCase.getLabel()
        installSearchInputUseCase.bind(binding, currentAdapter)
        installSortingUseCase.bind(requireContext(), binding, currentAdapter)

        // Runs in the view lifecycle scope, so the binding work is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            installDownloadFilterUseCase.bind(binding, currentAdapter)
        }

        // Applies a refresh that was requested before the view existed, now that the presenter is
        // attached.
        if (refreshPending) refreshPresenter()

        observeItems()

        // Called last, after the binding is ready, because both the insets listener and the state
        // collector touch the view padding.
        observeSleepTimerState(view = view)
    }

    private fun openBrowseScreen() {
        MainActivity.launchForTab(requireContext(), MainActivity.Tab.BROWSE)
    }

    override fun showContent() {
        // Returns early when the list is already showing, so repeated calls from presenter
        // callbacks change nothing.
        if (binding.loadingView.visibility == View.GONE && binding.listWrapper.visibility == View.VISIBLE) return

        binding.loadingView.visibility = View.GONE
        binding.listWrapper.visibility = View.VISIBLE
    }

    private fun observeMediaController() {
        // The callback receives the connected controller and hands it to the play-all and radio
        // buttons, and for tracks also to the adapter.
        mediaControllerConnector.connect(requireContext()) {
            if (type == FavoriteType.TRACK) {
                (currentAdapter as TrackListAdapter).setMediaControllerCompat(it)
            }
            binding.playAllButton.mediaControllerCompat = it
            binding.freemiumRadioButton.mediaControllerCompat = it
        }
    }

    private val isSleepTimerOff: Boolean
        get () = sleepTimerStateRepository.state.value == SleepTimerState.Off

    private val isPremiumUser: Boolean
        /**
         * A missing user gives a null state, which is not UserState.Free, so this returns true.
         */
        get () = getUserUseCase.getUser()?.state !is UserState.Free

    /**
     * Shows the layout-mode overlay at most once, and only for premium users; the preference is
     * set when the layout listener is registered, not when the overlay actually appears.
     */
    fun showLayoutModeTooltip() {
        if (!isPremiumUser) return

        if (preferencesManager.wasCollectionAlbumsLayoutModeToolTipShown) return

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the overlay is requested on a single layout pass only.
                binding.overlayFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val location = IntArray(size = 2)
                binding.overlayFrame.getLocationOnScreen(location)
                // The vertical position is the screen coordinate from getLocationOnScreen, while
                // the horizontal one is the view's x property, which is relative to its parent.
                val y = location[1]
                val x = binding.overlayFrame.x.toInt()

                val span = LayoutSpec.Span(x, y)

                (activity as MainActivity).showOverlay(span)
            }
        }
        binding.overlayFrame.viewTreeObserver.addOnGlobalLayoutListener(listener)
        preferencesManager.wasCollectionAlbumsLayoutModeToolTipShown = true
    }

    /**
     * Hides the keyboard and resets selection and filters before handing the back press to the
     * activity.
     */
    private fun onNavigateUp() {
        requireView().hideKeyboard()
        clearSelection()
        requireActivity().onBackPressed()
    }

    private fun launchPlaylistNameInput() {
        val i = InputPlaylistNameActivity.createIntent(requireContext())

        inputPlaylistNameLauncher.launch(i)
    }

    private fun onPlaylistNameEntered(name: String) {
        collectionPlaylistsPresenter.createPlaylist(name)
    }

    /**
     * Clears selection, unchecks the select all checkbox and clears the adapter's filters.
     */
    private fun clearSelection() {
        binding.primaryButton.performClick()
        binding.statusBinding.checkbox.isChecked = false
        currentAdapter.clearFilters()
    }

    /**
     * Leaves the current type unchanged when there is no saved state or the stored value is not a
     * FavoriteType.
     */
    private fun restoreFavoriteType(savedInstanceState: Bundle?) {
        (savedInstanceState?.getSerializable(FAVORITE_TYPE_KEY) as? FavoriteType)?.let {
            this.type = it
        }
    }

    private fun injectDependencies() {
        // Builds a subpage component whose module gets the context and the current type, then
        // injects every @Inject field of this fragment.
        ComponentHolder.get(this)
            .subpageComponentBuilder()
            .module(CollectionFavoritesFactory(requireContext(), type))
            .build()
            .inject(this)
    }

    private fun updateRecordings(recordings: List<RecordingWithDownloadStatus>, noFilter: Boolean) {
        // Fails with IllegalArgumentException when this subpage was not built with a
        // RecordingAdapter.
        require(value = currentAdapter is RecordingAdapter) {
            "The adapter must be a CollectionRecordingsAdapter when attempting to set recordings."
        }

        (currentAdapter as RecordingAdapter).updateRecordings(recordings)
        // With no filter the plain play-all button is shown; otherwise the radio button is given
        // this recordings content.
        updateRadioButtons(
            noFilter = noFilter,
            content = FreemiumRadioContent.FavouriteRecordingsRadio("collectionRecordingsRadioId")
        )
        // The plural form and the number both come from the list size, for example "3" with the
        // form for three.
        binding.statusText.text = resources.getQuantityString(
            R.plurals.favorites_status_recordings, recordings.size, recordings.size
        )
    }

    /**
     * Accepts the tracks and flags from the presenter, passes them to the adapter along with the
     * activity and a request made for the current type, and updates the buttons and status text.
     */
    private fun updateTracks(
        trackList: List<Track>,
        noFilter: Boolean,
        isFilterApplied: Boolean,
        isOrderingApplied: Boolean,
        getPlaybackData: (Int) -> PlaybackData
    ) {
        require(value = currentAdapter is TrackListAdapter) {
            "The adapter must be a TracksAdapter when attempting to set collection tracks."
        }

        // Radio buttons are set before the adapter data, using the tracks radio content.
        updateRadioButtons(
            noFilter = noFilter,
            content = FreemiumRadioContent.FavouriteTracksRadio("collectionTracksRadio")
        )

        (currentAdapter as TrackListAdapter).setData(
            trackList.toMutableList(),
            noFilter, isFilterApplied,
            isOrderingApplied, getPlaybackData, requireActivity(),
            FavouriteRequests.createRequest(type)
        )
        // The download button is hidden for an empty list and shown again as soon as tracks
        // arrive.
        binding.downloadButton.visibility = if (trackList.isEmpty()) View.GONE else View.VISIBLE
        binding.statusText.text = resources.getQuantityString(
            R.plurals.favorites_status_tracks, trackList.size, trackList.size
        )
    }

    /**
     * Exactly one of the two buttons is visible: play-all when noFilter is true, the radio button
     * with the given content when it is false.
     */
    private fun updateRadioButtons(noFilter: Boolean, content: FreemiumRadioContent) {
        if (noFilter) {
            binding.freemiumRadioButton.visibility = View.GONE
            binding.playAllButton.visibility = View.VISIBLE
        } else {
            binding.freemiumRadioButton.visibility = View.VISIBLE
            binding.playAllButton.visibility = View.GONE
            binding.freemiumRadioButton.setRadioButtonContent(content)
        }

        // Role descriptions are reapplied on every call, whichever button is visible.
        binding.playAllButton.setAccessibilityRoleDescription(
            getString(R.string.content_description_button)
        )
        binding.freemiumRadioButton.setAccessibilityRoleDescription(
            getString(R.string.content_description_button)
        )
    }

    /**
     * Only PLAYLIST and ALBUM are accepted; any other type throws IllegalStateException.
     */
    private fun showPlaylistsOrAlbums(
        items: List<PlaylistWithDownloadState>,
        personal: List<*>,
        headerItemPosition: Int?,
        noFilter: Boolean,
        totalCount: Int,
        isFilterApplied: Boolean
    ) {
        when (type) {
            FavoriteType.PLAYLIST -> {
                // The personal list is narrowed to TelraTorFlyweight entries before it reaches the
                // adapter.
                require(
                    value = currentAdapter is SectionedPlaylistAdapter
                ) { "The adapter must be a CollectionPlaylistsAdapter when attempting to show playlists." }

                (currentAdapter as SectionedPlaylistAdapter).updateSections(
                    items, personal.filterIsInstance<TelraTorFlyweight>(), headerItemPosition,
                    noFilter, totalCount, isFilterApplied
                )

                // Counts both lists at their full size; for example 5 items and 3 personal entries
                // show the status for 8.
                val itemCount: Int = items.size + personal.size
                binding.statusText.text = resources.getQuantityString(
                    R.plurals.favorites_status_playlists, itemCount, itemCount
                )
            }
            // Albums ignore the personal list and isFilterApplied, and count items alone.
            FavoriteType.ALBUM -> {
                require(
                    value = currentAdapter is PlaylistLayoutAdapter
                ) { "The adapter must be a CollectionAlbumsAdapter when attempting to show albums." }

                (currentAdapter as PlaylistLayoutAdapter).updateAlbums(
                    items, headerItemPosition,
                    noFilter,
                    totalCount
                )

                binding.statusText.text = resources.getQuantityString(
                    R.plurals.favorites_status_albums, items.size, items.size
                )
            }
            else -> {
                throw IllegalStateException("showPlaylists() can only be invoked for PLAYLISTS or ALBUMS.")
            }
        }
    }

    /**
     * Gives the download button a fixed id and the TRACK type for the whole collection, and makes
     * it visible.
     */
    private fun setupTracksHeader() {
        binding.downloadButton.playlistId = "collection-tracks"
        binding.downloadButton.favoriteType = FavoriteType.TRACK
        binding.downloadButton.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        // The list/grid toggle exists only for premium users viewing albums; every other case
        // hides it and uses a linear layout.
        if (type == FavoriteType.ALBUM && isPremiumUser) {
            setupLayoutToggle()
            updateToggleIcon()
            updateLayoutManager()
            showLayoutModeTooltip()
        } else {
            binding.btnToggleViewMode.hide()
            binding.collectionItems.layoutManager = NpaLinearLayoutManager(requireContext())
        }
    }

    private fun setupLayoutToggle() {
        if (type != FavoriteType.ALBUM) return

        binding.btnToggleViewMode.show()
        binding.btnToggleViewMode.setOnClickListener {
            // The layout switch runs inside the list's fade-out and fade-in animation.
            binding.collectionItems.fadeOutIn { toggleLayoutMode() }
        }
    }

    private fun toggleLayoutMode() {
        // Flips between the two modes and stores the result, so the choice persists, before the
        // icon and layout manager are refreshed from it.
        preferencesManager.collectionAlbumsLayoutMode = when (preferencesManager.collectionAlbumsLayoutMode) {
            CollectionLayoutMode.LIST -> CollectionLayoutMode.GRID
            CollectionLayoutMode.GRID -> CollectionLayoutMode.LIST
        }
        updateToggleIcon()
        updateLayoutManager()
    }

    /**
     * The icon and the description name the mode a tap switches to, not the current mode: LIST
     * shows the grid icon.
     */
    private fun updateToggleIcon() {
        val layoutMode = preferencesManager.collectionAlbumsLayoutMode
        binding.btnToggleViewMode.setImageResource(when (layoutMode) {
            CollectionLayoutMode.LIST -> R.drawable.ic_grid_view_24
            CollectionLayoutMode.GRID -> R.drawable.ic_list_view_24
        })
        binding.btnToggleViewMode.contentDescription = when (layoutMode) {
            CollectionLayoutMode.LIST -> getString(R.string.button_label_change_layout_to_grid)
            CollectionLayoutMode.GRID -> getString(R.string.button_label_change_layout_to_list)
        }
    }

    /**
     * Switches between a linear list with no side margins and a grid with GRID_SPACING dp (8dp)
     * margins on both sides. The adapter is given the mode and fully rebound so items use the new
     * layout.
     */
    private fun updateLayoutManager() {
        val mode = preferencesManager.collectionAlbumsLayoutMode
        binding.collectionItems.layoutManager = when (preferencesManager.collectionAlbumsLayoutMode) {
            CollectionLayoutMode.LIST -> NpaLinearLayoutManager(requireContext())
            CollectionLayoutMode.GRID -> NpaGridLayoutManager(requireContext(), calculateGridSpanCount)
        }

        // Assumes the RecyclerView's parent is a FrameLayout; reassigning layoutParams is what
        // applies the new margins.
        val layoutParams = binding.collectionItems.layoutParams as FrameLayout.LayoutParams
        val marginSize = when (preferencesManager.collectionAlbumsLayoutMode) {
            CollectionLayoutMode.LIST -> 0f
            CollectionLayoutMode.GRID -> requireContext().convertDpToPx(GRID_SPACING.toFloat())
        }.toInt()
        layoutParams.marginStart = marginSize
        layoutParams.marginEnd = marginSize
        binding.collectionItems.layoutParams = layoutParams

        currentAdapter.layoutMode = mode
        currentAdapter.notifyDataSetChanged()
    }

    private fun observeItems() {
        // Picks the sync flow for the type. For playlists, the playlist and belsaTix states are
        // merged: null if either is still null, otherwise true if either is true. For example,
        // false and true give true.
        val itemCountSyncState: StateFlow<Boolean?> = when (type) {
            FavoriteType.TRACK -> collectionSyncStateRepository.tracksSyncState
            FavoriteType.RECORDING -> collectionSyncStateRepository.recordingsSyncState
            FavoriteType.PLAYLIST -> collectionSyncStateRepository.playlistsSyncState.combine(collectionSyncStateRepository.belsaTixSyncState) {
                l, r ->
                if (l == null || r == null) {
                    return@combine null
                }

                return@combine l || r
            }.stateIn(scope = viewLifecycleOwner.lifecycleScope, started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000), null)
            FavoriteType.ALBUM -> collectionSyncStateRepository.albumSyncState
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts collection on each
            // return to that state.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                itemCountSyncState.collect {
                    // A finished sync (false) always shows the list. A null or true state shows
                    // the loading view only while the adapter is empty, so existing items stay
                    // visible during a sync.
                    if (it != null && !it) {
                        binding.loadingView.visibility = View.GONE
                        binding.listWrapper.visibility = View.VISIBLE
                    } else if (currentAdapter.itemCount <= 0) {
                        binding.loadingView.visibility = View.VISIBLE
                        binding.listWrapper.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun observeSleepTimerState(view: View) {
        // sleepTimerWasEndedJustNow is computed before topInset is updated, so it is true only on
        // the first dispatch, when topInset is still 0, and only if the timer is off. The insets
        // are consumed, so child views do not receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val sleepTimerWasEndedJustNow = topInset == 0 && isSleepTimerOff
            topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            if (sleepTimerWasEndedJustNow) {
                applyTopPadding(view = v)
            }
            WindowInsetsCompat.CONSUMED
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each sleep-timer state emission reapplies the padding, which does nothing until the
            // first insets have arrived.
            sleepTimerStateRepository.state.collect {
                applyTopPadding(view = view)
            }
        }
    }

    /**
     * Uses the status-bar inset as top padding while the sleep timer is off and 0 while it runs;
     * the other padding sides are kept.
     */
    private fun applyTopPadding(view: View) {
        if (topInset == 0) return
        val topPadding = if (isSleepTimerOff) topInset else 0
        view.setPadding(view.paddingLeft, topPadding, view.paddingRight, view.paddingBottom)
    }

    /**
     * Only a non-empty result reveals the list; an empty one leaves the loading or list choice to
     * observeItems.
     */
    override fun showRecordings(recordings: List<RecordingWithDownloadStatus>, noFilter: Boolean) {
        if (recordings.isNotEmpty()) showContent()
        runPreservingScroll { updateRecordings(recordings, noFilter) }
    }

    override fun setPlaybackData(playbackData: PlaybackData) {
        binding.downloadButton.playbackData = playbackData
    }

    override fun showLoading() {}

    /**
     * Disables both playback buttons and dims them to 30% opacity; showPlayButton restores them.
     */
    override fun hideLoading() {
        binding.playAllButton.isEnabled = false
        binding.playAllButton.alpha = 0.3f
        binding.freemiumRadioButton.isEnabled = false
        binding.freemiumRadioButton.alpha = 0.3f
    }

    override fun showPlayButton() {
        binding.playAllButton.isEnabled = true
        binding.playAllButton.alpha = 1.0f
        binding.freemiumRadioButton.isEnabled = true
        binding.freemiumRadioButton.alpha = 1.0f
    }

    override fun showPlaylistCreated(playlistName: String) {
        SnackbarCoordinator.displaySnackBar(
            SnackbarType.Info,
            getString(R.string.input_playlist_name_confirmation, playlistName)
        )
    }

    override fun showCreateError() {
        SnackbarCoordinator.displaySnackBar(
            SnackbarType.Info,
            getString(R.string.input_playlist_name_not_unique)
        )
    }

    /**
     * Part of the retry callback: it only shows an informational snackbar.
     */
    override fun retry() {
        SnackbarCoordinator.displaySnackBar(
            SnackbarType.Info,
            getString(R.string.favorite_error_retry)
        )
    }

    /**
     * Reveals the list for a non-empty result, then updates tracks while keeping the scroll
     * position.
     */
    override fun showTracks(
        trackList: List<Track>,
        noFilter: Boolean,
        isFilterApplied: Boolean,
        isOrderingApplied: Boolean,
        getPlaybackData: (Int) -> PlaybackData
    ) {
        if (trackList.isNotEmpty()) showContent()
        runPreservingScroll {
            updateTracks(
                trackList = trackList,
                noFilter = noFilter,
                isFilterApplied = isFilterApplied, isOrderingApplied = isOrderingApplied,
                getPlaybackData = getPlaybackData
            )
        }
    }

    /**
     * Passes belsaTix on as the personal list; the current type decides whether playlists or
     * albums are shown.
     */
    override fun showPlaylists2(playlists: List<PlaylistWithDownloadState>, headerItemPosition: Int?, noFilter: Boolean, totalCount: Int, isFilterApplied: Boolean, belsaTix: List<*>) {
        if (playlists.isNotEmpty()) showContent()

        runPreservingScroll {
            this@CollectionSubpageFragment.showPlaylistsOrAlbums(
                items = playlists, personal = belsaTix, headerItemPosition = headerItemPosition, noFilter = noFilter, totalCount = totalCount, isFilterApplied = isFilterApplied
            )
        }
    }

    override fun setTrackFilter(content: PlayerStateSource) {
        binding.playAllButton.updateContent(content)
    }

    override fun onLoadComplete() {
        binding.noInternetView.visibility = View.GONE
    }

    /**
     * Shows the no-internet view and routes its retry button to the presenter's callback;
     * onLoadComplete hides it again.
     */
    override fun showRetryAction(onRetryClickListener: () -> Unit) {
        binding.noInternetView.visibility = View.VISIBLE
        binding.noInternetView.setOnRetryClickListener(onRetryClickListener)
    }

    /**
     * Assumes a TrackListAdapter; any other adapter throws ClassCastException.
     */
    override fun setAllowPlayback(allowPlayback: Boolean) {
        (currentAdapter as TrackListAdapter).setPlaybackAllowed(allowPlayback)
    }

    /**
     * The click listener is installed even when the button is hidden.
     */
    override fun setShowPersonal(show: Boolean) {
        binding.createButton.visibility = if (show) View.VISIBLE else View.GONE
        binding.createButton.setOnClickListener {
            launchPlaylistNameInput()
        }
    }

    override fun showUpdateProgress() {
        // INVISIBLE keeps the button's space, so the progress indicator can take its place without
        // shifting the layout.
        binding.createButton.visibility = View.INVISIBLE
        binding.createProgress.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        binding.createProgress.visibility = View.GONE
        binding.createButton.visibility = View.VISIBLE
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Enabled state follows the flag directly, dimmed to 30% when false.
        binding.createButton.isEnabled = refreshing
        binding.createButton.alpha = if (refreshing) 1.0f else 0.3f
    }

    /**
     * A null exception shows nothing; otherwise its display message is shown as an error snackbar.
     */
    override fun onError(exception: RetrofitException?) {
        if (exception != null) {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, exception.getDisplayMessage(requireContext()))
        }
    }

    fun onOverlayClosed() {}

    /**
     * Passes adapter favourite toggles to the tracks presenter.
     */
    override fun onFavoriteChanged(trackId: String, isFavorite: Boolean, favoriteType: FavoriteType) {
        collectionTracksPresenter.setFavourite(trackId, isFavorite, favoriteType)
    }

    /**
     * Records the vertical scroll offset, runs the update, then scrolls by the difference.
     * Example: 300px before and 120px after gives scrollBy(0, 180), which brings the offset back
     * to 300.
     */
    private fun runPreservingScroll(function: () -> Unit) {
        val offset: Int = binding.collectionItems.computeVerticalScrollOffset()
        function()
        binding.collectionItems.scrollBy(0, offset - binding.collectionItems.computeVerticalScrollOffset())
    }

    private fun refreshPresenter() {
        // Each type uses its own presenter entry point; the flag is cleared whichever branch runs.
        when (type) {
            FavoriteType.TRACK -> {
                collectionTracksPresenter.start()
            }
            FavoriteType.RECORDING -> collectionRecordingsPresenter.refresh()
            FavoriteType.PLAYLIST, FavoriteType.ALBUM -> collectionPlaylistsPresenter.refresh()
        }
        refreshPending = false
    }

    /**
     * Refreshes the presenter now, or once the view has been created.
     */
    fun requestRefresh() {
        // A non-null view means onViewCreated has already attached the presenter.
        if (view != null) {
            refreshPresenter()
        } else {
            refreshPending = true
        }
    }

    override fun onBecomeVisible() {
        // Resets the status bar to the system theme, then calls the type-specific presenter
        // method.
        activity?.setStatusBarMode(Theme.SYSTEM_DEFAULT)
        when (type) {
            FavoriteType.TRACK -> collectionTracksPresenter.onPlayClicked()
            FavoriteType.RECORDING -> collectionRecordingsPresenter.trackPlayAll()
            FavoriteType.PLAYLIST, FavoriteType.ALBUM -> collectionPlaylistsPresenter.trackAddToPlaylist()
        }
    }

    companion object {
        /**
         * Grid side margin in dp, converted to pixels in updateLayoutManager.
         */
        private const val GRID_SPACING = 8
        /**
         * Bundle key for the type saved in onSaveInstanceState.
         */
        private const val FAVORITE_TYPE_KEY = "FAVORITE_TYPE_KEY"
        /**
         * Extra key read from the playlist-name activity result.
         */
        private const val PLAYLIST_NAME_KEY = "PLAYLIST_NAME_KEY"
    }
}
