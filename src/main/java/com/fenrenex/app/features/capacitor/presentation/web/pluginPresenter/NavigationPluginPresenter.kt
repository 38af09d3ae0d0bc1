/*
 * Relays navigation between the Capacitor web app and native Android screens. Calls from the web
 * app do one of three things: post location or idle-state events to the Android event channel,
 * start an activity from the plugin's context, or return the start location. Every call except the
 * start-location request returns a success result. In the other direction, NavigateToLocation
 * events from the web event channel are forwarded to the plugin. That forwarding only exists after
 * webAppMounted has set up its subscription, which happens once. initialize registers the
 * presenter under the navigation plugin name, and bindToPlugin gives the plugin this presenter.
 */
package com.fenrenex.app.features.capacitor.presentation.web.pluginPresenter

import android.content.Intent
import com.getcapacitor.Bridge
import com.getcapacitor.Plugin
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.AndroidEventChannel.AndroidEvent
import com.fenrenex.app.features.capacitor.presentation.communication.StartLocationManager
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel
import com.fenrenex.app.features.capacitor.presentation.communication.WebEventChannel.WebEvent
import com.fenrenex.app.features.capacitor.presentation.web.contracts.NavigationPluginContract
import com.fenrenex.app.features.capacitor.presentation.web.helper.ExplorePagerOpener
import com.fenrenex.app.features.capacitor.presentation.web.helper.MusicEntityOpener
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Category
import com.fenrenex.app.features.capacitor.presentation.web.models.Contract
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.LoadingState
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation
import com.fenrenex.app.features.capacitor.presentation.web.models.createIntentToProfilePage
import com.fenrenex.app.features.capacitor.presentation.web.plugin.NavigationPlugin
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.search.presentation.SearchActivity
import javax.inject.Inject

class NavigationPluginPresenter @Inject constructor(
    override val schedulerProvider: BaseSchedulerProvider,
    private val androidEventChannel: AndroidEventChannel,
    private val webEventChannel: WebEventChannel,
    private val startLocationManager: StartLocationManager
) : BasePluginPresenterImpl<NavigationPlugin>(),
    NavigationPluginContract.Presenter {

    @CalledBy(caller = "android")
    @Contract
    override fun webAppShouldNavigateToLocation(webLocation: WebLocation) {
        // Called from observeNavigationCommands for each NavigateToLocation event, passing the
        // location to the plugin unchanged.
        plugin.webAppShouldNavigateToLocation(webLocation)
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun webAppSendsCurrentLocation(locationPath: String): SimpleResult {
        // The path string from the web app is wrapped as is; no parsing or checking happens here.
        androidEventChannel.addEvent(AndroidEvent.NewLocationFromWeb(locationPath))
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun webAppSendsLoadingState(loadingState: LoadingState): SimpleResult {
        when {
            loadingState.isWebAppLoading() -> androidEventChannel.addEvent(AndroidEvent.WebIsIdle)
            else -> androidEventChannel.addEvent(AndroidEvent.WebIsNotIdle)
        }
        // Success is returned whichever of the two events was posted.
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldOpenProfile(
        profileId: String,
        selectedPage: BrowseCategoryPage?
    ): SimpleResult {
        // selectedPage may be null and goes to createIntentToProfilePage together with the id and
        // the plugin's context. The activity is started from that same context.
        plugin.context.startActivity(
            createIntentToProfilePage(
                profileId,
                plugin.context,
                selectedPage
            )
        )
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldOpenExplorePage(category: Category): SimpleResult {
        // A new opener is built on each call around the plugin's context, so no opener state
        // carries over between calls.
        ExplorePagerOpener(plugin.context).open(category)
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldOpenMusicEntity(entity: IOEntity): SimpleResult {
        // Same pattern as the explore page: a fresh opener per call, given the entity unchanged.
        MusicEntityOpener(plugin.context).open(entity)
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldOpenSearch(): SimpleResult {
        // Opens search with an explicit intent that carries no extras.
        plugin.context.startActivity(
            Intent(plugin.context, SearchActivity::class.java)
        )
        return SimpleResult.success()
    }

    /**
     * Navigation commands are only observed from this point on. Only the first call adds the
     * subscription; later calls leave the existing one in place.
     */
    override fun webAppMounted() {
        // Without this guard, each mount call would add another subscription, so every
        // NavigateToLocation event would reach the plugin once per call.
        if (isWebAppMounted) return
        isWebAppMounted = true
        setupSubscriptions()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldOpenConcert(concertSlug: String): SimpleResult {
        // The slug is passed to the concerts intent inside GchContent. androidShouldOpenConcertTab
        // uses the same factory without content.
        plugin.context.startActivity(
            MainActivity.concertsIntent(
                plugin.context,
                GchContent(concertSlug = concertSlug)
            )
        )
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldOpenConcertTab(): SimpleResult {
        plugin.context.startActivity(MainActivity.concertsIntent(plugin.context))
        return SimpleResult.success()
    }

    @CalledBy(caller = "web_app")
    @Contract
    override fun androidShouldSendStartLocation(): WebLocation {
        // Unlike the other web calls, this returns the value itself rather than a SimpleResult.
        return startLocationManager.getStartLocation()
    }

    /**
     * Set by webAppMounted and not reset anywhere in this class, so the navigation subscription is
     * added at most once per presenter instance.
     */
    private var isWebAppMounted: Boolean = false

    private fun setupSubscriptions() {
        observeNavigationCommands()
    }

    private fun observeNavigationCommands() {
        // Threading comes from applyDefaultSchedulers. The filter keeps only NavigateToLocation
        // events, so the cast in map cannot fail.
        subscriptions.add(
            webEventChannel.events
                .compose(schedulerProvider.applyDefaultSchedulers())
                .filter { it is WebEvent.NavigateToLocation }
                .map { it as WebEvent.NavigateToLocation }
                .subscribe {
                    webAppShouldNavigateToLocation(it.webLocation)
                }
        )
    }

    override fun initialize(bridge: Bridge) {
        initializeBase(bridge, NAVIGATION_PLUGIN_NAME)
    }

    /**
     * The Capacitor plugin class paired with this presenter.
     */
    override val capacitorPluginClass: Class<out Plugin> = NavigationPlugin::class.java

    override fun bindToPlugin() {
        plugin.setPresenter(this)
    }

    companion object {
        /**
         * Name passed to initializeBase when the bridge is set up.
         */
        const val NAVIGATION_PLUGIN_NAME = "NavigationPlugin"
    }
}
