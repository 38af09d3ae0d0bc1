/*
 * Forwards each playlist id unchanged to a RadioApi call and returns that call's result.
 */
package app.favorites

import network.api.RadioApi

class PlaylistRemoteSource(private val api: RadioApi) {

    suspend fun fetchPlaylistPage(playlistId: String) = api.fetchArtistRadio(playlistId)


    suspend fun fetchPlaylistDetails(playlistId: String) = api.fetchComposerRadio(playlistId)

}
