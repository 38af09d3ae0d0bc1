/*
 * Maps each radio content variant to a fixed name string; because the when is exhaustive over the
 * sealed class, a new variant will not compile until it is added here.
 */
package app.playback

fun radioTypeName(freemiumRadioContent: FreemiumRadioContent) = when (freemiumRadioContent) {
	is FreemiumRadioContent.PlaylistRadio -> "playlistRadio"
	is FreemiumRadioContent.AlbumRadio -> "albumRadio"
	is FreemiumRadioContent.FavouriteTracksRadio -> "favouriteTracksRadio"
	is FreemiumRadioContent.FavouriteRecordingsRadio -> "favouriteRecordingsRadio"
}
