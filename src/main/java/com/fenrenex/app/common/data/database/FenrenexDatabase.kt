/*
 * Declares the Room database schema: fourteen entity tables at schema version 10, with Converters
 * registered for list columns and one abstract DAO accessor per data area, each implemented by
 * Room's generated code. DataModule builds it once as a singleton on the file "fenrenex-10",
 * registers migrations up to version 10, and hands the tracklist DAOs out for injection.
 */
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
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackEntity
import com.fenrenex.app.common.data.model.CollectionPlaylist
import com.fenrenex.app.common.data.model.CollectionRecordingEntity
import com.fenrenex.app.common.data.model.PieceEntity
import com.fenrenex.app.common.data.model.PlaylistEntity
import com.fenrenex.app.common.data.model.RecentlyPlayedItemEntity
import com.fenrenex.app.common.data.model.RecordingEntity
import com.fenrenex.app.common.data.model.TrackEntity
import com.fenrenex.app.common.data.model.Tracklist
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.data.model.WorkEntity
import com.fenrenex.app.common.data.model.WorkpartEntity
import com.fenrenex.app.features.telrator.data.localsource.TelraTorEntity
import com.fenrenex.app.features.search.data.source.local.RecentSearchEntity

/**
 * DataModule does not pass this name to the builder; it opens the database on the literal
 * "fenrenex-10", so a builder using this constant would open a different file.
 */
const val DATABASE_NAME = "fenrenex"

/**
 * Room stores this version in the file. On open, a stored version of 8 goes straight to 10 through
 * the 8-to-10 migration, because Room prefers the step that reaches the highest version, while a
 * stored 7 runs 7-to-8 and then 8-to-10. Changing any entity's columns without raising this
 * version and adding a migration makes Room throw on open.
 */
@Database(
    entities = [
        TrackEntity::class,
        PieceEntity::class,
        RecordingEntity::class,
        WorkEntity::class,
        WorkpartEntity::class,
        PlaylistEntity::class,
        Tracklist::class,
        CollectionPlaylist::class,
        CollectionRecordingEntity::class,
        TracklistMarkedAsDownload::class,
        RecentlyPlayedItemEntity::class,
        DownloadedTrackEntity::class,
        RecentSearchEntity::class,
        TelraTorEntity::class
    ],
    version = 10
)
/**
 * Applies to every entity and DAO in this database, so any List<String> field is saved as a single
 * JSON text column.
 */
@TypeConverters(Converters::class)
abstract class FenrenexDatabase : RoomDatabase() {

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
