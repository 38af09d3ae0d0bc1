package start

import android.Manifest
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.service.media.MediaBrowserService
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import app.dagger.Provider
import com.fenrenex.app.core.FenrenexApp
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

private var device: Application? = null

/**
 * The device's part for a screen or object of the app used without launchApp, once per app as launchApp does it:
 * an id, the install-time permissions, an online network, the manifest's content providers (androidx.startup's
 * starts WorkManager) and its media browser services bound for the app's own bindings.
 */
fun startDevice(): FenrenexApp {
    val app = RuntimeEnvironment.getApplication() as FenrenexApp
    if (device === app) return app
    device = app
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
    val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
    shadowOf(app).grantPermissions(*requested.filterNot { it == Manifest.permission.POST_NOTIFICATIONS || it == Manifest.permission.GET_ACCOUNTS }.toTypedArray())
    goOnline()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services!!.map { Class.forName(it.name) }
        .filter { MediaBrowserServiceCompat::class.java.isAssignableFrom(it) }.forEach {
            val browse = Intent(MediaBrowserService.SERVICE_INTERFACE).setClassName(app, it.name)
            val service = Robolectric.buildService(it.asSubclass(Service::class.java), browse).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
        }
    return app
}

/** Gives the device an online network (without one the app counts it offline: a premium user's streams then come from downloads only). */
fun goOnline() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

/** What the app's component (FenrenexApp's graph) provides as [name], e.g. "favoritesRepository" for its favoritesRepositoryProvider. */
@Suppress("UNCHECKED_CAST")
fun <T> fromGraph(name: String): T {
    val component = startDevice().getAppComponent()
    val provider = component.javaClass.getDeclaredField("${name}Provider").apply { isAccessible = true }.get(component)
    return (provider as Provider<*>).get() as T
}

/** Lets the main looper run, as on the device, for [millis]. */
fun settle(millis: Long = 3000) = repeat((millis / 100).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(30)
}

/** The texts that [view] and its children hold, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of every row of [list], each bound by its adapter as the list binds it when the row scrolls in. */
@Suppress("UNCHECKED_CAST")
fun rowTexts(list: RecyclerView): List<String> {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).flatMap { texts(adapter.createViewHolder(list, adapter.getItemViewType(it)).also { row -> adapter.bindViewHolder(row, it) }.itemView) }
}
