package app.provider;

/**
 * Declaration order fixes ordinal() and values() order; reordering changes both.
 */
public enum PlaylistSourceType {
    /** Source is the user's collection of tracks. */
    CollectionTracks,

    /** Source is a playlist or an album. */
    PlaylistOrAlbum,

    /** Source is a personal playlist. */
    TelraTor;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
