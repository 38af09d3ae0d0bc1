package app.playback3

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.discover.skeleton.WebAppFragmentImpl
import app.ui.binding.CollectionOverviewBinding
import app.ui.binding.CollectionSubpageBinding
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.collection.subpage.presentation.CollectionSubpageFragment
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.settle

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class EventsCollectionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** Favourites ([add]) or unfavourites [ids] of [kind] at the backend with [token], as the web app does with the token the app hands it. */
    private fun favourites(token: String, kind: String, ids: String, add: Boolean = true) {
        val body = ids.toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("fenrenex.backend.url") + "/v2.0/me/favorites/$kind")
            .header("Authorization", "Bearer $token").method(if (add) "POST" else "DELETE", body).build()).execute().close()
    }

    /**
     * The overview counts each kind of favourite, the user's own playlists on the Playlists tile as the Playlists
     * subpage counts them; an event the user favourites in the Live tab counts in the collection's Events,
     * which opens the web app's events collection, and leaves the count once unfavourited.
     */
    @Test
    fun aFavouritedEventShowsInTheCollectionsEvents() {
        val token = StartApp.storeToken("ann@example.org", "ann-secret")
        favourites(token, "livestream-events", "[\"e1\"]")
        favourites(token, "albums", "[\"al1\"]")
        favourites(token, "playlists", "[\"101\", \"102\"]")
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("fenrenex.backend.url") + "/v1.0/personal-playlists").header("Authorization", "Bearer $token")
            .post("{\"title\": \"Road trip\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        val locations = mutableListOf<String>()
        val listen = PluginCall(object : MessageHandler(web.bridge, web.capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) {
                success?.let { locations += JSObject(it.toString()).getString("locationType")!! }
            }
        }, "NavigationPlugin", "2", "addListener", JSObject().put("eventName", "webAppShouldNavigateToLocation"))
        web.bridge.callPluginMethod("NavigationPlugin", "addListener", listen)

        main.findViewById<android.view.View>(R.id.navigation_collection)!!.performClick()
        settle()
        val overview = CollectionOverviewBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<SleepTimerFragment>().single().requireView())
        fun counts() = listOf(overview.categoryOne, overview.categoryFour, overview.categoryFive, overview.categorySix, overview.categoryThree)
            .map { it.findViewById<TextView>(R.id.category_count_view)!!.text.toString() }
        // Albums, playlists, recordings, tracks, events.
        assertEquals(listOf("1", "3", "0", "0", "1"), counts())
        overview.categoryThree.performClick()
        settle()
        assertEquals(listOf("collectionEvents"), locations)

        favourites(token, "livestream-events", "[\"e1\"]", add = false)
        main.findViewById<android.view.View>(R.id.navigation_discover)!!.performClick()
        main.findViewById<android.view.View>(R.id.navigation_collection)!!.performClick()
        settle()
        assertEquals(listOf("1", "3", "0", "0", "0"), counts())
        overview.categoryFour.performClick()
        settle()
        val status = CollectionSubpageBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<CollectionSubpageFragment>().single { it.isVisible }.requireView()).statusText
        repeat(60) { if (status.text.toString() != "3 playlists") settle(500) }
        assertEquals("${counts()[1]} playlists", status.text.toString())
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        StartApp.quit()
    }
}
