package start

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.service.media.MediaBrowserService
import android.provider.Settings
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import app.device.AnalyticsTracker
import backend.Backend
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.gson.JsonParser
import credentials.CredentialManager
import credentials.CredentialMapper
import credentials.CredentialPreferences
import credentials.EncryptionUtil
import java.io.File
import java.time.Duration
import java.lang.reflect.Proxy
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWebView

/**
 * The start command (tools/start.sh, see the README): Robolectric creates the Application that the
 * manifest names, this launches the manifest's launcher activity and follows the activities it starts;
 * then it prints the visible texts of the screen reached and writes its screenshot (start.png,
 * default target/start.png). With start.email and start.password it first signs in at the backend
 * stand-in and stores the token, as an earlier login would have. It does the host's part only.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = com.fenrenex.app.core.FenrenexApp::class)
class StartApp {

    companion object {
        private val backend by lazy { Backend() }

        /** The crashes the device reported (each would have killed the app). */
        val crashes: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

        /** The host: the device key store, and the backend and its push channels that the app's settings point at. */
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            // The analytics client refuses an empty write key (native value l), the support chat an app id and a
            // key of its form (list n), the push channel client an empty key (p), the Cast button an empty receiver
            // id (i, here the Cast library's default receiver); the host gives placeholders, their services are
            // not reached from here (the push channel stand-in takes any key).
            val placeholder = "0".repeat(40)
            mapOf("l" to "host", "n" to "host,android_sdk-$placeholder", "p" to "host", "i" to CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID).forEach { (name, value) ->
                if (System.getProperty("fenrenex.native.$name") == null) System.setProperty("fenrenex.native.$name", value)
            }
            System.setProperty("fenrenex.backend.url", backend.url)
            System.setProperty("fenrenex.pusher.url", backend.channels.url)
            // The device's last handler, which the app's crash handler hands on to: it reports the crash.
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> crashes += e; System.err.println("FATAL EXCEPTION: ${thread.name}"); e.printStackTrace() }
        }

        /**
         * The device's part before the app's screens run: as the device would, it grants the manifest's
         * install-time permissions, gives the device an id, an online network and a system WebView and binds its media browser
         * services for the app's own bindings (the manifest's content providers came up before the app, see
         * ShadowHostApplication). Its animations are off, as on a test device (the app's loading shimmers would
         * animate forever).
         */
        fun device() {
            val app = RuntimeEnvironment.getApplication()
            newProcess()
            giveDeviceId()
            val runtime = setOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.GET_ACCOUNTS)
            val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
            shadowOf(app).grantPermissions(*requested.filterNot { it in runtime }.toTypedArray())
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview"; versionName = "120.0" })
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services!!.map { Class.forName(it.name) }
                .filter { MediaBrowserServiceCompat::class.java.isAssignableFrom(it) }.forEach {
                    val browse = Intent(MediaBrowserService.SERVICE_INTERFACE).setClassName(app, it.name)
                    val service = Robolectric.buildService(it.asSubclass(Service::class.java), browse).create().get()
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, browse.component, service.onBind(browse))
                }
        }

        /**
         * Launches the launcher activity on the [device] and returns the screen where the app's routing stops.
         * It destroys each screen that finished once the next one is up; a single-top start of the screen on top
         * reaches it as a new intent.
         */
        fun launchApp(link: String? = null): Activity {
            device()
            return openLink(link)
        }

        /**
         * Delivers [link] to the launcher activity as the system does, as a VIEW intent (without one, the launcher's own
         * intent), and returns the screen where the app's routing stops; a start that clears the top closes the screens
         * from the one it names up.
         */
        fun openLink(link: String?): Activity {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var intent: Intent? = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setComponent(launcher.component) } ?: launcher
            var screen: ActivityController<out Activity>? = null
            while (intent?.component != null) {
                val top = screen?.get()
                if (top != null && !top.isFinishing && top.componentName == intent.component && intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    screen!!.newIntent(intent)
                } else {
                    val cleared = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) emptyList() else open.dropWhile { it.get().componentName != intent!!.component }
                    val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                    val next = Robolectric.buildActivity(type, intent).setup()
                    (cleared + listOfNotNull(screen?.takeIf { it.get().isFinishing })).distinct().forEach { open.remove(it.pause().stop().destroy()) }
                    screen = next.also { open.add(it) }
                }
                intent = nextStartedActivity()
            }
            return screen!!.get()
        }

        /** Gives the device an id, as a device has (the app's requests carry it); for a test that starts a screen on its own. */
        fun giveDeviceId() {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        }

        /**
         * What a process of its own gives each start: Segment's process-wide list of client tags starts empty (it refuses a
         * second client of a tag), and the media router library has no global router left over from the last app.
         */
        private fun newProcess() {
            (com.segment.analytics.Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        }

        private val open = mutableListOf<ActivityController<out Activity>>()

        /**
         * Closes every screen still open and lets the process lifecycle see the app go to the background, as
         * when the user leaves it; a test that started the app or used its component ends with this, so the next one starts afresh.
         */
        fun quit() {
            open.reversed().forEach { it.pause().stop().destroy() }
            open.clear()
            newProcess()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The next test starts the app as a new process would; the analytics library keeps its clients' tags per process.
            (com.segment.analytics.Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        }

        /** Signs in at the backend stand-in and stores the token and email, as an earlier login would have; returns the token. */
        fun storeToken(email: String, password: String): String {
            val form = FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build()
            val reply = OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2.1/oauth").post(form).build()).execute()
            val token = JsonParser.parseString(reply.body!!.string()).asJsonObject["access_token"].asString
            val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null }
            CredentialManager(EncryptionUtil(), CredentialPreferences(RuntimeEnvironment.getApplication(), CredentialMapper()), tracker as AnalyticsTracker)
                .apply { setAccessToken(token); setEmail(email) }
            return token
        }

        private fun nextStartedActivity(): Intent? {
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
                Thread.sleep(100)
            }
            return null
        }
    }

    @Test
    fun start() {
        System.getProperty("start.email")?.let { storeToken(it, System.getProperty("start.password").orEmpty()) }
        val screen = launchApp()
        println("Screen: ${screen.javaClass.name}")
        visibleTexts(screen.window.decorView).forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
        screenshot(screen.window.decorView, png)
        println("Screenshot: $png")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(view: View, png: File) {
        val display = view.resources.displayMetrics
        view.measure(MeasureSpec.makeMeasureSpec(display.widthPixels, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(display.heightPixels, MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
