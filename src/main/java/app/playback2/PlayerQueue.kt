/*
 * Extensions test whether the current track index is first or last.
 */
package app.playback2

fun PlayerControl.isFirstTrack() = this.getCurrentTrackIndex() == 0
fun PlayerControl.isLastTrack() = this.getCurrentTrackIndex() == getCurrentPlaybackData()?.toPlaybackPlaylist()?.size()?.minus(1)
