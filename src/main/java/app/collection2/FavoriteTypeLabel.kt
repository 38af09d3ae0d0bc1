/*
 * Turns a favorite type into its localized collection filter label. The when has no else branch,
 * so a new FavoriteType value will not compile until it gets its own branch here.
 */
package app.collection2

import android.content.Context
import com.fenrenex.app.R
import com.fenrenex.models.domain.FavoriteType

class FavoriteTypeLabel(
    private val appContext: Context,
    private val type: FavoriteType
) {

    fun getLabel(): String {
        return when (type) {
            FavoriteType.TRACK -> appContext.getString(R.string.collection_filter_tracks)
            FavoriteType.RECORDING -> appContext.getString(R.string.collection_filter_audiobooks)
            FavoriteType.PLAYLIST -> appContext.getString(R.string.collection_filter_playlists)
            FavoriteType.ALBUM -> appContext.getString(R.string.collection_filter_albums)
        }
    }
}
