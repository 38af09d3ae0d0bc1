/*
 * Cuts a playlist down to a window of at most ten tracks around a chosen item, and reports where
 * that item falls inside the window.
 */
package app.player.playback

import com.fenrenex.player.model.PlaybackData

class TrackWindowBuilder {
    fun buildWindow(
        playbackData: PlaybackData,
        desiredItemIndex: Int,
        position: Long,
        direction: ScrollDirection
    ): InitiatePlaybackData {

        // ForwardAndBackward keeps up to five tracks before the item; otherwise the window begins
        // at the item, which becomes index 0.
        val (windowStart, desiredIndex) = if (direction == ScrollDirection.ForwardAndBackward) {
            val startIndex = if (desiredItemIndex - 5 <= 0) 0 else desiredItemIndex - 5
            val desiredIndex = 5
            startIndex to desiredIndex
        } else {
            desiredItemIndex to 0
        }

        val tracks = playbackData.toPlaybackPlaylist().tracks
        // The end is exclusive and capped at the list size; e.g. item 12 of 14 tracks gives the
        // range 7 until 14.
        val windowEnd =
            if (desiredItemIndex + 5 > tracks.size) tracks.size else desiredItemIndex + 5
        val trackSubList = tracks.subList(windowStart, windowEnd)

        // Near the start, fewer than five tracks come before the item, so its original index is
        // kept; e.g. item 3 stays 3, and item 5 maps to 5.
        val windowDesiredIndex = if (direction == ScrollDirection.ForwardAndBackward && desiredItemIndex < 5) {
            desiredItemIndex
        } else {
            desiredIndex
        }

        return InitiatePlaybackData(
            tracks = trackSubList,
            trackIndex = windowDesiredIndex,
            position = position
        )
    }

}
