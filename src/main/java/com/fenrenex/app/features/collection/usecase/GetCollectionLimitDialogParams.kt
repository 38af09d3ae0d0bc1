/*
 * Turns a collection access result into the title, description and button layout of the limit
 * dialog, using string resources from the app context. Full and Limited results produce
 * parameters. Any other result yields null, so no dialog is built for it.
 */
package com.fenrenex.app.features.collection.usecase

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FavoriteType
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.features.collection.ButtonsLayout
import javax.inject.Inject

class GetCollectionLimitDialogParams @Inject constructor(
	@AppContext val context: Context
) {

	fun invoke(
		result: GetCollectionAccessResult
	): CollectionLimitDialogParams? =
		when (result) {
			is GetCollectionAccessResult.Full -> {
				val favoriteTypeString = result.collectionLimitData.favoriteType.getCollectionTypeString(context, plurals = true)
				CollectionLimitDialogParams(
					title = context.getString(
						R.string.collection_limit_dialog_title_already_full,
						result.collectionLimitData.playlistTitle.ellipsized()
					),
					description = context.getString(
						R.string.collection_limit_dialog_description_already_full,
						favoriteTypeString
					),
					buttonsLayout = ButtonsLayout.LearnMoreOnTop,
					collectionLimitData = result.collectionLimitData
				)
			}

			is GetCollectionAccessResult.Limited -> {
				// This size already includes the favorite being added, because the Limited data
				// carries it appended.
				val collectionSize = result.collectionLimitData.collectionItems.size
				val collectionLimit = result.collectionLimitData.collectionLimit
				val previousLimit = (collectionLimit - 1)
				val playlistTitle = result.collectionLimitData.playlistTitle.ellipsized()
				val collectionTypePlurals = result.collectionLimitData.favoriteType.getCollectionTypeString(context, plurals = true)

				val title: String
				val description: String
				val buttonsLayout: ButtonsLayout
				// Branches are checked in order. With limit 5, size 1 gives the first-item text,
				// sizes 2 to 4 give the running-count text, and size 5 gives the limit-reached
				// text. With limit 1 the range 2..0 is empty, so size 1 matches the first branch
				// rather than the limit branch.
				when (collectionSize) {
					// favorite just added
					1 -> {
						title = context.getString(
							R.string.collection_limit_dialog_title_1_item,
							playlistTitle
						)
						description = getBaseDescriptionString(
							limit = collectionLimit,
							collectionTypePlurals = collectionTypePlurals
						)
						buttonsLayout = ButtonsLayout.OnlyViewCollection
					}

					// still below the limit
					in 2..previousLimit -> {
						title = context.getString(
							R.string.collection_limit_dialog_title_multiple_items,
							collectionSize,
							collectionTypePlurals
						)
						description = getBaseDescriptionString(
							limit = collectionLimit,
							collectionTypePlurals = collectionTypePlurals
						)
						buttonsLayout = ButtonsLayout.ViewCollectionOnTop
					}

					// limit just reached
					collectionLimit -> {
						// Any type other than ALBUM gets the playlists wording.
						title = if (result.collectionLimitData.favoriteType == FavoriteType.ALBUM)
							context.getString(
								R.string.collection_limit_dialog_title_reached_albums_limit
							)
						else context.getString(
							R.string.collection_limit_dialog_title_reached_playlists_limit
						)
						description =
							context.getString(
								R.string.collection_limit_dialog_description_reached_limit,
								collectionLimit,
								collectionTypePlurals
							)
						buttonsLayout = ButtonsLayout.LearnMoreOnTop
					}

					// should never happen
					else -> {
						// GetCollectionAccess builds Limited only when there are fewer saved items
						// than the limit, plus the one new item, so the size stays at or below the
						// limit.
						throw IllegalStateException("collection limit result can't be Limited and bigger than the limit: $collectionSize")
					}
				}

				CollectionLimitDialogParams(
					title,
					description,
					buttonsLayout,
					result.collectionLimitData
				)
			}
			else -> null
		}

	/**
	 * Joins the two description lines with a single space. The first line takes the limit and the
	 * plural type name.
	 */
	private fun getBaseDescriptionString(
		limit: Int,
		collectionTypePlurals: String
	): String =
		context.getString(
			R.string.collection_limit_dialog_description_1st_line,
			limit,
			collectionTypePlurals
		) +
			" " +
			context.getString(R.string.collection_limit_dialog_description_2nd_line)

	/**
	 * Cuts titles longer than MAX_CHARACTERS_IN_TITLE. A 45-character title becomes its first 30
	 * characters plus "...", 33 characters in all, while a 30-character title is kept whole.
	 */
	private fun String.ellipsized(): String =
		if (this.length > MAX_CHARACTERS_IN_TITLE) {
			this.substring(0, MAX_CHARACTERS_IN_TITLE) + "..."
		} else {
			this
		}
}
