/*
 * Hosts a Capacitor web app in an Android fragment and lays native overlay views (an invisible
 * play button, a download toggle, a loader, a no-internet view and an onboarding message) over the
 * web view. Navigation requests go to the injected presenter, or wait in bufferedWebLocation until
 * onCreate has injected it. The presenter is bound in onActivityCreated and unbound in onDestroy.
 * Requests the host must handle, such as an unhandled back press, a restart or a tab highlight,
 * leave as Event values on the events stream. The presenter's onBecameVisible runs only once the
 * fragment is both started and visible to the user.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.getcapacitor.Bridge
import com.getcapacitor.BridgeFragment
import com.getcapacitor.CapacitorWebView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.downloads.view.InvisibleDownloadToggleView
import com.fenrenex.app.common.data.network.RetrofitException
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.app.common.presentation.views.NoInternetConnectionView
import com.fenrenex.app.common.presentation.views.OnboardingMessageView
import com.fenrenex.app.common.presentation.views.play_button.InvisiblePlayButton
import com.fenrenex.app.core.di.view.viewComponent
import com.fenrenex.app.core.player.ui.PlayersLayout
import com.fenrenex.app.core.player.ui.controller.MediaControllerConnector
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.share.share
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.capacitor.domain.download.DownloadToggleProxy
import com.fenrenex.app.features.capacitor.domain.player.PlayButtonProxy
import com.fenrenex.app.features.capacitor.presentation.android.WebAppFragment.Event
import com.fenrenex.app.features.capacitor.presentation.web.models.Deeplink
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleType
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation
import com.fenrenex.app.features.capacitor.presentation.web.models.toWebLocation
import com.fenrenex.app.features.main.MainActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class WebAppFragmentImpl : BridgeFragment(), WebAppFragment, WebAppFragmentPresenter.View {

    companion object {
        private const val KEY_START_PATH = "KEY_START_PATH"

        /**
         * Only the location's string value goes into the arguments bundle, and onCreate rebuilds
         * the WebLocation from it with toWebLocation.
         */
        fun instanceOf(startLocation: WebLocation): WebAppFragmentImpl {
            return WebAppFragmentImpl().apply {
                val args = Bundle()
                args.putString(KEY_START_PATH, startLocation.value)
                arguments = args
            }
        }
    }

    override val fragment: Fragment
        get() = this

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    lateinit var presenter: WebAppFragmentPresenter

    // Holds a navigation request made before the presenter was injected
    private var bufferedWebLocation: WebLocation? = null

    private var subscriptions = CompositeDisposable()
    private val mediaControllerConnector = MediaControllerConnector()

    lateinit var capacitorWebView: CapacitorWebView
    /**
     * Together with visible, this flag gates onBecameVisible, so both onStart and a true
     * user-visible hint must have happened first.
     */
    private var started = false
    private var visible = false

    private var onboardingMessageView: OnboardingMessageView?=null

    /**
     * Set by the host through setForeground, and showToast drops messages while it is false.
     */
    private var isForeground: Boolean = false

    private var loadingIndicator: View? = null
    private var noInternetConnectionView: NoInternetConnectionView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because every line below in this method, addCustomPlugins
        // included, reads presenter.
        viewComponent(this).webAppComponent().inject(this)
        val webLocation = toWebLocation(arguments?.getString(KEY_START_PATH))
        presenter.navigateTo(webLocation)

        // Any request buffered before injection runs after the start location, so it becomes the
        // most recent navigation.
        bufferedWebLocation?.run {
            presenter.navigateTo(this)
            bufferedWebLocation = null
        }

        addCustomPlugins()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each overlay is inflated with attachToRoot set to true, so it is added to the fragment's
        // root view in this order after the base layout's children.
        injectInvisiblePlayButton()
        injectInvisibleDownloadToggle()
        injectLoadingIndicator()
        injectNoInternetView()
        injectOnboardMessageView()

        initializeWebView(view)
    }

    private fun initializeWebView(view: View) {
        capacitorWebView = view.findViewById(R.id.webview)
        capacitorWebView.isVerticalScrollBarEnabled = false
        capacitorWebView.isHorizontalScrollBarEnabled = false
        capacitorWebView.ifES6NotSupportedShowUpdateDialog()
    }

    /**
     * Before injection, only the latest request is kept, and a second early call overwrites the
     * first buffered location.
     */
    override fun navigateTo(webLocation: WebLocation) {
        when {
            ::presenter.isInitialized -> presenter.navigateTo(webLocation)
            else -> bufferedWebLocation = webLocation
        }
    }

    override fun openDeeplink(deeplink: Deeplink) = navigateTo(deeplink.toWebLocation())

    override fun notifyUserIsLeavingEmbeddedWebApp() = navigateTo(WebLocation.Blank)

    /**
     * If the presenter is not yet injected or the web app is not mounted, the press goes back to
     * the host as Event.BackPressNotHandled.
     */
    override fun delegateBackPress() {
        if (isWebAppReadyForCommands()) {
            presenter.onBackPressed()
        } else {
            forceBackPressOnAndroidSide()
        }
    }

    override val events: Observable<Event>
        get() = _events
    /**
     * As a PublishSubject, it delivers only events emitted after a subscriber attaches, and
     * earlier events are not replayed.
     */
    private val _events = PublishSubject.create<Event>()

    private fun addCustomPlugins() {
        presenter.capacitorPluginClasses.forEach { capacitorPlugin ->
            addPlugin(capacitorPlugin)
        }
    }

    /**
     * The activity must contain playersBottomLayout, or the non-null assertion throws. The media
     * controller callback looks the button up again through the fragment's current view instead of
     * using the captured reference.
     */
    private fun injectInvisiblePlayButton() {
        (LayoutInflater.from(activity).inflate(
            R.layout.web_app_invisible_play_button,
            view as ViewGroup,
            true
        ).findViewById(R.id.invisiblePlayButton) as InvisiblePlayButton).also { button ->
            val playersLayout = activity?.findViewById<PlayersLayout>(R.id.playersBottomLayout)!!
            presenter.setPlayButtonProxy(PlayButtonProxy(button, playersLayout))

            mediaControllerConnector.connectToMediaController(context) { mediaController ->
                view!!.findViewById<InvisiblePlayButton>(R.id.invisiblePlayButton).setMediaControllerCompat(mediaController)
            }
        }
    }

    /**
     * The proxy wraps the inflated toggle so the presenter can drive it.
     */
    private fun injectInvisibleDownloadToggle() {
        (LayoutInflater.from(activity).inflate(
            R.layout.web_app_invisible_download_toggle,
            view as ViewGroup,
            true
        ).findViewById(R.id.invisibleDownloadToggle) as InvisibleDownloadToggleView).also { view ->
            presenter.setDownloadToggleProxy(DownloadToggleProxy(view))
        }

    }

    private fun injectLoadingIndicator() {
         // The field stays null until onViewCreated runs this method, so toggleLoadingIndicator
         // does nothing before then.
         loadingIndicator= LayoutInflater.from(activity).inflate(
            R.layout.web_app_loader,
            view as ViewGroup,
            true
        ).findViewById(R.id.loading_indicator)
    }

    private fun injectNoInternetView() {
        noInternetConnectionView = LayoutInflater.from(activity).inflate(
            R.layout.web_app_no_internet_view, view as ViewGroup, true
        ).findViewById(R.id.web_app_no_internet_view)

        // Retry only shows the ConnectionLost error bubble, and showToast still drops it when the
        // fragment is not in the foreground.
        noInternetConnectionView?.setOnRetryClickListener {
            showToast(MessageBubbleMessage.ConnectionLost, MessageBubbleType.Error)
        }
    }

    private fun injectOnboardMessageView() {
        onboardingMessageView= LayoutInflater.from(activity).inflate(
            R.layout.web_app_onboarding_message, view as ViewGroup, true
        ).findViewById(R.id.onboarding_message_view)
    }

    override fun toggleLoadingIndicator(visible: Boolean) {
       // Hidden means GONE rather than INVISIBLE, so the indicator takes no layout space.
       loadingIndicator?.let {
           it.visibility = if (visible) View.VISIBLE else View.GONE
       }
    }

    override fun toggleNoInternetView(visible: Boolean) {
        noInternetConnectionView?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun isWebAppReadyForCommands(): Boolean {
        // Both conditions are needed: the injection check avoids touching an uninitialized
        // lateinit, and isWebAppMounted comes from the presenter.
        return ::presenter.isInitialized && presenter.isWebAppMounted
    }

    override fun forceBackPressOnAndroidSide() {
        _events.onNext(Event.BackPressNotHandled)
    }

    override fun forceRestartWebApp(startLocation: WebLocation) {
        _events.onNext(Event.WebAppRestartNecessary(startLocation))
    }

    override fun getBridge(): Bridge = bridge

    override fun webAppMounted() { }

    override fun showToast(message: MessageBubbleMessage, type: MessageBubbleType) {
        // Messages arriving in the background are discarded, not queued for later.
        if (!isForeground) return

        val context = requireContext()
        val humanReadableString = message.getHumanReadableString(context)
        when (type) {
            MessageBubbleType.Info -> {
                showInfoToast(context, humanReadableString, Toast.LENGTH_LONG)
            }
            MessageBubbleType.Error -> {
                showErrorToast(context, humanReadableString, Toast.LENGTH_LONG)
            }
        }
    }

    override fun updateScrollOffsetY(newScrollOffsetY: Int) { }

    /**
     * Binding happens here, after onViewCreated has inflated the overlays, so views the presenter
     * drives already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.bindView(this)
    }

    override fun showOnboardingMessageView(onboardingMessage: OnboardingMessage) {
        // Returns early when the fragment is not attached. Otherwise it re-finds the onboarding
        // view by id for each setter, and the button click hides the view before running the
        // message's own action.
        if (!isAdded) return

        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).seTitleText(getString(onboardingMessage.titleResId))
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).setDescriptionText(getString(onboardingMessage.messageResId))
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).setButtonText(getString(R.string.in_app_onboarding_button_text))
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).setOnButtonClickListener {
            hideOnboardingMessageView()
            onboardingMessage.onClick()
        }
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).show()
    }

    override fun hideOnboardingMessageView() {
        view!!.findViewById<OnboardingMessageView>(R.id.onboarding_message_view).hide()
    }

    override fun highlightTab(tab: MainActivity.Tab) {
        _events.onNext(Event.HighlightTab(tab))
    }

    override fun showShareView(shareable: Shareable) {
        val activity = requireActivity()
        share(activity, shareable)
    }

    /**
     * The same generic string is shown for every RetrofitException, and nothing from the error
     * itself appears in the message.
     */
    override fun showError(error: RetrofitException) {
        val errorMessage = requireContext().getString(R.string.error_generic)
        showErrorToast(requireContext(), errorMessage)
    }

    /**
     * Whichever comes second, onStart or a true user-visible hint, triggers onBecameVisible. For
     * example, a hint of true followed by onStart fires it once, at onStart.
     */
    override fun onStart() {
        super.onStart()
        started = true
        if (visible && started) {
            onBecameVisible()
        }
    }

    /**
     * A repeated true hint while started fires onBecameVisible again, because nothing here stops a
     * second call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        if (visible && started) {
            onBecameVisible()
        }
    }


    private fun onBecameVisible() {
        presenter.onBecameVisible()
    }

    override fun setForeground(isForeground: Boolean) {
        this.isForeground = isForeground
    }


    /**
     * Each cleanup step after disposal checks its own precondition, so onDestroy still completes
     * if injection or view creation never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()

        disconnectMediaController()
        unbindPresenter()
        destroyWebViewIfExists()
    }

    private fun disconnectMediaController() {
        // Disconnecting is skipped when the connector never connected.
        if (mediaControllerConnector.isConnected) {
            mediaControllerConnector.disconnectFromMediaController()
        }
    }

    private fun destroyWebViewIfExists() {
        // The web view is lateinit and set only in onViewCreated, so this check keeps destroy from
        // touching an uninitialized property.
        if(this::capacitorWebView.isInitialized) {
            capacitorWebView.destroy()
        }
    }

    private fun unbindPresenter() {
        if (::presenter.isInitialized) {
            presenter.unbindView()
        }
    }

}
