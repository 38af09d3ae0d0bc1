package com.fenrenex.app.common.data.downloads

import app.player.ScheduledTracksRepository
import com.fenrenex.app.core.FenrenexApp
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import start.fromGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class DownloadToggleDatabaseTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The download toggle of the collection subpages and the own-playlist page shows what the app marked for download in its database, whose rows stay. */
    @Test
    fun theToggleShowsTheAppsMarkAndLeavesItsRows() {
        val marked = fromGraph<ScheduledTracksRepository>("scheduledTracksRepository")
        Completable.fromAction { marked.addTracklist("102") }.subscribeOn(Schedulers.io()).blockingAwait()
        val toggle = fromGraph<DownloadDataProvider>("downloadData2Provider2").apply { tracklistId = "102" }

        assertEquals(true, toggle.isDownloadEnabled().blockingFirst())
        assertEquals(listOf("102"), marked.observeAll().blockingFirst())
    }
}
