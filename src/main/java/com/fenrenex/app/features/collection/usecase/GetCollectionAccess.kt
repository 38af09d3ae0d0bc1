/*
 * Decides whether saving a favorite fits under the collection item limit. Albums and playlists
 * read the limit from the first emission of the feature flags. When a limit is set, the saved
 * items of that type are fetched and compared with it. Tracks, recordings and flags without a
 * limit give Unlimited.
 */
package com.fenrenex.app.features.collection.usecase

import com.fenrenex.app.common.data.featureflags.data.CollectionAccess
import com.fenrenex.app.common.data.featureflags.data.FeatureFlagsRepository
import com.fenrenex.app.common.data.model.Favorite
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.common.data.repository.FavoritesRepository
import com.fenrenex.app.features.collection.CollectionLimitData
import io.reactivex.Single
import javax.inject.Inject

class GetCollectionAccess @Inject constructor(
	val favoritesRepository: FavoritesRepository,
	val featureFlagsRepository: FeatureFlagsRepository
) {

	operator fun invoke(favorite: Favorite): Single<GetCollectionAccessResult> =
		when (favorite.type) {
			FavoriteType.ALBUM, FavoriteType.PLAYLIST -> {
				featureFlagsRepository.get()
					.map { it.collectionFlags.collectionAccessLimit }
					.firstOrError() // take the first value only
					.flatMap<GetCollectionAccessResult> { collectionAccess ->
						when (collectionAccess) {
							is CollectionAccess.HasLimit -> handleHasLimitCase(collectionAccess, favorite)
							else -> Single.just<GetCollectionAccessResult>(GetCollectionAccessResult.Unlimited)
						}
					}
			}

			FavoriteType.TRACK, FavoriteType.RECORDING -> Single.just(GetCollectionAccessResult.Unlimited)
		}

	/**
	 * Full carries the saved items as they stand, while Limited carries them with the new favorite
	 * appended, so its size counts the item being added. With limit 5, four saved items give
	 * Limited holding five items, and five saved items give Full.
	 */
	private fun handleHasLimitCase(
		collectionLimit: CollectionAccess.HasLimit,
		favorite: Favorite
	): Single<GetCollectionAccessResult> {

		val itemLimit = collectionLimit.itemLimit
		return favoritesRepository.getCollectionItems(favorite.type)
			.map<GetCollectionAccessResult> {
				val collectionSize = it.size
				// A missing favorite title becomes an empty string.
				val title = favorite.title ?: ""

				when {
					collectionSize >= itemLimit -> {
						GetCollectionAccessResult.Full(
							CollectionLimitData(
								collectionItems = it,
								playlistTitle = title,
								collectionLimit = itemLimit,
								favoriteType = favorite.type
							)
						)
					}
					else -> {
						GetCollectionAccessResult.Limited(
							CollectionLimitData(
								collectionItems = it + favorite,
								playlistTitle = title,
								collectionLimit = itemLimit,
								favoriteType = favorite.type
							)
						)
					}
				}
			}
	}
}
