/*
 * Shows the discover feed in a RecyclerView and runs a floating action button menu that opens a
 * random, not yet discovered playlist from one of three discover groups. Injection happens in
 * onCreate. onViewCreated builds the adapter, binds the presenter and connects to the media
 * controller, whose connection is handed to the adapter for later playback. Each
 * showDiscoverGroups call fills the adapter and wires the FAB menu, either at once or, if
 * onboarding was not yet shown, after an onboarding message raised from a 2000 ms Timer.
 * Discovered content IDs are read and saved through the presenter, newest first. onDestroyView
 * releases the view-scoped setup.
 */
package com.fenrenex.app.discover

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrenex.app.FenrenexApp
import com.fenrenex.app.R
import com.fenrenex.app.analytics.BaseAnalyticsTracker
import com.fenrenex.app.main.MainActivity
import com.fenrenex.app.model.discover.DiscoverGroup
import com.fenrenex.app.model.discover.DiscoverItem
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.PlaybackService
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.playlist.PlaylistActivity
import com.fenrenex.app.ui.BaseFragment
import com.fenrenex.app.util.animateFadeIn
import com.fenrenex.app.util.animateFadeOut
import com.fenrenex.app.util.animateScale
import com.fenrenex.app.util.showErrorToast

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_discover.*

class DiscoverFragment : BaseFragment(), DiscoverPresenter.View {

    // Bound in onViewCreated and unbound in onDestroyView. It supplies the saved discovered IDs,
    // the onboarding and snackbar flags, and the tracking calls.
    @Inject
    lateinit var presenter: DiscoverPresenter

    @Inject
    lateinit var analyticsTracker: BaseAnalyticsTracker

    @Inject
    lateinit var mediaControllerConnector: MediaControllerConnector

    @Inject
    lateinit var fenrenexApiService: FenrenexAPIService

    // Created in onCreate and used only to post the delayed FAB scale animation. onDestroyView
    // clears its pending callbacks.
    private lateinit var fabHandler: Handler

    // Set before any animation starts, so the close animation's listener can tell whether the menu
    // was reopened while it ran.
    private var isFABOpen = false

    // Non-null only between onViewCreated and onDestroyView. The !! uses below rely on calls
    // arriving in that window.
    internal var discoverFeedAdapter: DiscoverFeedAdapter? = null
    internal var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses every injected field.
        fenrenexApp().appComponent.plusDiscoverScreenComponent().inject(this)
        fabHandler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(context)
        discover_feed.layoutManager = layoutManager

        discoverFeedAdapter = DiscoverFeedAdapter(context!!, analyticsTracker, fenrenexApiService)
        discover_feed.adapter = discoverFeedAdapter

        presenter.bindView(this)


        // Until onConnected runs, the adapter has no controller from here, and startPlayback
        // starts nothing.
        mediaControllerConnector.connectToMediaController(context, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                discoverFeedAdapter!!.mediaControllerCompat = mediaControllerCompat
            }
        })
    }

    fun handleInAppOnboardingMessage() {
        // The timer can fire after the fragment is detached or its view is destroyed. The isAdded
        // and view checks keep the views and getString from being used then.
        if (isAdded && view != null) {
            onboarding_message_view.seTitleText(getString(R.string.in_app_onboarding_discover_title))
            onboarding_message_view.setDescriptionText(getString(R.string.in_app_onboarding_discover_description))
            onboarding_message_view.setButtonText(getString(R.string.in_app_onboarding_button_text))

            onboarding_message_view.show()
            presenter.trackInAppOnbaordingMessageShown()

            // On a first run, the FAB menu and its scale animation are only set up once the user
            // dismisses this message.
            onboarding_message_view.setOnButtonClickListener {
                onboarding_message_view.hide()
                setupFabMenu()
                setupFabHandler()
                presenter.onInAppOnboardingMessageClosed()
            }
        }
    }

    // Each of the three sub-buttons opens a playlist from its own group and then collapses the
    // menu. Tapping the dimmed overlay only collapses it.
    private fun setupFabMenu() {
        fabMain.setOnClickListener {
            if (isFABOpen) {
                closeFabMenu()
                presenter.onFabClosed()
            } else {
                openFabMenu()
                presenter.onFabOpened()
            }
        }

        fabTransparentView.setOnClickListener {
            closeFabMenu()
        }

        fabLayoutTop.setOnClickListener {
            startFabAction(EXPLORE_A_THEME_PLAYLIST_ID)
            closeFabMenu()
        }

        fabLayoutMiddle.setOnClickListener {
            startFabAction(LEARN_ESSENTIALS_PLAYLIST_ID)
            closeFabMenu()
        }

        fabLayoutBottom.setOnClickListener {
            startFabAction(RELAX_YOUR_MIND_PLAYLIST_ID)
            closeFabMenu()
        }
    }

    // Throws if no loaded group has this id. The discovered-ID list is shared by all three groups
    // and is reset once this group has no undiscovered items left.
    private fun startFabAction(playlistToDiscover: String) {
        val discoverGroup = discoverFeedAdapter!!.discoverGroups.first { it.id == playlistToDiscover }

        // reset already discover playlists IDs if all playlists have been discovered
        if (discoverGroup.getUndiscoveredItems().isEmpty()) {
            presenter.saveDiscoveredItemsIds(ArrayList())
        }

        // The saved IDs are read again here, after any reset above, so a group that was used up
        // offers all its items again.
        val randomDiscoverItem = discoverGroup.getUndiscoveredItems().random()
        PlaylistActivity.start(
                context = context!!,
                contentType = randomDiscoverItem.content.type,
                urlIdentifier = randomDiscoverItem.urlIdentifier,
                discoverGroupId = discoverGroup.id,
                sourceView = "discover_item",
                showFabSnackbar = !presenter.isFabSnackBarAlreadyShown()
        )
        // This fragment is passed as the view together with the chosen item's URL identifier.
        presenter.getDiscoverPlaylistById(this, randomDiscoverItem.urlIdentifier)
        updateDiscoverItemsPreferences(randomDiscoverItem.content.id)
        presenter.trackPressedFabItem(playlistToDiscover)
    }

    // Builds the list with the new ID first and the earlier IDs after it. For example, saved [a,
    // b] plus discovering c gives [c, a, b]. Duplicates are not removed.
    private fun updateDiscoverItemsPreferences(newlyDiscoverItemId: String) {
        val newUpdatedIDs = ArrayList<String>()
        newUpdatedIDs.add(newlyDiscoverItemId) // add newly discover item first
        presenter.getDiscoveredItemsIds().map { newUpdatedIDs.add(it) } // add all already discover items
        presenter.saveDiscoveredItemsIds(newUpdatedIDs)
    }

    // Defined here so it can reach the presenter, and it reads the saved IDs afresh on each call.
    // For example, items with content IDs x, y and z and saved [y] yield [x, z].
    private fun DiscoverGroup.getUndiscoveredItems(): List<DiscoverItem> {
        val alreadyDiscoverItemsIds = ArrayList<String>()
        presenter.getDiscoveredItemsIds().map { alreadyDiscoverItemsIds.add(it) }
        return items.filter { !alreadyDiscoverItemsIds.contains(it.content.id) }
    }

    override fun startPlayback(currentPlaybackData: PlaybackData) {
        // Does nothing before the controller connects, or after onDestroyView has cleared the
        // adapter.
        discoverFeedAdapter?.mediaControllerCompat?.let { PlaybackService.startPlaylist(it, currentPlaybackData) }
    }

    // Labels fade in and all six views become visible. The three layouts then slide up by their
    // dimens, because a negative translationY moves a view upward.
    private fun openFabMenu() {
        isFABOpen = true
        animateFadeIn(fabTextTop)
        animateFadeIn(fabTextMiddle)
        animateFadeIn(fabTextBottom)
        fabTextTop.visibility = View.VISIBLE
        fabTextMiddle.visibility = View.VISIBLE
        fabTextBottom.visibility = View.VISIBLE
        fabLayoutTop.visibility = View.VISIBLE
        fabLayoutMiddle.visibility = View.VISIBLE
        fabLayoutBottom.visibility = View.VISIBLE
        animateFadeIn(fabTransparentView)

        // Each layout slides by its own dimen, so the top, middle and bottom items end at
        // different heights.
        fabLayoutTop.animate().translationY(-resources.getDimension(R.dimen.fab_top_position))
        fabLayoutMiddle.animate().translationY(-resources.getDimension(R.dimen.fab_middle_position))
        fabLayoutBottom.animate().translationY(-resources.getDimension(R.dimen.fab_bottom_position))
        fabMain.setImageResource(R.drawable.ic_fab_close)
    }

    private fun closeFabMenu() {
        // Cleared first so that the listener callbacks below see the closing state.
        isFABOpen = false
        animateFadeOut(fabTransparentView)

        fabLayoutTop.animate().translationY(0f)
        fabLayoutMiddle.animate().translationY(0f)
        fabLayoutMiddle.animate().translationY(0f)
        // The listener is attached only to the bottom layout's animator. A ViewPropertyAnimator
        // keeps its listener for later animate() calls on that view, so openFabMenu's slide fires
        // it too. The isFABOpen checks make it do nothing then.
        fabLayoutBottom.animate().translationY(0f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Hides the items only if the menu was not reopened before the slide finished.
            override fun onAnimationEnd(animation: Animator) {
                if (!isFABOpen) {
                    fabTextTop.visibility = View.GONE
                    fabTextMiddle.visibility = View.GONE
                    fabTextBottom.visibility = View.GONE
                    fabLayoutTop.visibility = View.GONE
                    fabLayoutMiddle.visibility = View.GONE
                    fabLayoutBottom.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                if (!isFABOpen) {
                    animateFadeOut(fabTextTop)
                    animateFadeOut(fabTextMiddle)
                    animateFadeOut(fabTextBottom)
                    fabMain.setImageResource(R.drawable.ic_radio_fab)
                }
            }
        })
    }

    override fun useLowResolutionImages() {
        // Assumes the view still exists, because the adapter is null after onDestroyView.
        discoverFeedAdapter!!.useLowResolutionImages(true)
    }

    override fun onDestroyView() {
        // Drops the pending scale animation so it cannot run against a destroyed view.
        fabHandler.removeCallbacksAndMessages(null)
        mediaControllerConnector.disconnectFromMediaController()
        presenter.unbindView()
        layoutManager = null
        // Detaching the adapter from the RecyclerView and nulling the references frees the
        // view-scoped objects.
        discover_feed.adapter = null
        discoverFeedAdapter = null
        super.onDestroyView()
    }

    override fun onBecameVisible() {
        presenter.onViewBecameVisible()
    }

    override fun showDiscoverGroups(discoverGroups: List<DiscoverGroup>, isPlayIndividualTracksOn: Boolean) {
        // runOnUiThread runs at once on the UI thread and posts otherwise.
        // setupFabMenuIfApplicable below runs right away on the calling thread.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                discoverFeedAdapter!!.setData(discoverGroups, isPlayIndividualTracksOn)
            }
        })

        // Each call repeats this setup: it either schedules another timer or rewires the listeners
        // and posts another scale animation.
        setupFabMenuIfApplicable()
    }

    private fun setupFabMenuIfApplicable() {
        if (!presenter.isInAppOnboardingAlreadyShown()) {
            activity?.let { activity ->
                val timer = Timer()
                val timerTask = object : TimerTask() {
                    override fun run() {
                        (activity as MainActivity).runOnUiThread(object : Runnable {
                            override fun run() {
                                handleInAppOnboardingMessage()
                            }
                        })
                    }
                }
                timer.schedule(timerTask, 2000)
            }
        } else {
            setupFabMenu()
            setupFabHandler()
        }
    }

    private fun setupFabHandler() {
        // Runs once, 2000 ms after posting. If the FAB view cannot be found, an error is reported
        // to analytics instead of animating.
        fabHandler.postDelayed(object : Runnable {
            override fun run() {
                if (fabMain != null) {
                    animateScale(fabMain)
                } else {
                    analyticsTracker.trackError("fabMain is null", IllegalStateException())
                }

            }
        }, 2000)
    }

    override fun showError(error: RetrofitException) {
        // Requires the fragment to be attached, because context!! throws otherwise.
        showErrorToast(context!!, error.getDisplayMessage(context!!))
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    override fun getIsoTime(): String {
        return ""
    }

    private fun fenrenexApp(): FenrenexApp {
        // Requires an attached activity, because a null activity makes the cast fail.
        return activity?.applicationContext as FenrenexApp
    }
}
