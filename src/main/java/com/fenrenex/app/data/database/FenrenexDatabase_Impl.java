/*
 * Implements the Room database for the app's music catalogue: eleven tables for tracks, pieces,
 * recordings, works, workparts, playlists, tracklists, user collections, download marks and
 * recently played items. createOpenHelper wires a RoomOpenHelper delegate into the configured
 * SQLite helper factory, and that delegate creates, drops, opens and validates the schema. When a
 * connection opens, foreign keys are switched on and the invalidation tracker is attached to it,
 * so DAO observers see changes to the table names listed in createInvalidationTracker.
 * clearAllTables empties every table in one transaction and then compacts the file. One DAO per
 * table group is created lazily on first request and then reused for the life of this instance.
 */
package com.fenrenex.app.data.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenrenex.app.data.database.model.CollectionPlaylistDao;
import com.fenrenex.app.data.database.model.CollectionPlaylistDao_Impl;
import com.fenrenex.app.data.database.model.CollectionRecordingDao;
import com.fenrenex.app.data.database.model.CollectionRecordingDao_Impl;
import com.fenrenex.app.data.database.model.PieceDao;
import com.fenrenex.app.data.database.model.PieceDao_Impl;
import com.fenrenex.app.data.database.model.PlaylistDao;
import com.fenrenex.app.data.database.model.PlaylistDao_Impl;
import com.fenrenex.app.data.database.model.RecentlyPlayedDao;
import com.fenrenex.app.data.database.model.RecentlyPlayedDao_Impl;
import com.fenrenex.app.data.database.model.RecordingDao;
import com.fenrenex.app.data.database.model.RecordingDao_Impl;
import com.fenrenex.app.data.database.model.TrackDao;
import com.fenrenex.app.data.database.model.TrackDao_Impl;
import com.fenrenex.app.data.database.model.TracklistDao;
import com.fenrenex.app.data.database.model.TracklistDao_Impl;
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownloadDao;
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownloadDao_Impl;
import com.fenrenex.app.data.database.model.WorkDao;
import com.fenrenex.app.data.database.model.WorkDao_Impl;
import com.fenrenex.app.data.database.model.WorkpartDao;
import com.fenrenex.app.data.database.model.WorkpartDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class FenrenexDatabase_Impl extends FenrenexDatabase {
  /**
   * Each DAO field is volatile so that the unsynchronized null check in its getter sees a fully
   * constructed instance published by another thread inside the synchronized block.
   */
  private volatile TrackDao _trackDao;

  private volatile PieceDao _pieceDao;

  private volatile RecordingDao _recordingDao;

  private volatile WorkpartDao _workpartDao;

  private volatile WorkDao _workDao;

  private volatile PlaylistDao _playlistDao;

  private volatile TracklistDao _tracklistDao;

  private volatile CollectionPlaylistDao _collectionPlaylistDao;

  private volatile CollectionRecordingDao _collectionRecordingDao;

  private volatile TracklistMarkedAsDownloadDao _tracklistMarkedAsDownloadDao;

  private volatile RecentlyPlayedDao _recentlyPlayedDao;

  /**
   * Builds the helper that owns the SQLite file. Nothing is opened here: the delegate callbacks
   * below run only when the returned helper first opens the database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 6. The first hash string must equal the identity_hash
    // that createAllTables writes into room_master_table, because RoomOpenHelper compares the
    // stored hash with it on open to detect a schema that differs from this code. Changing any
    // table definition here means changing that hash in both places.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs on a fresh database file. Every table, index and the master row are created here, and
      // validateMigration expects exactly these definitions after an upgrade.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Track references Recording and Piece before those tables exist, which SQLite permits
        // because foreign keys are checked only when rows change. With NO ACTION and foreign_keys
        // on, deleting a Recording or Piece that a Track row still references fails instead of
        // cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `recording_id` TEXT NOT NULL, `piece_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`piece_id`) REFERENCES `Piece`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each Piece must point at an existing Workpart row once foreign keys are on, so workparts
        // have to be inserted before their pieces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Piece` (`id` TEXT NOT NULL, `combined_title` TEXT NOT NULL, `workpart_and_piece_title` TEXT NOT NULL, `workpart_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`workpart_id`) REFERENCES `Workpart`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Only id, interpreters and work_id are NOT NULL. The seven other columns accept NULL, and
        // validateMigration checks each column's nullability the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recording` (`id` TEXT NOT NULL, `interpreters` TEXT NOT NULL, `conductor_and_ensembles` TEXT, `soloists_description` TEXT, `work_id` TEXT NOT NULL, `location_and_year` TEXT, `is_exclusive` INTEGER, `popularity` REAL, `albums` TEXT, `recording_type_name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Work` (`id` TEXT NOT NULL, `combined_title` TEXT NOT NULL, `composer_id` TEXT NOT NULL, `composer_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // should_show_title is an INTEGER NOT NULL column, while title may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Workpart` (`id` TEXT NOT NULL, `title` TEXT, `should_show_title` INTEGER NOT NULL, `work_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // playlist has no foreign keys. collection_playlist references its id with ON DELETE
        // CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `long_description` TEXT, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `curator_name` TEXT, `curator_summary` TEXT, `curator_avatar_url` TEXT, PRIMARY KEY(`id`))");
        // The primary key spans tracklist_id and track_id, so a track appears at most once per
        // tracklist. No foreign key ties track_id to Track, so rows here are not checked against
        // existing tracks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `work_order` INTEGER, PRIMARY KEY(`tracklist_id`, `track_id`))");
        // This index is created without IF NOT EXISTS. validateMigration looks it up by this exact
        // name and column list, so renaming it here alone makes that check fail.
        _db.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`)");
        // ON DELETE CASCADE means deleting a playlist row also removes its collection_playlist
        // row, so a playlist stays in the collection only while the playlist itself exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection_playlist` (`playlist_id` TEXT NOT NULL, PRIMARY KEY(`playlist_id`), FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Deleting a Recording removes its collection_recording row through the cascade. A
        // Recording still referenced by Track is blocked first by Track's NO ACTION key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection_recording` (`recording_id` TEXT NOT NULL, PRIMARY KEY(`recording_id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A single-column table whose primary key keeps each tracklist_id unique. It has no
        // foreign key to tracklist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracklist_marked_as_download` (`tracklist_id` TEXT NOT NULL, PRIMARY KEY(`tracklist_id`))");
        // timestamp_created is the only INTEGER column and is NOT NULL. The playlist_ and
        // recording_ columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_played_item` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `timestamp_created` INTEGER NOT NULL, `playlist_type` TEXT, `recording_composer_id` TEXT, `recording_composer_name` TEXT, `recording_interpreters` TEXT, PRIMARY KEY(`id`))");
        // room_master_table records the schema identity. INSERT OR REPLACE keeps a single row
        // under the fixed id, so re-running creation overwrites it instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a78e1bc7a7c10f1a169e37c8d37ecbc6\")");
      }

      // Drops the eleven app tables but leaves room_master_table, whose row createAllTables
      // overwrites. The drop order has no effect on DROP TABLE here because no rows are deleted
      // through the foreign keys.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Track`");
        _db.execSQL("DROP TABLE IF EXISTS `Piece`");
        _db.execSQL("DROP TABLE IF EXISTS `Recording`");
        _db.execSQL("DROP TABLE IF EXISTS `Work`");
        _db.execSQL("DROP TABLE IF EXISTS `Workpart`");
        _db.execSQL("DROP TABLE IF EXISTS `playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `tracklist`");
        _db.execSQL("DROP TABLE IF EXISTS `collection_playlist`");
        _db.execSQL("DROP TABLE IF EXISTS `collection_recording`");
        _db.execSQL("DROP TABLE IF EXISTS `tracklist_marked_as_download`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_played_item`");
      }

      // Called after the tables are created on a new file. It forwards the event to each
      // registered database callback in registration order and does nothing when none are
      // registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after create or migration. mDatabase is assigned first so the database
      // object is usable while the following steps and callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite turns foreign key enforcement off for each new connection, so it is switched on
        // here. Without it the NO ACTION and CASCADE clauses above have no effect.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Attaches change tracking to this connection before user callbacks run, so any writes
        // they make are reported to the table observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo from the
      // definitions in createAllTables, reads the actual one with TableInfo.read, and throws
      // IllegalStateException at the first table that differs. The message shows both forms so the
      // mismatched column, key or index can be found.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, declared type, notNull, and the column's position in the
        // primary key. Here 1 means the first key column, and 0 on the other columns means not
        // part of the key.
        _columnsTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTrack.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsTrack.put("recording_id", new TableInfo.Column("recording_id", "TEXT", true, 0));
        _columnsTrack.put("piece_id", new TableInfo.Column("piece_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns, matching the Track definition in
        // createAllTables.
        _foreignKeysTrack.add(new TableInfo.ForeignKey("Recording", "NO ACTION", "NO ACTION", Arrays.asList("recording_id"), Arrays.asList("id")));
        _foreignKeysTrack.add(new TableInfo.ForeignKey("Piece", "NO ACTION", "NO ACTION", Arrays.asList("piece_id"), Arrays.asList("id")));
        // No index is expected on Track, matching createAllTables, which creates none for it.
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(_db, "Track");
        if (!_infoTrack.equals(_existingTrack)) {
          throw new IllegalStateException("Migration didn't properly handle Track(com.fenrenex.app.data.database.model.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsPiece = new HashMap<String, TableInfo.Column>(4);
        _columnsPiece.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPiece.put("combined_title", new TableInfo.Column("combined_title", "TEXT", true, 0));
        _columnsPiece.put("workpart_and_piece_title", new TableInfo.Column("workpart_and_piece_title", "TEXT", true, 0));
        _columnsPiece.put("workpart_id", new TableInfo.Column("workpart_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPiece = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPiece.add(new TableInfo.ForeignKey("Workpart", "NO ACTION", "NO ACTION", Arrays.asList("workpart_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPiece = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPiece = new TableInfo("Piece", _columnsPiece, _foreignKeysPiece, _indicesPiece);
        final TableInfo _existingPiece = TableInfo.read(_db, "Piece");
        if (!_infoPiece.equals(_existingPiece)) {
          throw new IllegalStateException("Migration didn't properly handle Piece(com.fenrenex.app.data.database.model.Piece).\n"
                  + " Expected:\n" + _infoPiece + "\n"
                  + " Found:\n" + _existingPiece);
        }
        // The capacity 10 matches the ten Recording columns put into the map.
        final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(10);
        _columnsRecording.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRecording.put("interpreters", new TableInfo.Column("interpreters", "TEXT", true, 0));
        // false marks the column nullable. It must match the missing NOT NULL in the CREATE
        // statement, or validation fails after a migration.
        _columnsRecording.put("conductor_and_ensembles", new TableInfo.Column("conductor_and_ensembles", "TEXT", false, 0));
        _columnsRecording.put("soloists_description", new TableInfo.Column("soloists_description", "TEXT", false, 0));
        _columnsRecording.put("work_id", new TableInfo.Column("work_id", "TEXT", true, 0));
        _columnsRecording.put("location_and_year", new TableInfo.Column("location_and_year", "TEXT", false, 0));
        _columnsRecording.put("is_exclusive", new TableInfo.Column("is_exclusive", "INTEGER", false, 0));
        _columnsRecording.put("popularity", new TableInfo.Column("popularity", "REAL", false, 0));
        _columnsRecording.put("albums", new TableInfo.Column("albums", "TEXT", false, 0));
        _columnsRecording.put("recording_type_name", new TableInfo.Column("recording_type_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecording = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRecording.add(new TableInfo.ForeignKey("Work", "NO ACTION", "NO ACTION", Arrays.asList("work_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
        final TableInfo _existingRecording = TableInfo.read(_db, "Recording");
        if (!_infoRecording.equals(_existingRecording)) {
          throw new IllegalStateException("Migration didn't properly handle Recording(com.fenrenex.app.data.database.model.Recording).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        final HashMap<String, TableInfo.Column> _columnsWork = new HashMap<String, TableInfo.Column>(4);
        _columnsWork.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsWork.put("combined_title", new TableInfo.Column("combined_title", "TEXT", true, 0));
        _columnsWork.put("composer_id", new TableInfo.Column("composer_id", "TEXT", true, 0));
        _columnsWork.put("composer_name", new TableInfo.Column("composer_name", "TEXT", true, 0));
        // Work has no foreign keys, so its expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWork = new TableInfo("Work", _columnsWork, _foreignKeysWork, _indicesWork);
        final TableInfo _existingWork = TableInfo.read(_db, "Work");
        if (!_infoWork.equals(_existingWork)) {
          throw new IllegalStateException("Migration didn't properly handle Work(com.fenrenex.app.data.database.model.Work).\n"
                  + " Expected:\n" + _infoWork + "\n"
                  + " Found:\n" + _existingWork);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkpart = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkpart.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsWorkpart.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        // true here corresponds to NOT NULL on should_show_title in the CREATE statement.
        _columnsWorkpart.put("should_show_title", new TableInfo.Column("should_show_title", "INTEGER", true, 0));
        _columnsWorkpart.put("work_id", new TableInfo.Column("work_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkpart = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkpart.add(new TableInfo.ForeignKey("Work", "NO ACTION", "NO ACTION", Arrays.asList("work_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkpart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkpart = new TableInfo("Workpart", _columnsWorkpart, _foreignKeysWorkpart, _indicesWorkpart);
        final TableInfo _existingWorkpart = TableInfo.read(_db, "Workpart");
        if (!_infoWorkpart.equals(_existingWorkpart)) {
          throw new IllegalStateException("Migration didn't properly handle Workpart(com.fenrenex.app.data.database.model.Workpart).\n"
                  + " Expected:\n" + _infoWorkpart + "\n"
                  + " Found:\n" + _existingWorkpart);
        }
        // Nine columns: id, title, image_url and type are expected NOT NULL, and the rest
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(9);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlaylist.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsPlaylist.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPlaylist.put("long_description", new TableInfo.Column("long_description", "TEXT", false, 0));
        _columnsPlaylist.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0));
        _columnsPlaylist.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsPlaylist.put("curator_name", new TableInfo.Column("curator_name", "TEXT", false, 0));
        _columnsPlaylist.put("curator_summary", new TableInfo.Column("curator_summary", "TEXT", false, 0));
        _columnsPlaylist.put("curator_avatar_url", new TableInfo.Column("curator_avatar_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          throw new IllegalStateException("Migration didn't properly handle playlist(com.fenrenex.app.data.database.model.Playlist).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsTracklist = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 describe the composite key: tracklist_id is the first key column and
        // track_id the second. Swapping them would no longer match PRIMARY KEY(tracklist_id,
        // track_id).
        _columnsTracklist.put("tracklist_id", new TableInfo.Column("tracklist_id", "TEXT", true, 1));
        _columnsTracklist.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 2));
        _columnsTracklist.put("work_order", new TableInfo.Column("work_order", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracklist = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, and the column list order must match the CREATE UNIQUE
        // INDEX statement.
        _indicesTracklist.add(new TableInfo.Index("index_tracklist_tracklist_id_track_id", true, Arrays.asList("tracklist_id", "track_id")));
        final TableInfo _infoTracklist = new TableInfo("tracklist", _columnsTracklist, _foreignKeysTracklist, _indicesTracklist);
        final TableInfo _existingTracklist = TableInfo.read(_db, "tracklist");
        if (!_infoTracklist.equals(_existingTracklist)) {
          throw new IllegalStateException("Migration didn't properly handle tracklist(com.fenrenex.app.data.database.model.Tracklist).\n"
                  + " Expected:\n" + _infoTracklist + "\n"
                  + " Found:\n" + _existingTracklist);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectionPlaylist = new HashMap<String, TableInfo.Column>(1);
        _columnsCollectionPlaylist.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionPlaylist = new HashSet<TableInfo.ForeignKey>(1);
        // Here the delete action comes before the update action: CASCADE on delete and NO ACTION
        // on update, matching the clause order in the CREATE TABLE for collection_playlist.
        _foreignKeysCollectionPlaylist.add(new TableInfo.ForeignKey("playlist", "CASCADE", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCollectionPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionPlaylist = new TableInfo("collection_playlist", _columnsCollectionPlaylist, _foreignKeysCollectionPlaylist, _indicesCollectionPlaylist);
        final TableInfo _existingCollectionPlaylist = TableInfo.read(_db, "collection_playlist");
        if (!_infoCollectionPlaylist.equals(_existingCollectionPlaylist)) {
          throw new IllegalStateException("Migration didn't properly handle collection_playlist(com.fenrenex.app.data.database.model.CollectionPlaylist).\n"
                  + " Expected:\n" + _infoCollectionPlaylist + "\n"
                  + " Found:\n" + _existingCollectionPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectionRecording = new HashMap<String, TableInfo.Column>(1);
        _columnsCollectionRecording.put("recording_id", new TableInfo.Column("recording_id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionRecording = new HashSet<TableInfo.ForeignKey>(1);
        // Same shape as collection_playlist: a cascade on delete from Recording.
        _foreignKeysCollectionRecording.add(new TableInfo.ForeignKey("Recording", "CASCADE", "NO ACTION", Arrays.asList("recording_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCollectionRecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionRecording = new TableInfo("collection_recording", _columnsCollectionRecording, _foreignKeysCollectionRecording, _indicesCollectionRecording);
        final TableInfo _existingCollectionRecording = TableInfo.read(_db, "collection_recording");
        if (!_infoCollectionRecording.equals(_existingCollectionRecording)) {
          throw new IllegalStateException("Migration didn't properly handle collection_recording(com.fenrenex.app.data.database.model.CollectionRecording).\n"
                  + " Expected:\n" + _infoCollectionRecording + "\n"
                  + " Found:\n" + _existingCollectionRecording);
        }
        final HashMap<String, TableInfo.Column> _columnsTracklistMarkedAsDownload = new HashMap<String, TableInfo.Column>(1);
        // The only column, and it is the primary key.
        _columnsTracklistMarkedAsDownload.put("tracklist_id", new TableInfo.Column("tracklist_id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracklistMarkedAsDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracklistMarkedAsDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracklistMarkedAsDownload = new TableInfo("tracklist_marked_as_download", _columnsTracklistMarkedAsDownload, _foreignKeysTracklistMarkedAsDownload, _indicesTracklistMarkedAsDownload);
        final TableInfo _existingTracklistMarkedAsDownload = TableInfo.read(_db, "tracklist_marked_as_download");
        if (!_infoTracklistMarkedAsDownload.equals(_existingTracklistMarkedAsDownload)) {
          throw new IllegalStateException("Migration didn't properly handle tracklist_marked_as_download(com.fenrenex.app.data.database.model.TracklistMarkedAsDownload).\n"
                  + " Expected:\n" + _infoTracklistMarkedAsDownload + "\n"
                  + " Found:\n" + _existingTracklistMarkedAsDownload);
        }
        // Nine columns with timestamp_created expected as INTEGER NOT NULL. No foreign keys or
        // indices are expected.
        final HashMap<String, TableInfo.Column> _columnsRecentlyPlayedItem = new HashMap<String, TableInfo.Column>(9);
        _columnsRecentlyPlayedItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRecentlyPlayedItem.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0));
        _columnsRecentlyPlayedItem.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsRecentlyPlayedItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsRecentlyPlayedItem.put("timestamp_created", new TableInfo.Column("timestamp_created", "INTEGER", true, 0));
        _columnsRecentlyPlayedItem.put("playlist_type", new TableInfo.Column("playlist_type", "TEXT", false, 0));
        _columnsRecentlyPlayedItem.put("recording_composer_id", new TableInfo.Column("recording_composer_id", "TEXT", false, 0));
        _columnsRecentlyPlayedItem.put("recording_composer_name", new TableInfo.Column("recording_composer_name", "TEXT", false, 0));
        _columnsRecentlyPlayedItem.put("recording_interpreters", new TableInfo.Column("recording_interpreters", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyPlayedItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyPlayedItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyPlayedItem = new TableInfo("recently_played_item", _columnsRecentlyPlayedItem, _foreignKeysRecentlyPlayedItem, _indicesRecentlyPlayedItem);
        final TableInfo _existingRecentlyPlayedItem = TableInfo.read(_db, "recently_played_item");
        if (!_infoRecentlyPlayedItem.equals(_existingRecentlyPlayedItem)) {
          throw new IllegalStateException("Migration didn't properly handle recently_played_item(com.fenrenex.app.data.database.model.RecentlyPlayedItem).\n"
                  + " Expected:\n" + _infoRecentlyPlayedItem + "\n"
                  + " Found:\n" + _existingRecentlyPlayedItem);
        }
      }
    }, "a78e1bc7a7c10f1a169e37c8d37ecbc6", "7d701d1827fc45d7dd14d71e2cf4084e");
    // The file name comes from the Room configuration, and the callback built above is attached so
    // that opening the file triggers creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides how the SQLite file is opened, and the result is
    // returned without being opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These table names must match the CREATE TABLE names exactly, including case, or observers of
    // a mistyped table never fire. room_master_table is not tracked.
    return new InvalidationTracker(this, "Track","Piece","Recording","Work","Workpart","playlist","tracklist","collection_playlist","collection_recording","tracklist_marked_as_download","recently_played_item");
  }

  /**
   * Deletes every row from all eleven tables in one transaction while keeping the schema, then
   * checkpoints the log and vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration permits main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is used only on API 21 and later. On older versions enforcement is
    // switched off for the whole operation instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // foreign_keys cannot be changed inside a transaction, so it is turned off before
      // beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys is reset when each transaction ends, so it is set after
        // beginTransaction. Checks are then delayed until commit, when every table is already
        // empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Because checks are deferred or off, this order need not follow the references. For
      // example, Track rows go first, yet Piece and Recording could be cleared before them without
      // an intermediate failure.
      _db.execSQL("DELETE FROM `Track`");
      _db.execSQL("DELETE FROM `Piece`");
      _db.execSQL("DELETE FROM `Recording`");
      _db.execSQL("DELETE FROM `Workpart`");
      _db.execSQL("DELETE FROM `Work`");
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `tracklist`");
      _db.execSQL("DELETE FROM `collection_playlist`");
      _db.execSQL("DELETE FROM `collection_recording`");
      _db.execSQL("DELETE FROM `tracklist_marked_as_download`");
      _db.execSQL("DELETE FROM `recently_played_item`");
      // If any DELETE throws, this is skipped and endTransaction rolls back every table.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint moves the deleted pages into the main file. The returned cursor is
      // closed right away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction. The file then keeps its size until a later vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the fast path skips locking once the DAO exists, and the second
   * check inside the lock stops two threads from each creating one. Every later call returns the
   * same instance.
   */
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as trackDao, and this database is passed to the DAO's constructor.
   */
  @Override
  public PieceDao pieceDao() {
    if (_pieceDao != null) {
      return _pieceDao;
    } else {
      synchronized(this) {
        if(_pieceDao == null) {
          _pieceDao = new PieceDao_Impl(this);
        }
        return _pieceDao;
      }
    }
  }

  /**
   * Creates the Recording DAO once, on first request, under the database lock.
   */
  @Override
  public RecordingDao recordingDao() {
    if (_recordingDao != null) {
      return _recordingDao;
    } else {
      synchronized(this) {
        if(_recordingDao == null) {
          _recordingDao = new RecordingDao_Impl(this);
        }
        return _recordingDao;
      }
    }
  }

  /**
   * The lock is this database object, shared by every DAO getter, so first-time creation of
   * different DAOs is serialized.
   */
  @Override
  public WorkpartDao workpartDao() {
    if (_workpartDao != null) {
      return _workpartDao;
    } else {
      synchronized(this) {
        if(_workpartDao == null) {
          _workpartDao = new WorkpartDao_Impl(this);
        }
        return _workpartDao;
      }
    }
  }

  /**
   * Returns the cached Work DAO and creates it once if absent.
   */
  @Override
  public WorkDao workDao() {
    if (_workDao != null) {
      return _workDao;
    } else {
      synchronized(this) {
        if(_workDao == null) {
          _workDao = new WorkDao_Impl(this);
        }
        return _workDao;
      }
    }
  }

  /**
   * Same pattern for playlist access. The inner null check guards against a second thread that
   * waited on the lock.
   */
  @Override
  public PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  /**
   * Creates the tracklist DAO on first use and caches it in the volatile field.
   */
  @Override
  public TracklistDao tracklistDao() {
    if (_tracklistDao != null) {
      return _tracklistDao;
    } else {
      synchronized(this) {
        if(_tracklistDao == null) {
          _tracklistDao = new TracklistDao_Impl(this);
        }
        return _tracklistDao;
      }
    }
  }

  /**
   * Same lazy pattern for the collection_playlist DAO.
   */
  @Override
  public CollectionPlaylistDao collectionPlaylistDao() {
    if (_collectionPlaylistDao != null) {
      return _collectionPlaylistDao;
    } else {
      synchronized(this) {
        if(_collectionPlaylistDao == null) {
          _collectionPlaylistDao = new CollectionPlaylistDao_Impl(this);
        }
        return _collectionPlaylistDao;
      }
    }
  }

  /**
   * Same lazy pattern for the collection_recording DAO.
   */
  @Override
  public CollectionRecordingDao collectionRecordingDao() {
    if (_collectionRecordingDao != null) {
      return _collectionRecordingDao;
    } else {
      synchronized(this) {
        if(_collectionRecordingDao == null) {
          _collectionRecordingDao = new CollectionRecordingDao_Impl(this);
        }
        return _collectionRecordingDao;
      }
    }
  }

  /**
   * Same lazy pattern for the tracklist_marked_as_download DAO.
   */
  @Override
  public TracklistMarkedAsDownloadDao tracklistMarkedAsDownloadDao() {
    if (_tracklistMarkedAsDownloadDao != null) {
      return _tracklistMarkedAsDownloadDao;
    } else {
      synchronized(this) {
        if(_tracklistMarkedAsDownloadDao == null) {
          _tracklistMarkedAsDownloadDao = new TracklistMarkedAsDownloadDao_Impl(this);
        }
        return _tracklistMarkedAsDownloadDao;
      }
    }
  }

  /**
   * Last DAO getter, for recently played items. Like the others, it never returns null once
   * construction succeeds.
   */
  @Override
  public RecentlyPlayedDao recentlyPlayedDao() {
    if (_recentlyPlayedDao != null) {
      return _recentlyPlayedDao;
    } else {
      synchronized(this) {
        if(_recentlyPlayedDao == null) {
          _recentlyPlayedDao = new RecentlyPlayedDao_Impl(this);
        }
        return _recentlyPlayedDao;
      }
    }
  }
}
