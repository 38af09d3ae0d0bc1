/*
 * Parses upsell sheet reasons from exact camel-case strings and maps each reason to its own
 * SubscribePromptDialog.
 */
package app.navigation

import app.ui.subscribe.SubscribePromptDialog

enum class UpsellBottomSheetMessage {
    FromDownloadToggle,
    FromTrackSelection,
    FromSkipTrack,
    FromExternalPlayback,
    ;

    companion object {
        /**
         * Unlike MessageBubbleType.fromValue, an unknown or null value throws
         * IllegalArgumentException here rather than IOException.
         */
        fun fromValue(value: String?): UpsellBottomSheetMessage {
            return when (value) {
                "fromDownloadToggle" -> FromDownloadToggle
                "fromTrackSelection" -> FromTrackSelection
                "fromSkipTrack" -> FromSkipTrack
                "fromExternalPlayback" -> FromExternalPlayback
                else -> throw IllegalArgumentException("The given value $value does not match any UpsellBottomSheetMessage.")
            }
        }

        /**
         * Declared as a member extension of the companion, so callers need the companion in scope.
         * Each call creates a new dialog instance.
         */
        internal fun UpsellBottomSheetMessage.toUpsellBottomSheet(): SubscribePromptDialog =
            when (this) {
                FromDownloadToggle -> SubscribePromptDialog.DownloadToggle()
                FromTrackSelection -> SubscribePromptDialog.TrackSelection()
                FromSkipTrack -> SubscribePromptDialog.SkipTrack()
                FromExternalPlayback -> SubscribePromptDialog.ExternalPlayback()
            }
    }
}
