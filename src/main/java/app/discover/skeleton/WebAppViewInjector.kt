/*
 * Inflates the fragment's native overlay layouts into its root view and wires each one to a
 * controller or listener. Every method casts fragment.view to ViewGroup and inflates with
 * attachToRoot set to true, so it can run only after the fragment's view exists, and each call
 * adds a new copy. With attachToRoot true, inflate returns the parent itself, so each findViewById
 * searches the whole fragment view.
 */
package app.discover.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.widget.WebEvent
import app.di.widget.WebEventDispatcher
import app.download2.DownloadToggleProxy
import com.fenrenex.core.shared.snackbar.SnackbarCoordinator
import com.fenrenex.core.shared.snackbar.SnackbarType
import com.fenrenex.feature.shared.ui.views.NoInternetConnectionView
import com.fenrenex.feature.shared.ui.views.OnboardingMessageView
import com.fenrenex.player.ui.PlayersLayout
import com.fenrenex.player.ui.download_toggle.WebAppDownloadToggleView
import com.fenrenex.player.ui.playbutton.InvisiblePlayButton
import playback.player.PlayButtonProxy

class WebAppViewInjector(private val eventDispatcher: WebEventDispatcher) {

    fun injectDownloadToggle(fragment: WebAppFragmentImpl) {
        val inflater = LayoutInflater.from(fragment.activity)
        val parent = fragment.view as ViewGroup
        // The toggle is wrapped in a proxy and handed to the fragment's download controller, which
        // drives it from then on.
        val root = inflater.inflate(R.layout.part_web_download_toggle, parent, true)
        val downloadToggleView = root.findViewById<WebAppDownloadToggleView>(R.id.downloadToggle)

        val downloadToggleProxy = DownloadToggleProxy(downloadToggleView)
        fragment.downloadController.attachToggle(downloadToggleProxy)
    }

    fun injectPlayButton(fragment: WebAppFragmentImpl) {
        val inflater = LayoutInflater.from(fragment.activity)
        val parent = fragment.view as ViewGroup
        val root = inflater.inflate(R.layout.part_web_app_headless_player, parent, true)
        val playButton = root.findViewById<InvisiblePlayButton>(R.id.headlessPlayer)
        // The players layout belongs to the host activity. The non-null assertion below throws if
        // the activity has no view with that id.
        val playersLayout = fragment.activity?.findViewById<PlayersLayout>(R.id.baseActivityPlayer)
        val playButtonProxy = PlayButtonProxy(playButton, playersLayout!!)
        fragment.playerController.attachPlayButtonProxy(playButtonProxy)
    }

    /**
     * 注入加载指示器 View
     */
    fun injectLoadingView(fragment: WebAppFragmentImpl): View {
        val inflater = LayoutInflater.from(fragment.activity)
        val parent = fragment.view as ViewGroup
        val root = inflater.inflate(R.layout.part_web_app_loading_view, parent, true)
        // Returns only the cover view, which the fragment later removes from its parent in
        // destroy.
        return root.findViewById<View>(R.id.loadingCover)
    }

    fun injectNoInternetView(fragment: WebAppFragmentImpl): NoInternetConnectionView {
        val inflater = LayoutInflater.from(fragment.activity)
        val parent = fragment.view as ViewGroup
        val root = inflater.inflate(R.layout.part_web_app_no_internet_view, parent, true)
        return root.findViewById<NoInternetConnectionView>(R.id.noInternetView).apply {
            setOnRetryClickListener {
                showErrorSnackbar(fragment)
            }
            // The open collection event is dispatched with a null argument.
            setOnOpenCollectionClickListener {
                dispatchOpenCollection()
            }
        }
    }

    fun injectOnboardingView(fragment: WebAppFragmentImpl): OnboardingMessageView {
        val inflater = LayoutInflater.from(fragment.activity)
        val parent = fragment.view as ViewGroup
        val root = inflater.inflate(R.layout.part_web_app_onboarding_view, parent, true)
        return root.findViewById(R.id.webAppOnboardingView)
    }

    private fun showErrorSnackbar(fragment: WebAppFragmentImpl) {
        // No snackbar is shown if the fragment has no context.
        fragment.context?.let {
            SnackbarCoordinator.displaySnackBar(SnackbarType.Error, it.getString(R.string.something_went_wrong), 0)
        }
    }

    private fun dispatchOpenCollection() {
        eventDispatcher.dispatch(WebEvent.OpenCollectionTab(null))
    }
}
