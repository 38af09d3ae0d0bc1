/*
 * Loads moods through GetAutoMoodsUseCase and converts them into auto-playable browsable items,
 * returning an empty list when the fetch fails.
 */
package mood

import app.browse.BrowsableItem

class MoodListLoader(private val getAutoMoodsUseCase: GetAutoMoodsUseCase) {

    /**
     * Each mood's id, as a string, becomes the media id, and the same id looks up its image, so a
     * mood without an images entry gets a null image.
     */
    private fun MoodsResult.Success.toMoodItems(): List<BrowsableItem> = this.data.map { moodItem ->
        BrowsableItem.AutoPlayable(
            mediaId = moodItem.id.toString(),
            mediaType = BrowsableItem.MediaType.MOOD,
            title = moodItem.name,
            image = this.images[moodItem.id]?.let { BrowsableItem.ItemImage.AssetImage(it) },
            contentStyle = BrowsableItem.ContentStyle.Standard
        )
    }

    suspend fun fetchMoods(): List<BrowsableItem> {

        // Callers cannot tell a failed fetch from a successful empty one.
        return when (val moodResult = getAutoMoodsUseCase.execute()) {
            is MoodsResult.Success -> moodResult.toMoodItems()
            is MoodsResult.Failure -> emptyList()
        }
    }
}
