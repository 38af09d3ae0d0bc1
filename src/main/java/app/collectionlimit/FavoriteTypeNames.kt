/*
 * Maps a favorite type to its localized collection label, singular or plural; only PLAYLIST and
 * ALBUM have labels, and any other type throws IllegalStateException.
 */
package app.collectionlimit

import android.content.Context
import com.fenrenex.models.domain.FavoriteType

fun FavoriteType.getCollectionLabel(context: Context, plural: Boolean) =
    when (this) {
        FavoriteType.PLAYLIST -> context.getString(if (plural) R.string.collection_pillbox_playlists else R.string.collection_pillbox_playlist)
        FavoriteType.ALBUM -> context.getString(if (plural) R.string.collection_pillbox_albums else R.string.collection_pillbox_album)
        else -> throw IllegalStateException("onCollectionLimitResult, expecting only PLAYLIST or ALBUM types")
    }
