/*
 * Defines a closed set of singleton destinations, each identified only by a fixed path string.
 */
package app.destinations

import java.io.Serializable

/**
 * Sealed, so a when over Destination can be exhaustive without an else branch.
 */
sealed class Destination(val path: String) : Serializable {

    object MaxiPlayerDestination : Destination("maxiPlayer")

    object CollectionDestination : Destination("collection")

    object CollectionRecordingsDestination : Destination("collectionRecordings")

    object CollectionTracksDestination : Destination("collectionTracks")

    object CollectionAlbumsDestination : Destination("collectionAlbums")

    object CollectionPlaylistsDestination : Destination("collectionPlaylists")

}
