/*
 * Connects a fragment that hosts a Capacitor web app with the web side in both directions. Events
 * from the web arrive on androidEventChannel and become view calls, while Android-side actions
 * (back press, navigation, proxies, benchmark results) go to the web as events on webEventChannel.
 * bindView must run first: it sets the lateinit view, gives the plugins the view's bridge and
 * starts every subscription, and unbindView disposes them and shuts down the plugins and the
 * onboarding manager. The mount state from allPlugins decides whether navigation goes straight to
 * the web or is stored in startLocationManager, and whether a lost connection marks startup as
 * broken.
 */
package com.fenrenex.app.features.capacitor.presentation.android

import android.net.Uri
import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.common.domain.usecases.connection.GetConnectivityUpdates
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.core.utils.share.Shareable
import com.fenrenex.app.features.Presenter
import com.fenrenex.app.features.capacitor.domain.download.DownloadToggleProxy
import com.fenrenex.app.features.capacitor.domain.player.PlayButtonProxy
import com.fenrenex.app.features.capacitor.domain.tracking.TrackingController
import com.fenrenex.app.features.capacitor.domain.util.benchmark.BenchmarkManager
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.StartLocationManager
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel
import com.fenrenex.app.features.capacitor.presentation.web.AllPlugins
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.MessageBubbleType
import com.fenrenex.app.features.capacitor.presentation.web.models.ToastMessage
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation
import com.fenrenex.app.features.capacitor.presentation.web.models.toTab
import com.fenrenex.app.features.main.MainActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@PerView
class WebAppFragmentPresenter @Inject constructor(
    private val schedulerProvider: BaseSchedulerProvider,
    private val trackingController: TrackingController,
    private val benchmarkManager: BenchmarkManager,
    private val allPlugins: AllPlugins,
    private val androidEventChannel: AndroidEventChannel,
    var webEventChannel: WebEventChannel,
    private val getConnectivityUpdates: GetConnectivityUpdates,
    private val shareableFactory: Shareable.Factory,
    private val onboardingMessageManager: OnboardingMessageManager,
    var startLocationManager: StartLocationManager
) : Presenter<WebAppFragmentPresenter.View> {

    /**
     * The bridge property is read once, in bindView, to initialize all plugins, so it must be
     * ready when the view is bound.
     */
    interface View : Presenter.View {
        fun webAppMounted()
        fun showShareView(shareable: Shareable)
        fun showToast(message: MessageBubbleMessage, type: MessageBubbleType)
        fun updateScrollOffsetY(newScrollOffsetY: Int)
        fun forceRestartWebApp(startLocation: WebLocation?)
        fun toggleNoInternetView(visible: Boolean)
        fun highlightTab(tab: MainActivity.Tab)
        fun showOnboardingMessageView(onboardingMessage: OnboardingMessage)
        fun hideOnboardingMessageView()
        fun forceBackPressOnAndroidSide()
        fun toggleLoadingIndicator(visible: Boolean)
        val bridge: Bridge
    }

    /**
     * Reading this before bindView throws UninitializedPropertyAccessException; every subscription
     * that calls the view is created only after it is assigned.
     */
    private lateinit var view: View
    /**
     * Disposed in unbindView and never replaced, so in RxJava anything added to it after that is
     * disposed at once; a second bindView on the same instance would get no updates.
     */
    private var subscriptions = CompositeDisposable()
    /**
     * Set to true only when connectivity drops before the web app mounts, and this class never
     * sets it back to false, so every later connected emission asks the view to restart.
     */
    var connectionBrokeWhileWebAppStartup = false

    override fun bindView(view: View) {
        this.view = view
        // The web event subscription is set up before the plugins get the bridge and before the
        // benchmark starts.
        observeEventsFromWeb()
        allPlugins.initialize(view.bridge)
        startBenchmarkTest()
        observeConnectionState()
        observeOnboardingMessages()
        observeHideOnboardingMessages()
    }

    override fun unbindView() {
      subscriptions.dispose()
      allPlugins.onDestroy()
      onboardingMessageManager.onDestroy()
    }

    fun setPlayButtonProxy(playButtonProxy: PlayButtonProxy) {
        webEventChannel.addEvent(WebEventChannel.WebEvent.PlayButtonProxyReady(playButtonProxy))
    }

    fun setDownloadToggleProxy(downloadToggleProxy: DownloadToggleProxy) {
        webEventChannel.addEvent(WebEventChannel.WebEvent.DownloadToggleProxyReady(downloadToggleProxy))
    }

    /**
     * If not mounted, the location is stored as the start location instead of being sent, because
     * the web side cannot handle NavigateToLocation yet.
     */
    fun navigateTo(webLocation: WebLocation) {
        if (isWebAppMounted()) {
            webEventChannel.addEvent(WebEventChannel.WebEvent.NavigateToLocation(webLocation))
        } else {
            startLocationManager.updateStartLocation(webLocation)
        }
    }

    fun onBackPressed() {
        webEventChannel.addEvent(WebEventChannel.WebEvent.BackPressed)
    }

    fun onBecameVisible() {
       trackingController.trackBrowsePageVisited()
    }

    /**
     * Gives one plugin class per presenter in allPlugins, in the same order.
     */
    fun getCapacitorPluginClasses(): List<Class<out Plugin>> {
        return allPlugins.presenters.map { it.capacitorPluginClass }
    }

    fun isWebAppMounted() = allPlugins.isWebAppMounted

    private fun observeConnectionState() {
        subscriptions.add(getConnectivityUpdates()
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe { isConnected ->
                maybeRestartWebApp(isConnected)
                // The restart check runs before the no-internet check, so a disconnect sets the
                // flag without restarting; for example, emissions false then true first show the
                // no-internet view, then force a restart.
                maybeShowNoInternetView(isConnected)
            }
        )
    }

    private fun maybeRestartWebApp(isConnected: Boolean) {
        if (isConnected && connectionBrokeWhileWebAppStartup) {
            view.forceRestartWebApp(startLocationManager.getStartLocation())
        }
    }

    private fun maybeShowNoInternetView(isConnected: Boolean) {
        // Before mount, the web app counts as still starting up.
        val webAppStartupRunning = !isWebAppMounted()

        if (!isConnected && webAppStartupRunning) {
            view.toggleNoInternetView(true)
            connectionBrokeWhileWebAppStartup = true
        }
    }

    private fun observeEventsFromWeb() {
        subscriptions.add(androidEventChannel.events
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe { when (it) {
                is AndroidEventChannel.AndroidEvent.WebAppMounted -> handleWebAppMounted()
                is AndroidEventChannel.AndroidEvent.ShareUrl -> shareUrl(it.url, it.contentTypeString)
                is AndroidEventChannel.AndroidEvent.NewScrollOffsetY -> handleNewScrollOffsetY(it.scrollOffsetY)
                is AndroidEventChannel.AndroidEvent.DisplayToastMessage -> displayToastMessage(it.toastMessage)
                is AndroidEventChannel.AndroidEvent.NewLocationFromWeb -> processNewWebLocation(it.locationPath)
                is AndroidEventChannel.AndroidEvent.BackPressNotHandledByWeb -> view.forceBackPressOnAndroidSide()
                is AndroidEventChannel.AndroidEvent.WebIsIdle -> view.toggleLoadingIndicator(true)
                is AndroidEventChannel.AndroidEvent.WebIsNotIdle -> view.toggleLoadingIndicator(false)
                }
            }
        )
    }

    /**
     * The onboarding check runs for every location, and a tab is highlighted only when toTab maps
     * the path to one (null means none).
     */
    private fun processNewWebLocation(locationPath: String) {
        onboardingMessageManager.maybeShowOnboardingMessageForLocation(locationPath)
        locationPath.toTab()?.let {
            view.highlightTab(it)
        }
    }

    private fun observeOnboardingMessages() {
        subscriptions.add(onboardingMessageManager.getOnboardingMessagesToShow
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe { onboardingMessage ->
                view.showOnboardingMessageView(onboardingMessage)
            }
        )
    }

    private fun observeHideOnboardingMessages() {
        subscriptions.add(onboardingMessageManager.hideOnboardingMessages
            .compose(schedulerProvider.applyDefaultSchedulers())
            .subscribe { view.hideOnboardingMessageView() }
        )
    }

    private fun displayToastMessage(toastMessage: ToastMessage) {
        view.showToast(toastMessage.message, toastMessage.type)
    }

    private fun shareUrl(url: String, contentTypeString: String) {
        // Only the query is removed, so a URL such as path?id=1#top becomes path#top, with scheme,
        // host, path and fragment kept.
        val urlWithoutParams = Uri.parse(url).buildUpon().clearQuery().build()
        // An unknown or unmatched content type string falls back to Capacitor.
        val contentType = Shareable.ShareableContentType.fromValue(contentTypeString) ?: Shareable.ShareableContentType.Capacitor
        val shareable = shareableFactory.create("", contentType, "", urlWithoutParams)
        // Tracking gets the URL without its query, the same one that is shared.
        trackingController.trackPressedShare(shareable.contentId, shareable.contentType, urlWithoutParams.toString())
        view.showShareView(shareable)
    }

    private fun handleNewScrollOffsetY(scrollOffsetY: Int) {
        // Scroll offsets that arrive before mount are dropped, not buffered.
        if (allPlugins.isWebAppMounted) {
            view.updateScrollOffsetY(scrollOffsetY)
        }
    }

    private fun handleWebAppMounted() {
        // Plugins are marked mounted first, so isWebAppMounted is already true when the buffered
        // location is sent and when navigateTo is called later.
        allPlugins.webAppMounted()
        view.webAppMounted()
        maybeSendBufferedNavigationCommand()
        // The benchmark ends last, so its measured span covers mount handling.
        endBenchmarkTest()
    }

    private fun maybeSendBufferedNavigationCommand() {
        // A null buffered location means nothing is sent.
        startLocationManager.getBufferedLocation()?.let {
            webEventChannel.addEvent(WebEventChannel.WebEvent.NavigateToLocation(it))
        }
    }

    private fun startBenchmarkTest() {
        // A benchmark in an illegal state is only logged, it never stops the web-app launch.
        try {
            benchmarkManager.startNewBenchmark()
        } catch (exception: IllegalStateException) {
            Timber.e(exception.message)
        }
        // The subscription is made even if starting the benchmark failed.
        observeBenchmarkResults()
    }

    private fun observeBenchmarkResults() {
        // Only the first benchmark result is forwarded and tracked.
        subscriptions.add(benchmarkManager.results
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .take(1)
            .subscribe {
                // The result goes to the web before tracking, and both run on an io thread, not on
                // the view's scheduler.
                webEventChannel.addEvent(WebEventChannel.WebEvent.BenchMarkResultAvailable(it))
                trackingController.trackBenchmarkResult(it)
            }
        )
    }

    private fun endBenchmarkTest() {
        try {
            // A failure here, for example when no benchmark is running, is only logged, just like
            // at start.
            benchmarkManager.finishCurrentBenchmark()
        } catch (exception: IllegalStateException) {
            Timber.e(exception.message)
        }
    }

}
