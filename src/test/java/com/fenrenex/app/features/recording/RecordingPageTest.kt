package com.fenrenex.app.features.recording

import android.view.ViewGroup
import androidx.room.Room
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.database.GetRecordingsWithTracksResult
import com.fenrenex.app.common.data.model.toUiModel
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
import org.robolectric.RuntimeEnvironment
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

    /** A stored recording that is removed (as a geo-blocked one is) goes, and another stored recording of its work keeps the work. */
    @Test
    fun aRemovedRecordingLeavesTheWorkThatAnotherRecordingHas() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FenrenexDatabase::class.java).allowMainThreadQueries().build()
        val sql = database.openHelper.writableDatabase
        sql.execSQL("INSERT INTO Work VALUES ('w1', 'Cello Suite No. 1', 'c1', 'Johann Sebastian Bach')")
        sql.execSQL("INSERT INTO Workpart VALUES ('wp-w1', NULL, 0, 'w1')")
        for (id in listOf("r1", "r2")) {
            sql.execSQL("INSERT INTO Recording (id, interpreters, work_id) VALUES ('$id', 'Lena Kovacs', 'w1')")
            sql.execSQL("INSERT INTO Piece VALUES ('p-$id', 'Prelude', 'Prelude', 'wp-w1')")
            sql.execSQL("INSERT INTO Track VALUES ('t-$id', 2, '$id', 'p-$id')")
            sql.execSQL("INSERT INTO tracklist VALUES ('$id', 't-$id', 1, 0)")
        }
        val helper = FenrenexDatabaseHelper(database)
        val stored = { id: String -> helper.getRecording(id).blockingFirst() }

        helper.removeRecordingWithTracks((stored("r1") as GetRecordingsWithTracksResult.Found).recordingsWithTracks.toUiModel())
        assertEquals(GetRecordingsWithTracksResult.NotFound, stored("r1"))
        assertEquals("Cello Suite No. 1", (stored("r2") as GetRecordingsWithTracksResult.Found).recordingsWithTracks.toUiModel().work.combinedTitle)
        database.close()
    }
}
