/*
 * A mood fetch outcome is either moods with images keyed by mood id, or a Failure with no detail.
 */
package mood

import com.fenrenex.models.api.ApiMood

sealed class MoodsResult {
    data class Success(
        val data: List<ApiMood>,
        val images: Map<Int, String>
    ) : MoodsResult()

    object Failure : MoodsResult()
}
