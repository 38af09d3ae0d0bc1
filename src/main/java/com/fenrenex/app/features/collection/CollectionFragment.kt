/*
 * Shows the collection screen: four category tiles with item counts, a recently played list and a
 * subscription message banner. The fragment is a passive view for CollectionPresenter. Tile clicks
 * go to the presenter, which calls back through the View methods to set counts, fill the list,
 * show or hide the banner, or open a category screen with a list of ids. Injection happens in
 * onAttach, and the presenter holds the view only between onResume and onPause. A one-second Timer
 * started after view creation asks the presenter for subscription messages.
 */
package com.fenrenex.app.features.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.model.RecentlyPlayedItemType
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.common.data.remoteconfig.TRIAL_OPT_OUT_DAYS
import com.fenrenex.app.common.domain.model.RecentlyPlayedItem
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.createViewComponent
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.BaseFragment
import com.fenrenex.app.features.collection.adapters.RecentlyPlayedAdapter
import com.fenrenex.app.features.collection.presenters.CollectionPresenter
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import kotlinx.android.synthetic.main.fragment_collection.*
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class CollectionFragment : BaseFragment(), CollectionPresenter.View {

    @Inject
    lateinit var presenter: CollectionPresenter

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var adapter: RecentlyPlayedAdapter

    @Inject
    lateinit var analyticsTracker: BaseAnalyticsTracker

    /**
     * Holds the pending delayed subscription-message task so it can be cancelled on rescheduling
     * or when the view is destroyed.
     */
    private var subscriptionTimer: Timer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first because onAttach runs before onCreateView and onViewCreated,
        // where presenter and adapter are used.
        createViewComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupAdapter()
        handleInAppOnboarding()
        showSubscriptionFunnelMessages()

        settings.setOnClickListener {
            startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    private fun setupListeners() {
        category_tracks.setOnClickListener {
            presenter.onTracksClicked()
        }
        category_recordings.setOnClickListener {
            presenter.onRecordingsClicked()
        }
        category_playlists.setOnClickListener {
            presenter.onPlaylistsClicked()
        }
        category_albums.setOnClickListener {
            presenter.onAlbumsClicked()
        }
    }

    private fun setupAdapter() {
        recently_played_items.layoutManager = LinearLayoutManager(context)
        recently_played_items.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        presenter.unbindView()
    }

    override fun onResume() {
        // Binding before super.onResume and unbinding in onPause keep the presenter attached only
        // while resumed, and each resume binds again.
        presenter.bindView(this)
        super.onResume()
    }

    override fun onDestroyView() {
        // The adapter is an injected field held by the fragment and outlives the view, so
        // detaching it lets the destroyed RecyclerView be released.
        recently_played_items.adapter = null
        // Stops a still-pending one-second task from calling the presenter after the view is gone.
        subscriptionTimer?.cancel()
        subscriptionTimer = null
        super.onDestroyView()
    }

    override fun onBecameVisible() {
        presenter.updateFavorites(this)
        presenter.onViewBecameVisible()
    }

    override fun showError(error: RetrofitException) {
        // The text comes from the error itself; requireContext throws if the fragment is no longer
        // attached.
        showErrorToast(requireContext(), error.getDisplayMessage(requireContext()))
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
        // Each start method sends the presenter's id list with the matching FavoriteType, so one
        // category activity serves all four kinds.
        CollectionCategoryActivity.start(requireContext(), FavoriteType.RECORDING, ids)
    }

    override fun startCollectionTracksActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(requireContext(), FavoriteType.TRACK, ids)
    }

    override fun startCollectionPlaylistsActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(requireContext(), FavoriteType.PLAYLIST, ids)
    }

    override fun startCollectionAlbumsActivity(ids: ArrayList<String>) {
        CollectionCategoryActivity.start(requireContext(), FavoriteType.ALBUM, ids)
    }

    override fun showRecentlyPlayedItems() {
        // Only the section title is toggled; the list keeps whatever items the adapter already
        // holds.
        recently_played_title.visibility = View.VISIBLE
    }

    override fun hideRecentlyPlayedItems() {
        recently_played_title.visibility = View.GONE
    }

    override fun setRecentlyPlayedItems(recentlyPlayedItems: List<RecentlyPlayedItem>) {
        // filter out playlists that have no playlist type
        val filteredList = recentlyPlayedItems.filter { !(it.type == RecentlyPlayedItemType.PLAYLIST && it.playlistType == null) }
        adapter.setRecentlyPlayedItems(filteredList)
    }

    override fun forceRefresh() {
        adapter.notifyDataSetChanged()
    }

    private fun handleInAppOnboarding() {

    }

    private fun showSubscriptionFunnelMessages() {
        // Only when connected, and after a one second delay
        if (DeviceUtil.isConnected(requireContext())) {
            // Cancelling the prior timer first leaves at most one delayed request pending from
            // this fragment.
            subscriptionTimer?.cancel()
            val timer = Timer()
            subscriptionTimer = timer
            timer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // java.util.Timer runs this on its own background thread, not the main
                            // thread, one second after scheduling; nothing is scheduled when
                            // offline.
                            presenter.showSubscriptionFunnelMessages()
                        }
                    },
                    1000
            )
        }
    }

    override fun showTrialWillExpireMessage(daysLeft: Int, onSubscribeClicked: () -> Unit) {
        // daysLeft both selects the plural form and fills the first placeholder, and
        // TRIAL_OPT_OUT_DAYS fills the second; for daysLeft 1 the quantity-one form is used.
        message_view.setMessageText(resources.getQuantityString(R.plurals.trial_expiration_warning, daysLeft, daysLeft, TRIAL_OPT_OUT_DAYS))
        message_view.setButtonText(resources.getString(R.string.trial_subscribe_now))
        message_view.showButton()
        message_view.setOnButtonClickListener(onSubscribeClicked)
        message_view.show()
    }

    override fun showSubscriptionWillExpire(daysLeft: Int) {
        message_view.setMessageText(resources.getQuantityString(R.plurals.subscription_expiration_warning, daysLeft, daysLeft))
        // Unlike the other two messages, this one sets no button text or click listener and hides
        // the button.
        message_view.hideButton()
        message_view.show()
    }

    /**
     * Same text as showSubscriptionWillExpire, but with a renew button wired to the presenter's
     * callback.
     */
    override fun showSubscriptionWillExpireMessageAllowSubscription(daysLeft: Int, onSubscribeClicked: () -> Unit) {
        message_view.setMessageText(resources.getQuantityString(R.plurals.subscription_expiration_warning, daysLeft, daysLeft))
        message_view.showButton()
        message_view.setButtonText(getString(R.string.subscription_renew_now))
        message_view.setOnButtonClickListener(onSubscribeClicked)
        message_view.show()
    }

    override fun hideMessage() {
        message_view.hide()
    }

    override fun startSelectSubscriptionTypeActivity() {
        SubscriptionActivity.start(requireContext())
    }
}
