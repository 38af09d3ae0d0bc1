package app.player

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.tracklist.download.TracklistDownloadMarker
import com.fenrenex.downloads.DownloadWorker
import com.fenrenex.models.database.DatabaseDownloadedTrack
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import app.database.dao.DownloadedTrackDao
import app.download.DownloadCounter
import app.downloads.downloadedTrackFile
import app.navigation.EntityType
import app.navigation.IoEntity
import app.rx.factory.ObservableFactory
import com.fenrenex.app.core.FenrenexApp
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import com.fenrenex.player.ui.download_toggle.PlaylistDownloadButtonView
import start.StartApp
import start.fromGraph
import start.settle
import start.startDevice

/** Runs an enqueued download work's worker with its input, as the worker runs once its constraints (unmetered network, battery) hold. */
internal fun runDownloadWork(app: Context, id: UUID) {
    val executor = Executors.newSingleThreadExecutor()
    val input = executor.submit<Data> { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(id.toString())!!.input }.get()
    val params = WorkerParameters(id, input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.IO,
        WorkManagerTaskExecutor(executor), WorkManagerImpl.getInstance(app).configuration.workerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
    assertEquals(ListenableWorker.Result.success(), runBlocking { DownloadWorker(app, params).doWork() })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class DownloadRemovalTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** Lets the app run until [done] holds, for at most 15 s. */
    private fun until(done: () -> Boolean) = repeat(30) { if (!done()) settle(500) }

    /** The first value [source] gives, while the app runs (the download controller's status comes through the main looper). */
    private fun <T : Any> first(source: Observable<T>): T = source.test().also { o -> until { o.valueCount() > 0 } }.values().first()

    /** A downloaded playlist taken off the downloads at its toggle (after the removal confirm) loses its tracks' files and rows; clearing all downloads removes the rest. */
    @Test
    fun removedAndClearedDownloadsLeaveNoFileOrRow() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        val app = startDevice()
        val dao = fromGraph<DownloadedTrackDao>("downloadedTrackDao")
        fun downloaded() = runBlocking { dao.getAllTracks() as List<DatabaseDownloadedTrack> }
        fun toggle(id: String) = fromGraph<DownloadCounter>("downloadCounter").apply { playlistId = id }
        fun shown(id: String) = first(toggle(id).totalAndDownloadedIds)
        listOf(IoEntity(EntityType.Playlist, "102"), IoEntity(EntityType.Album, "al2")).forEach { entity ->
            first(fromGraph<ObservableFactory>("observableFactory").create(entity) as Observable<*>)
            toggle(entity.entityIdOrSlug).saveEnabled(true).subscribeOn(Schedulers.io()).blockingAwait()
        }
        val works = { WorkManager.getInstance(app).getWorkInfosByTag("download-add-track").get() }
        until { works().size == 2 }
        works().forEach { runDownloadWork(app, it.id) }
        val files = downloaded().associate { it.trackId to it.downloadedTrackFile(app) }
        assertEquals(setOf("t3", "t5"), files.keys)
        assertTrue(files.values.all { it.isFile })
        until { shown("102").second.size == 2 }
        assertEquals(2 to listOf("t3", "t5"), shown("102"))

        // The playlist page's download toggle: a tap on the downloaded playlist asks the removal confirm.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val button = PlaylistDownloadButtonView(screen.get(), Robolectric.buildAttributeSet().build())
        button.playlistId = "102"
        screen.get().setContentView(button)
        settle()
        button.binding.actionButton.performClick()
        settle(500)
        val confirm = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Remove download?", shadowOf(confirm).title)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { downloaded().size == 1 }
        assertEquals(listOf("t5"), downloaded().map { it.trackId })
        assertFalse(files.getValue("t3").exists())

        runBlocking { fromGraph<TracklistDownloadMarker>("tracklistDownloadMarker").markAsDownloaded() }
        until { downloaded().isEmpty() }
        assertEquals(emptyList<Any>(), downloaded())
        assertFalse(files.getValue("t5").exists())
        assertEquals(1 to emptyList<String>(), shown("al2"))
        screen.pause().stop().destroy()
        StartApp.quit()
    }
}
