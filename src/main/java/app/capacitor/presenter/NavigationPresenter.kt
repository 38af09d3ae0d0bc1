/*
 * Turns navigation requests from the web side into native navigation. Each request either
 * dispatches a WebEvent to the shared dispatcher or starts an Activity from the NavigationPlugin's
 * context. attach() loads the plugin under the name "NavigationPlugin", and start() points the
 * plugin back at this presenter. The methods that start activities get their context from that
 * plugin. Most methods return Success right after the dispatch or startActivity call;
 * openMusicEntity is the only one that can return an Error.
 */
package app.capacitor.presenter

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import app.di.widget.WebEvent
import app.di.widget.WebEventDispatcher
import app.navigation.CollectionSubpage
import app.navigation.EntityType
import app.navigation.IoEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.LoadingState
import app.navigation.OperationResult
import app.onboarding.StartLocationStore
import com.getcapacitor.Bridge
import com.fenrenex.app.R
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.capacitor.presentation.web.helper.ExplorePagerOpener
import com.fenrenex.app.features.capacitor.presentation.web.models.Category
import com.fenrenex.app.features.capacitor.presentation.web.models.createIntentToProfilePage
import com.fenrenex.app.features.gch.presentation.GchContent
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.search.presentation.SearchActivity
import com.fenrenex.app.features.capacitor.presentation.web.plugin.NavigationPlugin
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.app.features.work.WorkActivity
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.models.WebLocation
import com.fenrenex.models.domain.Playlist

class NavigationPresenter(
    private val schedulerProvider: BaseSchedulerProvider,
    private val startLocationManager: StartLocationStore,
    private val eventDispatcher: WebEventDispatcher,
) : BasePluginPresenter<NavigationPlugin>() {

    override fun getViewType(): Class<*> = NavigationPlugin::class.java

    /**
     * Read from the store on every access, so a changed start location shows up without recreating
     * the presenter; a location set after the first read (a later link) is the store's override.
     */
    val startLocation: WebLocation
        get() = startLocationManager.overrideLocation ?: startLocationManager.getStartLocation()

    /**
     * Only refresh() writes this flag, and nothing in this class sets it back to false.
     */
    private var stopped = false

    override fun start() {
        getPlugin<NavigationPlugin>().presenter = this
    }

    override fun attach(bridge: Bridge) {
        loadPlugin(bridge, "NavigationPlugin")
    }

    /**
     * A null subpage is passed inside the event unchanged, and the event's handler decides what it
     * opens.
     */
    fun openDestination(subpage: CollectionSubpage?): OperationResult {
        eventDispatcher.dispatch(WebEvent.OpenCollectionTab(subpage))

        return app.navigation.OperationResult.Success
    }

    /**
     * Reads the support center URL from string resources and hands it to whichever app handles
     * ACTION_VIEW for that URI.
     */
    fun openWebsite(): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        val url = context.resources.getString(R.string.support_center_url)
        val openURL = Intent(Intent.ACTION_VIEW, url.toUri())
        context.startActivity(openURL)

        return OperationResult.Success
    }

    /**
     * ACTION_SENDTO with a mailto: URI targets email apps; the address is concatenated into the
     * URI without any encoding.
     */
    fun sendEmail(receiverAddress: String): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        val emailIntent = Intent(Intent.ACTION_SENDTO, "mailto:$receiverAddress".toUri())
        context.startActivity(emailIntent)

        return OperationResult.Success
    }

    /**
     * The return type is OperationResult.Success itself rather than OperationResult, so the
     * signature shows that this call cannot report an error.
     */
    fun closeView(): OperationResult.Success {
        eventDispatcher.dispatch(WebEvent.ShowHome)

        return OperationResult.Success
    }

    fun openMaxiPlayer(): OperationResult {
        eventDispatcher.dispatch(WebEvent.OpenMaxiPlayer)

        return OperationResult.Success
    }

    fun requestSearch(): OperationResult {
        eventDispatcher.dispatch(WebEvent.OpenSettings)

        return OperationResult.Success
    }

    fun openSubscription(): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        context.startActivity(
            SubscriptionActivity.createIntent(
                context
            )
        )

        return OperationResult.Success
    }

    /**
     * refresh only marks the presenter as stopped; it does not reload anything or touch the
     * plugin.
     */
    override fun refresh() {
        stopped = true
    }

    fun openUrl(url: String): OperationResult {
        eventDispatcher.dispatch(WebEvent.OpenUrl(url))

        return OperationResult.Success
    }

    /**
     * The path travels as a raw string in CurrentWebLocation and is not parsed into a WebLocation
     * here.
     */
    fun openLocation(locationPath: String): OperationResult {
        eventDispatcher.dispatch(WebEvent.CurrentWebLocation(locationPath))

        return OperationResult.Success
    }

    fun onLoadingStateChanged(loadingState: LoadingState): OperationResult {
        // The event carries the loading flag, not the LoadingState object.
        eventDispatcher.dispatch(WebEvent.SetLoadingState(loadingState.isWebAppLoading))

        return OperationResult.Success
    }

    /**
     * Opens the native page of a playlist, album, recording or work; other kinds have none.
     */
    fun openMusicEntity(entity: IoEntity): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        // Whichever page is chosen below receives this same id or slug.
        val id = entity.entityIdOrSlug
        // Because the when is an expression with an early-returning else, startActivity is reached
        // only for the four handled types; for example, a Playlist entity opens
        // OfflinePlaylistActivity with Playlist.Type.PLAYLIST.
        val intent = when (entity.entityType) {
            // Playlists and albums share one activity and differ only in the Playlist.Type passed
            // to it.
            EntityType.Playlist -> OfflinePlaylistActivity.createIntent(context, Playlist.Type.PLAYLIST, id)
            EntityType.Album -> OfflinePlaylistActivity.createIntent(context, Playlist.Type.ALBUM, id)
            EntityType.Recording -> RecordingActivity.createIntent(context, id)
            EntityType.Work -> WorkActivity.createIntent(context, id)
            else -> return OperationResult.Error("No page opens an entity of type ${entity.entityType}.")
        }
        context.startActivity(intent)

        return OperationResult.Success
    }

    /**
     * A null selectedPage is forwarded as is to createIntentToProfilePage.
     */
    fun openProfile(profileId: String, selectedPage: BrowseCategoryPage?): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        context.startActivity(profileId.createIntentToProfilePage(context, selectedPage))

        return OperationResult.Success
    }

    fun openExplorePage(category: Category): OperationResult {
        // Builds a new ExplorePagerOpener on the plugin's context for each call; nothing is kept
        // between calls.
        ExplorePagerOpener(getPlugin<NavigationPlugin>().context).open(category)

        return OperationResult.Success
    }

    fun openSearch(): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        context.startActivity(SearchActivity.createIntent(context, null))

        return OperationResult.Success
    }

    /**
     * Both concert methods start MainActivity through concertsIntent. openConcertTab passes no
     * content, while openConcert passes a GchContent whose event is the slug.
     */
    fun openConcertTab(): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        context.startActivity(MainActivity.concertsIntent(context))

        return OperationResult.Success
    }

    fun openConcert(concertSlug: String): OperationResult {
        val context = getPlugin<NavigationPlugin>().context
        context.startActivity(MainActivity.concertsIntent(context, GchContent(event = concertSlug)))

        return OperationResult.Success
    }

    companion object
}
