/*
 * Fetches one discover item as an ApiPlaylist by picking the PlaylistMetadataApi endpoint that
 * matches its type.
 */
package network.api

import com.fenrenex.models.api.playlist.ApiPlaylist
import com.fenrenex.models.domain.DiscoverItemType

import io.reactivex.Observable

fun PlaylistMetadataApi.getDiscoverPlaylist(urlIdentifier: String, type: DiscoverItemType): Observable<ApiPlaylist> {
    val request = when (type) {
        DiscoverItemType.PLAYLIST -> getPlaylist(urlIdentifier)
        DiscoverItemType.ALBUM -> getAlbum(urlIdentifier)
        DiscoverItemType.MIX -> getMix(urlIdentifier)
        else -> {
            // Any other DiscoverItemType throws here, synchronously, when the function is called,
            // not as an error emitted by the stream.
            throw IllegalArgumentException("Can't get a playlist for type: $type . not supported")
        }
    }
    // Each response is unwrapped to its result field.
    return request.map { it.result }
}
