package app.navigation

enum class CollectionType {
    Track,
    Recording,
    Album,
    Playlist,
    TelraTor;

    companion object {
        /**
         * Wire values are camelCase, e.g. "telraTor"; null or unknown values throw
         * IllegalArgumentException.
         */
        fun parse(value: String?) = when (value) {
            "track" -> Track
            "recording" -> Recording
            "album" -> Album
            "playlist" -> Playlist
            "telraTor" -> TelraTor
            else -> throw IllegalArgumentException(
                "The given value $value does not match any collection type."
            )
        }
    }
}
