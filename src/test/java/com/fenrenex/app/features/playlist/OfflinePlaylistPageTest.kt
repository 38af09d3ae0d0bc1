package com.fenrenex.app.features.playlist

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.features.capacitor.presentation.web.helper.MusicEntityOpener
import com.fenrenex.app.features.capacitor.presentation.web.models.EntityType
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp
import start.rowTexts
import start.settle
import start.startDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class OfflinePlaylistPageTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** A playlist and an album of the catalogue, opened from the web app's Discover, show their title and their tracks in order. */
    @Test
    fun aPlaylistAndAnAlbumOpenedFromDiscoverShowTheirTracks() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val discover = StartApp.launchApp()
        mapOf(IOEntity(EntityType.Playlist, "101") to listOf("Calm Morning", "Prelude", "Romanze"),
            IOEntity(EntityType.Album, "al1") to listOf("Suites and Serenades", "Prelude", "Allemande", "Allegro", "Romanze")).forEach { (entity, shown) ->
            MusicEntityOpener(discover).open(entity)
            val page = Robolectric.buildActivity(OfflinePlaylistActivity::class.java, shadowOf(discover).nextStartedActivity).setup()
            val tracks = page.get().requireViewById<RecyclerView>(R.id.recyclerView)
            val title = page.get().requireViewById<TextView>(R.id.subtitleText)
            repeat(120) { if (title.text.isEmpty()) settle(500) } // the page waits for the download controller's first status
            assertEquals(shown, listOf(title.text.toString()) + rowTexts(tracks).filter { it in shown })
            page.pause().stop().destroy()
        }
        StartApp.quit()
    }

    /** A playlist that neither the backend nor the local store holds closes its page rather than loading forever. */
    @Test
    fun aPlaylistNoOneHoldsClosesItsPage() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        startDevice()
        val webApp = Robolectric.buildActivity(Activity::class.java).setup().get()
        MusicEntityOpener(webApp).open(IOEntity(EntityType.Playlist, "999"))
        val page = Robolectric.buildActivity(OfflinePlaylistActivity::class.java, shadowOf(webApp).nextStartedActivity).setup()
        repeat(120) { if (!page.get().isFinishing) settle(500) }
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        StartApp.quit()
    }
}
