package com.fenrenex.app.features.telrator.domain

import androidx.room.Room
import backend.Backend
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.downloads.repository.DownloadStatusResult
import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.data.downloads.repository.SyncReferrer
import com.fenrenex.app.common.data.downloads.repository.TracksScheduledForDownloadRepository
import com.fenrenex.app.features.telrator.data.TelraTorService
import com.fenrenex.app.features.telrator.data.UpdateTelraTor
import com.fenrenex.app.features.telrator.data.localsource.TelraTorLocalDataSourceReal
import com.fenrenex.app.features.telrator.domain.TelraTorRepository.GetTelraTorByIdResult
import com.google.gson.JsonParser
import io.reactivex.Observable
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class TelraTorRepositoryRealTest {

    private val backend = Backend()
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FenrenexDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() {
        database.close()
        backend.close()
    }

    @Test
    fun `an own playlist is created, renamed and deleted on the server and in the database`() {
        val login = OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2.1/oauth")
            .post(FormBody.Builder().add("client_id", "client").add("client_secret", "secret").add("grant_type", "password")
                .add("username", "ann@example.org").add("password", "ann-secret").build()).build()).execute()
        val token = JsonParser.parseString(login.body!!.string()).asJsonObject["access_token"].asString
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val service = Retrofit.Builder().baseUrl("${backend.url}/").client(client).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(TelraTorService::class.java)
        // Only the playlist page's download status is read from the downloads repository here.
        val downloads = object : DownloadsRepository {
            override fun getDownloadStatusResult() = Observable.just(DownloadStatusResult.initial)
            override suspend fun getDownloadedTrack(trackId: String) = null
            override fun doSync(referrer: SyncReferrer) = Unit
            override fun initialize() = Unit
        }
        val repository = TelraTorRepositoryReal(service, TelraTorLocalDataSourceReal(FenrenexDatabaseHelper(database),
            database.tracklistDao(), database.telraTorDao(), downloads,
            TracksScheduledForDownloadRepository(database.tracklistDao(), database.tracklistMarkedAsDownloadDao())))

        val id = repository.add(UpdateTelraTor("Road trip")).blockingGet().result.id!!
        val created = (repository.getById(id).blockingFirst() as GetTelraTorByIdResult.Found).value
        assertEquals("Road trip", created.title)

        repository.update(created.copy(title = "Night drive")).blockingAwait()
        assertEquals("Night drive", (repository.getById(id).blockingFirst() as GetTelraTorByIdResult.Found).value.title)
        assertEquals(listOf("Night drive"), service.getAll().blockingGet().results.map { it.title })

        repository.delete(created).blockingAwait()
        assertEquals(GetTelraTorByIdResult.NotFound, repository.getById(id).blockingFirst())
        assertEquals(0, service.getAll().blockingGet().results.size)
    }
}
