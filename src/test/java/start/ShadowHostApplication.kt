package start

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The device's part of starting the app's process: the device has its id, and as Android does, it
 * creates the manifest's content providers before the Application's onCreate runs (androidx.startup's starts the process lifecycle and
 * WorkManager, which the app's start uses); Robolectric alone creates none. Only for the app's own
 * Application (FenrenexApp), which the start runner and the tests that start the app name.
 */
@Implements(Application::class)
class ShadowHostApplication : ShadowApplication() {
    @RealObject
    private lateinit var app: Application

    @Implementation
    protected fun onCreate() {
        if (app.javaClass.name != "com.fenrenex.app.core.FenrenexApp") return
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        playStore?.invoke(app)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it)
        }
    }

    companion object {
        /** The Play Store a test gives the device, installed before the app starts (none by default: billing has no service). */
        var playStore: ((Application) -> Unit)? = null
    }
}
