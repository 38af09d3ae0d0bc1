package domain

import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType

/**
 * The favorites of one type that count against its limit, with the title of the item being added.
 */
data class CollectionLimitData(
    val items: List<Favorite>,
    val title: String,
    val limit: Int,
    val type: FavoriteType
)
