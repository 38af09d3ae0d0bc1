package navigation

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.capacitor.CapacitorActivityProviderImpl
import com.fenrenex.app.features.capacitor.presentation.web.models.ZenveTra
import com.fenrenex.app.features.main.MainActivity
import com.fenrenex.app.features.settings.SettingsActivity
import com.fenrenex.app.features.subscriptions.subscribe.SubscriptionActivity
import com.fenrenex.models.WebLocation
import com.fenrenex.models.billing.Referrer
import com.fenrenex.models.domain.Playlist
import links.Navigator

/**
 * Opens the screens that views and presenters ask for through [Navigator]: the main tabs, playlist,
 * settings and subscription pages. The calls without a context act on the current MainActivity; the
 * premium-only controls (downloads, the maxi player's extras) open the subscription page.
 */
class NavigatorImpl(private val capacitorActivityProvider: CapacitorActivityProviderImpl) : Navigator {

    override fun openLibrary(context: Context) = MainActivity.launchForTab(context, MainActivity.Tab.COLLECTION)

    override fun openAccount(context: Context) = MainActivity.launchForTab(context, MainActivity.Tab.MOODS)

    override fun openSubscriptionPage(context: Context, referrer: Referrer) = SubscriptionActivity.start(context, referrer)

    /** Playlists, albums and mixes are pages of the web app, opened in MainActivity. */
    override fun openPlaylistPage(context: Context, playlistType: Playlist.Type, id: String, title: String?, referrer: String, autoplay: Boolean?) {
        val path = when (playlistType) {
            Playlist.Type.ALBUM -> "/albums/$id"
            Playlist.Type.MIX -> "/mixes/$id"
            Playlist.Type.PLAYLIST -> "/playlists/$id"
        }
        context.startActivity(MainActivity.createDeeplinkIntent(context, ZenveTra(WebLocation.PathName(path))))
    }

    override fun openSettings(activity: Activity) = SettingsActivity.start(activity)

    override fun reset() {
        capacitorActivityProvider.getActivity()?.showCollectionTab()
    }

    override fun attach(activity: AppCompatActivity) = activity.onBackPressedDispatcher.onBackPressed()

    override fun detachFragment(activity: AppCompatActivity) = SubscriptionActivity.start(activity, Referrer.DownloadToggle)

    override fun attachFragment(activity: AppCompatActivity) = SubscriptionActivity.start(activity, Referrer.ExternalPlayback)
}
