package start

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import app.dagger.Provider
import com.fenrenex.app.core.FenrenexApp
import org.robolectric.Robolectric
import android.os.Looper
import io.reactivex.observers.TestObserver
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private var device: Application? = null

/**
 * What the app's component (FenrenexApp's graph) provides as [name], e.g. "favoritesRepository" for its
 * favoritesRepositoryProvider. As launchApp does, the device first gets an id, grants the install-time permissions and creates the manifest's
 * content providers (androidx.startup's starts WorkManager).
 */
@Suppress("UNCHECKED_CAST")
fun <T> fromGraph(name: String): T {
    val app = RuntimeEnvironment.getApplication() as FenrenexApp
    if (device !== app) {
        device = app
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested.filterNot { it == Manifest.permission.POST_NOTIFICATIONS || it == Manifest.permission.GET_ACCOUNTS }.toTypedArray())
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }
    val component = app.getAppComponent()
    val provider = component.javaClass.getDeclaredField("${name}Provider").apply { isAccessible = true }.get(component)
    return (provider as Provider<*>).get() as T
}

/** Waits, while the main looper runs as on the device, for the first value or the end of what is observed. */
fun <T> TestObserver<T>.awaitOnMain(): TestObserver<T> = apply {
    repeat(100) {
        if (valueCount() > 0 || isTerminated) return this
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
