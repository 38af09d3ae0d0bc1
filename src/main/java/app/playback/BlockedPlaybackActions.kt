/*
 * Holds one flag for each playback action, saying whether that action is blocked.
 */
package app.playback

data class BlockedPlaybackActions(
		val skipBlocked: Boolean,
		val seekBlocked_notImplemented: Boolean,
		val playPauseBlocked_notImplemented: Boolean,
) {
	companion object {
		/**
		 * Shared default in which no action is blocked.
		 */
		val None = BlockedPlaybackActions(
			skipBlocked = false,
			seekBlocked_notImplemented = false,
			playPauseBlocked_notImplemented = false,
		)
	}
}
