package com.fenrenex.app.features.telrator.presentation.telrator

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.favorites.PlaylistRepository
import app.playlists.TelraTorRepository
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.models.domain.DiscoverItemType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import start.fromGraph
import start.rowTexts
import start.settle

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class OwnPlaylistPageTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** An own playlist made of a catalogue playlist's tracks opens on its own page, as the collection opens it, with its title and tracks. */
    @Test
    fun anOwnPlaylistOpensOnItsPageWithItsTracks() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val tracks = fromGraph<PlaylistRepository>("playlistRepository").observePlaylistChanges("101", DiscoverItemType.PLAYLIST).blockingFirst().tracks
        val id = fromGraph<TelraTorRepository>("telraTorRepository").create(UpdateTelraTor("Road trip", tracks)).blockingGet().result.id!!
        val collection = Robolectric.buildActivity(Activity::class.java).setup().get()
        TelraTorActivity.start(collection, id)
        val page = Robolectric.buildActivity(TelraTorActivity::class.java, shadowOf(collection).nextStartedActivity).setup()
        val list = page.get().requireViewById<RecyclerView>(R.id.recycler_view)
        repeat(120) { if ((list.adapter?.itemCount ?: 0) == 0) settle(500) }

        assertEquals("Road trip", page.get().requireViewById<TextView>(R.id.playlist_title).text.toString())
        assertEquals(listOf("Prelude", "Romanze"), rowTexts(list).filter { it in setOf("Prelude", "Romanze") })

        // A state that changes while the delete dialog is open, as the connection does, shows no second dialog; the state that closes it dismisses it.
        val shown = page.get().viewModel.states.blockingFirst().copy(showDeleteDialog = true)
        page.get().binder.render(shown)
        page.get().binder.render(shown.copy(isConnected = false))
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        page.get().binder.render(shown.copy(showDeleteDialog = false))
        assertEquals(0, ShadowDialog.getShownDialogs().count { it.isShowing })
        page.pause().stop().destroy()
        StartApp.quit()
    }
}
