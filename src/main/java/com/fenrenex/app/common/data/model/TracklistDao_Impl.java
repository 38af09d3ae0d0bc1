/*
 * Implements TracklistDao over a Room database. It writes and deletes rows of the tracklist table
 * through statements compiled once, and exposes reads as RxJava Flowables that rerun whenever a
 * table they watch changes. Each write runs in its own transaction and hands its shared statement
 * back afterwards. The three track reads load track rows joined with tracklist rows, collect the
 * distinct recording and piece ids, and fill nested lists through private fetch helpers, which
 * load works and workparts the same way. Those helpers split key sets above 999 into batches and
 * fill lists owned by the caller in place, so each outer read must fetch before it builds its
 * results.
 */
package com.fenrenex.app.common.data.model;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrenex.app.common.data.database.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * All state lives in the database handle and the statement objects built once in the constructor,
 * so each call only binds arguments and runs SQL, and one instance serves repeated calls.
 */
@SuppressWarnings("unchecked")
public final class TracklistDao_Impl implements TracklistDao {
    /**
     * Every statement, query and transaction goes through this handle, and the Flowables below
     * register on it to learn when their tables change.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and borrowed by insert() inside a transaction; it binds all
     * four columns on each call.
     */
    private final EntityInsertionAdapter<Tracklist> __insertionAdapterOfTracklist;

    /**
     * Compiled once and handed out by acquire, then returned by release at the end of
     * deleteByTracklistId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTracklistId;

    /**
     * Shared statement for removing one track from one tracklist; deleteByTrackId binds its two
     * placeholders.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTrackId;

    /**
     * Shared statement for the playlist-type delete; its single placeholder is the playlist type.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTracklistsThatArePlaylistByType;

    /**
     * Used only by fetchRecordingWithWork, to turn the stored albums text into a list of strings.
     */
    private final Converters __converters = new Converters();

    public TracklistDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTracklist = new EntityInsertionAdapter<Tracklist>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that breaks a uniqueness constraint deletes the old
                // row and takes its place instead of throwing, so writing the same key twice keeps
                // the newer values.
                return "INSERT OR REPLACE INTO `tracklist` (`tracklist_id`,`track_id`,`work_order`,`row_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Tracklist value) {
                // Placeholders are numbered from 1 in column order: tracklist_id, track_id,
                // work_order, row_id. Null strings go through bindNull because the Android binding
                // API rejects a null passed to bindString.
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
                // work_order is a nullable Integer, so null stays SQL NULL rather than becoming 0,
                // while a value such as 3 is bound as the long 3.
                if (value.getWorkOrder() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getWorkOrder().intValue());
                }
                // row_id is bound without a null branch, unlike the other three columns, and it is
                // read back as an int in getTracklistsById.
                stmt.bindLong(4, value.getRowId());
            }
        };
        this.__preparedStmtOfDeleteByTracklistId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With a null id the test tracklist_id = NULL is never true in SQL, so the
                // statement deletes nothing instead of clearing the table.
                return "DELETE FROM tracklist WHERE tracklist_id = ?";
            }
        };
        this.__preparedStmtOfDeleteByTrackId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both columns must match, so the track is removed only from the named tracklist
                // and stays in every other one. The first placeholder is the track id and the
                // second the tracklist id, the order deleteByTrackId binds them in.
                return "DELETE FROM tracklist WHERE track_id = ? AND tracklist_id = ?";
            }
        };
        this.__preparedStmtOfDeleteTracklistsThatArePlaylistByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery yields every tracklist_id that equals the id of a playlist with the
                // given type, and the outer DELETE removes all tracklist rows carrying any of
                // those ids. The WHERE repeats the join condition, which leaves the result the
                // same as the join alone. A null type matches no playlist, so nothing is deleted.
                String _query = "\n"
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
        // Checks that this blocking write is not being called from inside a suspending Room
        // transaction, before any database work starts.
        __db.assertNotSuspendingTransaction();
        // Even a single insert runs in an explicit transaction: if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTracklist.insert(tracklist);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTracklistId(final String id) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the statement compiled for this query. It is bound before the
        // transaction begins and released in finally, so later calls can reuse it even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTracklistId.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, but the count is dropped and
            // the method reports nothing back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits or rolls back first; only then does the statement go back for
            // the next caller.
            __db.endTransaction();
            __preparedStmtOfDeleteByTracklistId.release(_stmt);
        }
    }

    @Override
    public void deleteByTrackId(final String trackId, final String tracklistId) {
        __db.assertNotSuspendingTransaction();
        // trackId fills the first placeholder and tracklistId the second, following the SQL text;
        // swapping the two arguments matches nothing unless both ids happen to be equal.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTrackId.acquire();
        if (trackId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, trackId);
        }
        if (tracklistId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, tracklistId);
        }
        // Same bind, transact and release order as deleteByTracklistId; a null in either argument
        // makes its equality test false, so no row is removed.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTrackId.release(_stmt);
        }
    }

    @Override
    public void deleteTracklistsThatArePlaylistByType(final String type) {
        __db.assertNotSuspendingTransaction();
        // Same acquire, bind, transact and release sequence as the other deletes; the one
        // parameter is the playlist type used by the subquery.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTracklistsThatArePlaylistByType.acquire();
        if (type == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, type);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTracklistsThatArePlaylistByType.release(_stmt);
        }
    }

    @Override
    public Flowable<List<Tracklist>> getTracklistsById(final String tracklistId) {
        // Reads every row of one tracklist, ordered by tracklist rowId. A null id binds NULL, and
        // tracklist_id = NULL never matches, so the Flowable emits only empty lists.
        final String _sql = "\n"
                + "    SELECT * \n"
                + "    FROM tracklist \n"
                + "    WHERE tracklist.tracklist_id=?\n"
                + "    ORDER BY tracklist.rowId\n"
                + "    ";
        // acquire takes a pooled query object sized for one argument. It is bound once here and
        // reused by every rerun of the callable, which is why it is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (tracklistId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tracklistId);
        }
        // Only the tracklist table is watched, so any insert or delete there reruns call() and
        // emits a new list. The false flag means no transaction is opened around this single-table
        // read.
        return RxRoom.createFlowable(__db, false, new String[]{"tracklist"}, new Callable<List<Tracklist>>() {
            @Override
            public List<Tracklist> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is absent, unlike the fetch
                    // helpers below, which accept -1 and fill in null.
                    final int _cursorIndexOfTracklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "tracklist_id");
                    final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
                    final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "work_order");
                    final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
                    // getCount sizes the list up front, and the loop then adds one Tracklist per
                    // cursor row.
                    final List<Tracklist> _result = new ArrayList<Tracklist>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Tracklist _item;
                        final String _tmpTracklistId;
                        _tmpTracklistId = _cursor.getString(_cursorIndexOfTracklistId);
                        final String _tmpTrackId;
                        _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
                        final Integer _tmpWorkOrder;
                        // work_order is tested with isNull so that a missing order stays null
                        // instead of being read as a number; 0 and NULL remain different values.
                        if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
                            _tmpWorkOrder = null;
                        } else {
                            _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
                        }
                        final int _tmpRowId;
                        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
                        _item = new Tracklist(_tmpTracklistId,_tmpTrackId,_tmpWorkOrder,_tmpRowId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every rerun, including when mapping throws, while
                    // the bound query lives on for the next rerun.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The callable can run many times, once per table change, so the bound query
                // returns to the pool only when the callable object itself is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<TrackWithRecordingAndPiece>> getTracksByTracklist(final String id) {
        // Returns each track of one tracklist with its recordings, pieces and tracklist
        // work_order, ordered by tracklist rowId. The WHERE tests a tracklist column, so rows
        // where the LEFT JOIN found no tracklist row carry NULL there and are dropped. A track
        // listed twice in the tracklist gives two result rows.
        final String _sql = "\n"
                + "            SELECT * , tracklist.work_order FROM track\n"
                + "            LEFT JOIN tracklist ON track.id=tracklist.track_id\n"
                + "            WHERE tracklist.tracklist_id=?\n"
                + "            ORDER BY tracklist.rowId\n"
                + "            ";
        // One argument, the tracklist id; a null id binds NULL, which matches no row, so the
        // result is an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The true flag runs the load in a transaction. Work, Recording, Workpart and Piece are
        // watched as well because the fetch helpers read them, so a change to any of the six
        // tables reruns the whole load.
        return RxRoom.createFlowable(__db, true, new String[]{"Work","Recording","Workpart","Piece","track","tracklist"}, new Callable<List<TrackWithRecordingAndPiece>>() {
            @Override
            public List<TrackWithRecordingAndPiece> call() throws Exception {
                // The main query and every nested fetch share one transaction, so all reads in a
                // pass see the same database state; success is marked only after the full list is
                // built.
                __db.beginTransaction();
                try {
                    // The true flag lets DBUtil copy the rows into memory; this cursor is walked
                    // twice, once to collect keys and once to build results.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_id");
                        final int _cursorIndexOfPieceId = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_id");
                        // This is the work_order index whose value becomes the order field of each
                        // result.
                        final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "work_order");
                        final int _cursorIndexOfWorkOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "work_order");
                        // Maps from recording id and from piece id to a list that starts empty and
                        // is filled by the fetch helpers. Keying by id means each distinct id is
                        // fetched once, and rows that share an id share one list.
                        final ArrayMap<String, ArrayList<RecordingWithWork>> _collectionRecordings = new ArrayMap<String, ArrayList<RecordingWithWork>>();
                        final ArrayMap<String, ArrayList<PieceWithWorkpart>> _collectionPieces = new ArrayMap<String, ArrayList<PieceWithWorkpart>>();
                        while (_cursor.moveToNext()) {
                            // First pass: collect keys only. Rows with a NULL recording id are
                            // skipped, so they later get a fresh empty list and no lookup.
                            // Example: recording ids r1, r1, r2 over three rows leave two keys, r1
                            // and r2.
                            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfRecordingId);
                                ArrayList<RecordingWithWork> _tmpRecordingsCollection = _collectionRecordings.get(_tmpKey);
                                if (_tmpRecordingsCollection == null) {
                                    _tmpRecordingsCollection = new ArrayList<RecordingWithWork>();
                                    _collectionRecordings.put(_tmpKey, _tmpRecordingsCollection);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPieceId);
                                ArrayList<PieceWithWorkpart> _tmpPiecesCollection = _collectionPieces.get(_tmpKey_1);
                                if (_tmpPiecesCollection == null) {
                                    _tmpPiecesCollection = new ArrayList<PieceWithWorkpart>();
                                    _collectionPieces.put(_tmpKey_1, _tmpPiecesCollection);
                                }
                            }
                        }
                        // Position -1 is before the first row, so the next moveToNext lands on row
                        // 0 for the second pass.
                        _cursor.moveToPosition(-1);
                        // Both lists must be filled before the second pass, because the items
                        // built there hold these same list objects, not copies.
                        // fetchRecordingWithWork also loads the works of each recording.
                        fetchRecordingWithWork(_collectionRecordings);
                        fetchPieceWithWorkpart(_collectionPieces);
                        // Second pass: one result per cursor row, in cursor order, so duplicate
                        // track rows give duplicate results.
                        final List<TrackWithRecordingAndPiece> _result = new ArrayList<TrackWithRecordingAndPiece>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final TrackWithRecordingAndPiece _item;
                            final Integer _tmpWorkOrder;
                            if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
                                _tmpWorkOrder = null;
                            } else {
                                _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
                            }
                            if (_cursorIndexOfWorkOrder_1 == -1 || _cursor.isNull(_cursorIndexOfWorkOrder_1)) {
                            } else {
                                _cursor.getInt(_cursorIndexOfWorkOrder_1);
                            }
                            final TrackEntity _tmpTrack;
                            // TrackEntity is null only when id, duration, recording_id and
                            // piece_id are all NULL; any one non-null value builds a full entity.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRecordingId) && _cursor.isNull(_cursorIndexOfPieceId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final int _tmpDuration;
                                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                                final String _tmpRecordingId;
                                _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
                                final String _tmpPieceId;
                                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                                _tmpTrack = new TrackEntity(_tmpId,_tmpDuration,_tmpRecordingId,_tmpPieceId);
                            }  else  {
                                _tmpTrack = null;
                            }
                            // For a non-null id the lookup finds the list put in the first pass,
                            // which is empty if no Recording row matched; a NULL id falls through
                            // to a new empty list, so the constructor never gets null.
                            ArrayList<RecordingWithWork> _tmpRecordingsCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfRecordingId);
                                _tmpRecordingsCollection_1 = _collectionRecordings.get(_tmpKey_2);
                            }
                            if (_tmpRecordingsCollection_1 == null) {
                                _tmpRecordingsCollection_1 = new ArrayList<RecordingWithWork>();
                            }
                            // Same rule for pieces: a shared list for a known piece id, otherwise
                            // a new empty list.
                            ArrayList<PieceWithWorkpart> _tmpPiecesCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfPieceId);
                                _tmpPiecesCollection_1 = _collectionPieces.get(_tmpKey_3);
                            }
                            if (_tmpPiecesCollection_1 == null) {
                                _tmpPiecesCollection_1 = new ArrayList<PieceWithWorkpart>();
                            }
                            // Example: a row with recording id r1 and piece id p1, where Recording
                            // holds one r1 row and Piece has no p1 row, gives a track, a
                            // one-element recordings list and an empty pieces list.
                            _item = new TrackWithRecordingAndPiece(_tmpTrack,_tmpRecordingsCollection_1,_tmpPiecesCollection_1,_tmpWorkOrder);
                            _result.add(_item);
                        }
                        // Reached only when every row mapped; an exception skips this line, so
                        // endTransaction rolls the transaction back and the exception leaves
                        // call().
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
                // Releases the bound query once the callable is finalized, as in
                // getTracklistsById.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<TrackWithRecordingAndPiece>> getTracksMarkedForDownload() {
        // Selects every track of every tracklist whose id appears in tracklist_marked_as_download.
        // The subquery yields each marked id that has at least one tracklist row, and the outer
        // join returns one row per tracklist entry. A track in two marked tracklists appears
        // twice, and with no ORDER BY the row order is whatever SQLite returns.
        final String _sql = "\n"
                + "            SELECT * FROM track\n"
                + "            INNER JOIN tracklist\n"
                + "                ON track.id=tracklist.track_id\n"
                + "            WHERE tracklist_id IN (\n"
                + "                SELECT tracklist.tracklist_id FROM tracklist\n"
                + "                INNER JOIN tracklist_marked_as_download ON tracklist.tracklist_id = tracklist_marked_as_download.tracklist_id\n"
                + "            )\n"
                + "            ";
        // The query takes no parameters, so the pooled object is acquired for zero arguments and
        // nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // tracklist_marked_as_download is watched too, so marking or unmarking a tracklist reruns
        // the load and emits a new list.
        return RxRoom.createFlowable(__db, true, new String[]{"Work","Recording","Workpart","Piece","track","tracklist","tracklist_marked_as_download"}, new Callable<List<TrackWithRecordingAndPiece>>() {
            @Override
            public List<TrackWithRecordingAndPiece> call() throws Exception {
                __db.beginTransaction();
                try {
                    // Copy flag set because the cursor is rewound and walked a second time below.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_id");
                        final int _cursorIndexOfPieceId = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_id");
                        final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "work_order");
                        final ArrayMap<String, ArrayList<RecordingWithWork>> _collectionRecordings = new ArrayMap<String, ArrayList<RecordingWithWork>>();
                        final ArrayMap<String, ArrayList<PieceWithWorkpart>> _collectionPieces = new ArrayMap<String, ArrayList<PieceWithWorkpart>>();
                        // Same two-pass relation loading as getTracksByTracklist: collect distinct
                        // recording and piece ids, rewind, fetch nested rows, then build one
                        // result per row.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfRecordingId);
                                ArrayList<RecordingWithWork> _tmpRecordingsCollection = _collectionRecordings.get(_tmpKey);
                                if (_tmpRecordingsCollection == null) {
                                    _tmpRecordingsCollection = new ArrayList<RecordingWithWork>();
                                    _collectionRecordings.put(_tmpKey, _tmpRecordingsCollection);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPieceId);
                                ArrayList<PieceWithWorkpart> _tmpPiecesCollection = _collectionPieces.get(_tmpKey_1);
                                if (_tmpPiecesCollection == null) {
                                    _tmpPiecesCollection = new ArrayList<PieceWithWorkpart>();
                                    _collectionPieces.put(_tmpKey_1, _tmpPiecesCollection);
                                }
                            }
                        }
                        // Rewind before the second pass; the fetch calls next must run before any
                        // result is built.
                        _cursor.moveToPosition(-1);
                        fetchRecordingWithWork(_collectionRecordings);
                        fetchPieceWithWorkpart(_collectionPieces);
                        final List<TrackWithRecordingAndPiece> _result = new ArrayList<TrackWithRecordingAndPiece>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final TrackWithRecordingAndPiece _item;
                            final Integer _tmpWorkOrder;
                            // work_order is kept null when the column holds NULL, so missing and
                            // zero order stay distinct.
                            if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
                                _tmpWorkOrder = null;
                            } else {
                                _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
                            }
                            final TrackEntity _tmpTrack;
                            // A track is null only when all four track columns are NULL.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRecordingId) && _cursor.isNull(_cursorIndexOfPieceId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final int _tmpDuration;
                                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                                final String _tmpRecordingId;
                                _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
                                final String _tmpPieceId;
                                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                                _tmpTrack = new TrackEntity(_tmpId,_tmpDuration,_tmpRecordingId,_tmpPieceId);
                            }  else  {
                                _tmpTrack = null;
                            }
                            // Each row gets either the shared fetched recordings list for its id
                            // or a new empty list, never null.
                            ArrayList<RecordingWithWork> _tmpRecordingsCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfRecordingId);
                                _tmpRecordingsCollection_1 = _collectionRecordings.get(_tmpKey_2);
                            }
                            if (_tmpRecordingsCollection_1 == null) {
                                _tmpRecordingsCollection_1 = new ArrayList<RecordingWithWork>();
                            }
                            ArrayList<PieceWithWorkpart> _tmpPiecesCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfPieceId);
                                _tmpPiecesCollection_1 = _collectionPieces.get(_tmpKey_3);
                            }
                            if (_tmpPiecesCollection_1 == null) {
                                _tmpPiecesCollection_1 = new ArrayList<PieceWithWorkpart>();
                            }
                            _item = new TrackWithRecordingAndPiece(_tmpTrack,_tmpRecordingsCollection_1,_tmpPiecesCollection_1,_tmpWorkOrder);
                            _result.add(_item);
                        }
                        // Success is marked only after every row mapped; otherwise the read
                        // transaction rolls back in finally.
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
    public Flowable<List<TrackWithRecordingAndPiece>> getTracksMarkedForDownloadByTracklistId(
            final String id) {
        // Same as getTracksMarkedForDownload, narrowed to one tracklist: the subquery returns the
        // id only when that tracklist is marked and has rows, so an unmarked tracklist yields an
        // empty list. The AND sits in the ON clause of an inner join, where it filters like a
        // WHERE. A null id matches nothing.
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
        // One argument, the tracklist id, bound into the subquery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Watches the same seven tables as getTracksMarkedForDownload, so changes to any
        // tracklist's rows or marks rerun this query too.
        return RxRoom.createFlowable(__db, true, new String[]{"Work","Recording","Workpart","Piece","track","tracklist","tracklist_marked_as_download"}, new Callable<List<TrackWithRecordingAndPiece>>() {
            @Override
            public List<TrackWithRecordingAndPiece> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_id");
                        final int _cursorIndexOfPieceId = CursorUtil.getColumnIndexOrThrow(_cursor, "piece_id");
                        final int _cursorIndexOfWorkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "work_order");
                        final ArrayMap<String, ArrayList<RecordingWithWork>> _collectionRecordings = new ArrayMap<String, ArrayList<RecordingWithWork>>();
                        final ArrayMap<String, ArrayList<PieceWithWorkpart>> _collectionPieces = new ArrayMap<String, ArrayList<PieceWithWorkpart>>();
                        // First pass collects distinct non-null recording and piece ids, as in the
                        // other track reads.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfRecordingId);
                                ArrayList<RecordingWithWork> _tmpRecordingsCollection = _collectionRecordings.get(_tmpKey);
                                if (_tmpRecordingsCollection == null) {
                                    _tmpRecordingsCollection = new ArrayList<RecordingWithWork>();
                                    _collectionRecordings.put(_tmpKey, _tmpRecordingsCollection);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfPieceId);
                                ArrayList<PieceWithWorkpart> _tmpPiecesCollection = _collectionPieces.get(_tmpKey_1);
                                if (_tmpPiecesCollection == null) {
                                    _tmpPiecesCollection = new ArrayList<PieceWithWorkpart>();
                                    _collectionPieces.put(_tmpKey_1, _tmpPiecesCollection);
                                }
                            }
                        }
                        // Rewind, then fill both relation lists before the second pass builds
                        // results that hold them.
                        _cursor.moveToPosition(-1);
                        fetchRecordingWithWork(_collectionRecordings);
                        fetchPieceWithWorkpart(_collectionPieces);
                        // One result per row; with no ORDER BY the order follows the cursor.
                        final List<TrackWithRecordingAndPiece> _result = new ArrayList<TrackWithRecordingAndPiece>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final TrackWithRecordingAndPiece _item;
                            final Integer _tmpWorkOrder;
                            if (_cursor.isNull(_cursorIndexOfWorkOrder)) {
                                _tmpWorkOrder = null;
                            } else {
                                _tmpWorkOrder = _cursor.getInt(_cursorIndexOfWorkOrder);
                            }
                            final TrackEntity _tmpTrack;
                            // The track is null only when every track column in the row is NULL.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfRecordingId) && _cursor.isNull(_cursorIndexOfPieceId))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final int _tmpDuration;
                                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                                final String _tmpRecordingId;
                                _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
                                final String _tmpPieceId;
                                _tmpPieceId = _cursor.getString(_cursorIndexOfPieceId);
                                _tmpTrack = new TrackEntity(_tmpId,_tmpDuration,_tmpRecordingId,_tmpPieceId);
                            }  else  {
                                _tmpTrack = null;
                            }
                            // Shared list for a known recording id, otherwise a new empty list, so
                            // the result never holds null.
                            ArrayList<RecordingWithWork> _tmpRecordingsCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfRecordingId)) {
                                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfRecordingId);
                                _tmpRecordingsCollection_1 = _collectionRecordings.get(_tmpKey_2);
                            }
                            if (_tmpRecordingsCollection_1 == null) {
                                _tmpRecordingsCollection_1 = new ArrayList<RecordingWithWork>();
                            }
                            ArrayList<PieceWithWorkpart> _tmpPiecesCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfPieceId)) {
                                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfPieceId);
                                _tmpPiecesCollection_1 = _collectionPieces.get(_tmpKey_3);
                            }
                            if (_tmpPiecesCollection_1 == null) {
                                _tmpPiecesCollection_1 = new ArrayList<PieceWithWorkpart>();
                            }
                            // Each result pairs the track with its recordings, its pieces and the
                            // tracklist work_order.
                            _item = new TrackWithRecordingAndPiece(_tmpTrack,_tmpRecordingsCollection_1,_tmpPiecesCollection_1,_tmpWorkOrder);
                            _result.add(_item);
                        }
                        // Marked successful only after the full list is built, before the cursor
                        // is closed and the transaction ends.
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
        // Returns the track ids of the tracklist with the fixed id written into the query; there
        // is no parameter, so this method cannot read other tracklists.
        final String _sql = "\n"
                + "        SELECT track_id from tracklist WHERE tracklist_id=\"collection-tracks\"\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only tracklist is watched, and no transaction is opened for this single-table read.
        return RxRoom.createFlowable(__db, false, new String[]{"tracklist"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // One entry per matching tracklist row, so a track id listed twice appears
                    // twice.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is the only selected column, track_id.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run; the pooled query is kept for reruns
                    // until finalize.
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
     * Fills each list in _map with the Work rows whose id equals the list's key. The lists belong
     * to the caller and change in place, so nothing is returned; keys with no matching Work row
     * keep an empty list.
     */
    private void fetchWorkEntities(final ArrayMap<String, ArrayList<WorkEntity>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        // No keys means nothing to fetch, so it returns before building any SQL.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Above 999 keys the work is split into batches of 999 so no statement binds more
        // placeholders than that; each batch recurses and takes the single-query path below.
        // Example: 2,500 keys give batches of 999, 999 and 502, the last sent by the remainder
        // check after the loop.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<WorkEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WorkEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map holds the same list objects as _map, so rows fetched for a batch
                // land in the caller's lists; keyAt and valueAt walk the ArrayMap by index.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchWorkEntities(_tmpInnerMap);
                    // A fresh map per batch keeps keys already fetched out of the next query.
                    _tmpInnerMap = new ArrayMap<String, ArrayList<WorkEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch; when the key count is an exact multiple of 999, such
            // as 1,998, the counter is 0 here and no empty query is sent.
            if (_tmpIndex > 0) {
                fetchWorkEntities(_tmpInnerMap);
            }
            // Batches did all the work, so returning here keeps the single query below from
            // running with every key.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The query text is built per call with one placeholder per key: for three keys it ends IN
        // (?,?,?).
        _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed parameters come before the keys, so the argument count equals the number of
        // keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order starting at 1, one per placeholder; callers in this file
        // add only ids read from non-null columns.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This cursor is read in a single pass, and false is passed for the copy flag.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing; without an id column no row can be
            // matched to a key, so the method returns and every list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Each field index may also be -1, in which case that field is set to null below
            // rather than read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCombinedTitle = CursorUtil.getColumnIndex(_cursor, "combined_title");
            final int _cursorIndexOfComposerId = CursorUtil.getColumnIndex(_cursor, "composer_id");
            final int _cursorIndexOfComposerName = CursorUtil.getColumnIndex(_cursor, "composer_name");
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // _map.get returns null for an id that was not asked for, and such a row is
                    // skipped.
                    ArrayList<WorkEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final WorkEntity _item_1;
                        final String _tmpId;
                        if (_cursorIndexOfId == -1) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCombinedTitle;
                        if (_cursorIndexOfCombinedTitle == -1) {
                            _tmpCombinedTitle = null;
                        } else {
                            _tmpCombinedTitle = _cursor.getString(_cursorIndexOfCombinedTitle);
                        }
                        final ComposerEntity _tmpComposerEntity;
                        // The composer is built when composer_id or composer_name holds a value,
                        // and left null only when both are NULL or missing. Example: composer_id
                        // NULL with a composer_name gives a ComposerEntity with a null id and that
                        // name.
                        if (! (_cursorIndexOfComposerId == -1 || _cursor.isNull(_cursorIndexOfComposerId)) || ( !(_cursorIndexOfComposerName == -1 || _cursor.isNull(_cursorIndexOfComposerName)) )) {
                            final String _tmpId_1;
                            if (_cursorIndexOfComposerId == -1) {
                                _tmpId_1 = null;
                            } else {
                                _tmpId_1 = _cursor.getString(_cursorIndexOfComposerId);
                            }
                            final String _tmpName;
                            if (_cursorIndexOfComposerName == -1) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfComposerName);
                            }
                            _tmpComposerEntity = new ComposerEntity(_tmpId_1,_tmpName);
                        }  else  {
                            _tmpComposerEntity = null;
                        }
                        _item_1 = new WorkEntity(_tmpId,_tmpCombinedTitle,_tmpComposerEntity);
                        // The entity goes into the list the caller passed in, which the recording
                        // results built afterwards already refer to.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The early return inside try still passes through this finally, so the cursor is
            // closed on every path.
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map with Recording rows whose id equals its key, each paired with the
     * works named by its work_id. It makes its own two passes over the Recording cursor: first
     * collecting work ids, then building items after fetchWorkEntities has filled the work lists.
     */
    private void fetchRecordingWithWork(final ArrayMap<String, ArrayList<RecordingWithWork>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Same batching as fetchWorkEntities: at most 999 keys per query, and the nested work
        // lookups then run once per batch.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<RecordingWithWork>> _tmpInnerMap = new ArrayMap<String, ArrayList<RecordingWithWork>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchRecordingWithWork(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<RecordingWithWork>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchRecordingWithWork(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the ten Recording columns for the requested ids; one placeholder per key is
        // appended next.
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
            _argIndex++;
        }
        // The copy flag is set because this cursor is rewound and read twice.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // Without an id column no recording can be matched to a key, so the method returns and
            // the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfInterpreters = CursorUtil.getColumnIndex(_cursor, "interpreters");
            final int _cursorIndexOfConductorAndEnsembles = CursorUtil.getColumnIndex(_cursor, "conductor_and_ensembles");
            final int _cursorIndexOfSoloistsDescription = CursorUtil.getColumnIndex(_cursor, "soloists_description");
            final int _cursorIndexOfWorkId = CursorUtil.getColumnIndex(_cursor, "work_id");
            final int _cursorIndexOfLocationAndYear = CursorUtil.getColumnIndex(_cursor, "location_and_year");
            final int _cursorIndexOfIsExclusive = CursorUtil.getColumnIndex(_cursor, "is_exclusive");
            final int _cursorIndexOfPopularity = CursorUtil.getColumnIndex(_cursor, "popularity");
            final int _cursorIndexOfAlbums = CursorUtil.getColumnIndex(_cursor, "albums");
            final int _cursorIndexOfRecordingTypeName = CursorUtil.getColumnIndex(_cursor, "recording_type_name");
            // One list per distinct work_id across the fetched recordings; recordings that share a
            // work id share one list.
            final ArrayMap<String, ArrayList<WorkEntity>> _collectionWorks = new ArrayMap<String, ArrayList<WorkEntity>>();
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfWorkId)) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfWorkId);
                    ArrayList<WorkEntity> _tmpWorksCollection = _collectionWorks.get(_tmpKey);
                    if (_tmpWorksCollection == null) {
                        _tmpWorksCollection = new ArrayList<WorkEntity>();
                        _collectionWorks.put(_tmpKey, _tmpWorksCollection);
                    }
                }
            }
            // Rewind to before the first row, then fill the work lists before any
            // RecordingWithWork is built, since each item keeps a reference to its list.
            _cursor.moveToPosition(-1);
            fetchWorkEntities(_collectionWorks);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    // Rows whose id was not requested have no list in _map and are skipped.
                    ArrayList<RecordingWithWork> _tmpRelation = _map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final RecordingWithWork _item_1;
                        final RecordingEntity _tmpRecording;
                        // RecordingEntity is null only when all ten columns are NULL or absent; a
                        // single present value, even popularity alone, builds the entity with the
                        // other fields as read.
                        if ((! (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId))) || (! (_cursorIndexOfInterpreters == -1 || _cursor.isNull(_cursorIndexOfInterpreters))) || (! (_cursorIndexOfConductorAndEnsembles == -1 || _cursor.isNull(_cursorIndexOfConductorAndEnsembles))) || (! (_cursorIndexOfSoloistsDescription == -1 || _cursor.isNull(_cursorIndexOfSoloistsDescription))) || (! (_cursorIndexOfWorkId == -1 || _cursor.isNull(_cursorIndexOfWorkId))) || (! (_cursorIndexOfLocationAndYear == -1 || _cursor.isNull(_cursorIndexOfLocationAndYear))) || (! (_cursorIndexOfIsExclusive == -1 || _cursor.isNull(_cursorIndexOfIsExclusive))) || (! (_cursorIndexOfPopularity == -1 || _cursor.isNull(_cursorIndexOfPopularity))) || (! (_cursorIndexOfAlbums == -1 || _cursor.isNull(_cursorIndexOfAlbums))) || ( !(_cursorIndexOfRecordingTypeName == -1 || _cursor.isNull(_cursorIndexOfRecordingTypeName)) )) {
                            final String _tmpId;
                            if (_cursorIndexOfId == -1) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpInterpreters;
                            if (_cursorIndexOfInterpreters == -1) {
                                _tmpInterpreters = null;
                            } else {
                                _tmpInterpreters = _cursor.getString(_cursorIndexOfInterpreters);
                            }
                            final String _tmpConductorAndEnsembles;
                            if (_cursorIndexOfConductorAndEnsembles == -1) {
                                _tmpConductorAndEnsembles = null;
                            } else {
                                _tmpConductorAndEnsembles = _cursor.getString(_cursorIndexOfConductorAndEnsembles);
                            }
                            final String _tmpSoloistsDescription;
                            if (_cursorIndexOfSoloistsDescription == -1) {
                                _tmpSoloistsDescription = null;
                            } else {
                                _tmpSoloistsDescription = _cursor.getString(_cursorIndexOfSoloistsDescription);
                            }
                            final String _tmpWorkId;
                            if (_cursorIndexOfWorkId == -1) {
                                _tmpWorkId = null;
                            } else {
                                _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
                            }
                            final String _tmpLocationAndYear;
                            if (_cursorIndexOfLocationAndYear == -1) {
                                _tmpLocationAndYear = null;
                            } else {
                                _tmpLocationAndYear = _cursor.getString(_cursorIndexOfLocationAndYear);
                            }
                            // is_exclusive is stored as an integer: NULL stays null, 0 becomes
                            // false and any other value, such as 1 or 2, becomes true.
                            final Boolean _tmpIsExclusive;
                            if (_cursorIndexOfIsExclusive == -1) {
                                _tmpIsExclusive = null;
                            } else {
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfIsExclusive);
                                }
                                _tmpIsExclusive = _tmp == null ? null : _tmp != 0;
                            }
                            final Double _tmpPopularity;
                            // The isNull check keeps a NULL popularity as null instead of reading
                            // it as a number.
                            if (_cursorIndexOfPopularity == -1 || _cursor.isNull(_cursorIndexOfPopularity)) {
                                _tmpPopularity = null;
                            } else {
                                _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
                            }
                            // albums is stored as text that the shared converter turns into a
                            // list; the raw string is passed as read, NULL included, so the
                            // converter decides what NULL becomes.
                            final List<String> _tmpAlbums;
                            if (_cursorIndexOfAlbums == -1) {
                                _tmpAlbums = null;
                            } else {
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfAlbums);
                                _tmpAlbums = __converters.jsonToList(_tmp_1);
                            }
                            final String _tmpRecordingTypeName;
                            if (_cursorIndexOfRecordingTypeName == -1) {
                                _tmpRecordingTypeName = null;
                            } else {
                                _tmpRecordingTypeName = _cursor.getString(_cursorIndexOfRecordingTypeName);
                            }
                            _tmpRecording = new RecordingEntity(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbums,_tmpRecordingTypeName);
                        }  else  {
                            _tmpRecording = null;
                        }
                        // A NULL work_id gets a new empty list; otherwise the list fetched above
                        // is used, which is empty when no Work row matched.
                        ArrayList<WorkEntity> _tmpWorksCollection_1 = null;
                        if (!_cursor.isNull(_cursorIndexOfWorkId)) {
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfWorkId);
                            _tmpWorksCollection_1 = _collectionWorks.get(_tmpKey_2);
                        }
                        if (_tmpWorksCollection_1 == null) {
                            _tmpWorksCollection_1 = new ArrayList<WorkEntity>();
                        }
                        _item_1 = new RecordingWithWork(_tmpRecording,_tmpWorksCollection_1);
                        // Each matching Recording row adds one item to the caller's list for that
                        // id.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map with Workpart rows whose id equals its key, in one query per batch
     * of up to 999 keys. It loads no further relations, so its cursor is read once.
     */
    private void fetchWorkpartEntities(final ArrayMap<String, ArrayList<WorkpartEntity>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Same batching as the other fetch helpers; the inner maps share the caller's lists.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<WorkpartEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WorkpartEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchWorkpartEntities(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<WorkpartEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchWorkpartEntities(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the four Workpart columns for the requested ids, with one placeholder per key.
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
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without an id column nothing can be matched to a key, so the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            final int _cursorIndexOfShouldShowTitle = CursorUtil.getColumnIndex(_cursor, "should_show_title");
            final int _cursorIndexOfWorkId = CursorUtil.getColumnIndex(_cursor, "work_id");
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // Rows whose id has no list in _map are skipped.
                    ArrayList<WorkpartEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final WorkpartEntity _item_1;
                        final String _tmpId;
                        if (_cursorIndexOfId == -1) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursorIndexOfTitle == -1) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // should_show_title is a primitive boolean: a missing column gives false,
                        // a stored 0 gives false, and any other integer gives true.
                        final boolean _tmpShouldShowTitle;
                        if (_cursorIndexOfShouldShowTitle == -1) {
                            _tmpShouldShowTitle = false;
                        } else {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfShouldShowTitle);
                            _tmpShouldShowTitle = _tmp != 0;
                        }
                        final String _tmpWorkId;
                        if (_cursorIndexOfWorkId == -1) {
                            _tmpWorkId = null;
                        } else {
                            _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
                        }
                        _item_1 = new WorkpartEntity(_tmpId,_tmpTitle,_tmpShouldShowTitle,_tmpWorkId);
                        // Appends to the caller's list, which the piece results built afterwards
                        // already refer to.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in _map with Piece rows whose id equals its key, each paired with the
     * workparts named by its workpart_id. It follows the same two-pass order as
     * fetchRecordingWithWork, fetching workparts between the passes.
     */
    private void fetchPieceWithWorkpart(final ArrayMap<String, ArrayList<PieceWithWorkpart>> _map) {
        Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Batches of at most 999 keys, each recursing into the single-query path; workpart lookups
        // then run per batch.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<PieceWithWorkpart>> _tmpInnerMap = new ArrayMap<String, ArrayList<PieceWithWorkpart>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fetchPieceWithWorkpart(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PieceWithWorkpart>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fetchPieceWithWorkpart(_tmpInnerMap);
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
            _argIndex++;
        }
        // The copy flag is set because this cursor is rewound and read a second time.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no piece can be matched to a key, so the method returns with
            // the lists unchanged.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCombinedTitle = CursorUtil.getColumnIndex(_cursor, "combined_title");
            final int _cursorIndexOfWorkpartAndPieceTitle = CursorUtil.getColumnIndex(_cursor, "workpart_and_piece_title");
            final int _cursorIndexOfWorkpartId = CursorUtil.getColumnIndex(_cursor, "workpart_id");
            // One list per distinct workpart_id; pieces that share a workpart id share one list,
            // and NULL ids are left out.
            final ArrayMap<String, ArrayList<WorkpartEntity>> _collectionWorkpart = new ArrayMap<String, ArrayList<WorkpartEntity>>();
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfWorkpartId)) {
                    final String _tmpKey = _cursor.getString(_cursorIndexOfWorkpartId);
                    ArrayList<WorkpartEntity> _tmpWorkpartCollection = _collectionWorkpart.get(_tmpKey);
                    if (_tmpWorkpartCollection == null) {
                        _tmpWorkpartCollection = new ArrayList<WorkpartEntity>();
                        _collectionWorkpart.put(_tmpKey, _tmpWorkpartCollection);
                    }
                }
            }
            // Rewind, then fill the workpart lists so the PieceWithWorkpart items built next refer
            // to complete lists.
            _cursor.moveToPosition(-1);
            fetchWorkpartEntities(_collectionWorkpart);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                    // Rows whose id was not requested find no list here and are skipped.
                    ArrayList<PieceWithWorkpart> _tmpRelation = _map.get(_tmpKey_1);
                    if (_tmpRelation != null) {
                        final PieceWithWorkpart _item_1;
                        final PieceEntity _tmpPiece;
                        // PieceEntity is null only when all four columns are NULL or missing.
                        if (! (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) || ( !(_cursorIndexOfCombinedTitle == -1 || _cursor.isNull(_cursorIndexOfCombinedTitle)) ) || ( !(_cursorIndexOfWorkpartAndPieceTitle == -1 || _cursor.isNull(_cursorIndexOfWorkpartAndPieceTitle)) ) || ( !(_cursorIndexOfWorkpartId == -1 || _cursor.isNull(_cursorIndexOfWorkpartId)) )) {
                            final String _tmpId;
                            if (_cursorIndexOfId == -1) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpCombinedTitle;
                            if (_cursorIndexOfCombinedTitle == -1) {
                                _tmpCombinedTitle = null;
                            } else {
                                _tmpCombinedTitle = _cursor.getString(_cursorIndexOfCombinedTitle);
                            }
                            final String _tmpWorkpartAndPieceTitle;
                            if (_cursorIndexOfWorkpartAndPieceTitle == -1) {
                                _tmpWorkpartAndPieceTitle = null;
                            } else {
                                _tmpWorkpartAndPieceTitle = _cursor.getString(_cursorIndexOfWorkpartAndPieceTitle);
                            }
                            final String _tmpWorkpartId;
                            if (_cursorIndexOfWorkpartId == -1) {
                                _tmpWorkpartId = null;
                            } else {
                                _tmpWorkpartId = _cursor.getString(_cursorIndexOfWorkpartId);
                            }
                            _tmpPiece = new PieceEntity(_tmpId,_tmpCombinedTitle,_tmpWorkpartAndPieceTitle,_tmpWorkpartId);
                        }  else  {
                            _tmpPiece = null;
                        }
                        // A NULL workpart_id gets a new empty list, so PieceWithWorkpart never
                        // receives a null list.
                        ArrayList<WorkpartEntity> _tmpWorkpartCollection_1 = null;
                        if (!_cursor.isNull(_cursorIndexOfWorkpartId)) {
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfWorkpartId);
                            _tmpWorkpartCollection_1 = _collectionWorkpart.get(_tmpKey_2);
                        }
                        if (_tmpWorkpartCollection_1 == null) {
                            _tmpWorkpartCollection_1 = new ArrayList<WorkpartEntity>();
                        }
                        _item_1 = new PieceWithWorkpart(_tmpPiece,_tmpWorkpartCollection_1);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closed on every path, including the early return when the id column is missing.
            _cursor.close();
        }
    }
}
