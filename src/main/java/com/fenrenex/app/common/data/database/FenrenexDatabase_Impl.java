/*
 * Builds and checks the on-device SQLite schema for a Room database of tracks, pieces, recordings,
 * works, playlists, downloads, recent searches and recently played items, and hands out one DAO
 * object per DAO type. Room calls createOpenHelper to get a helper whose callback creates the
 * fourteen tables on a new file, compares live tables with their expected shape, and turns on
 * foreign keys and change tracking each time a connection opens. The invalidation tracker watches
 * the same fourteen tables, and clearAllTables empties them in one transaction. Each DAO getter
 * builds its DAO on first use under a lock on this instance and hands this database to it.
 */
package com.fenrenex.app.common.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao;
import com.fenrenex.app.common.data.downloads.repository.DownloadedTrackDao_Impl;
import com.fenrenex.app.common.data.model.CollectionPlaylistDao;
import com.fenrenex.app.common.data.model.CollectionPlaylistDao_Impl;
import com.fenrenex.app.common.data.model.CollectionRecordingDao;
import com.fenrenex.app.common.data.model.CollectionRecordingDao_Impl;
import com.fenrenex.app.common.data.model.PieceDao;
import com.fenrenex.app.common.data.model.PieceDao_Impl;
import com.fenrenex.app.common.data.model.PlaylistDao;
import com.fenrenex.app.common.data.model.PlaylistDao_Impl;
import com.fenrenex.app.common.data.model.RecentlyPlayedDao;
import com.fenrenex.app.common.data.model.RecentlyPlayedDao_Impl;
import com.fenrenex.app.common.data.model.RecordingDao;
import com.fenrenex.app.common.data.model.RecordingDao_Impl;
import com.fenrenex.app.common.data.model.TrackDao;
import com.fenrenex.app.common.data.model.TrackDao_Impl;
import com.fenrenex.app.common.data.model.TracklistDao;
import com.fenrenex.app.common.data.model.TracklistDao_Impl;
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao;
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao_Impl;
import com.fenrenex.app.common.data.model.WorkDao;
import com.fenrenex.app.common.data.model.WorkDao_Impl;
import com.fenrenex.app.common.data.model.WorkpartDao;
import com.fenrenex.app.common.data.model.WorkpartDao_Impl;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao;
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDao_Impl;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao;
import com.fenrenex.app.features.search.data.source.local.RecentSearchDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database whose DAO getters override those of its abstract base. The schema methods
 * below each list the same fourteen tables: createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables. Adding, removing or renaming a table therefore
 * means changing all five together, and changing the schema version and identity hash passed to
 * RoomOpenHelper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FenrenexDatabase_Impl extends FenrenexDatabase {
  // Each DAO field starts null and is set at most once by its getter. Because the field is
  // volatile, the getter's unlocked first read sees a DAO fully built by another thread, never a
  // half-built one.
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

  // Backs downloadedTracksDao(). The getter's plural name differs from this singular field name,
  // so search for both when renaming.
  private volatile DownloadedTrackDao _downloadedTrackDao;

  private volatile RecentSearchDao _recentSearchDao;

  private volatile TelraTorDao _telraTorDao;

  // Builds the SQLite open helper Room uses for its connections. A RoomOpenHelper callback wraps
  // the schema delegate below, and the configuration's factory creates the helper from the
  // database name and that callback. Building the helper opens nothing; the delegate methods run
  // only once a connection is first requested from the helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 10, which Room compares with the version stored in the
    // file to decide whether migrations must run. The first hash after the delegate equals the
    // identity_hash that createAllTables writes. On open, Room checks it against room_master_table
    // to catch a schema that changed without a version bump. The second hash is the legacy form
    // Room also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs on a new, empty database file. Every statement uses IF NOT EXISTS, so running it
      // again over existing tables leaves them and their rows untouched. SQLite accepts a foreign
      // key naming a table created later in this method, so Track can be created before Recording
      // and Piece.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Track rows point to Recording and Piece by id, with NO ACTION on update and delete. With
        // enforcement on, a Recording or Piece that a track still references cannot be deleted. A
        // track also cannot be inserted before its recording and piece exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `recording_id` TEXT NOT NULL, `piece_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`piece_id`) REFERENCES `Piece`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Piece belongs to a Workpart through workpart_id. The NO ACTION chains are Track to Piece
        // to Workpart to Work, and Track to Recording to Work.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Piece` (`id` TEXT NOT NULL, `combined_title` TEXT NOT NULL, `workpart_and_piece_title` TEXT NOT NULL, `workpart_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`workpart_id`) REFERENCES `Workpart`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Only id, interpreters and work_id are NOT NULL in Recording. The other seven columns,
        // including the INTEGER is_exclusive and the REAL popularity, may hold NULL, so readers
        // must handle missing values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recording` (`id` TEXT NOT NULL, `interpreters` TEXT NOT NULL, `conductor_and_ensembles` TEXT, `soloists_description` TEXT, `work_id` TEXT NOT NULL, `location_and_year` TEXT, `is_exclusive` INTEGER, `popularity` REAL, `albums` TEXT, `recording_type_name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Work has no foreign keys and is the root of both chains. Composer id and name are stored
        // inline as required text columns rather than in a table of their own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Work` (`id` TEXT NOT NULL, `combined_title` TEXT NOT NULL, `composer_id` TEXT NOT NULL, `composer_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // should_show_title is an INTEGER NOT NULL flag, while the title itself may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Workpart` (`id` TEXT NOT NULL, `title` TEXT, `should_show_title` INTEGER NOT NULL, `work_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // playlist keeps curator details inline. title, image_url and type are required; both
        // descriptions and all curator fields may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `long_description` TEXT, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `curator_name` TEXT, `curator_summary` TEXT, `curator_avatar_url` TEXT, PRIMARY KEY(`id`))");
        // tracklist has no foreign keys, so track_id values are not checked against Track. The
        // primary key spans tracklist_id, track_id and row_id. For example, rows (A, T1, 0) and
        // (A, T1, 1) can both exist, so one track can appear twice in a list as long as row_id
        // differs. work_order may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `work_order` INTEGER, `row_id` INTEGER NOT NULL, PRIMARY KEY(`tracklist_id`, `track_id`, `row_id`))");
        // A unique index over the same three columns as the primary key. The validator expects it
        // under this exact name, uniqueness and column order, so it cannot be changed here alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tracklist_tracklist_id_track_id_row_id` ON `tracklist` (`tracklist_id`, `track_id`, `row_id`)");
        // One row per playlist id. Because of ON DELETE CASCADE, deleting the referenced playlist
        // row removes this row too, but only while foreign keys are enabled, which onOpen ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection_playlist` (`playlist_id` TEXT NOT NULL, PRIMARY KEY(`playlist_id`), FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Deleting a Recording cascades to its collection_recording row. Track references
        // Recording with NO ACTION, so deleting a recording that still has tracks fails as a
        // whole, and its collection row stays.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection_recording` (`recording_id` TEXT NOT NULL, PRIMARY KEY(`recording_id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds only a tracklist_id with no foreign key, so a tracklist can be marked even when no
        // tracklist rows carry that id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracklist_marked_as_download` (`tracklist_id` TEXT NOT NULL, PRIMARY KEY(`tracklist_id`))");
        // Keyed by id alone. timestamp_created is a required INTEGER, while playlist_type and the
        // three recording_ columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_played_item` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `timestamp_created` INTEGER NOT NULL, `playlist_type` TEXT, `recording_composer_id` TEXT, `recording_composer_name` TEXT, `recording_interpreters` TEXT, PRIMARY KEY(`id`))");
        // Keyed on track_id alone, so each track has at most one downloaded row whatever its
        // quality. There is no foreign key to Track, so download rows can remain after their Track
        // row is gone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_track` (`track_id` TEXT NOT NULL, `quality` INTEGER NOT NULL, `url` TEXT NOT NULL, `filename` TEXT NOT NULL, `downloaded_at` INTEGER NOT NULL, PRIMARY KEY(`track_id`))");
        // Stores each recent search as JSON text, next to its kind and creation time. All four
        // columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `timestamp_created` INTEGER NOT NULL, `recent_search_json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // personal_playlist is the table the validator checks for the TelraTor entity. full_data
        // and tracks_count are NOT NULL integers, and image_url is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `created_at` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `tracks_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table. It is not listed in dropAllTables, clearAllTables or the
        // invalidation tracker, so it survives those operations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into a single fixed row. INSERT OR REPLACE overwrites any
        // earlier value, so after a destructive rebuild the stored hash again matches the one
        // given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd99eb1864588108185bba4564bcf44c9')");
      }

      // Drops every entity table, then tells each registered callback that a destructive migration
      // happened. All rows are lost. room_master_table is left in place and its hash row is
      // rewritten when createAllTables runs again.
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
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_track`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_search`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_playlist`");
        // mCallbacks is the callback list held by the base class and is null when none were
        // registered, hence the guard. The index loop visits callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback gets the same connection after all data tables are gone, so callback
            // code must not expect any entity table to exist here.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Room calls this after createAllTables on a new file, so callbacks already see the full
      // schema. It only forwards the connection to the callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection opens, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the base class before anything else, so tracker setup and
        // callback code run below can reach it through this database object.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares Room's change tracking on this connection. The InvalidationTracker from
        // createInvalidationTracker relies on it to tell observers about writes to the fourteen
        // listed tables.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once the schema, foreign keys and tracking are all in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. This schema registers no full-text shadow tables (the map in
      // createInvalidationTracker is empty), so this only removes full-text sync triggers Room
      // finds.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any Room full-text-search content sync triggers present in the file before
        // migration steps execute.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because this schema has no full-text tables or other state to rebuild after
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each of the fourteen tables, builds a TableInfo from the expected columns, foreign
      // keys and indices, reads the live table with TableInfo.read and compares the two with
      // equals. The first mismatch returns an invalid result whose message names the table and
      // entity class and prints both descriptions, and Room then rejects the database. Tables are
      // checked in creation order, so one mismatch hides any later ones.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value and origin. Here id has position 1 and is the whole
        // key. Each map is sized to its table's column count, four for Track.
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(4);
        _columnsTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("recording_id", new TableInfo.Column("recording_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("piece_id", new TableInfo.Column("piece_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns, with the two lists paired by index. Here recording_id maps to
        // Recording.id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTrack.add(new TableInfo.ForeignKey("Recording", "NO ACTION", "NO ACTION", Arrays.asList("recording_id"), Arrays.asList("id")));
        _foreignKeysTrack.add(new TableInfo.ForeignKey("Piece", "NO ACTION", "NO ACTION", Arrays.asList("piece_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        // Reads the live definition of the named table on this connection. If the table is
        // missing, the description has no columns and the comparison below fails.
        final TableInfo _existingTrack = TableInfo.read(_db, "Track");
        // Any difference in the column, foreign-key or index sets stops validation here.
        if (!_infoTrack.equals(_existingTrack)) {
          // The message pairs the table name with its entity class, here Track with TrackEntity,
          // then prints the expected and found descriptions on separate lines.
          return new RoomOpenHelper.ValidationResult(false, "Track(com.fenrenex.app.common.data.model.TrackEntity).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsPiece = new HashMap<String, TableInfo.Column>(4);
        _columnsPiece.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPiece.put("combined_title", new TableInfo.Column("combined_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPiece.put("workpart_and_piece_title", new TableInfo.Column("workpart_and_piece_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPiece.put("workpart_id", new TableInfo.Column("workpart_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPiece = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPiece.add(new TableInfo.ForeignKey("Workpart", "NO ACTION", "NO ACTION", Arrays.asList("workpart_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPiece = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPiece = new TableInfo("Piece", _columnsPiece, _foreignKeysPiece, _indicesPiece);
        final TableInfo _existingPiece = TableInfo.read(_db, "Piece");
        if (!_infoPiece.equals(_existingPiece)) {
          return new RoomOpenHelper.ValidationResult(false, "Piece(com.fenrenex.app.common.data.model.PieceEntity).\n"
                  + " Expected:\n" + _infoPiece + "\n"
                  + " Found:\n" + _existingPiece);
        }
        // Sized to ten columns. Seven are built with false as the third argument, so they accept
        // NULL; only id, interpreters and work_id must be NOT NULL, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRecording = new HashMap<String, TableInfo.Column>(10);
        _columnsRecording.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("interpreters", new TableInfo.Column("interpreters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("conductor_and_ensembles", new TableInfo.Column("conductor_and_ensembles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("soloists_description", new TableInfo.Column("soloists_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("work_id", new TableInfo.Column("work_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("location_and_year", new TableInfo.Column("location_and_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("is_exclusive", new TableInfo.Column("is_exclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("popularity", new TableInfo.Column("popularity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("albums", new TableInfo.Column("albums", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecording.put("recording_type_name", new TableInfo.Column("recording_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecording = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRecording.add(new TableInfo.ForeignKey("Work", "NO ACTION", "NO ACTION", Arrays.asList("work_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecording = new TableInfo("Recording", _columnsRecording, _foreignKeysRecording, _indicesRecording);
        final TableInfo _existingRecording = TableInfo.read(_db, "Recording");
        if (!_infoRecording.equals(_existingRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "Recording(com.fenrenex.app.common.data.model.RecordingEntity).\n"
                  + " Expected:\n" + _infoRecording + "\n"
                  + " Found:\n" + _existingRecording);
        }
        // Work is checked with empty foreign-key and index sets because its CREATE statement
        // declares neither.
        final HashMap<String, TableInfo.Column> _columnsWork = new HashMap<String, TableInfo.Column>(4);
        _columnsWork.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWork.put("combined_title", new TableInfo.Column("combined_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWork.put("composer_id", new TableInfo.Column("composer_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWork.put("composer_name", new TableInfo.Column("composer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWork = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWork = new TableInfo("Work", _columnsWork, _foreignKeysWork, _indicesWork);
        final TableInfo _existingWork = TableInfo.read(_db, "Work");
        if (!_infoWork.equals(_existingWork)) {
          return new RoomOpenHelper.ValidationResult(false, "Work(com.fenrenex.app.common.data.model.WorkEntity).\n"
                  + " Expected:\n" + _infoWork + "\n"
                  + " Found:\n" + _existingWork);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkpart = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkpart.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkpart.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // should_show_title is expected as INTEGER NOT NULL. A live column declared nullable fails
        // the check even if no row actually holds NULL.
        _columnsWorkpart.put("should_show_title", new TableInfo.Column("should_show_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkpart.put("work_id", new TableInfo.Column("work_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkpart = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkpart.add(new TableInfo.ForeignKey("Work", "NO ACTION", "NO ACTION", Arrays.asList("work_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkpart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkpart = new TableInfo("Workpart", _columnsWorkpart, _foreignKeysWorkpart, _indicesWorkpart);
        final TableInfo _existingWorkpart = TableInfo.read(_db, "Workpart");
        if (!_infoWorkpart.equals(_existingWorkpart)) {
          return new RoomOpenHelper.ValidationResult(false, "Workpart(com.fenrenex.app.common.data.model.WorkpartEntity).\n"
                  + " Expected:\n" + _infoWorkpart + "\n"
                  + " Found:\n" + _existingWorkpart);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaylist = new HashMap<String, TableInfo.Column>(9);
        _columnsPlaylist.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("long_description", new TableInfo.Column("long_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("curator_name", new TableInfo.Column("curator_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("curator_summary", new TableInfo.Column("curator_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylist.put("curator_avatar_url", new TableInfo.Column("curator_avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylist = new TableInfo("playlist", _columnsPlaylist, _foreignKeysPlaylist, _indicesPlaylist);
        final TableInfo _existingPlaylist = TableInfo.read(_db, "playlist");
        if (!_infoPlaylist.equals(_existingPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist(com.fenrenex.app.common.data.model.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylist + "\n"
                  + " Found:\n" + _existingPlaylist);
        }
        // The primary-key positions 1, 2 and 3 on tracklist_id, track_id and row_id reproduce
        // PRIMARY KEY(tracklist_id, track_id, row_id). Swapping two positions describes a
        // different key and fails validation.
        final HashMap<String, TableInfo.Column> _columnsTracklist = new HashMap<String, TableInfo.Column>(4);
        _columnsTracklist.put("tracklist_id", new TableInfo.Column("tracklist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracklist.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracklist.put("work_order", new TableInfo.Column("work_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracklist.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracklist = new HashSet<TableInfo.Index>(1);
        // The index is expected with its exact name, unique set to true and its three columns in
        // this order.
        _indicesTracklist.add(new TableInfo.Index("index_tracklist_tracklist_id_track_id_row_id", true, Arrays.asList("tracklist_id", "track_id", "row_id")));
        final TableInfo _infoTracklist = new TableInfo("tracklist", _columnsTracklist, _foreignKeysTracklist, _indicesTracklist);
        final TableInfo _existingTracklist = TableInfo.read(_db, "tracklist");
        if (!_infoTracklist.equals(_existingTracklist)) {
          return new RoomOpenHelper.ValidationResult(false, "tracklist(com.fenrenex.app.common.data.model.Tracklist).\n"
                  + " Expected:\n" + _infoTracklist + "\n"
                  + " Found:\n" + _existingTracklist);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectionPlaylist = new HashMap<String, TableInfo.Column>(1);
        _columnsCollectionPlaylist.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionPlaylist = new HashSet<TableInfo.ForeignKey>(1);
        // The action arguments are ordered ON DELETE first, ON UPDATE second. So CASCADE is the
        // delete action and NO ACTION the update action, which matches ON UPDATE NO ACTION ON
        // DELETE CASCADE in the CREATE statement even though that statement lists them the other
        // way round.
        _foreignKeysCollectionPlaylist.add(new TableInfo.ForeignKey("playlist", "CASCADE", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCollectionPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionPlaylist = new TableInfo("collection_playlist", _columnsCollectionPlaylist, _foreignKeysCollectionPlaylist, _indicesCollectionPlaylist);
        final TableInfo _existingCollectionPlaylist = TableInfo.read(_db, "collection_playlist");
        if (!_infoCollectionPlaylist.equals(_existingCollectionPlaylist)) {
          return new RoomOpenHelper.ValidationResult(false, "collection_playlist(com.fenrenex.app.common.data.model.CollectionPlaylist).\n"
                  + " Expected:\n" + _infoCollectionPlaylist + "\n"
                  + " Found:\n" + _existingCollectionPlaylist);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectionRecording = new HashMap<String, TableInfo.Column>(1);
        _columnsCollectionRecording.put("recording_id", new TableInfo.Column("recording_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionRecording = new HashSet<TableInfo.ForeignKey>(1);
        // Uses the same argument order as collection_playlist: deletes cascade from Recording, and
        // updates take no action.
        _foreignKeysCollectionRecording.add(new TableInfo.ForeignKey("Recording", "CASCADE", "NO ACTION", Arrays.asList("recording_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCollectionRecording = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectionRecording = new TableInfo("collection_recording", _columnsCollectionRecording, _foreignKeysCollectionRecording, _indicesCollectionRecording);
        final TableInfo _existingCollectionRecording = TableInfo.read(_db, "collection_recording");
        if (!_infoCollectionRecording.equals(_existingCollectionRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "collection_recording(com.fenrenex.app.common.data.model.CollectionRecordingEntity).\n"
                  + " Expected:\n" + _infoCollectionRecording + "\n"
                  + " Found:\n" + _existingCollectionRecording);
        }
        final HashMap<String, TableInfo.Column> _columnsTracklistMarkedAsDownload = new HashMap<String, TableInfo.Column>(1);
        _columnsTracklistMarkedAsDownload.put("tracklist_id", new TableInfo.Column("tracklist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracklistMarkedAsDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracklistMarkedAsDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracklistMarkedAsDownload = new TableInfo("tracklist_marked_as_download", _columnsTracklistMarkedAsDownload, _foreignKeysTracklistMarkedAsDownload, _indicesTracklistMarkedAsDownload);
        final TableInfo _existingTracklistMarkedAsDownload = TableInfo.read(_db, "tracklist_marked_as_download");
        if (!_infoTracklistMarkedAsDownload.equals(_existingTracklistMarkedAsDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "tracklist_marked_as_download(com.fenrenex.app.common.data.model.TracklistMarkedAsDownload).\n"
                  + " Expected:\n" + _infoTracklistMarkedAsDownload + "\n"
                  + " Found:\n" + _existingTracklistMarkedAsDownload);
        }
        // Nine columns with id as the sole key. The four columns after timestamp_created are built
        // with false and accept NULL.
        final HashMap<String, TableInfo.Column> _columnsRecentlyPlayedItem = new HashMap<String, TableInfo.Column>(9);
        _columnsRecentlyPlayedItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("timestamp_created", new TableInfo.Column("timestamp_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("playlist_type", new TableInfo.Column("playlist_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("recording_composer_id", new TableInfo.Column("recording_composer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("recording_composer_name", new TableInfo.Column("recording_composer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyPlayedItem.put("recording_interpreters", new TableInfo.Column("recording_interpreters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyPlayedItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyPlayedItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyPlayedItem = new TableInfo("recently_played_item", _columnsRecentlyPlayedItem, _foreignKeysRecentlyPlayedItem, _indicesRecentlyPlayedItem);
        final TableInfo _existingRecentlyPlayedItem = TableInfo.read(_db, "recently_played_item");
        if (!_infoRecentlyPlayedItem.equals(_existingRecentlyPlayedItem)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_played_item(com.fenrenex.app.common.data.model.RecentlyPlayedItemEntity).\n"
                  + " Expected:\n" + _infoRecentlyPlayedItem + "\n"
                  + " Found:\n" + _existingRecentlyPlayedItem);
        }
        // Five NOT NULL columns with track_id as the key, and no foreign keys or indices, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDownloadedTrack = new HashMap<String, TableInfo.Column>(5);
        _columnsDownloadedTrack.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedTrack.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedTrack.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedTrack.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedTrack.put("downloaded_at", new TableInfo.Column("downloaded_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedTrack = new TableInfo("downloaded_track", _columnsDownloadedTrack, _foreignKeysDownloadedTrack, _indicesDownloadedTrack);
        final TableInfo _existingDownloadedTrack = TableInfo.read(_db, "downloaded_track");
        if (!_infoDownloadedTrack.equals(_existingDownloadedTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_track(com.fenrenex.app.common.data.downloads.repository.DownloadedTrackEntity).\n"
                  + " Expected:\n" + _infoDownloadedTrack + "\n"
                  + " Found:\n" + _existingDownloadedTrack);
        }
        // All four recent_search columns are NOT NULL, and id is the only key column.
        final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentSearch.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("timestamp_created", new TableInfo.Column("timestamp_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSearch.put("recent_search_json", new TableInfo.Column("recent_search_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearch = new TableInfo("recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
        final TableInfo _existingRecentSearch = TableInfo.read(_db, "recent_search");
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_search(com.fenrenex.app.features.search.data.source.local.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch);
        }
        // The TelraTor entity is checked against the table named personal_playlist. The local
        // variable names use the entity's name, while the string arguments use the table's name.
        final HashMap<String, TableInfo.Column> _columnsTelraTor = new HashMap<String, TableInfo.Column>(6);
        _columnsTelraTor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelraTor.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // image_url is the only personal_playlist column built with false, so it is the only one
        // that may hold NULL.
        _columnsTelraTor.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelraTor.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelraTor.put("full_data", new TableInfo.Column("full_data", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelraTor.put("tracks_count", new TableInfo.Column("tracks_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelraTor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelraTor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelraTor = new TableInfo("personal_playlist", _columnsTelraTor, _foreignKeysTelraTor, _indicesTelraTor);
        final TableInfo _existingTelraTor = TableInfo.read(_db, "personal_playlist");
        if (!_infoTelraTor.equals(_existingTelraTor)) {
          return new RoomOpenHelper.ValidationResult(false, "personal_playlist(com.fenrenex.app.features.telrator.data.localsource.TelraTorEntity).\n"
                  + " Expected:\n" + _infoTelraTor + "\n"
                  + " Found:\n" + _existingTelraTor);
        }
        // Reached only when all fourteen tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d99eb1864588108185bba4564bcf44c9", "6170f0120553013916add7a0ae7bf414");
    // Pairs the app context and the configured database file name with the callback built above.
    // SupportSQLiteOpenHelper treats a null name as an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration chooses the SQLite implementation behind the helper.
    // The helper is returned without opening a connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the fourteen table names with the tracker. There are no full-text shadow tables and
  // no views, so both maps are empty. A table left out of this list would never notify observers
  // when its rows change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Track","Piece","Recording","Work","Workpart","playlist","tracklist","collection_playlist","collection_recording","tracklist_marked_as_download","recently_played_item","downloaded_track","recent_search","personal_playlist");
  }

  // Deletes every row from all fourteen tables in one transaction, then checkpoints the
  // write-ahead log and compacts the file. Table definitions and room_master_table are kept.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Lollipop (API 21) and newer get deferred foreign-key checks inside the transaction; older
    // versions switch enforcement off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Rows are deleted child before parent: Track before Piece and Recording, Piece before
      // Workpart, and Recording and Workpart before Work. When enforcement is on, deleting
      // playlist and Recording rows also cascades into the collection tables, and their own
      // DELETEs then find nothing. The explicit DELETEs still clear those tables on the older path
      // where enforcement is off.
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
      _db.execSQL("DELETE FROM `downloaded_track`");
      _db.execSQL("DELETE FROM `recent_search`");
      _db.execSQL("DELETE FROM `personal_playlist`");
      // Marks the transaction for commit. If any DELETE throws, this line is skipped and
      // endTransaction rolls every table back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed on both the success and the failure path.
      super.endTransaction();
      // Turns enforcement back on only on the older path that switched it off.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint moves write-ahead log content into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this connection is still
      // inside one, for example an outer transaction the caller opened.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to release the space freed by the DELETEs above.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking. The unlocked read returns an existing DAO cheaply, and only early
  // callers take the lock, where the null check is repeated so two threads cannot both build one.
  // Every getter below follows the same pattern with its own field.
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      // Locks on this database object, the same monitor every DAO getter here uses. Concurrent
      // first calls to different getters therefore also wait for each other.
      synchronized(this) {
        if(_trackDao == null) {
          // The DAO is built with this database instance and stored before returning. The volatile
          // write lets later unlocked reads see it.
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  // Building one DAO builds no other; each getter fills only its own field.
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

  // Each getter returns the same instance on every call for the life of this database object.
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

  // Holds the lock only for the first construction; after that, reads of the volatile field never
  // block.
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

  // Same lazy pattern. The DAO is never rebuilt, even after clearAllTables, because that method
  // clears rows, not fields.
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

  // Callers always get a non-null DAO: the field is set under the lock before it is returned.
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

  // Follows the same lazy pattern with the _tracklistDao field.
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

  // Follows the same lazy pattern with the _collectionPlaylistDao field.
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

  // Follows the same lazy pattern with the _collectionRecordingDao field.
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

  // Follows the same lazy pattern with the _tracklistMarkedAsDownloadDao field.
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

  // Follows the same lazy pattern with the _recentlyPlayedDao field.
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

  // The getter's plural name differs from the singular field and implementation names. All of them
  // refer to this one cached DownloadedTrackDao instance.
  @Override
  public DownloadedTrackDao downloadedTracksDao() {
    if (_downloadedTrackDao != null) {
      return _downloadedTrackDao;
    } else {
      synchronized(this) {
        if(_downloadedTrackDao == null) {
          _downloadedTrackDao = new DownloadedTrackDao_Impl(this);
        }
        return _downloadedTrackDao;
      }
    }
  }

  // Follows the same lazy pattern with the _recentSearchDao field.
  @Override
  public RecentSearchDao recentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDao_Impl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  // Follows the same lazy pattern. TelraTorDao is cached in its own field and built on the first
  // call like the others.
  @Override
  public TelraTorDao telraTorDao() {
    if (_telraTorDao != null) {
      return _telraTorDao;
    } else {
      synchronized(this) {
        if(_telraTorDao == null) {
          _telraTorDao = new TelraTorDao_Impl(this);
        }
        return _telraTorDao;
      }
    }
  }
}
