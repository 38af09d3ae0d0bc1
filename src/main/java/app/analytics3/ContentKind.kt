package app.analytics3

/**
 * The kind of content a playback started from; key is what the history item sends.
 */
enum class ContentKind {
    Playlist, Mix, Album, Mood, Recording, TelraTor;

    val key: String get() = name.lowercase()
}
