/*
 * Holds the shared title length cap and a helper that maps a favorite type to its singular or
 * plural collection name. Only PLAYLIST and ALBUM are named, and any other type throws.
 */
package com.fenrenex.app.features.collection.usecase

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.app.common.data.model.FavoriteType

const val MAX_CHARACTERS_IN_TITLE = 30

fun FavoriteType.getCollectionTypeString(context: Context, plurals: Boolean): String =
	when (this) {
		FavoriteType.PLAYLIST -> {
			if (plurals) context.getString(R.string.collection_playlists)
			else context.getString(R.string.collection_playlist)
		}
		FavoriteType.ALBUM -> {
			if (plurals) context.getString(R.string.collection_albums)
			else context.getString(R.string.collection_album)
		}
		else -> throw IllegalStateException("onCollectionLimitResult, expecting only PLAYLIST or ALBUM types")
	}
