package app.navigation

/**
 * A message the web app asks the native side to show as a snackbar.
 */
data class NativeMessage(val text: String, val type: MessageBubbleType)
