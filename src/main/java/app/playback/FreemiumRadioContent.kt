/*
 * Lists the kinds of content a freemium radio can start from, each of them carrying an id.
 */
package app.playback

import com.fenrenex.models.domain.Playlist

sealed class FreemiumRadioContent(open val id: String) {
	/**
	 * The id is taken from the wrapped playlist.
	 */
	class PlaylistRadio(val playlist: Playlist) : FreemiumRadioContent(playlist.id)
	class AlbumRadio(val album: Playlist) : FreemiumRadioContent(album.id)
	class FavouriteTracksRadio(override val id: String) : FreemiumRadioContent(id)
	class FavouriteRecordingsRadio(override val id: String) : FreemiumRadioContent(id)
}
