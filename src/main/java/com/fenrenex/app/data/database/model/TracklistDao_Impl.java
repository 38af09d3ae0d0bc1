/*
 * Stores and removes rows of the tracklist table, each linking a track id to a tracklist id with
 * an optional work order, and reads tracks back as Flowable streams that RxRoom re-runs whenever
 * an observed table changes. The three track reads each run one main query and build one
 * TrackWithRecordingAndPiece per row, grouping rows by recording id and piece id into lists shared
 * through two maps. After the row loop they fill those lists with batched IN queries on Recording
 * and Piece, which in turn collect work ids and workpart ids and fetch Work and Workpart the same
 * way. Deletes reuse prepared statements that are acquired, bound, run inside a transaction and
 * then released.
 */
package com.fenrenex.app.data.database.model;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrenex.app.data.database.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TracklistDao_Impl implements TracklistDao {
  /**
   * Database that every statement and query in this class runs on; it also supplies the
   * transactions that wrap each write and two of the reads.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Tracklist to the three placeholders of its INSERT statement. Because the statement is
   * INSERT OR REPLACE, a row that conflicts with an existing key replaces it instead of failing
   * the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTracklist;

  /**
   * Reused delete statement for one tracklist id; each call acquires it and must release it
   * afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTracklistId;

  /**
   * Reused delete statement for one track within one tracklist; its two placeholders take the
   * track id first, then the tracklist id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTrackId;

  /**
   * Reused delete statement that clears every row of each tracklist whose id equals the id of a
   * playlist of the given type.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTracklistsThatArePlaylistByType;

  /**
   * Used only by the Recording fetch, to turn the stored albums string into a List of strings.
   */
  private final Converters __converters = new Converters();

  public TracklistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTracklist = new EntityInsertionAdapter<Tracklist>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: 1 is tracklist_id, 2 is
        // track_id, 3 is work_order.
        return "INSERT OR REPLACE INTO `tracklist`(`tracklist_id`,`track_id`,`work_order`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tracklist value) {
        // Each nullable field is bound as SQL NULL when null, so a null id or order is stored as
        // NULL rather than throwing.
        if (value.getTracklistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTracklistId());
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackId());
        }
        // The work order is an Integer; when it is present it is widened to a long for bindLong.
        if (value.getWorkOrder() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getWorkOrder());
        }
      }
    };
    this.__preparedStmtOfDeleteByTracklistId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracklist WHERE tracklist_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTrackId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The track id binds to index 1 and the tracklist id to index 2, matching the order
        // deleteByTrackId binds them.
        final String _query = "DELETE FROM tracklist WHERE track_id = ? AND tracklist_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTracklistsThatArePlaylistByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery joins tracklist to playlist on matching ids and keeps the ids whose
        // playlist has the given type. The outer DELETE then removes every row with one of those
        // ids. For example, if playlist p1 has type t and three tracklist rows, all three are
        // deleted for type t.
        final String _query = "\n"
                + "            DELETE FROM tracklist\n"
                + "            WHERE tracklist_id IN (\n"
                + "                SELECT tracklist_id FROM tracklist\n"
                + "                INNER JOIN playlist ON playlist.id=tracklist.tracklist_id\n"
                + "                WHERE (playlist.id=tracklist.tracklist_id AND playlist.type = ?)\n"
                + "            )\n"
                + "            ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Tracklist tracklist) {
    // The transaction makes the insert commit as a unit. setTransactionSuccessful must run before
    // endTransaction, or endTransaction rolls the insert back, which also happens if insert
    // throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTracklist.insert(tracklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTracklistId(final String tracklistId) {
    // The shared statement is acquired before the transaction and released in the finally block,
    // so it is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTracklistId.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL. Since NULL never compares equal under =, the delete then removes no
      // rows.
      if (tracklistId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tracklistId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTracklistId.release(_stmt);
    }
  }

  @Override
  public void deleteByTrackId(final String trackId, final String tracklistId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTrackId.acquire();
    __db.beginTransaction();
    try {
      // Each index follows the placeholder order of the query: track_id is 1, tracklist_id is 2.
      int _argIndex = 1;
      if (trackId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, trackId);
      }
      _argIndex = 2;
      if (tracklistId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tracklistId);
      }
      // executeUpdateDelete returns the number of rows removed, but this method ignores the count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTrackId.release(_stmt);
    }
  }

  @Override
  public void deleteTracklistsThatArePlaylistByType(final String type) {
    // The same acquire, bind, run and release pattern as the other deletes; a null type binds NULL
    // and matches no playlist.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTracklistsThatArePlaylistByType.acquire();
    __db.beginTransaction();
    try {
      if (type == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTracklistsThatArePlaylistByType.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TrackWithRecordingAndPiece>> getTracksByTracklist(String tracklistId) {
    // Selects track columns joined with the tracklist rows of one tracklist id. Rows are ordered
    // by the tracklist rowid rather than by work_order, so the list comes back in tracklist row
    // order.
    final String _sql = "\n"
            + "            SELECT * , tracklist.work_order FROM track\n"
            + "            LEFT JOIN tracklist ON track.id=tracklist.track_id\n"
            + "            WHERE tracklist.tracklist_id=?\n"
            + "            ORDER BY tracklist.rowId\n"
            + "            ";
    // The query object is acquired once with one argument slot and kept for the life of the
    // Flowable, so every re-run reuses the same bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tracklistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tracklistId);
    }
    // The table list decides when the Flowable re-emits. It names Work, Recording, Workpart and
    // Piece as well as track and tracklist, because the relation fetches read those tables and a
    // change there must refresh the result.
    return RxRoom.createFlowable(__db, new String[]{"Work","Recording","Workpart","Piece","track","tracklist"}, new Callable<List<TrackWithRecordingAndPiece>>() {
      @Override
      public List<TrackWithRecordingAndPiece> call() throws Exception {
        // Unlike the two download reads, this callable opens no transaction around the main query
        // and the relation fetches that follow it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Maps from recording id and piece id to lists that are shared by every row with that
          // id. They start empty here and are filled only after the row loop.
          final ArrayMap<String, ArrayList<RecordingWithWork>> _collectionRecordings = new ArrayMap<String, ArrayList<RecordingWithWork>>();
          final ArrayMap<String, ArrayList<PieceWithWorkpart>> _collectionPieces = new ArrayMap<String, ArrayList<PieceWithWorkpart>>();
          // Column indexes are resolved once per run; getColumnIndexOrThrow throws if the result
          // has no column of that name.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfRecordingId = _cursor.getColumnIndexOrThrow("recording_id");
          final int _cursorIndexOfPieceId = _cursor.getColumnIndexOrThrow("piece_id");
          final int _cursorIndexOfWorkOrder = _cursor.getColumnIndexOrThrow("work_order");
          // This looks up the same work_order column as the line above, so both setWorkOrder calls
          // below store the same value.
          final int _cursorIndexOfWorkOrder1 = _cursor.getColumnIndexOrThrow("work_order");
          // The list is sized to the cursor's row count, since exactly one wrapper is added per
          // row.
          final List<TrackWithRecordingAndPiece> _result = new ArrayList<TrackWithRecordingAndPiece>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Track _item;
            // A Track is built unless all four of its columns are null. A row with all four null
            // still yields a wrapper, but with a null track.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRecordingId) && _cursor.isNull(_cursorIndexOfPieceId))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final String _tmpRecordingId;
              _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
              final String _tmpPieceId;
              _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
              _item = new Track(_tmpId,_tmpDuration,_tmpRecordingId,_tmpPieceId);
            }  else  {
              _item = null;
            }
            final TrackWithRecordingAndPiece _item_1 = new com.fenrenex.app.data.database.model.TrackWithRecordingAndPiece();
            final Integer _tmpWorkOrder;
            if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
              _tmpWorkOrder = null;
            } else {
              _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
            }
            _item_1.setWorkOrder(_tmpWorkOrder);
            final Integer _tmpWorkOrder1;
            if (_cursor.isNull(_cursorIndexOfWorkOrder1)) {
              _tmpWorkOrder1 = null;
            } else {
              _tmpWorkOrder1 = _cursor.getInt(_cursorIndexOfWorkOrder1);
            }
            _item_1.setWorkOrder(_tmpWorkOrder1);
            // When the row has a recording id, the wrapper receives the list stored under that
            // key, and a new list is created on first sight. For example, two rows with recording
            // r1 share one list, so a single RecordingWithWork added later appears on both. When
            // the id is null, setRecordings is not called.
            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfRecordingId);
              ArrayList<RecordingWithWork> _tmpRecordingsCollection = _collectionRecordings.get(_tmpKey);
              if (_tmpRecordingsCollection == null) {
                _tmpRecordingsCollection = new ArrayList<RecordingWithWork>();
                _collectionRecordings.put(_tmpKey, _tmpRecordingsCollection);
              }
              _item_1.setRecordings(_tmpRecordingsCollection);
            }
            // Same sharing for pieces: rows with an equal piece id hold one list instance, which
            // is filled by the Piece fetch after the loop.
            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPieceId);
              ArrayList<PieceWithWorkpart> _tmpPiecesCollection = _collectionPieces.get(_tmpKey_1);
              if (_tmpPiecesCollection == null) {
                _tmpPiecesCollection = new ArrayList<PieceWithWorkpart>();
                _collectionPieces.put(_tmpKey_1, _tmpPiecesCollection);
              }
              _item_1.setPieces(_tmpPiecesCollection);
            }
            _item_1.setTrack(_item);
            _result.add(_item_1);
          }
          // These calls must come after the loop, because only then are all keys known. They add
          // into lists the wrappers already hold, so _result is complete only once both return.
          __fetchRelationshipRecordingAscomFenrenexAppDataDatabaseModelRecordingWithWork(_collectionRecordings);
          __fetchRelationshipPieceAscomFenrenexAppDataDatabaseModelPieceWithWorkpart(_collectionPieces);
          return _result;
        } finally {
          // The cursor is closed even if mapping or a relation fetch throws. The query itself is
          // not released here because the Flowable may run the callable again.
          _cursor.close();
        }
      }

      // Releases the RoomSQLiteQuery only when the callable is garbage-collected, so it stays
      // usable across every re-emission until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TrackWithRecordingAndPiece>> getTracksMarkedForDownload() {
    // Returns tracks in any tracklist that has a matching tracklist_marked_as_download row. Since
    // the join is on tracklist rows, a track in two marked tracklists appears twice, once per row.
    final String _sql = "\n"
            + "            SELECT * FROM track\n"
            + "            INNER JOIN tracklist\n"
            + "                ON track.id=tracklist.track_id\n"
            + "            WHERE tracklist_id IN (\n"
            + "                SELECT tracklist.tracklist_id FROM tracklist\n"
            + "                INNER JOIN tracklist_marked_as_download ON tracklist.tracklist_id = tracklist_marked_as_download.tracklist_id\n"
            + "            )\n"
            + "            ";
    // There are no placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Adding tracklist_marked_as_download to the observed tables makes marking or unmarking a
    // tracklist trigger a new emission.
    return RxRoom.createFlowable(__db, new String[]{"Work","Recording","Workpart","Piece","track","tracklist","tracklist_marked_as_download"}, new Callable<List<TrackWithRecordingAndPiece>>() {
      @Override
      public List<TrackWithRecordingAndPiece> call() throws Exception {
        // The transaction spans the main query and both relation fetches, so all of them read the
        // same database state. It commits only after setTransactionSuccessful below.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final ArrayMap<String, ArrayList<RecordingWithWork>> _collectionRecordings = new ArrayMap<String, ArrayList<RecordingWithWork>>();
            final ArrayMap<String, ArrayList<PieceWithWorkpart>> _collectionPieces = new ArrayMap<String, ArrayList<PieceWithWorkpart>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfRecordingId = _cursor.getColumnIndexOrThrow("recording_id");
            final int _cursorIndexOfPieceId = _cursor.getColumnIndexOrThrow("piece_id");
            // Here work_order is looked up once and set once per row.
            final int _cursorIndexOfWorkOrder = _cursor.getColumnIndexOrThrow("work_order");
            final List<TrackWithRecordingAndPiece> _result = new ArrayList<TrackWithRecordingAndPiece>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Track _item;
              // As in the other reads, the Track is null only when id, duration, recording_id and
              // piece_id are all null.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRecordingId) && _cursor.isNull(_cursorIndexOfPieceId))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final String _tmpRecordingId;
                _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
                final String _tmpPieceId;
                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                _item = new Track(_tmpId,_tmpDuration,_tmpRecordingId,_tmpPieceId);
              }  else  {
                _item = null;
              }
              final TrackWithRecordingAndPiece _item_1 = new com.fenrenex.app.data.database.model.TrackWithRecordingAndPiece();
              final Integer _tmpWorkOrder;
              if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
                _tmpWorkOrder = null;
              } else {
                _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
              }
              _item_1.setWorkOrder(_tmpWorkOrder);
              // Rows sharing a recording id share one list, which the Recording fetch fills after
              // the loop.
              if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfRecordingId);
                ArrayList<RecordingWithWork> _tmpRecordingsCollection = _collectionRecordings.get(_tmpKey);
                if (_tmpRecordingsCollection == null) {
                  _tmpRecordingsCollection = new ArrayList<RecordingWithWork>();
                  _collectionRecordings.put(_tmpKey, _tmpRecordingsCollection);
                }
                _item_1.setRecordings(_tmpRecordingsCollection);
              }
              // Rows sharing a piece id share one list, which the Piece fetch fills after the
              // loop.
              if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPieceId);
                ArrayList<PieceWithWorkpart> _tmpPiecesCollection = _collectionPieces.get(_tmpKey_1);
                if (_tmpPiecesCollection == null) {
                  _tmpPiecesCollection = new ArrayList<PieceWithWorkpart>();
                  _collectionPieces.put(_tmpKey_1, _tmpPiecesCollection);
                }
                _item_1.setPieces(_tmpPiecesCollection);
              }
              _item_1.setTrack(_item);
              _result.add(_item_1);
            }
            // Both fetches run while the cursor and transaction are still open; any exception
            // skips setTransactionSuccessful, and endTransaction then rolls back.
            __fetchRelationshipRecordingAscomFenrenexAppDataDatabaseModelRecordingWithWork(_collectionRecordings);
            __fetchRelationshipPieceAscomFenrenexAppDataDatabaseModelPieceWithWorkpart(_collectionPieces);
            // Marked successful only after all mapping is done, just before returning the list.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs after the inner finally has closed the cursor, so the cursor is closed before the
          // transaction ends.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TrackWithRecordingAndPiece>> getTracksMarkedForDownloadByTracklistId(
      String tracklistId) {
    // Same as the unfiltered download read, but the subquery also requires tracklist_id to equal
    // the argument. If that tracklist is not marked, the result is an empty list.
    final String _sql = "\n"
            + "            SELECT * FROM track\n"
            + "            INNER JOIN tracklist\n"
            + "                ON track.id=tracklist.track_id\n"
            + "            WHERE tracklist_id IN (\n"
            + "                SELECT tracklist.tracklist_id FROM tracklist\n"
            + "                INNER JOIN tracklist_marked_as_download ON tracklist.tracklist_id = tracklist_marked_as_download.tracklist_id\n"
            + "                AND tracklist.tracklist_id=?\n"
            + "            )\n"
            + "            ";
    // One placeholder; a null id binds NULL, which matches no row under =, giving an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tracklistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tracklistId);
    }
    // Observes the same seven tables as the unfiltered download read.
    return RxRoom.createFlowable(__db, new String[]{"Work","Recording","Workpart","Piece","track","tracklist","tracklist_marked_as_download"}, new Callable<List<TrackWithRecordingAndPiece>>() {
      @Override
      public List<TrackWithRecordingAndPiece> call() throws Exception {
        // A transaction groups the main query and the relation fetches into one consistent read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final ArrayMap<String, ArrayList<RecordingWithWork>> _collectionRecordings = new ArrayMap<String, ArrayList<RecordingWithWork>>();
            final ArrayMap<String, ArrayList<PieceWithWorkpart>> _collectionPieces = new ArrayMap<String, ArrayList<PieceWithWorkpart>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfRecordingId = _cursor.getColumnIndexOrThrow("recording_id");
            final int _cursorIndexOfPieceId = _cursor.getColumnIndexOrThrow("piece_id");
            final int _cursorIndexOfWorkOrder = _cursor.getColumnIndexOrThrow("work_order");
            final List<TrackWithRecordingAndPiece> _result = new ArrayList<TrackWithRecordingAndPiece>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Track _item;
              // The Track is null only when all four track columns are null; the wrapper is still
              // added.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRecordingId) && _cursor.isNull(_cursorIndexOfPieceId))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                final String _tmpRecordingId;
                _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
                final String _tmpPieceId;
                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                _item = new Track(_tmpId,_tmpDuration,_tmpRecordingId,_tmpPieceId);
              }  else  {
                _item = null;
              }
              final TrackWithRecordingAndPiece _item_1 = new com.fenrenex.app.data.database.model.TrackWithRecordingAndPiece();
              final Integer _tmpWorkOrder;
              if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
                _tmpWorkOrder = null;
              } else {
                _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
              }
              _item_1.setWorkOrder(_tmpWorkOrder);
              // The recording id is the grouping key; a null recording id leaves the wrapper's
              // recordings unset.
              if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfRecordingId);
                ArrayList<RecordingWithWork> _tmpRecordingsCollection = _collectionRecordings.get(_tmpKey);
                if (_tmpRecordingsCollection == null) {
                  _tmpRecordingsCollection = new ArrayList<RecordingWithWork>();
                  _collectionRecordings.put(_tmpKey, _tmpRecordingsCollection);
                }
                _item_1.setRecordings(_tmpRecordingsCollection);
              }
              // The piece id is the grouping key; a null piece id leaves the wrapper's pieces
              // unset.
              if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPieceId);
                ArrayList<PieceWithWorkpart> _tmpPiecesCollection = _collectionPieces.get(_tmpKey_1);
                if (_tmpPiecesCollection == null) {
                  _tmpPiecesCollection = new ArrayList<PieceWithWorkpart>();
                  _collectionPieces.put(_tmpKey_1, _tmpPiecesCollection);
                }
                _item_1.setPieces(_tmpPiecesCollection);
              }
              _item_1.setTrack(_item);
              _result.add(_item_1);
            }
            // Fills the shared lists by recording id and then by piece id, with Work and Workpart
            // fetched one level deeper inside those calls.
            __fetchRelationshipRecordingAscomFenrenexAppDataDatabaseModelRecordingWithWork(_collectionRecordings);
            __fetchRelationshipPieceAscomFenrenexAppDataDatabaseModelPieceWithWorkpart(_collectionPieces);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<String>> getTrackIdsFromTracklist() {
    // Reads track ids only for the tracklist whose id is the fixed value collection-tracks; no
    // argument is bound.
    final String _sql = "\n"
            + "        SELECT track_id from tracklist WHERE tracklist_id=\"collection-tracks\"\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the tracklist table is observed, since nothing else is read.
    return RxRoom.createFlowable(__db, new String[]{"tracklist"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, track_id, so each row contributes one id in
            // cursor order.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in the map with the Work rows whose id equals that list's key. Callers pass
   * work ids collected from Recording rows.
   */
  private void __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(
      ArrayMap<String, ArrayList<Work>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and building an IN () query is avoided.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so a larger map is split into chunks of
    // 999 keys, each fetched by a recursive call. For example, 2500 keys run as chunks of 999, 999
    // and 502.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<Work>> _tmpInnerMap = new ArrayMap<String, ArrayList<Work>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        // Chunk entries hold the same list objects as the outer map, so rows added through a chunk
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Work>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk; when the key count is an exact multiple of 999, this is
      // skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(_tmpInnerMap);
      }
      return;
    }
    // Builds one placeholder per key; for example, three keys produce IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Keys are bound in key-set iteration order, starting at index 1; order does not matter for an
    // IN list.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      // If the result has no id column, the method returns with every list left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCombinedTitle = _cursor.getColumnIndexOrThrow("combined_title");
      final int _cursorIndexOfComposerId = _cursor.getColumnIndexOrThrow("composer_id");
      final int _cursorIndexOfComposerName = _cursor.getColumnIndexOrThrow("composer_name");
      while(_cursor.moveToNext()) {
        // Rows whose id is null, or whose id has no list in the map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<Work> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Work _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCombinedTitle;
            _tmpCombinedTitle = _cursor.getString(_cursorIndexOfCombinedTitle);
            final Composer _tmpComposer;
            // Builds a Composer only when composer_id or composer_name is non-null; otherwise the
            // Work gets a null composer.
            if (! (_cursor.isNull(_cursorIndexOfComposerId) && _cursor.isNull(_cursorIndexOfComposerName))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfComposerId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfComposerName);
              _tmpComposer = new Composer(_tmpId_1,_tmpName);
            }  else  {
              _tmpComposer = null;
            }
            _item_1 = new Work(_tmpId,_tmpCombinedTitle,_tmpComposer);
            // Each matching row is appended, so a key whose id appears in several result rows gets
            // several entries.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with RecordingWithWork objects for the Recording rows whose id matches the
   * list's key, then resolves each recording's work through a nested Work fetch.
   */
  private void __fetchRelationshipRecordingAscomFenrenexAppDataDatabaseModelRecordingWithWork(
      ArrayMap<String, ArrayList<RecordingWithWork>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks over 999 keys exactly as in the Work fetch; each chunk runs its own nested Work
    // fetch.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<RecordingWithWork>> _tmpInnerMap = new ArrayMap<String, ArrayList<RecordingWithWork>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipRecordingAscomFenrenexAppDataDatabaseModelRecordingWithWork(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RecordingWithWork>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipRecordingAscomFenrenexAppDataDatabaseModelRecordingWithWork(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all ten Recording columns, with one placeholder per key added below.
    _stringBuilder.append("SELECT `id`,`interpreters`,`conductor_and_ensembles`,`soloists_description`,`work_id`,`location_and_year`,`is_exclusive`,`popularity`,`albums`,`recording_type_name` FROM `Recording` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      // With no id column the method returns before any list is touched or any nested fetch runs.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Groups work ids from the recording rows so that one list per work id is shared by every
      // recording naming it; the lists are filled by the Work fetch after the loop.
      final ArrayMap<String, ArrayList<Work>> _collectionWorks = new ArrayMap<String, ArrayList<Work>>();
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInterpreters = _cursor.getColumnIndexOrThrow("interpreters");
      final int _cursorIndexOfConductorAndEnsembles = _cursor.getColumnIndexOrThrow("conductor_and_ensembles");
      final int _cursorIndexOfSoloistsDescription = _cursor.getColumnIndexOrThrow("soloists_description");
      final int _cursorIndexOfWorkId = _cursor.getColumnIndexOrThrow("work_id");
      final int _cursorIndexOfLocationAndYear = _cursor.getColumnIndexOrThrow("location_and_year");
      final int _cursorIndexOfIsExclusive = _cursor.getColumnIndexOrThrow("is_exclusive");
      final int _cursorIndexOfPopularity = _cursor.getColumnIndexOrThrow("popularity");
      final int _cursorIndexOfAlbums = _cursor.getColumnIndexOrThrow("albums");
      final int _cursorIndexOfRecordingTypeName = _cursor.getColumnIndexOrThrow("recording_type_name");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<RecordingWithWork> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Recording _item_1;
            // A Recording is built unless all ten columns are null; otherwise the wrapper is given
            // a null recording.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInterpreters) && _cursor.isNull(_cursorIndexOfConductorAndEnsembles) && _cursor.isNull(_cursorIndexOfSoloistsDescription) && _cursor.isNull(_cursorIndexOfWorkId) && _cursor.isNull(_cursorIndexOfLocationAndYear) && _cursor.isNull(_cursorIndexOfIsExclusive) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfAlbums) && _cursor.isNull(_cursorIndexOfRecordingTypeName))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpInterpreters;
              _tmpInterpreters = _cursor.getString(_cursorIndexOfInterpreters);
              final String _tmpConductorAndEnsembles;
              _tmpConductorAndEnsembles = _cursor.getString(_cursorIndexOfConductorAndEnsembles);
              final String _tmpSoloistsDescription;
              _tmpSoloistsDescription = _cursor.getString(_cursorIndexOfSoloistsDescription);
              final String _tmpWorkId;
              _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
              final String _tmpLocationAndYear;
              _tmpLocationAndYear = _cursor.getString(_cursorIndexOfLocationAndYear);
              final Boolean _tmpIsExclusive;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsExclusive);
              }
              // Maps the stored integer to Boolean: NULL stays null, 0 becomes false and any other
              // value becomes true, so 2 becomes true.
              _tmpIsExclusive = _tmp == null ? null : _tmp != 0;
              final Double _tmpPopularity;
              // Popularity stays null when the column is NULL, rather than being read as a number.
              if (_cursor.isNull(_cursorIndexOfPopularity)) {
                _tmpPopularity = null;
              } else {
                _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
              }
              final List<String> _tmpAlbums;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfAlbums);
              // The raw albums string is passed to the converter, which produces the list stored
              // on the Recording.
              _tmpAlbums = __converters.jsonToList(_tmp_1);
              final String _tmpRecordingTypeName;
              _tmpRecordingTypeName = _cursor.getString(_cursorIndexOfRecordingTypeName);
              _item_1 = new Recording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbums,_tmpRecordingTypeName);
            }  else  {
              _item_1 = null;
            }
            final RecordingWithWork _item_2 = new com.fenrenex.app.data.database.model.RecordingWithWork();
            // A non-null work_id attaches the shared works list for that id; a null work_id leaves
            // works unset.
            if (!_cursor.isNull(_cursorIndexOfWorkId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfWorkId);
              ArrayList<Work> _tmpWorksCollection = _collectionWorks.get(_tmpKey_1);
              if (_tmpWorksCollection == null) {
                _tmpWorksCollection = new ArrayList<Work>();
                _collectionWorks.put(_tmpKey_1, _tmpWorksCollection);
              }
              _item_2.setWorks(_tmpWorksCollection);
            }
            _item_2.setRecording(_item_1);
            _tmpRelation.add(_item_2);
          }
        }
      }
      // Runs after every recording row is read, so all work ids are known, and before the cursor
      // is closed in the finally block.
      __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(_collectionWorks);
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with the Workpart rows whose id matches its key. Callers pass workpart ids
   * collected from Piece rows.
   */
  private void __fetchRelationshipWorkpartAscomFenrenexAppDataDatabaseModelWorkpart(
      ArrayMap<String, ArrayList<Workpart>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks over 999 keys like the other fetches, to stay within SQLite's parameter limit.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<Workpart>> _tmpInnerMap = new ArrayMap<String, ArrayList<Workpart>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipWorkpartAscomFenrenexAppDataDatabaseModelWorkpart(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Workpart>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipWorkpartAscomFenrenexAppDataDatabaseModelWorkpart(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`should_show_title`,`work_id` FROM `Workpart` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      // With no id column, the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfShouldShowTitle = _cursor.getColumnIndexOrThrow("should_show_title");
      final int _cursorIndexOfWorkId = _cursor.getColumnIndexOrThrow("work_id");
      while(_cursor.moveToNext()) {
        // Only non-null ids that have a list in the map are turned into Workparts.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<Workpart> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Workpart _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpShouldShowTitle;
            final int _tmp;
            // should_show_title is read as a primitive int, so any non-zero value gives true and
            // zero gives false.
            _tmp = _cursor.getInt(_cursorIndexOfShouldShowTitle);
            _tmpShouldShowTitle = _tmp != 0;
            final String _tmpWorkId;
            _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
            _item_1 = new Workpart(_tmpId,_tmpTitle,_tmpShouldShowTitle,_tmpWorkId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with PieceWithWorkpart objects for the Piece rows whose id matches its key,
   * then resolves each piece's workparts through a nested Workpart fetch.
   */
  private void __fetchRelationshipPieceAscomFenrenexAppDataDatabaseModelPieceWithWorkpart(
      ArrayMap<String, ArrayList<PieceWithWorkpart>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks over 999 keys like the other fetches; each chunk runs its own nested Workpart fetch.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PieceWithWorkpart>> _tmpInnerMap = new ArrayMap<String, ArrayList<PieceWithWorkpart>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPieceAscomFenrenexAppDataDatabaseModelPieceWithWorkpart(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PieceWithWorkpart>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPieceAscomFenrenexAppDataDatabaseModelPieceWithWorkpart(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`combined_title`,`workpart_and_piece_title`,`workpart_id` FROM `Piece` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Groups workpart ids from the piece rows into shared lists that the Workpart fetch fills
      // after the loop.
      final ArrayMap<String, ArrayList<Workpart>> _collectionWorkparts = new ArrayMap<String, ArrayList<Workpart>>();
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCombinedTitle = _cursor.getColumnIndexOrThrow("combined_title");
      final int _cursorIndexOfWorkpartAndPieceTitle = _cursor.getColumnIndexOrThrow("workpart_and_piece_title");
      final int _cursorIndexOfWorkpartId = _cursor.getColumnIndexOrThrow("workpart_id");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<PieceWithWorkpart> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Piece _item_1;
            // A Piece is built unless all four columns are null; otherwise the wrapper holds a
            // null piece.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCombinedTitle) && _cursor.isNull(_cursorIndexOfWorkpartAndPieceTitle) && _cursor.isNull(_cursorIndexOfWorkpartId))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpCombinedTitle;
              _tmpCombinedTitle = _cursor.getString(_cursorIndexOfCombinedTitle);
              final String _tmpWorkpartAndPieceTitle;
              _tmpWorkpartAndPieceTitle = _cursor.getString(_cursorIndexOfWorkpartAndPieceTitle);
              final String _tmpWorkpartId;
              _tmpWorkpartId = _cursor.getString(_cursorIndexOfWorkpartId);
              _item_1 = new Piece(_tmpId,_tmpCombinedTitle,_tmpWorkpartAndPieceTitle,_tmpWorkpartId);
            }  else  {
              _item_1 = null;
            }
            final PieceWithWorkpart _item_2 = new com.fenrenex.app.data.database.model.PieceWithWorkpart();
            // A non-null workpart_id attaches the shared list for that id; two pieces with the
            // same workpart id share one list.
            if (!_cursor.isNull(_cursorIndexOfWorkpartId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfWorkpartId);
              ArrayList<Workpart> _tmpWorkpartsCollection = _collectionWorkparts.get(_tmpKey_1);
              if (_tmpWorkpartsCollection == null) {
                _tmpWorkpartsCollection = new ArrayList<Workpart>();
                _collectionWorkparts.put(_tmpKey_1, _tmpWorkpartsCollection);
              }
              _item_2.setWorkparts(_tmpWorkpartsCollection);
            }
            _item_2.setPiece(_item_1);
            _tmpRelation.add(_item_2);
          }
        }
      }
      // Runs after all piece rows are read and before the cursor closes, completing the lists the
      // PieceWithWorkpart objects already hold.
      __fetchRelationshipWorkpartAscomFenrenexAppDataDatabaseModelWorkpart(_collectionWorkparts);
    } finally {
      _cursor.close();
    }
  }
}
