package com.fenrenex.app.common.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao
import com.fenrenex.app.common.data.model.CollectionPlaylistDao
import com.fenrenex.app.common.data.model.CollectionRecordingDao
import com.fenrenex.app.common.data.model.PieceDao
import com.fenrenex.app.common.data.model.PlaylistDao
import com.fenrenex.app.common.data.model.RecentlyPlayedDao
import com.fenrenex.app.common.data.model.RecordingDao
import com.fenrenex.app.common.data.model.TrackDao
import com.fenrenex.app.common.data.model.TracklistDao
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao
import com.fenrenex.app.common.data.model.WorkDao
import com.fenrenex.app.common.data.model.WorkpartDao
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao

/**
 * Each entity here is a table. Adding, removing or changing one requires raising version and
 * registering a matching migration in DataModule. Otherwise Room rejects an existing database
 * whose schema hash no longer matches.
 */
@Database(
    entities = [
        Track::class,
        Piece::class,
        Workpart::class,
        Work::class,
        RecordingWithComposers.Recording::class,
        Album::class,
        Conductor::class,
        Orchestra::class,
        Soloist::class,
        Composer::class,
        Tracklist::class,
        Tracklist.TagEntity::class,
        Tracklist.TopicEntity::class,
        Tracklist.IdeaEntity::class,
        CachedTrackEntity::class,
        RecordingWithCachedTracksEntity::class,
        RecentlyPlayedEntity::class,
        PlaylistEntity::class,
        PlaylistTrackCrossRef::class,
        CollectionRecordingEntity::class,
        CollectionPlaylistEntity::class,
        RecentSearchEntity::class,
        Tracklist.TagMarkedForDownloadEntity::class,
        Tracklist.TopicMarkedForDownloadEntity::class,
        Tracklist.IdeaMarkedForDownloadEntity::class
    ],
    version = 10
)
/**
 * Lets List<String> fields on these entities be stored as JSON text columns.
 */
@TypeConverters(Converters::class)
abstract class FenrenexDatabase : RoomDatabase() {

    /**
     * Room generates each DAO. Only tracklistDao and tracklistMarkedAsDownloadDao are provided for
     * injection in DataModule.
     */
    abstract fun trackDao(): TrackDao

    abstract fun pieceDao(): PieceDao

    abstract fun workDao(): WorkDao

    abstract fun recordingDao(): RecordingDao

    abstract fun workpartDao(): WorkpartDao

    abstract fun tracklistDao(): TracklistDao

    abstract fun downloadedTracksDao(): DownloadedTrackDao

    abstract fun recentlyPlayedDao(): RecentlyPlayedDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun collectionRecordingDao(): CollectionRecordingDao

    abstract fun collectionPlaylistDao(): CollectionPlaylistDao

    abstract fun telraTorDao(): TelraTorDao

    abstract fun recentSearchDao(): RecentSearchDao

    abstract fun tracklistMarkedAsDownloadDao(): TracklistMarkedAsDownloadDao
}
