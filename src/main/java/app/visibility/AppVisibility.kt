package app.visibility

/** Whether any of the app's screens is started. */
enum class AppVisibility { FOREGROUND, BACKGROUND }
