package com.fenrenex.app.features.recording

import android.view.ViewGroup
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
import start.texts
import ui.binding.ListScreenBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class RecordingPageTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** A recording of the catalogue, opened from the web app's Discover, shows its composer, work and soloist, its pieces and the album it is on. */
    @Test
    fun aRecordingOpenedFromDiscoverShowsItsInfoPiecesAndAlbum() {
        StartApp.storeToken("ann@example.org", "ann-secret")
        val discover = StartApp.launchApp()
        MusicEntityOpener(discover).open(IOEntity(EntityType.Recording, "r1"))
        val page = Robolectric.buildActivity(RecordingActivity::class.java, shadowOf(discover).nextStartedActivity).setup()
        val screen = ListScreenBinding.bind(page.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        repeat(120) { if (screen.secondaryList.adapter == null) settle(500) } // the pieces come with the recording's download status

        assertTrue(texts(screen.header).containsAll(listOf("Johann Sebastian Bach", "Cello Suite No. 1", "Lena Kovacs (Cello)")))
        assertEquals(listOf("Prelude", "Allemande"), rowTexts(screen.secondaryList).filter { it in setOf("Prelude", "Allemande") })
        assertTrue("Suites and Serenades" in rowTexts(screen.recyclerView))
        page.pause().stop().destroy()
        StartApp.quit()
    }
}
