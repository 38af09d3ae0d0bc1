/*
 * Playable entity types parsed from wire names, with the eight radio variants gathered in
 * radioTypes; every type outside that list counts as non-radio and allows a start index.
 */
package app.navigation

import java.io.IOException

enum class EntityType {
    Work,
    Recording,
    Album,
    Playlist,
    /**
     * Mix and Mood are absent from radioTypes, so allowsStartIndex returns true for them.
     */
    Mix,
    TelraTor,
    Mood,
    RecordingRadio,
    PlaylistRadio,
    AlbumRadio,
    ComposerRadio,
    ArtistRadio,
    EpochRadio,
    GenreRadio,
    InstrumentRadio,
    Track;

    companion object {
        /**
         * Membership here alone decides isNonRadio, so a radio constant left out of this list
         * would be treated as allowing a start index.
         */
        val radioTypes: List<EntityType> = listOf(
            EntityType.RecordingRadio,
            EntityType.PlaylistRadio,
            EntityType.AlbumRadio,
            EntityType.ComposerRadio,
            EntityType.ArtistRadio,
            EntityType.EpochRadio,
            EntityType.GenreRadio,
            EntityType.InstrumentRadio
        )

        /**
         * Declared inside the companion, so code outside it needs the companion in scope to call
         * this extension.
         */
        fun EntityType.isNonRadio() = radioTypes.contains(this).not()

        /** A radio's tracks are picked as it plays, so only the other types have an index to start at. */
        fun allowsStartIndex(entityType: EntityType) = entityType.isNonRadio()

        /**
         * Wire names are camelCase except "personal_playlist", unlike CollectionType's
         * "telraTor". Null or unknown values throw IOException.
         */
        fun parse(value: String?) = when (value) {
            "artistRadio" -> EntityType.ArtistRadio
            "genreRadio" -> EntityType.GenreRadio
            "albumRadio" -> EntityType.AlbumRadio
            "recordingRadio" -> EntityType.RecordingRadio
            "mix" -> EntityType.Mix
            "mood" -> EntityType.Mood
            "work" -> EntityType.Work
            "album" -> EntityType.Album
            "track" -> EntityType.Track
            "instrumentRadio" -> EntityType.InstrumentRadio
            "playlistRadio" -> EntityType.PlaylistRadio
            "recording" -> EntityType.Recording
            "personal_playlist" -> EntityType.TelraTor
            "playlist" -> EntityType.Playlist
            "composerRadio" -> EntityType.ComposerRadio
            "epochRadio" -> EntityType.EpochRadio
            else -> "The given value $value does not match any entityType."
                .let { throw IOException(it) }
        }
    }
}
