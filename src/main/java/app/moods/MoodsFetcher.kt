/*
 * Fetches all moods through the repository as a flow of operation states: progress first, then
 * either success or failure. Success needs an HTTP 200 response with a non-null body, and it also
 * carries a map from mood id to background image file name. Any other status code, a null body or
 * a thrown exception ends in a failure carrying Unit; an exception is also logged first. flowOn
 * runs the fetch and these emissions on the IO dispatcher.
 */
package app.moods

import app.favorites.PagedApiRepository

import com.fenrenex.core.Operation
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess
import com.fenrenex.models.api.ApiMood

import java.net.HttpURLConnection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class MoodsFetcher(
    private val repository: PagedApiRepository,
    private val dispatchers: CoroutinesDispatchers
) {

    fun fetchMoods(): Flow<Operation<Unit, GetMoodsSuccess, Unit>> = flow<Operation<Unit, GetMoodsSuccess, Unit>> {
        emitProgress()
        runCatching {
            repository.fetchAll()
        }.onSuccess { response ->
            when (response.code()) {
                HttpURLConnection.HTTP_OK -> {
                    val moods = response.body()
                    if (moods != null) {
                        val images = buildImageMap(moods)
                        emitSuccess(GetMoodsSuccess(moods, images))
                    } else {
                        emitFailure(Unit)
                    }
                }
                else -> {
                    emitFailure(Unit)
                }
            }
        }.onFailure { ex ->
            Timber.i(ex)
            emitFailure(Unit)
        }
    }.flowOn(dispatchers.IO)

    /**
     * Key -1 holds the default background, and each mood maps to mood_bg_<systemIdentifier>.webp,
     * so id 4 with identifier calm gives mood_bg_calm.webp. A later mood with a duplicate id, or a
     * mood whose id is -1, overwrites the earlier entry.
     */
    private fun buildImageMap(moods: List<ApiMood>) =
        HashMap<Int, String>()
            .also { map ->
                map[-1] = "mood_bg_default.webp"
                moods.forEach {
                    map[it.id] = "mood_bg_${it.systemIdentifier}.webp"
                }
            }
}
