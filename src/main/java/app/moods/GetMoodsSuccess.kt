/*
 * Carries the fetched moods along with each mood id's background image file name.
 */
package app.moods

import com.fenrenex.models.api.ApiMood

data class GetMoodsSuccess(
    val moods: List<ApiMood>,
    val images: Map<Int, String>
)
