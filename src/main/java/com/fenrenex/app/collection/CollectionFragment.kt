/*
 * Collection screen showing four favorite categories with counts, a recently played list and
 * subscription funnel messages. Dependencies are injected in onAttach. The presenter is bound to
 * this view from onResume until onPause. Category clicks go to the presenter, which calls back
 * methods such as startCollectionTracksActivity with favorite ids; each opens
 * CollectionCategoryActivity with the matching FavoriteType. A one-second timer started in
 * onViewCreated asks the presenter for funnel messages. onDestroyView cancels that timer and
 * detaches the adapter.
 */
package com.fenrenex.app.collection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.collection.adapters.RecentlyPlayedAdapter
import com.fenrenex.app.collection.presenters.CollectionPresenter
import com.fenrenex.app.data.database.model.RecentlyPlayedItemType
import com.fenrenex.app.data.model.RecentlyPlayedItem
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.downloads.service.DownloadState
import com.fenrenex.app.favorites.FavoriteType
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.remoteconfig.TRIAL_OPT_OUT_DAYS
import com.fenrenex.app.subscriptions.Referrer
import com.fenrenex.app.subscriptions.SubscriptionActivity
import com.fenrenex.app.ui.BaseFragment
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_collection.*
import timber.log.Timber

class CollectionFragment : BaseFragment(), CollectionPresenter.View {

    @Inject
    lateinit var presenter: CollectionPresenter

    @Inject
    lateinit var analyticsTracker: BaseAnalyticsTracker

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var adapter: RecentlyPlayedAdapter

    /**
     * Holds the pending delayed funnel-message task. Each showSubscriptionFunnelMessages call
     * cancels and replaces it, and onDestroyView cancels and clears it.
     */
    private var subscriptionTimer: Timer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onViewCreated uses the injected presenter and
        // adapter.
        createViewComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These steps run only after inflation, because the synthetic view references need the
        // created view.
        setupListeners()
        setupAdapter()
        handleInAppOnboarding()
        showSubscriptionFunnelMessages()
    }

    override fun onResume() {
        // The view is bound before super.onResume() and unbound only after super.onPause()
        // returns.
        presenter.bindView(this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbindView()
    }

    private fun handleInAppOnboarding() {

    }

    private fun setupListeners() {
        category_tracks.setOnClickListener { presenter.onTracksClicked() }
        category_recordings.setOnClickListener { presenter.onRecordingsClicked() }
        category_playlists.setOnClickListener { presenter.onPlaylistsClicked() }
        category_albums.setOnClickListener { presenter.onAlbumsClicked() }
        collections_subscribe_button.setOnClickListener { presenter.onSubscribeClicked() }
    }

    private fun setupAdapter() {
        recently_played_items.layoutManager = LinearLayoutManager(context)
        recently_played_items.adapter = adapter
    }

    /**
     * True shows the four category views and hides collections_group; false hides the categories
     * and shows the group.
     */
    override fun showCollections(visible: Boolean) {
        showViews(
            visible, category_tracks, category_recordings, category_playlists,
            category_albums
        )
        showViews(!visible, collections_group)
    }

    override fun goToSubscriptionActivity() {
        // This branch only logs; the let below then skips navigation when the fragment has no
        // context.
        if (context == null) {
            Timber.e("context is null")
        }
        context?.let { SubscriptionActivity.start(it, Referrer.Collections) }
    }

    private fun showViews(visible: Boolean, vararg views: View) {
        for (view in views) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that stays after the view is gone, so the RecyclerView's
        // reference to it is dropped here.
        recently_played_items.adapter = null
        // Cancelling stops a still-pending task from calling the presenter after the view is
        // destroyed.
        subscriptionTimer?.cancel()
        subscriptionTimer = null
        super.onDestroyView()
    }

    override fun onBecameVisible() {
        // Favorites are refreshed with this fragment before the presenter is told the screen
        // became visible.
        presenter.updateFavorites(this)
        presenter.onViewBecameVisible()
    }

    override fun showError(error: RetrofitException) {
        // context!! throws if this is called while the fragment is detached; the same holds for
        // the start methods below.
        showErrorToast(context!!, error.getDisplayMessage(context!!))
    }

    override fun setTracksCount(count: Int) {
        category_tracks.setItemCount(count)
    }

    override fun setRecordingsCount(count: Int) {
        category_recordings.setItemCount(count)
    }

    override fun setPlaylistsCount(count: Int) {
        category_playlists.setItemCount(count)
    }

    override fun setAlbumsCount(count: Int) {
        category_albums.setItemCount(count)
    }

    override fun startCollectionRecordingsActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(context!!, FavoriteType.RECORDING, ids)
    }

    override fun startCollectionTracksActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(context!!, FavoriteType.TRACK, ids)
    }

    override fun startCollectionPlaylistsActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(context!!, FavoriteType.PLAYLIST, ids)
    }

    override fun startCollectionAlbumsActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(context!!, FavoriteType.ALBUM, ids)
    }

    override fun showRecentlyPlayedItems() {
        recently_played_title.visibility = View.VISIBLE
    }

    override fun hideRecentlyPlayedItems() {
        recently_played_title.visibility = View.GONE
    }

    /**
     * For example, a PLAYLIST item with a null playlistType is dropped, while an ALBUM item passes
     * whatever its playlistType is.
     */
    override fun setRecentlyPlayedItems(recentlyPlayedItems: List<Pair<RecentlyPlayedItem, DownloadState>>) {
        // Playlists without a playlist type are left out
        val items = recentlyPlayedItems.filter { it?.first?.type != RecentlyPlayedItemType.PLAYLIST
                || it.first.playlistType != null }
        adapter.setRecentlyPlayedItems(items)
    }

    override fun forceRefresh() {
        // This rebinds every row without any item-level change information.
        adapter.notifyDataSetChanged()
    }


    private fun showSubscriptionFunnelMessages() {
        // The timer is scheduled only when the device is connected; otherwise no funnel messages
        // are requested for this view creation.
        if (DeviceUtil.isConnected(context!!)) {
            subscriptionTimer?.cancel()
            val timer = Timer()
            subscriptionTimer = timer
            // A TimerTask runs on the Timer's own background thread after 1000 ms, so the
            // presenter is called off the main thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    presenter.showSubscriptionFunnelMessages()
                }
            }, 1000)
        }
    }

    override fun showTrialWillExpireMessage(daysLeft: Int, onSubscribeClicked: () -> Unit) {
        // daysLeft picks the plural form and is the first format argument, with TRIAL_OPT_OUT_DAYS
        // as the second. For example, daysLeft 1 selects the "one" quantity.
        message_view.messageText = resources.getQuantityString(
            R.plurals.trial_expiration_warning, daysLeft, daysLeft, TRIAL_OPT_OUT_DAYS)
        message_view.buttonText = resources.getString(R.string.trial_subscribe_now)
        message_view.showButton()
        message_view.onButtonClickListener = onSubscribeClicked
        message_view.show()
    }

    override fun showSubscriptionWillExpire(daysLeft: Int) {
        message_view.messageText = resources.getQuantityString(
                R.plurals.subscription_expiration_warning, daysLeft, daysLeft)
        // Only the button is hidden; any earlier onButtonClickListener is left in place.
        message_view.hideButton()
        message_view.show()
    }

    /**
     * This shows the same expiry text as showSubscriptionWillExpire, but with a renew button wired
     * to onSubscribeClicked.
     */
    override fun showSubscriptionWillExpireMessageAllowSubscription(daysLeft: Int, onSubscribeClicked: () -> Unit) {
        message_view.messageText = resources.getQuantityString(
                R.plurals.subscription_expiration_warning, daysLeft, daysLeft)
        message_view.showButton()
        message_view.buttonText = getString(R.string.subscription_renew_now)
        message_view.onButtonClickListener = onSubscribeClicked
        message_view.show()
    }

    override fun hideMessage() {
        message_view.hide()
    }

    override fun startSelectSubscriptionTypeActivity() {
        // This starts SubscriptionActivity without a Referrer, unlike goToSubscriptionActivity,
        // which passes Referrer.Collections.
        SubscriptionActivity.start(context!!)
    }
}
