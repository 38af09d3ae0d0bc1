package app.moods

import app.favorites.PagedApiRepository
import backend.Backend
import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.api.MoodApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MoodsFetcherTest {

    private val backend = Backend()

    @After
    fun stop() = backend.close()

    @Test
    fun `the moods from the server come with the asset name of each mood's background`() = runBlocking {
        val api = Retrofit.Builder().baseUrl(backend.url + "/").addConverterFactory(GsonConverterFactory.create())
            .build().create(MoodApi::class.java)

        val operations = MoodsFetcher(PagedApiRepository(api), CoroutinesDispatchers()).fetchMoods().toList()

        assertEquals(Operation.Progress, operations.first())
        val success = (operations.last() as Operation.Success).value
        assertEquals(listOf("Calm", "Energetic"), success.moods.map { it.name })
        assertEquals(
            mapOf(-1 to "mood_bg_default.webp", 101 to "mood_bg_1.webp", 102 to "mood_bg_2.webp"),
            success.images
        )
    }
}
