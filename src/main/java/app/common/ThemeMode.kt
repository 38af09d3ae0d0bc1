package app.common

/** The mode the app is shown in, after the user's setting has been resolved against the system. */
enum class ThemeMode { Light, Dark }
