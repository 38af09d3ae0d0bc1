/*
 * Builds the concrete Room database for FenrenexDatabase. On first creation it makes twelve tables
 * covering tracks, pieces, recordings, works, workparts, playlists, tracklists, collections,
 * downloads and personal playlists. On every open it turns on foreign keys, and it checks each
 * stored table layout against the expected one. It hands out one lazily built DAO per table group.
 * Room drives it through createOpenDelegate, whose callbacks create, drop and validate the tables,
 * so the table lists in the invalidation tracker, clearAllTables, dropAllTables and the CREATE
 * statements must change together.
 */
package com.fenrenex.database;

import androidx.room.InvalidationTracker;

import app.database.dao.CollectionPlaylistDao;
import app.database.dao.CollectionPlaylistDaoImpl;
import app.database.dao.CollectionRecordingDao;
import app.database.dao.CollectionRecordingDaoImpl;
import app.database.dao.DownloadedTrackDao;
import app.database.dao.DownloadedTrackDaoImpl;
import app.database.dao.TelraTorDao;
import app.database.dao.TelraTorDaoImpl;
import app.database.dao.PieceDao;
import app.database.dao.PieceDaoImpl;
import app.database.dao.PlaylistDao;
import app.database.dao.PlaylistDaoImpl;
import app.database.dao.RecordingDao;
import app.database.dao.RecordingDaoImpl;
import app.database.dao.TrackDao;
import app.database.dao.TrackDaoImpl;
import app.database.dao.TracklistDao;
import app.database.dao.TracklistDaoImpl;
import app.database.dao.TracklistMarkedAsDownloadDao;
import app.database.dao.TracklistMarkedAsDownloadDaoImpl;
import app.database.dao.WorkDao;
import app.database.dao.WorkDaoImpl;
import app.database.dao.WorkpartDao;
import app.database.dao.WorkpartDaoImpl;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated implementation of FenrenexDatabase. It owns the twelve DAO singletons and the
 * schema delegate, and every DAO it builds receives this instance as its database.
 */
public final class FenrenexDatabase_Impl extends FenrenexDatabase {
    /**
     * Each DAO field stays null until its getter first runs and then keeps one instance for the
     * life of the database. The fields are volatile so a thread reading a non-null value outside
     * the lock sees a fully built DAO.
     */
    private volatile CollectionPlaylistDao _collectionPlaylistDao;
    private volatile CollectionRecordingDao _collectionRecordingDao;
    private volatile DownloadedTrackDao _downloadedTrackDao;
    private volatile TelraTorDao _telraTorDao;
    private volatile PieceDao _pieceDao;
    private volatile PlaylistDao _playlistDao;
    private volatile RecordingDao _recordingDao;
    private volatile TrackDao _trackDao;
    private volatile TracklistDao _tracklistDao;
    private volatile TracklistMarkedAsDownloadDao _tracklistMarkedAsDownloadDao;
    private volatile WorkDao _workDao;
    private volatile WorkpartDao _workpartDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked. The names that follow
        // are the tables whose writes notify observers, so a table created below but left out here
        // would change without notifying anyone.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Track", "Piece", "Recording", "Work", "Workpart", "playlist", "tracklist", "collection_playlist", "collection_recording", "tracklist_marked_as_download", "downloaded_track", "personal_playlist");
    }

    @Override
    public void clearAllTables() {
        // Passing true tells Room the schema has foreign keys, so it accounts for those
        // constraints while emptying the tables. Rows are deleted but the tables themselves stay
        // in place.
        super.performClear(true, "Track", "Piece", "Recording", "Work", "Workpart", "playlist", "tracklist", "collection_playlist", "collection_recording", "tracklist_marked_as_download", "downloaded_track", "personal_playlist");
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // The arguments are the schema version, the identity hash and the legacy identity hash. If
        // the identity hash stored in room_master_table differs from the second string, Room
        // treats the stored schema as a different one.
        return new RoomOpenDelegate(12, "29f35ba64ceed0ec28c092d127a156b3", "f9804ebefbd3ad94d98bf3b614be6459") {
            @Override
            public void createAllTables(androidx.sqlite.SQLiteConnection db) {
                // Track points at both Recording and Piece with NO ACTION. While foreign keys are
                // on, deleting a Recording or Piece that a Track still references fails instead of
                // cascading.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Track` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `recording_id` TEXT NOT NULL, `piece_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`piece_id`) REFERENCES `Piece`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Each Piece must reference an existing Workpart row once foreign keys are
                // enforced.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Piece` (`id` TEXT NOT NULL, `combined_title` TEXT NOT NULL, `workpart_and_piece_title` TEXT NOT NULL, `workpart_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`workpart_id`) REFERENCES `Workpart`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Only id, interpreters and work_id are NOT NULL here. The notNull flags in
                // onValidateSchema must match this exactly, or validation fails.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Recording` (`id` TEXT NOT NULL, `interpreters` TEXT NOT NULL, `conductor_and_ensembles` TEXT, `soloists_description` TEXT, `work_id` TEXT NOT NULL, `location_and_year` TEXT, `is_exclusive` INTEGER, `popularity` REAL, `albums` TEXT, `recording_type_name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Work` (`id` TEXT NOT NULL, `combined_title` TEXT NOT NULL, `composer_id` TEXT NOT NULL, `composer_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Workpart and Recording both reference Work, so a Work row can only be deleted
                // after its dependents are gone.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `Workpart` (`id` TEXT NOT NULL, `title` TEXT, `should_show_title` INTEGER NOT NULL, `work_id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `long_description` TEXT, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `curator_name` TEXT, `curator_summary` TEXT, `curator_avatar_url` TEXT, PRIMARY KEY(`id`))");
                // The row_id column is part of the key, so the same track can appear more than
                // once in one tracklist. For example, (A, t, 0) and (A, t, 1) can coexist, but a
                // second (A, t, 0) is rejected.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `work_order` INTEGER, `row_id` INTEGER NOT NULL, PRIMARY KEY(`tracklist_id`, `track_id`, `row_id`))");
                // This unique index covers the same three columns as the primary key.
                // onValidateSchema expects it, so dropping this statement would make the tracklist
                // check fail.
                SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tracklist_tracklist_id_track_id_row_id` ON `tracklist` (`tracklist_id`, `track_id`, `row_id`)");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `collection_playlist` (`playlist_id` TEXT NOT NULL, PRIMARY KEY(`playlist_id`), FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The same cascade applies here: deleting a Recording clears its
                // collection_recording row.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `collection_recording` (`recording_id` TEXT NOT NULL, PRIMARY KEY(`recording_id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Neither this table nor downloaded_track has foreign keys, so their ids are not
                // checked against tracklist or Track.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tracklist_marked_as_download` (`tracklist_id` TEXT NOT NULL, PRIMARY KEY(`tracklist_id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `downloaded_track` (`track_id` TEXT NOT NULL, `quality` INTEGER NOT NULL, `url` TEXT NOT NULL, `filename` TEXT NOT NULL, `downloaded_at` INTEGER NOT NULL, PRIMARY KEY(`track_id`))");
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `personal_playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `created_at` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `tracks_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room reads the identity hash from this table on later opens to decide whether
                // the stored schema matches.
                SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the second delegate argument.
                // The two must stay equal.
                SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29f35ba64ceed0ec28c092d127a156b3')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.SQLiteConnection db) {
                // IF EXISTS keeps each drop from failing when a table is already gone.
                // room_master_table is not in this list.
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `Track`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `Piece`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `Recording`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `Work`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `Workpart`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `playlist`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `tracklist`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `collection_playlist`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `collection_recording`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `tracklist_marked_as_download`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `downloaded_track`");
                SQLite.execSQL(db, "DROP TABLE IF EXISTS `personal_playlist`");
            }

            // Nothing runs on first creation beyond createAllTables.
            @Override
            public void onCreate(androidx.sqlite.SQLiteConnection db) {
            }

            @Override
            public void onOpen(androidx.sqlite.SQLiteConnection db) {
                SQLite.execSQL(db, "PRAGMA foreign_keys = ON");
                // This hooks the invalidation tracker to the open connection, so writes to the
                // listed tables reach observers.
                FenrenexDatabase_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.SQLiteConnection db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.SQLiteConnection db) {
                // Room removes any full-text-search sync triggers before migrating. None of the
                // tables created above are FTS tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each expected table layout with the one read from the database.
            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(androidx.sqlite.SQLiteConnection db) {
                // Column arguments are name, SQL type, notNull, primary key position (0 when the
                // column is not part of the key), default value, and a final 1 for every column
                // here.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("recording_id", new TableInfo.Column("recording_id", "TEXT", true, 0, null, 1));
                hashMap.put("piece_id", new TableInfo.Column("piece_id", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(2);
                // ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, the local columns and the referenced columns.
                hashSet.add(new TableInfo.ForeignKey("Recording", "NO ACTION", "NO ACTION", Arrays.asList("recording_id"), Arrays.asList("id")));
                hashSet.add(new TableInfo.ForeignKey("Piece", "NO ACTION", "NO ACTION", Arrays.asList("piece_id"), Arrays.asList("id")));
                // Track is expected to have no indices, so adding one in createAllTables without
                // adding it here would fail validation.
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedTrack = new TableInfo("Track", hashMap, hashSet, hashSet2);
                // TableInfo.read builds the layout from what SQLite reports for the table. equals
                // then compares columns, foreign keys and indices against the expected layout.
                TableInfo foundTrack = TableInfo.read(db, "Track");
                if (!expectedTrack.equals(foundTrack)) {
                    // Returning here stops validation at the first mismatched table. The message
                    // names the table, its entity class, and both layouts for comparison.
                    return new RoomOpenDelegate.ValidationResult(false, "Track(com.fenrenex.models.database.DatabaseTrack).\n Expected:\n" + expectedTrack + "\n Found:\n" + foundTrack);
                }
                HashMap hashMap2 = new HashMap(4);
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap2.put("combined_title", new TableInfo.Column("combined_title", "TEXT", true, 0, null, 1));
                hashMap2.put("workpart_and_piece_title", new TableInfo.Column("workpart_and_piece_title", "TEXT", true, 0, null, 1));
                hashMap2.put("workpart_id", new TableInfo.Column("workpart_id", "TEXT", true, 0, null, 1));
                // Piece has a single foreign key, to Workpart, and no indices.
                HashSet hashSet3 = new HashSet(1);
                hashSet3.add(new TableInfo.ForeignKey("Workpart", "NO ACTION", "NO ACTION", Arrays.asList("workpart_id"), Arrays.asList("id")));
                TableInfo expectedPiece = new TableInfo("Piece", hashMap2, hashSet3, new HashSet(0));
                TableInfo foundPiece = TableInfo.read(db, "Piece");
                if (!expectedPiece.equals(foundPiece)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Piece(com.fenrenex.models.database.DatabasePiece).\n Expected:\n" + expectedPiece + "\n Found:\n" + foundPiece);
                }
                // The map is sized for ten columns. Seven of them are nullable, mirroring the
                // CREATE statement.
                HashMap hashMap3 = new HashMap(10);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("interpreters", new TableInfo.Column("interpreters", "TEXT", true, 0, null, 1));
                hashMap3.put("conductor_and_ensembles", new TableInfo.Column("conductor_and_ensembles", "TEXT", false, 0, null, 1));
                hashMap3.put("soloists_description", new TableInfo.Column("soloists_description", "TEXT", false, 0, null, 1));
                hashMap3.put("work_id", new TableInfo.Column("work_id", "TEXT", true, 0, null, 1));
                hashMap3.put("location_and_year", new TableInfo.Column("location_and_year", "TEXT", false, 0, null, 1));
                // is_exclusive and popularity are nullable, so the entity must accept missing
                // values for them.
                hashMap3.put("is_exclusive", new TableInfo.Column("is_exclusive", "INTEGER", false, 0, null, 1));
                hashMap3.put("popularity", new TableInfo.Column("popularity", "REAL", false, 0, null, 1));
                hashMap3.put("albums", new TableInfo.Column("albums", "TEXT", false, 0, null, 1));
                hashMap3.put("recording_type_name", new TableInfo.Column("recording_type_name", "TEXT", false, 0, null, 1));
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.ForeignKey("Work", "NO ACTION", "NO ACTION", Arrays.asList("work_id"), Arrays.asList("id")));
                TableInfo expectedRecording = new TableInfo("Recording", hashMap3, hashSet4, new HashSet(0));
                TableInfo foundRecording = TableInfo.read(db, "Recording");
                if (!expectedRecording.equals(foundRecording)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Recording(com.fenrenex.models.database.DatabaseRecording).\n Expected:\n" + expectedRecording + "\n Found:\n" + foundRecording);
                }
                // Work has no foreign keys or indices. It is the root that Recording and Workpart
                // reference.
                HashMap hashMap4 = new HashMap(4);
                hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap4.put("combined_title", new TableInfo.Column("combined_title", "TEXT", true, 0, null, 1));
                hashMap4.put("composer_id", new TableInfo.Column("composer_id", "TEXT", true, 0, null, 1));
                hashMap4.put("composer_name", new TableInfo.Column("composer_name", "TEXT", true, 0, null, 1));
                TableInfo expectedWork = new TableInfo("Work", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo foundWork = TableInfo.read(db, "Work");
                if (!expectedWork.equals(foundWork)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Work(com.fenrenex.models.database.DatabaseWork).\n Expected:\n" + expectedWork + "\n Found:\n" + foundWork);
                }
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap5.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // should_show_title is NOT NULL, while title is nullable.
                hashMap5.put("should_show_title", new TableInfo.Column("should_show_title", "INTEGER", true, 0, null, 1));
                hashMap5.put("work_id", new TableInfo.Column("work_id", "TEXT", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(1);
                hashSet5.add(new TableInfo.ForeignKey("Work", "NO ACTION", "NO ACTION", Arrays.asList("work_id"), Arrays.asList("id")));
                TableInfo expectedWorkpart = new TableInfo("Workpart", hashMap5, hashSet5, new HashSet(0));
                TableInfo foundWorkpart = TableInfo.read(db, "Workpart");
                if (!expectedWorkpart.equals(foundWorkpart)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Workpart(com.fenrenex.models.database.DatabaseWorkpart).\n Expected:\n" + expectedWorkpart + "\n Found:\n" + foundWorkpart);
                }
                // The playlist table is the parent of collection_playlist, but it holds no foreign
                // keys itself.
                HashMap hashMap6 = new HashMap(9);
                hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap6.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap6.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap6.put("long_description", new TableInfo.Column("long_description", "TEXT", false, 0, null, 1));
                hashMap6.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
                hashMap6.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap6.put("curator_name", new TableInfo.Column("curator_name", "TEXT", false, 0, null, 1));
                hashMap6.put("curator_summary", new TableInfo.Column("curator_summary", "TEXT", false, 0, null, 1));
                hashMap6.put("curator_avatar_url", new TableInfo.Column("curator_avatar_url", "TEXT", false, 0, null, 1));
                TableInfo expectedPlaylist = new TableInfo("playlist", hashMap6, new HashSet(0), new HashSet(0));
                TableInfo foundPlaylist = TableInfo.read(db, "playlist");
                if (!expectedPlaylist.equals(foundPlaylist)) {
                    return new RoomOpenDelegate.ValidationResult(false, "playlist(com.fenrenex.models.database.DatabasePlaylist).\n Expected:\n" + expectedPlaylist + "\n Found:\n" + foundPlaylist);
                }
                HashMap hashMap7 = new HashMap(4);
                // Primary key positions 1, 2 and 3 give the composite key order tracklist_id,
                // track_id, row_id. work_order, at position 0, is outside the key.
                hashMap7.put("tracklist_id", new TableInfo.Column("tracklist_id", "TEXT", true, 1, null, 1));
                hashMap7.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 2, null, 1));
                hashMap7.put("work_order", new TableInfo.Column("work_order", "INTEGER", false, 0, null, 1));
                hashMap7.put("row_id", new TableInfo.Column("row_id", "INTEGER", true, 3, null, 1));
                HashSet hashSet6 = new HashSet(0);
                HashSet hashSet7 = new HashSet(1);
                // The index is expected to be unique, with all three columns in ascending order,
                // matching the CREATE UNIQUE INDEX statement.
                hashSet7.add(new TableInfo.Index("index_tracklist_tracklist_id_track_id_row_id", true, Arrays.asList("tracklist_id", "track_id", "row_id"), Arrays.asList("ASC", "ASC", "ASC")));
                TableInfo expectedTracklist = new TableInfo("tracklist", hashMap7, hashSet6, hashSet7);
                TableInfo foundTracklist = TableInfo.read(db, "tracklist");
                if (!expectedTracklist.equals(foundTracklist)) {
                    return new RoomOpenDelegate.ValidationResult(false, "tracklist(com.fenrenex.models.database.DatabaseTracklist).\n Expected:\n" + expectedTracklist + "\n Found:\n" + foundTracklist);
                }
                HashMap hashMap8 = new HashMap(1);
                hashMap8.put("playlist_id", new TableInfo.Column("playlist_id", "TEXT", true, 1, null, 1));
                HashSet hashSet8 = new HashSet(1);
                // CASCADE comes first because it is the ON DELETE action; NO ACTION is ON UPDATE.
                // This is the reverse of the clause order in the SQL text.
                hashSet8.add(new TableInfo.ForeignKey("playlist", "CASCADE", "NO ACTION", Arrays.asList("playlist_id"), Arrays.asList("id")));
                TableInfo expectedCollectionPlaylist = new TableInfo("collection_playlist", hashMap8, hashSet8, new HashSet(0));
                TableInfo foundCollectionPlaylist = TableInfo.read(db, "collection_playlist");
                if (!expectedCollectionPlaylist.equals(foundCollectionPlaylist)) {
                    return new RoomOpenDelegate.ValidationResult(false, "collection_playlist(com.fenrenex.models.database.DatabaseCollectionPlaylist).\n Expected:\n" + expectedCollectionPlaylist + "\n Found:\n" + foundCollectionPlaylist);
                }
                HashMap hashMap9 = new HashMap(1);
                hashMap9.put("recording_id", new TableInfo.Column("recording_id", "TEXT", true, 1, null, 1));
                HashSet hashSet9 = new HashSet(1);
                // This mirrors collection_playlist: deleting a Recording cascades to its
                // collection_recording row.
                hashSet9.add(new TableInfo.ForeignKey("Recording", "CASCADE", "NO ACTION", Arrays.asList("recording_id"), Arrays.asList("id")));
                TableInfo expectedCollectionRecording = new TableInfo("collection_recording", hashMap9, hashSet9, new HashSet(0));
                TableInfo foundCollectionRecording = TableInfo.read(db, "collection_recording");
                if (!expectedCollectionRecording.equals(foundCollectionRecording)) {
                    return new RoomOpenDelegate.ValidationResult(false, "collection_recording(com.fenrenex.models.database.DatabaseCollectionRecording).\n Expected:\n" + expectedCollectionRecording + "\n Found:\n" + foundCollectionRecording);
                }
                HashMap hashMap10 = new HashMap(1);
                hashMap10.put("tracklist_id", new TableInfo.Column("tracklist_id", "TEXT", true, 1, null, 1));
                // This is a single-column table with no foreign keys or indices.
                TableInfo expectedMarkedAsDownload = new TableInfo("tracklist_marked_as_download", hashMap10, new HashSet(0), new HashSet(0));
                TableInfo foundMarkedAsDownload = TableInfo.read(db, "tracklist_marked_as_download");
                if (!expectedMarkedAsDownload.equals(foundMarkedAsDownload)) {
                    return new RoomOpenDelegate.ValidationResult(false, "tracklist_marked_as_download(com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload).\n Expected:\n" + expectedMarkedAsDownload + "\n Found:\n" + foundMarkedAsDownload);
                }
                // All five downloaded_track columns are NOT NULL, and track_id is the only key
                // column.
                HashMap hashMap11 = new HashMap(5);
                hashMap11.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 1, null, 1));
                hashMap11.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
                hashMap11.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                hashMap11.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                hashMap11.put("downloaded_at", new TableInfo.Column("downloaded_at", "INTEGER", true, 0, null, 1));
                TableInfo expectedDownloadedTrack = new TableInfo("downloaded_track", hashMap11, new HashSet(0), new HashSet(0));
                TableInfo foundDownloadedTrack = TableInfo.read(db, "downloaded_track");
                if (!expectedDownloadedTrack.equals(foundDownloadedTrack)) {
                    return new RoomOpenDelegate.ValidationResult(false, "downloaded_track(com.fenrenex.models.database.DatabaseDownloadedTrack).\n Expected:\n" + expectedDownloadedTrack + "\n Found:\n" + foundDownloadedTrack);
                }
                HashMap hashMap12 = new HashMap(6);
                hashMap12.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap12.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap12.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                hashMap12.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap12.put("full_data", new TableInfo.Column("full_data", "INTEGER", true, 0, null, 1));
                hashMap12.put("tracks_count", new TableInfo.Column("tracks_count", "INTEGER", true, 0, null, 1));
                // The personal_playlist layout is checked under the TelraTor name. The three
                // INTEGER columns are NOT NULL, and image_url is nullable.
                TableInfo expectedTelraTor = new TableInfo("personal_playlist", hashMap12, new HashSet(0), new HashSet(0));
                TableInfo foundTelraTor = TableInfo.read(db, "personal_playlist");
                // Success is reached only here, since every earlier mismatch returned before this
                // point. A valid result therefore means all twelve tables matched.
                if (expectedTelraTor.equals(foundTelraTor)) {
                    return new RoomOpenDelegate.ValidationResult(true, null);
                }
                return new RoomOpenDelegate.ValidationResult(false, "personal_playlist(com.fenrenex.models.database.DatabaseTelraTor).\n Expected:\n" + expectedTelraTor + "\n Found:\n" + foundTelraTor);
            }
        };
    }

    @Override
    public List getAutoMigrations(Map map) {
        // The map argument is not read, and the empty list means Room applies no automatic
        // migrations for this database.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, which is consistent with the empty
        // migration list above.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Each DAO interface maps to the converter classes its generated implementation says it
        // needs. This gives Room the full set to match against the converters supplied when the
        // database is built.
        HashMap map = new HashMap();
        map.put(TrackDao.class, TrackDaoImpl.getRequiredConverters());
        map.put(PieceDao.class, PieceDaoImpl.getRequiredConverters());
        map.put(RecordingDao.class, RecordingDaoImpl.getRequiredConverters());
        map.put(WorkpartDao.class, WorkpartDaoImpl.getRequiredConverters());
        map.put(WorkDao.class, WorkDaoImpl.getRequiredConverters());
        map.put(PlaylistDao.class, PlaylistDaoImpl.getRequiredConverters());
        map.put(TracklistDao.class, TracklistDaoImpl.getRequiredConverters());
        map.put(CollectionPlaylistDao.class, CollectionPlaylistDaoImpl.getRequiredConverters());
        map.put(CollectionRecordingDao.class, CollectionRecordingDaoImpl.getRequiredConverters());
        map.put(TracklistMarkedAsDownloadDao.class, TracklistMarkedAsDownloadDaoImpl.getRequiredConverters());
        map.put(DownloadedTrackDao.class, DownloadedTrackDaoImpl.getRequiredConverters());
        // The TelraTor DAO's converters are registered under its interface like every other DAO.
        map.put(TelraTorDao.class, TelraTorDaoImpl.getRequiredConverters());
        return map;
    }

    /**
     * This getter returns the CollectionPlaylistDao despite its shorter name.
     */
    @Override
    public CollectionPlaylistDao getCollectionDao() {
        CollectionPlaylistDao collectionPlaylistDao;
        // This is the fast path: once the DAO exists, it is returned without taking the lock.
        if (this._collectionPlaylistDao != null) {
            return this._collectionPlaylistDao;
        }
        // Every DAO getter locks on this same instance, so the first construction of one DAO
        // briefly blocks first-time calls to the others.
        synchronized (this) {
            // The check is repeated inside the lock because another thread may have built the DAO
            // between the unlocked read and acquiring the lock. Without it, two instances could be
            // created.
            if (this._collectionPlaylistDao == null) {
                this._collectionPlaylistDao = new CollectionPlaylistDaoImpl(this);
            }
            // Copying into a local inside the lock means the return does not read the volatile
            // field again.
            collectionPlaylistDao = this._collectionPlaylistDao;
        }
        return collectionPlaylistDao;
    }

    /**
     * This follows the same double-checked pattern, building CollectionRecordingDaoImpl against
     * this database once.
     */
    @Override
    public CollectionRecordingDao getCollectionRecordingDao() {
        CollectionRecordingDao collectionRecordingDao;
        if (this._collectionRecordingDao != null) {
            return this._collectionRecordingDao;
        }
        synchronized (this) {
            if (this._collectionRecordingDao == null) {
                this._collectionRecordingDao = new CollectionRecordingDaoImpl(this);
            }
            collectionRecordingDao = this._collectionRecordingDao;
        }
        return collectionRecordingDao;
    }

    /**
     * This is built once on demand and backs the downloaded_track table.
     */
    @Override
    public DownloadedTrackDao getDownloadedTrackDao() {
        DownloadedTrackDao downloadedTrackDao;
        if (this._downloadedTrackDao != null) {
            return this._downloadedTrackDao;
        }
        synchronized (this) {
            if (this._downloadedTrackDao == null) {
                this._downloadedTrackDao = new DownloadedTrackDaoImpl(this);
            }
            downloadedTrackDao = this._downloadedTrackDao;
        }
        return downloadedTrackDao;
    }

    /**
     * This lazily builds the TelraTor DAO with the same locking as the other getters.
     */
    @Override
    public TelraTorDao getTelraTorDao() {
        TelraTorDao telraTorDao;
        if (this._telraTorDao != null) {
            return this._telraTorDao;
        }
        synchronized (this) {
            if (this._telraTorDao == null) {
                this._telraTorDao = new TelraTorDaoImpl(this);
            }
            telraTorDao = this._telraTorDao;
        }
        return telraTorDao;
    }

    /**
     * The first caller creates PieceDaoImpl, and later callers get the cached instance.
     */
    @Override
    public PieceDao getPieceDao() {
        PieceDao pieceDao;
        if (this._pieceDao != null) {
            return this._pieceDao;
        }
        synchronized (this) {
            if (this._pieceDao == null) {
                this._pieceDao = new PieceDaoImpl(this);
            }
            pieceDao = this._pieceDao;
        }
        return pieceDao;
    }

    /**
     * This builds PlaylistDaoImpl once under the shared lock.
     */
    @Override
    public PlaylistDao getPlaylistDao() {
        PlaylistDao playlistDao;
        if (this._playlistDao != null) {
            return this._playlistDao;
        }
        synchronized (this) {
            if (this._playlistDao == null) {
                this._playlistDao = new PlaylistDaoImpl(this);
            }
            playlistDao = this._playlistDao;
        }
        return playlistDao;
    }

    /**
     * The RecordingDao is created lazily, like its siblings.
     */
    @Override
    public RecordingDao getRecordingDao() {
        RecordingDao recordingDao;
        if (this._recordingDao != null) {
            return this._recordingDao;
        }
        synchronized (this) {
            if (this._recordingDao == null) {
                this._recordingDao = new RecordingDaoImpl(this);
            }
            recordingDao = this._recordingDao;
        }
        return recordingDao;
    }

    /**
     * The TrackDao is cached after its first construction.
     */
    @Override
    public TrackDao getTrackDao() {
        TrackDao trackDao;
        if (this._trackDao != null) {
            return this._trackDao;
        }
        synchronized (this) {
            if (this._trackDao == null) {
                this._trackDao = new TrackDaoImpl(this);
            }
            trackDao = this._trackDao;
        }
        return trackDao;
    }

    /**
     * The TracklistDao is created at most once, thanks to the recheck inside the lock.
     */
    @Override
    public TracklistDao getTracklistDao() {
        TracklistDao tracklistDao;
        if (this._tracklistDao != null) {
            return this._tracklistDao;
        }
        synchronized (this) {
            if (this._tracklistDao == null) {
                this._tracklistDao = new TracklistDaoImpl(this);
            }
            tracklistDao = this._tracklistDao;
        }
        return tracklistDao;
    }

    /**
     * This builds TracklistMarkedAsDownloadDaoImpl on first use.
     */
    @Override
    public TracklistMarkedAsDownloadDao getTracklistMarkedAsDownloadDao() {
        TracklistMarkedAsDownloadDao tracklistMarkedAsDownloadDao;
        if (this._tracklistMarkedAsDownloadDao != null) {
            return this._tracklistMarkedAsDownloadDao;
        }
        synchronized (this) {
            if (this._tracklistMarkedAsDownloadDao == null) {
                this._tracklistMarkedAsDownloadDao = new TracklistMarkedAsDownloadDaoImpl(this);
            }
            tracklistMarkedAsDownloadDao = this._tracklistMarkedAsDownloadDao;
        }
        return tracklistMarkedAsDownloadDao;
    }

    /**
     * The WorkDao is lazily created and cached in its volatile field.
     */
    @Override
    public WorkDao getWorkDao() {
        WorkDao workDao;
        if (this._workDao != null) {
            return this._workDao;
        }
        synchronized (this) {
            if (this._workDao == null) {
                this._workDao = new WorkDaoImpl(this);
            }
            workDao = this._workDao;
        }
        return workDao;
    }

    /**
     * This is the last of the twelve getters, each returning one shared DAO per database instance.
     */
    @Override
    public WorkpartDao getWorkpartDao() {
        WorkpartDao workpartDao;
        if (this._workpartDao != null) {
            return this._workpartDao;
        }
        synchronized (this) {
            if (this._workpartDao == null) {
                this._workpartDao = new WorkpartDaoImpl(this);
            }
            workpartDao = this._workpartDao;
        }
        // Every call after the first returns this same WorkpartDao object.
        return workpartDao;
    }
}
