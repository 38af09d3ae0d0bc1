/*
 * Runs the app's main screen: a bottom navigation panel switches fragments through TabNavigator,
 * while Discover, Browse and Livestream share one embedded web app fragment, and Moods, Collection
 * and the collection subpages use native fragments. onCreate wires injection, the view binding,
 * the media controller, the embedded fragment, a broadcast receiver and the tabs, then applies the
 * deeplink, the collection subpage extra and the saved visible tab, in that order. Broadcasts that
 * carry a serialized Action or WebEvent are routed to their consumers. The suppressTabSelection
 * flag is shared with the item listener, so the panel can highlight a tab without switching
 * fragments. Back presses walk a fixed priority chain, ending at finish.
 */
package com.fenrenex.app.features.main

import app.navigation.action.Action
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import attribution.InstallReferrerFetcher
import events.EventDispatcher
import bridge.NativeToWebEventConsumer
import app.capacitor.BackStackManager
import app.capacitor.CapacitorActivityProviderImpl
import capacitor.resetCapacitorActivity
import app.playback3.SleepTimerFragment
import com.fenrenex.app.R
import app.discover.skeleton.WebAppFragment
import app.discover.skeleton.WebAppFragmentImpl
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MoodPresenter.MoodView
import com.fenrenex.core.registerBroadcastReceiver
import com.fenrenex.core.runIfSdkLevelAtLeast
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.copyActionAndDataToNewIntent
import com.fenrenex.core.shared.snackbar.FenrenexSnackbar
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.app.common.presentation.utils.convertDpToPx
import com.fenrenex.feature.moods.ui.MoodsFragment
import com.fenrenex.feature.moods.ui.MoodsFragment.MoodsHost
import com.fenrenex.models.WebLocation
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.domain.FavoriteType
import com.fenrenex.models.ui.CollectionSubpageType
import com.fenrenex.models.ui.PlayersLayoutState
import com.fenrenex.network.errors.RetrofitException
import com.fenrenex.player.ui.PlayersLayout
import ui.binding.MainActivityBinding
import di.Injector
import app.download.cache.DownloadImageMigration
import io.intercom.android.sdk.Intercom
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import media.session.MediaControllerConnection
import app.navigation.toWebLocation
import app.layout.LayoutSpec
import app.player.view.PlayerActivity
import app.inject.factory.MigrateGoogleSignInUseCase
import sleeptimer.ui.SleepTimerStatusUi
import sleeptimer.ui.SleepTimerViewModel
import sleeptimer.ui.SleepTimerViewModelFactory
import app.common.enableEdgeToEdgeWithMode
import app.theme.FenrenexTheme
import timber.log.Timber
import player.tracking.GetOutputPropertiesUseCase
import app.di.widget.WebEvent
import app.di.widget.WebEventHandler

/**
 * Implements MoodView, so the presenter can call back into it, and MoodsHost, so MoodsFragment can
 * reach the presenter; the player layout comes from PlayerActivity.
 */
class MainActivity :
    PlayerActivity(),
    MoodView,
    MoodsHost {

    companion object {

        /**
         * NEW_TASK together with CLEAR_TASK removes every activity in the task, so the new
         * MainActivity becomes its only root.
         */
        fun launchClearTask(
            activity: Activity,
        ) {
            val intent = activity.copyActionAndDataToNewIntent(MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }

        /**
         * No flags are set, so MainActivity is stacked on top of the caller, and the slide
         * animation replaces the default transition.
         */
        fun launchWithTransition(activity: Activity) {
            val mainActivityIntent = activity.copyActionAndDataToNewIntent(MainActivity::class.java)
            activity.startActivity(mainActivityIntent)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        fun launchForTab(
            context: Context,
            selectTab: Tab,
        ) {
            val intent = createTabIntent(context, selectTab)
            context.startActivity(intent)
        }

        /**
         * The snackbar is handed to SnackbarCoordinator after the start call, so it is queued for
         * the screen that is starting rather than shown on the activity that launched it.
         */
        fun launchWithInfoSnackbar(activity: Activity) {
            launchClearTask(activity)

            val snackbarMessage = activity.getString(R.string.start_mood_listening)
            SnackbarCoordinator.deferSnackbar(FenrenexSnackbar(SnackbarType.Info, snackbarMessage, 0))
        }

        /**
         * CLEAR_TOP brings an existing MainActivity to the top of the task. The subpage travels as
         * its enum name and is parsed back with valueOf in handleCollectionSubpageExtra, so the
         * names must match exactly.
         */
        fun createCollectionSubpageIntent(
            context: Context,
            collectionSubpageType: CollectionSubpageType,
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_COLLECTION_SUBPAGE, collectionSubpageType.name)
            return intent
        }

        /**
         * The tab is stored as its menu item id, not as an ordinal, because restoreSelectedTab
         * assigns it straight to bottomPanel.selectedItemId. moodId and the slug are added only
         * when they are non-null, and onCreate reads them back, getting null when they are absent.
         */
        fun createTabIntent(
            context: Context,
            selectTab: Tab,
            moodId: String? = null,
            discoverScrollToCategorySlug: String? = null,
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_SELECTED_TAB_POSITION, selectTab.tabId())
            moodId?.let { intent.putExtra(KEY_MOOD_ID, moodId) }
            discoverScrollToCategorySlug?.let { intent.putExtra(KEY_DISCOVER_SCROLL_TO_CATEGORY_SLUG, discoverScrollToCategorySlug) }
            return intent
        }

        fun createDeeplinkIntent(
            context: Context,
            zenveTra: ZenveTra,
        ): Intent {
            // The deeplink is stored as a Serializable extra, and getZenveTra reads it back under
            // the same key.
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_WEBAPP_DEEPLINK, zenveTra)
            return intent
        }

        /**
         * The Live tab, opened at the event or category the content names (the web app's
         * /live/event/{slug} and /live/category/{slug} pages).
         */
        fun concertsIntent(context: Context, contentPath: GchContent = GchContent()): Intent {
            // The event takes precedence over the category: an event "a" with a category "b" gives
            // "/live/event/a". When both are null, the plain Livestream tab intent is used
            // instead.
            val path = contentPath.event?.let { "/live/event/$it" } ?: contentPath.category?.let { "/live/category/$it" }
            return if (path != null) {
                createDeeplinkIntent(context, ZenveTra(WebLocation.PathName(path)))
            } else {
                createTabIntent(context, Tab.LIVESTREAM_EVENTS)
            }
        }

        fun openConcertsTab(context: Context, content: GchContent = GchContent()) {
            // Starts whichever intent concertsIntent picks for this content.
            context.startActivity(concertsIntent(context, content))
        }

        /**
         * Converted to pixels in showOverlay and used as the overlay's gap above the span's end.
         */
        private const val DEFAULT_MARGIN_DP = 8f
        /**
         * Used both as an intent extra and as a saved-state key; despite the name, it holds a menu
         * item id, not a position.
         */
        private const val KEY_SELECTED_TAB_POSITION = "KEY_SELECTED_TAB_POSITION"
        private const val KEY_CURRENTLY_VISIBLE_TAB = "KEY_CURRENTLY_VISIBLE_TAB"
        private const val KEY_WEBAPP_DEEPLINK = "KEY_WEBAPP_DEEPLINK"
        private const val KEY_COLLECTION_SUBPAGE = "KEY_COLLECTION_SUBPAGE"
        private const val KEY_MOOD_ID = "KEY_MOOD_ID"
        private const val KEY_DISCOVER_SCROLL_TO_CATEGORY_SLUG = "KEY_DISCOVER_SCROLL_TO_CATEGORY_SLUG"
        /**
         * The two broadcast actions that nativeEventReceiver listens for; dispatchIntentEvent
         * routes each one to its own consumer.
         */
        private const val NATIVE_TO_WEB_EVENT_ACTION = "com.fenrenex.actions.native_event"
        private const val WEB_TO_NATIVE_EVENT_ACTION = "com.fenrenex.actions.web_event"
        private const val EXTRA_NATIVE_TO_WEB_EVENT = "native_to_web_event"
        private const val EXTRA_WEB_TO_NATIVE_EVENT = "web_to_native_event"
        /**
         * When this extra is true, onNewIntent returns before any deeplink or tab handling, so the
         * current screen stays as it is.
         */
        private const val BRING_TO_FOREGROUND = "bring_to_foreground"
    }

    /**
     * Embedded tabs.
     */
    enum class Tab(@IdRes private val tabId: Int) {
        /**
         * Each constant is tied to a bottom panel menu id. The collection subpage ids are used
         * only as TabNavigator keys, and the item listener switches no fragment for them.
         */
        DISCOVER(R.id.navigation_discover),
        BROWSE(R.id.navigation_browse),
        LIVESTREAM_EVENTS(R.id.navigation_livestream_events),
        MOODS(R.id.navigation_moods),
        COLLECTION(R.id.navigation_collection),
        COLLECTION_TRACKS(R.id.navigation_collection_tracks),
        COLLECTION_RECORDING(R.id.navigation_collection_recordings),
        COLLECTION_PLAYLISTS(R.id.navigation_collection_playlists),
        COLLECTION_ALBUMS(R.id.navigation_collection_albums),
        ;

        @IdRes
        fun tabId() = tabId

        companion object {

            /**
             * A linear search over the constants that returns null for an id that matches none of
             * them.
             */
            internal fun findTabById(@IdRes id: Int) = values().find { it.tabId == id }
        }
    }

    @Inject
    lateinit var presenter: MoodPresenter

    @Inject
    lateinit var eventDispatcher: EventDispatcher

    @Inject
    lateinit var nativeToWebEventConsumer: NativeToWebEventConsumer

    @Inject
    lateinit var webToNativeEventConsumer: WebEventHandler

    @Inject
    lateinit var backStackManager: BackStackManager

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var sessionTracker: GetOutputPropertiesUseCase

    @Inject
    lateinit var currentCapacitorActivityProviderImpl: CapacitorActivityProviderImpl

    @Inject
    lateinit var migrateGoogleSignInStateToCredentialManagerUseCase: MigrateGoogleSignInUseCase

    @Inject
    internal lateinit var refreshInstallReferrerUseCase: InstallReferrerFetcher

    @Inject
    lateinit var downloadImagesForOfflineEntitiesMigrationUseCase: DownloadImageMigration

    private lateinit var binding: MainActivityBinding

    @Inject
    lateinit var sleepTimerStatusViewModelFactory: SleepTimerViewModelFactory
    /**
     * Lazy, so the factory has been injected before the first access, which happens inside the
     * sleep timer compose content.
     */
    private val sleepTimerViewModel: SleepTimerViewModel by lazy {
        ViewModelProvider(this, sleepTimerStatusViewModelFactory).get(SleepTimerViewModel::class.java)
    }

    /**
     * Read from the KEY_MOOD_ID extra in onCreate and exposed to the presenter through MoodView
     * and getSelectedMoodId.
     */
    override var moodId: String? = null

    private var discoverScrollToCategorySlug: String? = null

    /**
     * Set by initEmbeddedFragment. Its fragmentHost is what the Discover, Browse and Livestream
     * factories return, so it must be assigned before setupTabs registers them.
     */
    private lateinit var embeddedWebAppFragment: WebAppFragment

    // If set to true, the next call of the tab selection listener is skipped
    private var suppressTabSelection: Boolean = false

    private val mediaControllerConnection = MediaControllerConnection()
    /**
     * Built in a property initializer, so it holds this activity's supportFragmentManager from
     * construction onward.
     */
    private val tabNavigator = TabNavigator(supportFragmentManager)
    private val disposables = CompositeDisposable()

    /**
     * Registered as a property because result launchers must be registered before the activity
     * reaches STARTED. A denial is only logged.
     */
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            Timber.i("permission request denied")
        }
    }

    /**
     * Forwards every broadcast it receives to dispatchIntentEvent, which ignores actions other
     * than the two it knows. It is registered in onCreate and unregistered in onDestroy.
     */
    private val nativeEventReceiver = object : BroadcastReceiver() {

        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            this@MainActivity.dispatchIntentEvent(intent)
        }
    }

    /**
     * Enabled from the start, so this callback takes every back press. The first matching case
     * wins: collapse the maxi player, forward back to the web app, leave a collection subpage,
     * return to Discover, or finish. For example, on Moods with the maxi player closed, one press
     * selects Discover and the next is decided there.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            when {
                isMaxiPlayerShown() -> collapsePlayers()
                canHandleBack() -> eventDispatcher.dispatch(Action.Back)
                hasCollectionSubpageVisible() -> closeCollectionTab()
                !isDiscoverTabSelected() -> selectDiscoverTab()
                else -> finish()
            }
        }
    }

    /**
     * Both actions share one filter, so one receiver handles both.
     */
    private fun registerNativeEventReceiver() {
        val nativeEventIntentFilter = IntentFilter()
        nativeEventIntentFilter.addAction(NATIVE_TO_WEB_EVENT_ACTION)
        nativeEventIntentFilter.addAction(WEB_TO_NATIVE_EVENT_ACTION)

        registerBroadcastReceiver(nativeEventReceiver, nativeEventIntentFilter)
    }

    /**
     * @return Deeplink passed to this activity, or null in case there is nothing to do.
     */
    @Suppress("DEPRECATION")
    private fun getZenveTra(): ZenveTra? {
        // API 33 and up use the typed getSerializableExtra. Older versions use the deprecated
        // untyped call with a safe cast, so a missing extra or one of another type gives null.
        return runIfSdkLevelAtLeast(
            Build.VERSION_CODES.TIRAMISU,
            { intent.getSerializableExtra(KEY_WEBAPP_DEEPLINK, ZenveTra::class.java) },
            { intent.getSerializableExtra(KEY_WEBAPP_DEEPLINK) as? ZenveTra },
        )
    }

    private fun restoreSelectedTab(intent: Intent?, savedInstanceState: Bundle?) {
        // Saved state wins over the intent, and the intent wins over the Discover default. For
        // example, a saved navigation_moods with an intent naming Browse selects Moods. Assigning
        // selectedItemId goes through the listener set in setupTabs.
        binding.bottomPanel.selectedItemId = when {
            savedInstanceState?.containsKey(KEY_SELECTED_TAB_POSITION) == true -> {
                savedInstanceState.getInt(KEY_SELECTED_TAB_POSITION)
            }

            intent != null && intent.hasExtra(KEY_SELECTED_TAB_POSITION) -> {
                intent.getIntExtra(KEY_SELECTED_TAB_POSITION, R.id.navigation_discover)
            }

            else -> R.id.navigation_discover // default tab
        }
    }

    private fun restoreVisibleTab(savedInstanceState: Bundle?) {
        // Selects the saved tab through TabNavigator only, without touching the bottom panel, so a
        // collection subpage can come back while Collection stays highlighted. A missing value, or
        // one that is not a Tab, does nothing.
        val visibleTab = savedInstanceState?.getSerializable(KEY_CURRENTLY_VISIBLE_TAB) as? Tab ?: return

        selectTab(visibleTab)
    }

    private fun dispatchIntentEvent(intent: Intent) {
        when (intent.action) {
            NATIVE_TO_WEB_EVENT_ACTION -> {
                handleNativeToWebEvent(intent)
            }

            WEB_TO_NATIVE_EVENT_ACTION -> {
                handleWebToNativeEvent(intent)
            }
        }
    }

    private fun handleNativeToWebEvent(intent: Intent) {
        // A missing extra, or one that is not an Action, is dropped without any message.
        val event = intent.getSerializableExtra(EXTRA_NATIVE_TO_WEB_EVENT) as? Action ?: return
        nativeToWebEventConsumer.dispatch(event)
    }

    private fun handleWebToNativeEvent(intent: Intent) {
        val event = intent.getSerializableExtra(EXTRA_WEB_TO_NATIVE_EVENT) as? WebEvent ?: return
        webToNativeEventConsumer.handleEvent(event)
    }

    /**
     * An unknown id gives a null Tab, and if no web location comes back, nothing is opened.
     */
    private fun openWebLocationForTab(@IdRes tabId: Int) {
        val webLocation = Tab.findTabById(tabId).toWebLocation()
        if (webLocation != null) {
            embeddedWebAppFragment.openLocation(webLocation)
        }
    }

    fun isPlayerWebVisible(): Boolean {
        // True when the shared web host fragment is the visible one; canHandleBack builds on it.
        return embeddedWebAppFragment.fragmentHost.isVisible
    }

    private fun collapsePlayers() {
        binding.playersLayout.collapsePlayer()
    }

    fun expandPlayer() {
        binding.playersLayout.expandPlayer()
    }

    /**
     * Defaults to the Open transition; closeCollectionTab passes Close.
     */
    private fun selectTab(tab: Tab, transition: TabNavigator.TabTransition = TabNavigator.TabTransition.Open) {
        tabNavigator.selectTab(tab.tabId(), transition)
    }

    private fun isDiscoverTabSelected(): Boolean {
        return binding.bottomPanel.selectedItemId == R.id.navigation_discover
    }

    /**
     * Switches the fragment without changing the bottom panel selection, then resets the Capacitor
     * activity through the provider.
     */
    fun returnToDiscover() {
        tabNavigator.selectTab(Tab.DISCOVER.tabId())
        resetCapacitorActivity(currentCapacitorActivityProvider = currentCapacitorActivityProviderImpl)
    }

    fun recreateEmbeddedWebApp(startLocation: WebLocation) {
        // Passing null skips the restore branch, so a new WebAppFragmentImpl is created.
        initEmbeddedFragment(null)
        // The three web tabs get the new host in place of the old one.
        tabNavigator.replaceFragment(Tab.DISCOVER.tabId(), ::createDiscoverFragment)
        tabNavigator.replaceFragment(Tab.BROWSE.tabId(), ::createBrowseFragment)
        tabNavigator.replaceFragment(Tab.LIVESTREAM_EVENTS.tabId(), ::createLivestreamEventsFragment)
        // This goes through the listener, which opens Discover's own location first; startLocation
        // is opened last, so it is what stays on screen.
        binding.bottomPanel.selectedItemId = Tab.DISCOVER.tabId()
        embeddedWebAppFragment.openLocation(startLocation)
    }

    fun showCollectionSubpage(
        collectionSubpageType: CollectionSubpageType,
        showTooltip: Boolean = true,
    ) {
        // Shows the matching fragment first. selectTabSilently then highlights Collection without
        // the listener switching back to the Collection fragment or clearing the back stack.
        when (collectionSubpageType) {
            CollectionSubpageType.TRACK -> showTracksSubpage(showTooltip)
            CollectionSubpageType.RECORDING -> showRecordingsSubpage(showTooltip)
            CollectionSubpageType.PLAYLIST -> showPlaylistsSubpage(showTooltip)
            CollectionSubpageType.ALBUM -> showAlbumsSubpage(showTooltip)
            CollectionSubpageType.EVENTS -> showEventsCollection()
        }

        selectTabSilently(Tab.COLLECTION)
        embeddedWebAppFragment.onPresenterResumed()
    }

    fun showCollectionTab() {
        // Shows the fragment first, then highlights the item without letting the listener select
        // it a second time or clear the back stack.
        selectTab(Tab.COLLECTION)
        selectTabSilently(Tab.COLLECTION)
        embeddedWebAppFragment.onPresenterResumed()
    }

    private fun closeCollectionTab() {
        // The bottom panel already shows Collection, so only the fragment changes, using the Close
        // transition.
        selectTab(Tab.COLLECTION, TabNavigator.TabTransition.Close)
    }

    private fun showTracksSubpage(showTooltip: Boolean) {
        // The fragment is looked up after selectTab. The ?. calls skip the refresh and the tooltip
        // when no CollectionSubpageFragment is found under that id. The same pattern repeats for
        // the other three subpages below.
        selectTab(Tab.COLLECTION_TRACKS)
        getTracksSubpageFragment()?.requestRefresh()

        if (showTooltip) {
            getTracksSubpageFragment()?.showLayoutModeTooltip()
        }
    }

    private fun showRecordingsSubpage(showTooltip: Boolean) {
        selectTab(Tab.COLLECTION_RECORDING)
        getRecordingsSubpageFragment()?.requestRefresh()

        if (showTooltip) {
            getRecordingsSubpageFragment()?.showLayoutModeTooltip()
        }
    }

    private fun showPlaylistsSubpage(showTooltip: Boolean) {
        selectTab(Tab.COLLECTION_PLAYLISTS)
        getPlaylistsSubpageFragment()?.requestRefresh()

        if (showTooltip) {
            getPlaylistsSubpageFragment()?.showLayoutModeTooltip()
        }
    }

    private fun showAlbumsSubpage(showTooltip: Boolean) {
        selectTab(Tab.COLLECTION_ALBUMS)
        getAlbumsSubpageFragment()?.requestRefresh()

        if (showTooltip) {
            getAlbumsSubpageFragment()?.showLayoutModeTooltip()
        }
    }

    /**
     * The events collection has no subpage of its own: it shows the main Collection fragment and
     * calls performClickOrDefer on it.
     */
    private fun showEventsCollection() {
        selectTab(Tab.COLLECTION)
        getCollectionFragment()?.performClickOrDefer()
    }

    /**
     * Used by the back callback to decide whether back should return to the main Collection
     * fragment.
     */
    private fun hasCollectionSubpageVisible() =
        isTabVisible(Tab.COLLECTION_TRACKS) ||
            isTabVisible(Tab.COLLECTION_RECORDING) ||
            isTabVisible(Tab.COLLECTION_PLAYLISTS) ||
            isTabVisible(Tab.COLLECTION_ALBUMS)

    /**
     * False both when the fragment is hidden and when no fragment is found for the id.
     */
    private fun isTabVisible(tab: Tab) = tabNavigator.findFragment(tab.tabId())?.isVisible == true

    private fun getCurrentVisibleTab(): Tab {
        // Checks tabs in declaration order, so if more than one reports visible, the earlier one
        // wins. When none is visible, the result is DISCOVER.
        return Tab.values().firstOrNull(::isTabVisible) ?: Tab.DISCOVER
    }

    private fun refreshEmbeddedWebApp() {
        embeddedWebAppFragment.onPresenterResumed()
    }

    private fun setupBottomPanel() {
        // Runs through post from onCreate. The players layout gets the panel height as its offset,
        // plus callbacks to hide and show the panel.
        binding.playersLayout.setBottomPanelOffset(binding.bottomPanel.measuredHeight)
        binding.playersLayout.setPlayersFrameListeners(
            ::hideBottomPanel,
            ::showBottomPanel,
        )
    }

    private fun hideBottomPanel() {
        binding.bottomPanel.isVisible = false
    }

    private fun showBottomPanel() {
        binding.bottomPanel.isVisible = true
    }

    /**
     * Web back handling needs both the web host to be visible and a Capacitor activity to be
     * attached; the latter is set in onResume and cleared in onPause.
     */
    private fun canHandleBack() = isPlayerWebVisible() && currentCapacitorActivityProviderImpl.isActivityAttached

    /**
     * Returns whether a deeplink was found. onNewIntent falls back to tab selection on false, and
     * onCreate ignores the result.
     */
    private fun handleDeeplinkIntent(): Boolean {
        val deeplink = getZenveTra()

        return if (deeplink != null) {
            embeddedWebAppFragment.openDeeplink(deeplink)
            true
        } else {
            false
        }
    }

    /**
     * These three factories return the same host fragment, so Discover, Browse and Livestream
     * share one fragment object.
     */
    private fun createDiscoverFragment(): Fragment {
        return embeddedWebAppFragment.fragmentHost
    }

    private fun createBrowseFragment(): Fragment {
        return embeddedWebAppFragment.fragmentHost
    }

    private fun createLivestreamEventsFragment(): Fragment {
        return embeddedWebAppFragment.fragmentHost
    }

    private fun createMoodsFragment(): Fragment {
        return MoodsFragment()
    }

    private fun createCollectionFragment(): Fragment {
        // The Collection tab is backed by SleepTimerFragment, and getCollectionFragment casts to
        // that same type.
        return SleepTimerFragment()
    }

    private fun createTracksFragment(): Fragment {
        return CollectionSubpageFragment(FavoriteType.TRACK)
    }

    private fun createRecordingsFragment(): Fragment {
        return CollectionSubpageFragment(FavoriteType.RECORDING)
    }

    private fun createPlaylistsFragment(): Fragment {
        return CollectionSubpageFragment(FavoriteType.PLAYLIST)
    }

    private fun createAlbumsFragment(): Fragment {
        return CollectionSubpageFragment(FavoriteType.ALBUM)
    }

    private fun getCollectionFragment(): SleepTimerFragment? {
        return tabNavigator.findFragment(Tab.COLLECTION.tabId()) as? SleepTimerFragment
    }

    private fun getTracksSubpageFragment(): CollectionSubpageFragment? {
        return tabNavigator.findFragment(Tab.COLLECTION_TRACKS.tabId()) as? CollectionSubpageFragment
    }

    private fun getRecordingsSubpageFragment(): CollectionSubpageFragment? {
        return tabNavigator.findFragment(Tab.COLLECTION_RECORDING.tabId()) as? CollectionSubpageFragment
    }

    private fun getPlaylistsSubpageFragment(): CollectionSubpageFragment? {
        return tabNavigator.findFragment(Tab.COLLECTION_PLAYLISTS.tabId()) as? CollectionSubpageFragment
    }

    private fun getAlbumsSubpageFragment(): CollectionSubpageFragment? {
        return tabNavigator.findFragment(Tab.COLLECTION_ALBUMS.tabId()) as? CollectionSubpageFragment
    }

    /**
     * Sets the flag before changing the selection so the listener in setupTabs consumes it and
     * returns true without selecting a fragment or clearing the back stack. The bottom panel
     * then highlights the item while whatever fragment the caller already showed stays visible.
     */
    fun selectTabSilently(tab: Tab) {
        suppressTabSelection = true
        binding.bottomPanel.selectedItemId = tab.tabId()
    }

    private fun setupTabs(intent: Intent, savedInstanceState: Bundle?) {
        // Factories are registered by menu id. This must run after initEmbeddedFragment, because
        // the first three factories read embeddedWebAppFragment.
        tabNavigator.addFragment(Tab.DISCOVER.tabId(), ::createDiscoverFragment)
        tabNavigator.addFragment(Tab.BROWSE.tabId(), ::createBrowseFragment)
        tabNavigator.addFragment(Tab.LIVESTREAM_EVENTS.tabId(), ::createLivestreamEventsFragment)
        tabNavigator.addFragment(Tab.MOODS.tabId(), ::createMoodsFragment)
        tabNavigator.addFragment(Tab.COLLECTION.tabId(), ::createCollectionFragment)
        tabNavigator.addFragment(Tab.COLLECTION_TRACKS.tabId(), ::createTracksFragment)
        tabNavigator.addFragment(Tab.COLLECTION_RECORDING.tabId(), ::createRecordingsFragment)
        tabNavigator.addFragment(Tab.COLLECTION_PLAYLISTS.tabId(), ::createPlaylistsFragment)
        tabNavigator.addFragment(Tab.COLLECTION_ALBUMS.tabId(), ::createAlbumsFragment)

        // Every branch falls through to backStackManager.clear() and returns true
        // so the item is shown as selected. Ids not listed here, such as the collection subpage
        // ids, still clear the back stack but switch no fragment.
        binding.bottomPanel.setOnNavigationItemSelectedListener { menuItem ->
            if (suppressTabSelection) {
                suppressTabSelection = false
                return@setOnNavigationItemSelectedListener true
            }
            when (menuItem.itemId) {
                R.id.navigation_discover -> {
                    tabNavigator.selectTab(Tab.DISCOVER.tabId())
                    // Web tabs switch the fragment and then point the shared web app at that tab's
                    // location, if one exists.
                    Tab.DISCOVER.toWebLocation()?.let { embeddedWebAppFragment.openLocation(it) }
                }

                R.id.navigation_browse -> {
                    tabNavigator.selectTab(Tab.BROWSE.tabId())
                    Tab.BROWSE.toWebLocation()?.let { embeddedWebAppFragment.openLocation(it) }
                }

                R.id.navigation_livestream_events -> {
                    tabNavigator.selectTab(Tab.LIVESTREAM_EVENTS.tabId())
                    // Only the Livestream tab reports a tab visit to the presenter.
                    presenter.trackMainTab()
                    Tab.LIVESTREAM_EVENTS.toWebLocation()?.let { embeddedWebAppFragment.openLocation(it) }
                }

                R.id.navigation_moods -> {
                    tabNavigator.selectTab(Tab.MOODS.tabId())
                    // Native tabs open no web location; they only call onPresenterResumed on the
                    // web fragment.
                    refreshEmbeddedWebApp()
                }

                R.id.navigation_collection -> {
                    tabNavigator.selectTab(Tab.COLLECTION.tabId())
                    refreshEmbeddedWebApp()
                }
            }
            backStackManager.clear()
            true
        }

        // The web app's host is attached with the first tab, Discover, before the tab that the state or
        // intent names is selected: Moods and Collection refresh it.
        tabNavigator.selectTab(Tab.DISCOVER.tabId())
        restoreSelectedTab(intent, savedInstanceState)
    }

    private fun setupMediaController() {
        // Each time a controller arrives, it is put into the inherited mediaControllerWrapper and
        // handed to the presenter before the view is attached.
        mediaControllerConnection.observe(this) { mediaController ->
            val wrapper = mediaControllerWrapper
            wrapper.attachController(mediaController!!)
            presenter.attachMediaController(mediaControllerWrapper)
            // Attached once the presenter has the controller, so a mood that the intent names can play.
            presenter.attachView(this)
        }
    }

    /**
     * Hides both the dimmed content layer and the overlay card.
     */
    private fun hideBottomOverlays() {
        with(binding) {
            overlayContent.visibility = View.GONE
            overlay.visibility = View.GONE
        }
    }

    /**
     * overlayContent is shown for any type, but only the Span case shows and positions the
     * overlay.
     */
    fun showOverlay(type: LayoutSpec) {
        binding.overlayContent.visibility = View.VISIBLE
        when (type) {
            is LayoutSpec.Span -> {
                binding.overlay.visibility = View.VISIBLE
                binding.overlayContent.setOnClickListener { hideBottomOverlays() }
                binding.closeOverlayButton.setOnClickListener { hideBottomOverlays() }
                // Positions the overlay once its size is known
                val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the positioning runs once per
                        // showOverlay call.
                        binding.overlay.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val params = binding.overlay.layoutParams as FrameLayout.LayoutParams
                        val margin = applicationContext.convertDpToPx(DEFAULT_MARGIN_DP).toInt()
                        // For example, with end 1200px, an overlay 300px tall and an 8dp margin of
                        // 24px at density 3, topMargin is 876. With content 1080px wide, an
                        // overlay 600px wide and start 40, marginStart is 440.
                        params.topMargin = type.end - binding.overlay.height - margin
                        params.marginStart = binding.overlayContent.width - binding.overlay.width - type.start
                        binding.overlay.layoutParams = params
                    }
                }
                binding.overlay.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                binding.overlayContent.setOnClickListener { hideBottomOverlays() }
            }
        }
    }

    private fun setupSleepTimer() {
        // The compose view follows the sleep timer state with lifecycle-aware collection and
        // writes each suggested color to the status bar.
        binding.composeView.setContent {
            FenrenexTheme {
                SleepTimerStatusUi(
                    sleepTimerState = sleepTimerViewModel.stateFlow.collectAsStateWithLifecycle().value,
                    onColorSuggested = {
                        window.statusBarColor = it.toArgb()
                    },
                )
            }
        }
    }

    private fun initEmbeddedFragment(savedInstanceState: Bundle?) {
        // Looks for a fragment already registered under any of the three web tab ids, trying
        // Discover, then Browse, then Livestream.
        val cachedFragment = tabNavigator.findFragment(Tab.DISCOVER.tabId())
            ?: tabNavigator.findFragment(Tab.BROWSE.tabId())
            ?: tabNavigator.findFragment(Tab.LIVESTREAM_EVENTS.tabId())

        // The restored fragment is reused only when there is saved state; otherwise a new instance
        // starting at Discover is created.
        embeddedWebAppFragment = if (savedInstanceState != null && cachedFragment != null) {
            // Fragment was already restored by the fragment manager;
            // The factory is only needed when creating a brand new fragment instance.
            cachedFragment as WebAppFragment
        } else {
            WebAppFragmentImpl.newInstance(WebLocation.Discover)
        }

        // On restore, points the web app at the saved tab's location; openWebLocationForTab does
        // nothing for ids with no location.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SELECTED_TAB_POSITION)) {
            openWebLocationForTab(savedInstanceState.getInt(KEY_SELECTED_TAB_POSITION))
        }
    }

    /**
     * Gives PlayerActivity the players layout from this binding.
     */
    override fun getPlayersLayout(): PlayersLayout = binding.playersLayout

    override val customViewThatHostsSnackbar: View get() = binding.snackbarHostLayout

    override fun onMoodSelected(mood: ApiMood) {
        // The mood callbacks from MoodsFragment below are passed straight to the presenter.
        presenter.selectMood(mood)
    }

    override fun openPlaylist(tabId: Int, moodName: String, moodPlaylist: ApiMoodPlaylist) {
        presenter.playMoodPlaylist(tabId, moodName, moodPlaylist)
    }

    override fun getSelectedMoodId(): String? {
        return moodId
    }

    override fun clearBackStack() {
        // Detaches the fragments that TabNavigator is not showing.
        tabNavigator.detachHiddenFragments()
    }

    override fun onError(error: RetrofitException?) {
        // A null error is ignored; otherwise its display message is shown in an error snackbar.
        if (error != null) {
            val displayMessage = error.getDisplayMessage(this)
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, displayMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdgeWithMode()
        super.onCreate(savedInstanceState)
        // Injection happens before any other step reads an injected field.
        Injector.component(this).inject(this)
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.no_transition, R.anim.no_transition)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupMediaController()
        // Must run before setupTabs, whose factories return this fragment's host.
        initEmbeddedFragment(savedInstanceState)
        registerNativeEventReceiver()

        // Both extras are read only in onCreate, before setupTabs; moodId reaches the presenter
        // when it attaches this view.
        discoverScrollToCategorySlug = intent.getStringExtra(KEY_DISCOVER_SCROLL_TO_CATEGORY_SLUG)
        moodId = intent.getStringExtra(KEY_MOOD_ID)

        setupTabs(intent, savedInstanceState)

        // This allows intercom to handle incoming push notification
        Intercom.client().handlePushMessage()

        // In order to retrieve real height of the bottom panel
        // It should be drawn first
        binding.bottomPanel.post(::setupBottomPanel)

        // Applied after the tabs are set up. restoreVisibleTab runs last, so a saved visible tab
        // overrides the tab the intent or state selected.
        handleDeeplinkIntent()
        handleCollectionSubpageExtra()
        restoreVisibleTab(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setupSleepTimer()

        // The install referrer fetch, the sign-in migration and the image migration are started on
        // every onCreate.
        refreshInstallReferrerUseCase.fetchInstallReferrer()

        migrateGoogleSignInStateToCredentialManagerUseCase()

        startDownloadImagesMigration()
    }

    private fun startDownloadImagesMigration() {
        // repeatOnLifecycle runs the migration each time the activity reaches STARTED and cancels
        // it on STOPPED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val application = applicationContext

                downloadImagesForOfflineEntitiesMigrationUseCase.migrateDownloadedImages(application)
            }
        }
    }

    fun collapseMaxiPlayerIfVisible() {
        // Public entry point for other screens; it does nothing unless the maxi player is open.
        if (isMaxiPlayerShown()) {
            collapsePlayers()
        }
    }

    private fun handleCollectionSubpageExtra() {
        // The name is parsed with valueOf, which throws IllegalArgumentException for a name that
        // is not a CollectionSubpageType. The tooltip is turned off for this path.
        val subpageName = intent.takeIf { it.hasExtra(KEY_COLLECTION_SUBPAGE) }?.getStringExtra(KEY_COLLECTION_SUBPAGE)

        subpageName?.let {
            showCollectionSubpage(CollectionSubpageType.valueOf(it), showTooltip = false)
        }
    }

    private fun isMaxiPlayerShown() = binding.playersLayout.state == PlayersLayoutState.MAXIPLAYER

    fun selectDiscoverTab() {
        // Goes through the listener, so the Discover fragment is shown, its location opened and
        // the back stack cleared.
        binding.bottomPanel.selectedItemId = R.id.navigation_discover
    }

    override fun onDestroy() {
        // Releases, in order, what onCreate set up: the controller connection, the presenter, the
        // disposables, the receiver and the Capacitor registration, all before super.
        mediaControllerConnection.release()
        presenter.onDestroy()
        disposables.dispose()

        unregisterReceiver(nativeEventReceiver)
        currentCapacitorActivityProviderImpl.detachActivity(this)

        super.onDestroy()
    }

    /**
     * setIntent comes first so getZenveTra reads this intent, not the one the activity was
     * created with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // Used to bring the activity forward without changing any tab or location.
        if (intent.getBooleanExtra(BRING_TO_FOREGROUND, false)) {
            return
        }

        // A deeplink wins. Otherwise the tab comes from the intent extra, or Discover if there is
        // none: an intent with no extras selects Discover.
        val handled = handleDeeplinkIntent()
        if (!handled) {
            restoreSelectedTab(intent, null)
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with attachActivity in onResume; canHandleBack reads isActivityAttached from the
        // same provider.
        currentCapacitorActivityProviderImpl.deactivateActivity(this)
    }

    override fun onResume() {
        super.onResume()

        currentCapacitorActivityProviderImpl.attachActivity(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves both the highlighted item id and the visible Tab, which can differ while a subpage
        // is open. onCreate reads them back through restoreSelectedTab and restoreVisibleTab.
        outState.putInt(KEY_SELECTED_TAB_POSITION, binding.bottomPanel.selectedItemId)
        outState.putSerializable(KEY_CURRENTLY_VISIBLE_TAB, getCurrentVisibleTab())
        super.onSaveInstanceState(outState)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While Moods is selected, each non-null event is also handed to MoodsFragment, then
        // dispatched normally through super.
        if (binding.bottomPanel.selectedItemId == R.id.navigation_moods) {
            val moodsFragment = tabNavigator.findFragment(R.id.navigation_moods) as? MoodsFragment
            ev?.let { moodsFragment?.dispatchTouchEvent(it) }
        }
        return super.dispatchTouchEvent(ev)
    }
}
