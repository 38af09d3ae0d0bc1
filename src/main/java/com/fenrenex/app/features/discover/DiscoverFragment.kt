/*
 * Hosts the discover feed, a RecyclerView filled by DiscoverFeedAdapter, and acts as the View that
 * DiscoverPresenter drives. Dagger injects dependencies in onCreate. onViewCreated then builds the
 * list, binds the presenter and starts a media controller connection that hands its controller to
 * the adapter. onDestroyView undoes these steps. An optional category slug from newInstance is
 * read from the arguments and used to scroll the list whenever groups are shown. The other
 * presenter callbacks toggle the progress, error, no-internet and onboarding views.
 */
package com.fenrenex.app.features.discover

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.core.analytics.BaseAnalyticsTracker
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.core.player.ui.controller.MediaControllerWrapper
import com.fenrenex.app.features.BaseFragment
import com.fenrenex.app.features.discover.adapters.DiscoverFeedAdapter
import com.fenrenex.app.features.discover.domain.DiscoverGroup
import kotlinx.android.synthetic.main.fragment_discover.*
import javax.inject.Inject

class DiscoverFragment : BaseFragment(), DiscoverPresenter.View {

    @Inject
    lateinit var presenter: DiscoverPresenter

    @Inject
    lateinit var fenrenexApiService: FenrenexAPIService

    @Inject
    lateinit var analyticsTracker: BaseAnalyticsTracker

    @Inject
    lateinit var mediaControllerConnector: MediaControllerConnector

    @Inject
    lateinit var mediaControllerWrapper: MediaControllerWrapper

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var discoverFeedAdapter: DiscoverFeedAdapter? = null
    private var scrollToCategorySlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before onViewCreated touches the lateinit fields, because
        // reading an unset lateinit throws.
        viewComponent(this)
            .discoverScreenComponent()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the key that newInstance writes. The value is null when no slug was passed or
        // the fragment has no arguments.
        scrollToCategorySlug = arguments?.getString("KEY_DISCOVER_SCROLL_TO_CATEGORY_SLUG")

        val context = context
        layoutManager = LinearLayoutManager(context)
        discover_feed.layoutManager = layoutManager
        discoverFeedAdapter = DiscoverFeedAdapter(analyticsTracker, fenrenexApiService)
        discover_feed.adapter = discoverFeedAdapter

        // Binding happens after the adapter is attached, so presenter callbacks such as
        // showDiscoverGroups find a non-null adapter.
        presenter.bindView(this)

        mediaControllerConnector.connectToMediaController(context, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                // The controller reaches the adapter only when the connector calls back, so the
                // feed may already hold data before it is set.
                discoverFeedAdapter!!.mediaControllerCompat = mediaControllerCompat
            }
        })
    }

    override fun showWelcomeMessage() {
        // This stops early when the fragment is detached, since getString needs an attached
        // context.
        if (!isAdded) return

        onboarding_message_view.seTitleText(getString(R.string.in_app_onboarding_discover_title))
        onboarding_message_view.setDescriptionText(getString(R.string.in_app_onboarding_discover_description))
        onboarding_message_view.setButtonText(getString(R.string.in_app_onboarding_button_text))
        onboarding_message_view.show()
        // Showing is tracked here, while closing is reported separately from the button handler
        // below.
        presenter.trackInAppOnbaordingMessageShown()

        onboarding_message_view.setOnButtonClickListener {
            onboarding_message_view.hide()
            presenter.onInAppOnboardingMessageClosed()
        }
    }

    override fun useLowResolutionImages() {
        discoverFeedAdapter!!.useLowResolutionImages(true)
    }

    override fun onDestroyView() {
        // The connection is dropped and the presenter unbound before the adapter and layout
        // manager references are cleared.
        mediaControllerConnector.disconnectFromMediaController()
        presenter.unbindView()
        layoutManager = null
        // Detaching the adapter from the RecyclerView lets both be released along with the
        // destroyed view.
        discover_feed.adapter = null
        discoverFeedAdapter = null
        super.onDestroyView()
    }

    override fun onBecameVisible() {
        presenter.onViewBecameVisible()
    }

    override fun showDiscoverGroups(discoverGroups: List<DiscoverGroup>, isPlayIndividualTracksOn: Boolean) {
        // The adapter update and the scroll are posted to the UI thread, so this method can be
        // called from any thread.
        activity?.runOnUiThread {
            discoverFeedAdapter!!.setData(discoverGroups, isPlayIndividualTracksOn)
            // The property is copied to a local so the null check smart-casts, which a mutable var
            // does not allow directly.
            val scrollTo = scrollToCategorySlug
            if (scrollTo != null) {
                // This stays null when the adapter reference is gone or the lookup returns null,
                // and then no scroll happens. The slug is never cleared, so every later call
                // scrolls again.
                val positionForDiscoverCategorySlug = discoverFeedAdapter?.getPositionForDiscoverCategorySlug(scrollTo)
                if (positionForDiscoverCategorySlug != null) {
                    discover_feed.scrollToPosition(positionForDiscoverCategorySlug)
                }
            }
        }
    }

    override fun showError(error: RetrofitException) {
        // requireContext throws if the fragment is no longer attached.
        showErrorToast(requireContext(), error.getDisplayMessage(requireContext()))
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun showNoInternetError(onRetryClickListener: () -> Unit) {
        view_no_internet.visibility = View.VISIBLE
        // The presenter supplies the retry action. The view stays visible until
        // hideNoInternetError is called.
        view_no_internet.setOnRetryClickListener(onRetryClickListener)
    }

    override fun hideNoInternetError() {
        view_no_internet.visibility = View.GONE
    }

    override val isoTime: String
        get() = ""

    companion object {

        /**
         * The slug is stored under the key that onViewCreated reads, and the default of null means
         * no initial scroll.
         */
        fun newInstance(scrollToCategorySlug: String? = null): DiscoverFragment {
            val args = Bundle()
            args.putString("KEY_DISCOVER_SCROLL_TO_CATEGORY_SLUG", scrollToCategorySlug)
            val fragment = DiscoverFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
