/*
 * Turns the mood fetch stream into a single MoodsResult by waiting past progress emissions and
 * returning once the first non-progress operation arrives.
 */
package mood

import app.moods.MoodsFetcher
import com.fenrenex.core.Operation
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetAutoMoodsUseCase(
    private val getMoodsUseCase: MoodsFetcher
) {
    // Skips progress updates and maps the first finished operation to a result.
    suspend fun execute(): MoodsResult = getMoodsUseCase.fetchMoods()
        .filter { it !is Operation.Progress }
        .map {
            if (it is Operation.Success) {
                MoodsResult.Success(
                    data = it.value.moods,
                    images = it.value.images
                )
            } else {
                MoodsResult.Failure
            }
        }
        .first()
}
