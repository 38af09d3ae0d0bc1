/*
 * Lists the kinds of context playback can start from: single recordings, albums, playlists, mixes,
 * collections, moods, recommendations and several radio variants.
 */
package app.playback;

public enum PlaybackContextType {
    RECORDING,
    RECORDING_RADIO,
    ALBUM_RADIO,
    PLAYLIST_RADIO,
    ALBUM,
    PLAYLIST,
    PERSONAL_PLAYLIST,
    MIX,
    COLLECTION_ALBUMS,
    COLLECTION_TRACKS,
    COLLECTION_PLAYLISTS,
    COLLECTION_RECORDINGS,
    MOOD,
    RECOMMENDED_TRACKS,
    COMPOSER_RADIO,
    ARTIST_RADIO,
    COLLECTION_TRACKS_RADIO,
    EPOCH_RADIO,
    GENRE_RADIO,
    INSTRUMENT_RADIO;

    /**
     * Kotlin EnumEntries list of all constants, built once from values() when the enum class
     * initialises.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
