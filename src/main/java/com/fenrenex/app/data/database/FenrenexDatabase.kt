/*
 * Declares the app's Room database type. Callers reach stored data only through its abstract DAO
 * accessors, each of which returns the DAO for one model family.
 */
package com.fenrenex.app.data.database

import androidx.room.RoomDatabase
import com.fenrenex.app.data.database.model.CollectionPlaylistDao
import com.fenrenex.app.data.database.model.CollectionRecordingDao
import com.fenrenex.app.data.database.model.PieceDao
import com.fenrenex.app.data.database.model.PlaylistDao
import com.fenrenex.app.data.database.model.RecentlyPlayedDao
import com.fenrenex.app.data.database.model.RecordingDao
import com.fenrenex.app.data.database.model.TrackDao
import com.fenrenex.app.data.database.model.TracklistDao
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownloadDao
import com.fenrenex.app.data.database.model.WorkDao
import com.fenrenex.app.data.database.model.WorkpartDao

/**
 * The class is abstract, so a concrete subclass must supply every DAO accessor below. Callers
 * should take DAOs from a database instance rather than build them, so that all of them share one
 * database.
 */
abstract class FenrenexDatabase : RoomDatabase() {
  abstract fun recordingDao(): RecordingDao
  abstract fun workDao(): WorkDao
  abstract fun workpartDao(): WorkpartDao
  abstract fun pieceDao(): PieceDao
  abstract fun tracklistDao(): TracklistDao
  abstract fun playlistDao(): PlaylistDao
  abstract fun tracklistMarkedAsDownloadDao(): TracklistMarkedAsDownloadDao
  abstract fun trackDao(): TrackDao
  abstract fun collectionPlaylistDao(): CollectionPlaylistDao
  abstract fun collectionRecordingDao(): CollectionRecordingDao
  abstract fun recentlyPlayedDao(): RecentlyPlayedDao
}
