/*
 * Decides whether adding a favorite runs into a collection size limit. Albums and playlists read
 * the current collection limit flag once. When that flag is HasLimit, the favorites of the same
 * type are loaded and their count is compared with the limit. Tracks, recordings and any other
 * flag value give NoLimit.
 */
package app.favorites2

import app.favorites.FavoritesRepository
import app.features.CollectionAccessLimit
import collectionaccess.CollectionAccessProvider
import collectionaccess.CollectionAccessResult
import domain.CollectionLimitData
import com.fenrenex.models.domain.Favorite
import com.fenrenex.models.domain.FavoriteType
import featureflags.FeatureFlagsRepository
import io.reactivex.Single
import io.reactivex.SingleSource

internal class FavoriteCollections(
    private val favoritesRepository: FavoritesRepository,
    private val featureFlagsRepository: FeatureFlagsRepository
) : CollectionAccessProvider {
    override fun collectionFor(favorite: Favorite): Single<CollectionAccessResult> {
        return when (favorite.type) {
            FavoriteType.ALBUM,
            FavoriteType.PLAYLIST -> {
                // firstOrError takes only the first flag value. A flag stream that completes empty
                // makes the Single fail with NoSuchElementException.
                featureFlagsRepository.get().map { it.collectionFlags.collectionAccessLimit }.firstOrError().flatMap {
                    resolveCollection(favorite, it)
                }
            }
            FavoriteType.TRACK,
            FavoriteType.RECORDING -> Single.just(CollectionAccessResult.NoLimit)

        }
    }

    private fun resolveCollection(
        favorite: Favorite,
        collectionAccess: CollectionAccessLimit
    ): SingleSource<CollectionAccessResult> {
        return if (collectionAccess is CollectionAccessLimit.HasLimit) {
            buildFavoriteCollection(collectionAccess, favorite)
        } else {
            Single.just(CollectionAccessResult.NoLimit)
        }
    }

    private fun buildFavoriteCollection(
        access: CollectionAccessLimit.HasLimit,
        favorite: Favorite
    ): Single<CollectionAccessResult> {
        val limit = access.itemLimit
        // Only favorites of the same type count toward the limit.
        return favoritesRepository.getFavoritesByType(favorite.type).map { favorites ->
            resolveFavorites(limit, favorite, favorites)
        }
    }

    private fun resolveFavorites(
        limit: Int,
        favorite: Favorite,
        favorites: List<Favorite>
    ): CollectionAccessResult {
        val favoriteCount = favorites.size
        val title = favorite.title.orEmpty()
        // Once the limit is reached the new favorite is not added to the list.
        return if (favoriteCount >= limit) {
            CollectionAccessResult.LimitResultSingle(CollectionLimitData(favorites, title, limit, favorite.type))
        } else {
            CollectionAccessResult.LimitResultCollection(CollectionLimitData(favorites + favorite, title, limit, favorite.type))
        }
    }


}
