package app.favorites

import androidx.room.Room
import backend.Backend
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.common.data.model.RecentlyPlayedItemEntity
import com.fenrenex.core.env.EnvCredentials
import com.fenrenex.core.env.Production
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.player.systems.syladex.data.usecases.ResolveSyladexFlacUrlUseCase
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import network.api.RecentlyPlayedApi
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class RecentlyPlayedRepositoryTest {

    private val backend = Backend()

    @After
    fun stop() {
        System.clearProperty("fenrenex.backend.url")
        backend.close()
    }

    @Test
    fun `a track streamed from the production environment shows up in recently played`() {
        System.setProperty("fenrenex.backend.url", backend.url)
        val environment = Production(EnvCredentials("client", "secret", ""), "", "")

        // Log in as a user of the catalogue; the app's UserApi is not in the build yet.
        val login = OkHttpClient().newCall(Request.Builder().url("${environment.baseBackendUrl}/v2.1/oauth")
            .post(FormBody.Builder().add("client_id", "client").add("client_secret", "secret").add("grant_type", "password")
                .add("username", "ann@example.org").add("password", "ann-secret").build()).build()).execute()
        val token = JsonParser.parseString(login.body!!.string()).asJsonObject["access_token"].asString
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val repository = RecentlyPlayedRepository(Retrofit.Builder().baseUrl(environment.baseBackendUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(RecentlyPlayedApi::class.java))
        assertEquals(emptyList<Any>(), runBlocking { repository.fetchRecentlyPlayed() }.body()!!.results)

        val streamUrl = ResolveSyladexFlacUrlUseCase(BuildConfigProvider(BuildConfig("3.22.0", 3220000, "release", false, "com.fenrenex.app")))
            .run(RuntimeEnvironment.getApplication(), "t3", environment)
        // The speaker's address answers with its stream's URL (the app's SyladexRepository.getFlacSource), which the speaker fetches.
        val source = JsonParser.parseString(client.newCall(Request.Builder().url(streamUrl).build()).execute().body!!.string()).asJsonObject["url"].asString
        val audio = client.newCall(Request.Builder().url(source).build()).execute()
        assertTrue(audio.body!!.bytes().decodeToString(0, 4) == "RIFF")

        val items = runBlocking { repository.fetchRecentlyPlayed() }.body()!!.results
        assertEquals(listOf("r2"), items.map { it.content.id })
        assertEquals("Eine kleine Nachtmusik", items.single().title)
    }

    /** The recently played list on the device shows the last played item first. */
    @Test
    fun `the stored recently played items come most recent first`() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FenrenexDatabase::class.java).allowMainThreadQueries().build()
        database.recentlyPlayedDao().insert(RecentlyPlayedItemEntity("b", "", "playlist", "Earlier", 1000, null, null))
        database.recentlyPlayedDao().insert(RecentlyPlayedItemEntity("a", "", "playlist", "Later", 2000, null, null))

        assertEquals(listOf("a", "b"), database.recentlyPlayedDao().getAll().blockingFirst().map { it.id })
        database.close()
    }
}
