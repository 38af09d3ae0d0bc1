/*
 * Declares the Room database. It lists twelve entity classes and exposes one abstract DAO getter
 * per entity, and Room generates the implementations for both the database and the DAOs.
 */
package com.fenrenex.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fenrenex.models.database.DatabaseCollectionPlaylist
import com.fenrenex.models.database.DatabaseCollectionRecording
import com.fenrenex.models.database.DatabaseDownloadedTrack
import com.fenrenex.models.database.DatabasePiece
import com.fenrenex.models.database.DatabasePlaylist
import com.fenrenex.models.database.DatabaseRecording
import com.fenrenex.models.database.DatabaseTrack
import com.fenrenex.models.database.DatabaseTracklist
import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload
import com.fenrenex.models.database.DatabaseTelraTor
import com.fenrenex.models.database.DatabaseWork
import com.fenrenex.models.database.DatabaseWorkpart
import app.database.dao.CollectionPlaylistDao
import app.database.dao.CollectionRecordingDao
import app.database.dao.DownloadedTrackDao
import app.database.dao.TelraTorDao
import app.database.dao.PieceDao
import app.database.dao.PlaylistDao
import app.database.dao.RecordingDao
import app.database.dao.TrackDao
import app.database.dao.TracklistDao
import app.database.dao.TracklistMarkedAsDownloadDao
import app.database.dao.WorkDao
import app.database.dao.WorkpartDao

/**
 * Any schema change to these entities needs the version raised; otherwise Room refuses to open an
 * existing database whose stored identity hash no longer matches. exportSchema writes each
 * version's schema JSON when a schema location is configured for the build.
 */
@Suppress("MaxLineLength")
@Database(
    entities = [DatabaseDownloadedTrack::class, DatabaseTrack::class, DatabaseRecording::class, DatabasePiece::class,
      DatabaseWork::class, DatabaseWorkpart::class, DatabaseTelraTor::class, DatabaseCollectionPlaylist::class,
      DatabaseCollectionRecording::class, DatabaseTracklist::class, DatabaseTracklistMarkedAsDownload::class, DatabasePlaylist::class],
    version = 75,
    exportSchema = true
)
/**
 * Room generates the concrete subclass, so callers obtain an instance through Room's builder
 * rather than by constructing this class.
 */
abstract class FenrenexDatabase : RoomDatabase() {
  /**
   * Each getter returns the generated DAO bound to this database instance, so every DAO shares its
   * connection and transactions.
   */
  abstract fun getWorkDao(): WorkDao

  abstract fun getRecordingDao(): RecordingDao

  abstract fun getDownloadedTrackDao(): DownloadedTrackDao

  abstract fun getPlaylistDao(): PlaylistDao

  /**
   * Returns the playlist-collection DAO; collected recordings have their own getter further down.
   */
  abstract fun getCollectionDao(): CollectionPlaylistDao

  abstract fun getWorkpartDao(): WorkpartDao

  abstract fun getTelraTorDao(): TelraTorDao

  abstract fun getTracklistDao(): TracklistDao

  abstract fun getTracklistMarkedAsDownloadDao(): TracklistMarkedAsDownloadDao

  abstract fun getTrackDao(): TrackDao

  abstract fun getPieceDao(): PieceDao

  abstract fun getCollectionRecordingDao(): CollectionRecordingDao
}
