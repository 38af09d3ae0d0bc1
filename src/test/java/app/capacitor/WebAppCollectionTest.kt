package app.capacitor

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkManager
import app.belsatix.BelsaTixApi
import app.belsatix.toDomain
import app.database.dao.DownloadedTrackDao
import app.discover.skeleton.WebAppFragmentImpl
import app.downloads.downloadedTrackFile
import app.favorites.FavoritesRepository
import app.player.runDownloadWork
import app.playlist.store.TelraTorStore
import app.playlists.TelraTorRepository
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.models.database.DatabaseDownloadedTrack
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.StartApp
import start.fromGraph
import start.settle

/** The web app's collection and download calls (StatePlugin, DownloadPlugin) through Capacitor's bridge in the Discover tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class WebAppCollectionTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** Calls [method] of [plugin] as the web app does; each answer's data (or error) goes to [answers]. */
    private fun WebAppFragmentImpl.call(plugin: String, method: String, data: String, answers: MutableList<String> = mutableListOf()): MutableList<String> {
        val call = PluginCall(object : MessageHandler(bridge, capacitorWebView, null) {
            override fun sendResponseMessage(call: PluginCall, success: PluginResult?, error: PluginResult?) { answers += (success ?: error).toString() }
        }, plugin, method, method, JSObject(data))
        bridge.callPluginMethod(plugin, method, call)
        return answers
    }

    /** A download that the web app calls downloads the playlist's tracks, and the status it is subscribed to says so; a removal it calls asks first. */
    @Test
    fun aDownloadFromTheWebAppFetchesTheTracksAndReportsThem() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        // The user has been to the Collection tab, whose visit refreshes the web app's event streams.
        main.findViewById<View>(R.id.navigation_collection)!!.performClick()
        main.findViewById<View>(R.id.navigation_discover)!!.performClick()
        settle()
        val statuses = web.call("DownloadPlugin", "subscribe", """{"entityType":"playlist","entityIdOrSlug":"102"}""")
        settle()
        web.call("DownloadPlugin", "downloadSubscribedEntity", "{}")
        // Off Wi-Fi the toggle asks whether to use mobile data, once the playlist and the feature flags have loaded
        // (each off the main thread); the user allows it.
        repeat(40) { if ((ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).title } != "Mobile data") settle(500) }
        val question = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Mobile data", shadowOf(question).title)
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val works = { WorkManager.getInstance(main).getWorkInfosByTag("download-add-track").get() }
        repeat(30) { if (works().size < 2) settle(500) }
        works().forEach { runDownloadWork(main, it.id) }
        settle()
        val dao = fromGraph<DownloadedTrackDao>("downloadedTrackDao")
        val downloaded = runBlocking { dao.getAllTracks() as List<DatabaseDownloadedTrack> }
        assertEquals(setOf("t3", "t5"), downloaded.map { it.trackId }.toSet())
        assertTrue(downloaded.all { it.downloadedTrackFile(main).isFile })
        assertEquals("downloaded", JSObject(statuses.last()).getString("downloadStatus"))

        // Taking the download off asks the removal confirm first; confirmed, the playlist is no longer downloaded.
        val shown = ShadowAlertDialog.getLatestDialog()
        web.call("DownloadPlugin", "removeDownloadForSubscribedEntity", "{}")
        repeat(20) { if (ShadowAlertDialog.getLatestDialog() === shown) settle(500) }
        val removal = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Remove download?", shadowOf(removal).title)
        removal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(20) { if (JSObject(statuses.last()).getString("downloadStatus") != "not_downloaded") settle(500) }
        assertEquals("not_downloaded", JSObject(statuses.last()).getString("downloadStatus"))
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        StartApp.quit()
    }

    /** A favourite the web app removes while its add still runs, and an own playlist it deletes, leave the app. */
    @Test
    fun whatTheWebAppRemovesLeavesTheApp() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val main = StartApp.launchApp() as FragmentActivity
        val web = main.supportFragmentManager.fragments.filterIsInstance<WebAppFragmentImpl>().single()
        val recording = """{"entityType":"recording","entityIdOrSlug":"r1"}"""
        web.call("StatePlugin", "webAppSendsEntityAddedToCollection", recording)
        web.call("StatePlugin", "webAppSendsEntityRemovedFromCollection", recording)
        settle()
        assertEquals(emptyList<String>(), fromGraph<FavoritesRepository>("favoritesRepository").observeFavoriteIds().blockingFirst().recordingIds)

        val own = fromGraph<TelraTorRepository>("telraTorRepository").create(UpdateTelraTor("Road trip")).blockingGet().result.toDomain()
        fromGraph<BelsaTixApi>("belsaTixApi").deletePlaylist(own.id).blockingAwait()
        web.call("StatePlugin", "webAppSendsPlaylistRemoved", """{"entityType":"personal_playlist","entityIdOrSlug":"${own.id}"}""")
        settle()
        assertEquals(emptyList<String>(), fromGraph<TelraTorStore>("telraTorStore").getAll().blockingFirst().map { it.id })
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        StartApp.quit()
    }
}
