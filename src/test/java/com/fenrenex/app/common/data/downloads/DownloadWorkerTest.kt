package com.fenrenex.app.common.data.downloads

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import backend.Backend
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.common.data.downloads.repository.getDownloadedTracksDirectory
import com.fenrenex.app.core.utils.Platform
import di.Injector
import di.InjectorProvider
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DownloadWorkerTest.App::class)
class DownloadWorkerTest {

    /** Hands the worker its collaborators, as the app component does through di.Injector. */
    class App : Application(), InjectorProvider {
        val database: FenrenexDatabase by lazy {
            Room.inMemoryDatabaseBuilder(this, FenrenexDatabase::class.java).allowMainThreadQueries().build()
        }

        override fun injector() = object : Injector {
            override fun inject(instance: Any) {
                (instance as DownloadWorker).also {
                    it.platform = Platform.Real(this@App)
                    it.downloadedTrackDao = database.downloadedTracksDao()
                    it.okHttpClient = OkHttpClient()
                }
            }
        }
    }

    private val backend = Backend()

    @After
    fun close() = backend.close()

    @Test
    fun `a downloaded track is written to the downloads directory and recorded in the database`() {
        val app = RuntimeEnvironment.getApplication() as App
        val executor = Executors.newSingleThreadExecutor()
        val input = workDataOf("trackId" to "t3", "url" to "${backend.url}/v1.8/content/track/t3?xx=key-0123456789abcdef", "quality" to 2)
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.IO, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, params: WorkerParameters) = null
            },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })

        assertEquals(ListenableWorker.Result.success(), runBlocking { DownloadWorker(app, params).doWork() })

        val track = runBlocking { app.database.downloadedTracksDao().getByTrackId("t3") }!!
        assertEquals("t3-2", track.filename)
        assertEquals("key 0123456789abcdef", track.getEncryptionKeyAndIv())
        // The stream's two seconds as served, encrypted with the key (the player decrypts the file as it plays it)
        assertEquals(44L + 2 * 8000 * 2, track.getFile(app).length())
    }

    @Test
    fun `an error answer is retried and neither kept nor recorded as a download`() {
        val app = RuntimeEnvironment.getApplication() as App
        val executor = Executors.newSingleThreadExecutor()
        val input = workDataOf("trackId" to "t404", "url" to "${backend.url}/v1.8/content/track/t404?xx=key-0123456789abcdef", "quality" to 2)
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.IO, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, params: WorkerParameters) = null
            },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })

        assertEquals(ListenableWorker.Result.retry(), runBlocking { DownloadWorker(app, params).doWork() })
        assertNull(runBlocking { app.database.downloadedTracksDao().getByTrackId("t404") })
        assertFalse(File(app.getDownloadedTracksDirectory(), "t404-2").exists())
    }
}
