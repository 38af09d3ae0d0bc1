/*
 * Groups the collection access limit with the play-all switches for playlists and albums.
 */
package app.features

data class CollectionFlags(
    val collectionAccessLimit: CollectionAccessLimit,
    val showPlaylistsPlayAll: Boolean,
    val showAlbumsPlayAll: Boolean
)
