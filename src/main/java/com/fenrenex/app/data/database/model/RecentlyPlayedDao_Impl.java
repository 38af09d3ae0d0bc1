/*
 * Stores recently played items in the `recently_played_item` table and reads them back. Inserts
 * bind each entity field to a numbered parameter and flatten the nested RecordingDetails into the
 * three `recording_*` columns; getAll reverses this mapping row by row. Each write runs in its own
 * transaction on the shared RoomDatabase. The two delete statements are compiled once and borrowed
 * with acquire/release on every call. getAll returns a Flowable that re-runs its query whenever
 * the table changes, so inserts and deletes made here push a fresh list to subscribers.
 */
package com.fenrenex.app.data.database.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentlyPlayedDao_Impl implements RecentlyPlayedDao {
    private final RoomDatabase db;

    /**
     * Writes with INSERT OR IGNORE, so a row that hits a constraint conflict is skipped instead of
     * raising an error, and any row already stored stays as it was, timestamp included.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Removes the single row with the smallest timestamp_created, which trims the oldest entry
     * from the history.
     */
    private final SharedSQLiteStatement deleteLastStatement;

    public RecentlyPlayedDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecentlyPlayedItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `recently_played_item`(`id`,`image_url`,`type`,`title`,`timestamp_created`,`playlist_type`,`recording_composer_id`,`recording_composer_name`,`recording_interpreters`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentlyPlayedItem value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImageUrl());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                // The timestamp is a primitive long, so it needs no null branch and is always
                // bound.
                stmt.bindLong(5, value.getTimestampCreated());
                if (value.getPlaylistType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPlaylistType());
                }
                // A null RecordingDetails writes NULL into all three recording columns. getAll
                // reads that back as a null RecordingDetails, so the nesting survives a round
                // trip.
                final RecordingDetails _tmpRecordingDetails = value.getRecordingDetails();
                if (_tmpRecordingDetails != null) {
                    if (_tmpRecordingDetails.getComposerId() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpRecordingDetails.getComposerId());
                    }
                    if (_tmpRecordingDetails.getComposerName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpRecordingDetails.getComposerName());
                    }
                    if (_tmpRecordingDetails.getInterpreters() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpRecordingDetails.getInterpreters());
                    }
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recently_played_item WHERE id = ?";
                return _query;
            }
        };
        this.deleteLastStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // On an empty table the subquery yields NULL, `id = NULL` matches nothing, and the
                // call deletes no rows. If several rows share the oldest timestamp, LIMIT 1 picks
                // only one of them.
                final String _query = "\n"
                        + "            DELETE FROM recently_played_item WHERE id = (\n"
                        + "                SELECT id FROM recently_played_item ORDER BY timestamp_created ASC LIMIT 1\n"
                        + "            );\n"
                        + "            ";
                return _query;
            }
        };
    }

    @Override
    public void insert(final RecentlyPlayedItem item) {
        // setTransactionSuccessful runs only if the insert returns normally. If the insert throws,
        // endTransaction in the finally block rolls the write back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String id) {
        // The shared statement is released in the finally block, so it returns for reuse even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null id binds NULL. In SQL `id = NULL` is never true, so that call deletes
            // nothing.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteLast() {
        final SupportSQLiteStatement _stmt = deleteLastStatement.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteLastStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<RecentlyPlayedItem>> getAll() {
        // Newest first: a larger timestamp_created puts the item nearer the front of the list.
        final String _sql = "SELECT * FROM recently_played_item ORDER BY timestamp_created DESC";
        // The query object lives as long as the Flowable, because the callable re-runs it on every
        // table change. It is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(db, new String[]{"recently_played_item"}, new Callable<List<RecentlyPlayedItem>>() {
            @Override
            public List<RecentlyPlayedItem> call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTimestampCreated = _cursor.getColumnIndexOrThrow("timestamp_created");
                    final int _cursorIndexOfPlaylistType = _cursor.getColumnIndexOrThrow("playlist_type");
                    final int _cursorIndexOfComposerId = _cursor.getColumnIndexOrThrow("recording_composer_id");
                    final int _cursorIndexOfComposerName = _cursor.getColumnIndexOrThrow("recording_composer_name");
                    final int _cursorIndexOfInterpreters = _cursor.getColumnIndexOrThrow("recording_interpreters");
                    // The list is presized to the row count, so adding rows does not grow the
                    // list.
                    final List<RecentlyPlayedItem> _result = new ArrayList<RecentlyPlayedItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentlyPlayedItem _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final long _tmpTimestampCreated;
                        _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
                        final String _tmpPlaylistType;
                        _tmpPlaylistType = _cursor.getString(_cursorIndexOfPlaylistType);
                        final RecordingDetails _tmpRecordingDetails;
                        // RecordingDetails is rebuilt unless all three columns are NULL. For
                        // example, composer_id 'c1' with the other two NULL gives details holding
                        // 'c1' and two nulls, while three NULLs give a null RecordingDetails.
                        if (! (_cursor.isNull(_cursorIndexOfComposerId) && _cursor.isNull(_cursorIndexOfComposerName) && _cursor.isNull(_cursorIndexOfInterpreters))) {
                            final String _tmpComposerId;
                            _tmpComposerId = _cursor.getString(_cursorIndexOfComposerId);
                            final String _tmpComposerName;
                            _tmpComposerName = _cursor.getString(_cursorIndexOfComposerName);
                            final String _tmpInterpreters;
                            _tmpInterpreters = _cursor.getString(_cursorIndexOfInterpreters);
                            _tmpRecordingDetails = new RecordingDetails(_tmpComposerId,_tmpComposerName,_tmpInterpreters);
                        }  else  {
                            _tmpRecordingDetails = null;
                        }
                        _item = new RecentlyPlayedItem(_tmpId,_tmpImageUrl,_tmpType,_tmpTitle,_tmpTimestampCreated,_tmpPlaylistType,_tmpRecordingDetails);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the borrowed query to Room's pool once the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM recently_played_item";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike getAll, this runs once and synchronously on the calling thread.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _result;
            // COUNT(*) always yields one row. The 0 fallback only covers a cursor that
            // unexpectedly has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query is released, and both happen even if reading
            // throws.
            _statement.release();
        }
    }
}
