package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.Category
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.LoadingState
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult
import com.fenrenex.app.features.capacitor.presentation.web.models.WebLocation

/***
 * This interface is responsible for all navigation and start location transaction between the
 * Web App and the Android App.
 */
interface NavigationPluginContract {

    /**
     * Only androidShouldSendStartLocation returns a value other than SimpleResult, because the web
     * app needs the WebLocation back.
     */
    interface Presenter {

        /**
         * Is used to get the start location when the App launches.
         *
         * @return the starting [WebLocation] where the user should be navigated
         */
        @CalledBy(caller = "web_app")
        fun androidShouldSendStartLocation(): WebLocation

        /**
         * The only Android-initiated method here. It returns nothing, as no web call is waiting
         * for an answer.
         */
        @CalledBy(caller = "android")
        fun webAppShouldNavigateToLocation(webLocation: WebLocation)

        /**
         * Sends the [LoadingState] of the WebApp.
         */
        @CalledBy(caller = "web_app")
        fun webAppSendsLoadingState(loadingState: LoadingState): SimpleResult

        /**
         * Sends the current WebApp location.
         */
        @CalledBy(caller = "web_app")
        fun webAppSendsCurrentLocation(locationPath: String): SimpleResult

        /**
         * The explore page is chosen by a Category rather than a path.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldOpenExplorePage(category: Category): SimpleResult

        /**
         * Music entities are passed as IOEntity, the same type the player and download contracts
         * use.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldOpenMusicEntity(entity: IOEntity): SimpleResult

        /**
         * Is used to navigate to a profile page.
         * @param selectedPage is a [BrowseCategoryPage] if the profile page should open a specific tab
         */
        @CalledBy(caller = "web_app")
        fun androidShouldOpenProfile(profileId: String, selectedPage: BrowseCategoryPage?): SimpleResult

        /**
         * Search and the concert tab take no arguments.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldOpenSearch(): SimpleResult

        @CalledBy(caller = "web_app")
        fun androidShouldOpenConcertTab(): SimpleResult

        /**
         * A single concert is identified by a slug String.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldOpenConcert(concertSlug: String): SimpleResult
    }

    /**
     * This returns nothing, so the start location can only reach the web app through the call.
     */
    @CalledBy(caller = "web_app")
    fun androidShouldSendStartLocation(call: PluginCall)

    /**
     * Same signature as in Presenter, since Android calls it directly without a PluginCall.
     */
    @CalledBy(caller = "android")
    fun webAppShouldNavigateToLocation(webLocation: WebLocation)

    @CalledBy(caller = "web_app")
    fun webAppSendsLoadingState(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun webAppSendsCurrentLocation(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldOpenExplorePage(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldOpenMusicEntity(call: PluginCall)

    /**
     * The Presenter's selectedPage is nullable, so a call without a page is still valid.
     */
    @CalledBy(caller = "web_app")
    fun androidShouldOpenProfile(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldOpenSearch(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldOpenConcertTab(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldOpenConcert(call: PluginCall)
}
