/*
 * Chooses, when constructed, the one adapter that matches the favorite type and resolves only that
 * Lazy, so the other three are never created by this holder.
 */
package app.collection

import dagger.Lazy
import com.fenrenex.models.domain.FavoriteType

internal class TypedAdapterHolder(
    type: FavoriteType,
    tracksAdapter: Lazy<*>,
    collectionRecordingsAdapter: Lazy<*>,
    collectionPlaylistsAdapter: Lazy<*>,
    collectionAlbumsAdapter: Lazy<*>
) {

    val adapter: BaseCollectionAdapter = when (type) {
        FavoriteType.TRACK -> tracksAdapter.get()
        FavoriteType.RECORDING -> collectionRecordingsAdapter.get()
        FavoriteType.ALBUM -> collectionAlbumsAdapter.get()
        FavoriteType.PLAYLIST -> collectionPlaylistsAdapter.get()
    } as BaseCollectionAdapter
}
