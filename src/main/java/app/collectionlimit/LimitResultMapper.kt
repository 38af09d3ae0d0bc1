/*
 * Turns a collection access result into the title, description and button placement for a
 * collection limit dialog. Single-item results and whole-collection results are handled, and any
 * other result yields null. In the collection case the wording depends on how many items the
 * collection holds compared to the limit. Titles are cut to a fixed length before formatting, and
 * the type label is always the plural form.
 */
package app.collectionlimit

import android.content.Context
import collectionaccess.CollectionAccessResult
import com.fenrenex.models.domain.FavoriteType

class LimitResultMapper(private val context: Context) {

    /**
     * Titles longer than 30 characters keep their first 30 and gain "...", so a 35-character title
     * becomes 33 characters; a title of exactly 30 is returned unchanged.
     */
    private fun truncateTitle(title: String): String {
        val maxTitleLength = 30
        return if (title.length > maxTitleLength) {
            "${title.substring(0, maxTitleLength)}..."
        } else {
            title
        }
    }

    fun buildMessage(
        result: CollectionAccessResult
    ): CollectionLimitDialogParams? {
        return when (result) {
            is CollectionAccessResult.LimitResultSingle -> {
                val data = result.collectionLimitData
                val type = data.type.getCollectionLabel(context, true)

                val title = context.getString(R.string.CollectionLimit_SingleItem_title, truncateTitle(data.title))
                val description = context.getString(
                    R.string.CollectionLimit_SingleItem_description,
                    type
                )
                CollectionLimitDialogParams(
                    title,
                    description,
                    CollectionPlacement.LearnMoreOnTop,
                    data
                )
            }

            is CollectionAccessResult.LimitResultCollection -> {
                val data = result.collectionLimitData
                val numItems = data.items.size
                val limit = data.limit
                // With limit 5, collections of 2 to 4 items use the count title, 5 items use the
                // full-set title, and 0 or 6 or more throw; with limit 2 the range 2..1 is empty,
                // so 2 items reach the full-set branch.
                val maxNumberForTitlesUsage = limit - 1

                val title = truncateTitle(data.title)
                // Throws for types other than PLAYLIST or ALBUM, so the album-or-playlists choice
                // below only ever sees those two.
                val type =
                    data.type.getCollectionLabel(context, true)

                when {
                    numItems == 1 -> {
                        // This title shadows the outer one and formats the truncated collection
                        // title into the string.
                        val title = context.getString(R.string.CollectionLimit_SingleItemInCollection_title, title)
                        val description = describeLimit(limit, type)

                        CollectionLimitDialogParams(
                            title,
                            description,
                            CollectionPlacement.OnlyViewCollection,
                            data
                        )
                    }
                    numItems in 2..maxNumberForTitlesUsage -> {
                        val titles = context.getString(
                            R.string.CollectionLimit_MultipleItems_title,
                            numItems,
                            type
                        )
                        val description = describeLimit(limit, type)

                        CollectionLimitDialogParams(
                            titles,
                            description,
                            CollectionPlacement.ViewCollectionOnTop,
                            data
                        )
                    }
                    numItems == limit -> {
                        val titles = if (data.type == FavoriteType.ALBUM) {
                            context.getString(R.string.CollectionLimit_FullSetOfAlbums_title)
                        } else {
                            context.getString(R.string.CollectionLimit_FullSetOfPlaylists_title)
                        }
                        val description = context.getString(
                            R.string.CollectionLimit_MaxLibrary_description,
                            limit,
                            type
                        )
                        CollectionLimitDialogParams(
                            titles,
                            description,
                            CollectionPlacement.LearnMoreOnTop,
                            data
                        )
                    }
                    else -> {
                        // Reached for an empty collection as well as for one above the limit.
                        throw IllegalStateException("collection limit result can't be Limited and bigger than the limit: $numItems")
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Joins the two limit description strings with a single space; only the first one takes the
     * limit and the type label.
     */
    private fun describeLimit(
        limit: Int,
        type: String
    ) = context.getString(R.string.CollectionLimit_MaxNumberOfCollection_description, limit, type) + " " +
            context.getString(R.string.CollectionLimit_MaxNumberOfCollection_description2)

}
