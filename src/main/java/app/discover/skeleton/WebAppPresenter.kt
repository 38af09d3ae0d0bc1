/*
 * Drives the web app screen for the fragment. It binds the plugin bundle to the Capacitor bridge,
 * watches connectivity and onboarding streams, and decides whether a location goes straight to the
 * web app or is stored until the plugins are ready. attach must come before anything that touches
 * the view, and detach disposes every subscription at once. If connectivity drops while the
 * plugins are not ready, the no-internet view is shown and a flag is set; a later connected
 * emission then sends a restart event with the stored start location.
 */
package app.discover.skeleton

import app.base.RetrofitErrorCallback
import app.capacitor2.CapacitorWindowState
import app.common.Theme
import app.di.widget.WebEvent
import app.di.widget.WebEventDispatcher
import app.navigation.action.Action
import app.network2.ObservableProvider
import app.onboarding.InAppOnboardingManager
import app.onboarding.OnboardingMessage
import app.onboarding.StartLocationStore
import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.features.capacitor.presentation.web.models.CapacitorWindowInsets
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.WebLocation
import events.EventDispatcher
import io.reactivex.disposables.CompositeDisposable
import plugins.AllPlugins

class WebAppPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val allPlugins: AllPlugins,
    private val getConnectivityUpdates: ObservableProvider<Boolean>,
    private val onboardingMessageManager: InAppOnboardingManager,
    private val startLocationManager: StartLocationStore,
    private val nativeToWebEventDispatcher: EventDispatcher,
    private val webToNativeEventDispatcher: WebEventDispatcher,
    private val capacitorWindowStateRepository: CapacitorWindowState,
) {

    /**
     * Set only by attach; any callback before attach would throw because this is uninitialized.
     */
    private lateinit var view: PresenterView
    /**
     * Once disposed, an RxJava CompositeDisposable disposes anything added later, so a second
     * attach on the same presenter would not resubscribe.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set when the no-internet view is shown and never cleared here, so every later connected
     * emission sends a restart event.
     */
    private var noInternetShown = false

    fun attach(view: PresenterView) {
        this.view = view
        allPlugins.attachBridge(view.getBridge())
        observeConnectivity()
        observeOnboardingMessages()
        observeOnboardingDismiss()
    }

    fun detach() {
        disposables.dispose()
        allPlugins.release()
        onboardingMessageManager.dispose()
    }

    fun resumePresenter() {
        allPlugins.onResume()
        sendNativeStartLocation()
    }

    private fun isAllPluginsReady(): Boolean = allPlugins.isReady()

    private fun observeConnectivity() {
        disposables.add(
            getConnectivityUpdates()
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe { connected ->
                    handleConnectivity(connected)
                }
        )
    }

    private fun handleConnectivity(isConnected: Boolean) {
        // The restart check runs before the offline check, so it sees the flag as left by earlier
        // emissions. For example, the sequence false then true shows the view and then dispatches
        // a restart.
        sendStartLocationToWeb(isConnected)
        showNoInternetIfOffline(isConnected)
    }

    private fun sendStartLocationToWeb(isConnected: Boolean) {
        if (isConnected && noInternetShown) {
            val location = startLocationManager.getStartLocation()
            webToNativeEventDispatcher.dispatch(WebEvent.WebAppRestartNecessary(location))
        }
    }

    private fun showNoInternetIfOffline(isConnected: Boolean) {
        val pluginsReady = isAllPluginsReady()
        // Once the plugins are ready, losing connectivity no longer shows the native no-internet
        // view.
        if (!isConnected && !pluginsReady) {
            view.setNoInternetVisible(true)
            noInternetShown = true
        }
    }

    private fun sendNativeStartLocation() {
        // Only an explicit override is routed on resume; a start location stored by openLocation
        // is not sent here.
        val startLocation = startLocationManager.overrideLocation
        if (startLocation != null) {
            nativeToWebEventDispatcher.dispatch(Action.RouteLocationToWeb(startLocation))
        }
    }

    fun openLocation(webLocation: WebLocation) {
        // Before the plugins are ready the location is stored as the start location, which a later
        // reconnection restart then sends.
        if (isAllPluginsReady()) {
            nativeToWebEventDispatcher.dispatch(Action.RouteLocationToWeb(webLocation))
        } else {
            startLocationManager.setStartLocation(webLocation)
        }
    }

    private fun observeOnboardingMessages() {
        disposables.add(
            onboardingMessageManager.showObservable
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe(this::showOnboardingMessage)
        )
    }

    private  fun showOnboardingMessage(onboardingMessage: OnboardingMessage) {
        view.showOnboardingMessage(onboardingMessage)
    }

    private fun observeOnboardingDismiss() {
        disposables.add(
            onboardingMessageManager.resetObservable
                .compose(schedulerProvider.applyDefaultSchedulers())
                .subscribe { _ ->
                    view.hideOnboardingMessage()
                }
        )
    }

    /**
     * The insets are stored for later reads and also pushed to the insets plugin right away.
     */
    fun updateWindowInsets(capacitorWindowInsets: CapacitorWindowInsets) {
        capacitorWindowStateRepository.windowInsets = capacitorWindowInsets
        allPlugins.insetsPlugin.pushWindowInsets(capacitorWindowInsets)
    }

    /**
     * Returns the current appearance once; the fragment calls this each time it styles the status
     * bar.
     */
    fun observeWindowState(): Theme {
        return capacitorWindowStateRepository.appearance
    }

    interface PresenterView: RetrofitErrorCallback {

        /**
         * 控制 No Internet Connection View 的可见性
         */
        fun setNoInternetVisible(visible: Boolean)

        fun showOnboardingMessage(onboardingMessage: OnboardingMessage)
        fun hideOnboardingMessage()
        fun getBridge(): Bridge
    }

    /**
     * asSubclass throws ClassCastException if a plugin's viewType is not a Plugin subclass.
     */
    fun getPluginClasses(): List<Class<out Plugin>> =
        allPlugins.plugins.map { it.viewType.asSubclass(Plugin::class.java) }

}
