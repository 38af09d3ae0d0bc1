/*
 * Drives a collection overview screen: six category tiles with item counts, a recently played
 * list, a message banner for subscription offers, and a top padding that follows the sleep timer
 * state. A CollectionPresenter pushes data back through the CollectionView callbacks, which write
 * straight into the view binding. The presenter is attached on resume and on becoming visible, and
 * detached on pause. The binding, the stored top inset and a deferred-click flag are the state
 * shared between the lifecycle callbacks. Injection in onAttach must run before any of these
 * callbacks reads the injected fields.
 */
package app.playback3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.VisibleHintFragment
import app.common.SystemBarsHelper
import app.common.Theme
import app.config.AppConfigUtils
import di.Injector
import app.device.AnalyticsTracker
import recentlyplayed2.RecentlyPlayedAdapter
import com.fenrenex.account.app_config.models.RemoteConfig
import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimerState
import app.ui.binding.CollectionOverviewBinding
import billing.BillingManager
import com.fenrenex.app.R
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.models.ui.UiRecentlyPlayedItem
import com.fenrenex.network.errors.RetrofitException
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.launch

class SleepTimerFragment : VisibleHintFragment(), CollectionPresenter.CollectionView {

    /**
     * Receives this fragment as its view through bindCounts and attachView and is released in
     * onPause; every show method below is called by it.
     */
    @Inject lateinit var presenter: CollectionPresenter

    @Inject lateinit var eventTracker: AnalyticsTracker
    @Inject lateinit var schedulerProvider: BaseSchedulerProvider
    @Inject lateinit var adapter: RecentlyPlayedAdapter
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var billingClientLifecycle: BillingManager
    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Set by performClickOrDefer while the binding does not exist yet, and consumed once by
     * performPendingClick in onViewCreated.
     */
    private var pendingSubscribeClick = false
    /**
     * Assigned only in onViewCreated, so reading it earlier throws; performClickOrDefer checks
     * isInitialized for that reason.
     */
    private lateinit var binding: CollectionOverviewBinding

    /**
     * Each tile's click goes to the presenter; the same tiles later receive their counts, for
     * example categoryOne for albums and categoryThree for events.
     */
    private fun bindClickListeners() {
        binding.categorySix.setOnClickListener { presenter.openTracks() }
        binding.categoryFive.setOnClickListener { presenter.openRecordings() }
        binding.categoryFour.setOnClickListener { presenter.openPlaylists() }
        binding.categoryOne.setOnClickListener { presenter.openAlbums() }
        binding.categoryTwo.setOnClickListener { presenter.openArtistsIfOnline() }
        binding.categoryThree.setOnClickListener { presenter.openEventsIfOnline() }
    }

    /**
     * When the device is online, startRecentlyPlayedCollection runs once after a delay of 1000 ms
     * on the Timer's own thread; when offline, nothing is scheduled.
     */
    private fun scheduleRefresh() {
        if (DeviceUtil.isConnected(requireContext())) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    presenter.startRecentlyPlayedCollection()
                    // Cancelling inside run ends the timer thread after its single task.
                    timer.cancel()
                }
            }, 1000)
        }
    }

    override fun onAttach(context: Context, ) {
        super.onAttach(context)
        // Fills every @Inject field here, so they are ready before onViewCreated and onResume use
        // them.
        Injector.component(this).inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.collection_overview, container, false)!!
    }

    override fun onDestroyView() {
        // The adapter is injected into the fragment and outlives the view, so it is detached here
        // from the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which binds the view again through bindCounts and
        // loadSubscriptionState.
        presenter.detachView()
    }

    override fun onResume() {
        presenter.bindCounts(this)
        super.onResume()
        loadSubscriptionState()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because every call below reads the binding.
        binding = CollectionOverviewBinding.bind(view)
        bindClickListeners()
        setupRecyclerView()
        scheduleRefresh()

        binding.menuButton.setOnClickListener { openSettings() }
        // Runs after bindClickListeners, so a replayed click reaches presenter.openEventsIfOnline.
        performPendingClick()
        observeSleepTimerState(view)
    }

    private fun openSettings() {
        startActivity(Intent(activity, SettingsActivity::class.java))
    }

    private fun setListVisible(isListVisible: Boolean) {
        binding.emptyText.visibility = if (isListVisible) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (isListVisible) View.VISIBLE else View.GONE
    }

    /**
     * Top system-bar inset in pixels from the latest insets dispatch; 0 means none has arrived,
     * and applyTopPadding then does nothing.
     */
    private var topInset = 0

    /**
     * With an inset of 63 and the timer Off, the top padding becomes 63; in any other state it
     * becomes 0. Left, right and bottom padding are kept.
     */
    private fun applyTopPadding(v: View) {
        if (topInset == 0) return
        val topPadding = if (isSleepTimerOff) topInset else 0
        v.setPadding(v.paddingLeft, topPadding, v.paddingRight, v.paddingBottom)
    }

    private fun observeSleepTimerState(view: View) {
        // Padding is applied here only on the first dispatch while the timer is Off. Later
        // dispatches just update topInset, and the state collector reapplies it. Returning
        // CONSUMED keeps the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val firstInset = topInset == 0 && isSleepTimerOff
            topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            if (firstInset) applyTopPadding(v)
            WindowInsetsCompat.CONSUMED
        }

        // Re-apply the top padding whenever the sleep timer state changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so collection stops when the view is destroyed.
            sleepTimerStateRepository.state.collect {
                applyTopPadding(view)
            }
        }
    }

    /**
     * Reads the repository's current value on each access rather than caching it.
     */
    private val isSleepTimerOff: Boolean
        get() = sleepTimerStateRepository.state.value == SleepTimerState.Off

    /**
     * Called from both onResume and onBecomeVisible, so the subscription banner is refreshed on
     * either path.
     */
    private fun loadSubscriptionState() {
        presenter.attachView(this)
        presenter.observeSubscription()
    }

    @Inject lateinit var sleepTimerStateRepository: PlaybackRepository

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun showFavoriteArtistCount(count: Int) {
        binding.categoryTwo.setItemCount(count)
    }

    override fun showPlaylistCount(count: Int) {
        binding.categoryFour.setItemCount(count)
    }

    override fun showRecordingCount(count: Int) {
        binding.categoryFive.setItemCount(count)
    }

    override fun showManageSubscription() {
        SubscriptionActivity.start(requireContext())
    }

    /**
     * displayedCount both selects the plural form and fills its placeholder; the button runs the
     * callback supplied by the presenter.
     */
    override fun showTrialUpgrade(displayedCount: Int, subscribeClick: () -> Unit) {
        binding.messageView.setMessageText(
                resources.getQuantityString(R.plurals.you_can_stream, displayedCount, displayedCount))
        binding.messageView.showButton()
        val buttonLabel = getString(R.string.subscribe_title)
        binding.messageView.setButtonText(buttonLabel)
        binding.messageView.setOnButtonClickListener(subscribeClick)
        binding.messageView.showBanner()
    }

    override fun showPlanRenewal(displayedCount: Int, upgradeClick: () -> Unit) {
        // The plural takes two arguments: the count and the app's versionName as converted by
        // AppConfigUtils.versionToNumber.
        binding.messageView.setMessageText(resources.getQuantityString(R.plurals.you_can_stream_using_old_app, displayedCount, displayedCount, AppConfigUtils.versionToNumber(buildConfigProvider.get().versionName)))
        val upgradeApp = resources.getString(R.string.Upgrade_app)
        binding.messageView.setButtonText(upgradeApp)
        binding.messageView.showButton()
        binding.messageView.setOnButtonClickListener(upgradeClick)
        binding.messageView.showBanner()
    }

    override fun showFavoriteEventCount(count: Int) {
        binding.categoryThree.setItemCount(count)
    }

    override fun showTrackCount(count: Int) {
        binding.categorySix.setItemCount(count)
    }

    /**
     * Runs on every show of the tab. It logs the view, asks billing to query subscriptions and
     * resets the status bar style before refreshing the presenter state.
     */
    override fun onBecomeVisible() {
        presenter.trackCollectionShown()
        billingClientLifecycle.querySubscriptions()
        activity?.let {
            SystemBarsHelper.setStatusBarMode(it, Theme.SYSTEM_DEFAULT)
        }

        // After the first resume the subscription state is reloaded; a tab shown again while
        // resumed (which resumes nothing) reloads its counts too, otherwise onResume binds them.
        if (presenter.hasView()) {
            if (isResumed) presenter.bindCounts(this)
            loadSubscriptionState()
        }
    }

    /**
     * Uses the same plural text as the trial banner, but hides the button, so the banner cannot be
     * acted on.
     */
    override fun showPlanDaysLeft(timerTotalHours: Int) {
        binding.messageView.setMessageText(
                resources.getQuantityString(R.plurals.you_can_stream, timerTotalHours, timerTotalHours))
        binding.messageView.hideButton()
        binding.messageView.showBanner()
    }

    override fun showAlbumCount(count: Int) {
        binding.categoryOne.setItemCount(count)
    }

    override fun hideSubscriptionBanner() {
        binding.messageView.hideBanner()
    }

    override fun showRecentlyPlayedItems(recentlyPlayedItems: List<UiRecentlyPlayedItem>) {
        adapter.submitItems(recentlyPlayedItems)
        // The list is made visible only when at least one item was submitted.
        setListVisible(recentlyPlayedItems.isEmpty().not())
    }

    override fun showOffline() {
        // Any error path ends in this same generic error snackbar.
        SnackbarCoordinator.displaySnackBar(
                SnackbarType.Error,
                requireContext().getString(R.string.something_went_wrong),
                0
        )
    }

    /**
     * Triggers a click on category three.
     * If the fragment's view hierarchy is not yet initialized, the click is deferred
     * and performed once the view has been created.
     */
    fun performClickOrDefer() {
        if (::binding.isInitialized) {
            binding.categoryThree.performClick()
        } else {
            // A single boolean means repeated calls before the view exists still lead to only one
            // click.
            pendingSubscribeClick = true
        }
    }

    private fun performPendingClick() {
        if (pendingSubscribeClick) {
            // Cleared before clicking, so a later onViewCreated, for example after the view is
            // recreated, does not replay it.
            pendingSubscribeClick = false
            binding.categoryThree.performClick()
        }
    }

    override fun refreshContent() {
        // Redraws every row from the adapter's current items without submitting new data.
        adapter.notifyDataSetChanged()
    }

    override fun onError(e: RetrofitException?) {
        // Both null and non-null exceptions lead to the same message.
        showOffline()
    }
}
