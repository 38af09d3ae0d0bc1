/*
 * Stores tracklist ids in the single-column tracklist_marked_as_download table through Room and
 * reads them back as live streams. Inserts replace a clashing row. Deletes either remove one id or
 * drop every id not found in collection_playlist. Each write runs in its own transaction, and each
 * delete reuses one shared compiled statement, acquired before binding and released after the
 * transaction ends. The reads return Flowables that query again whenever Room reports a change to
 * this table, so subscribers see inserts and deletes made through this class.
 */
package com.fenrenex.app.common.data.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TracklistMarkedAsDownloadDao_Impl implements TracklistMarkedAsDownloadDao {
  /**
   * Database that every statement below is built on; all writes open and close their transaction
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * A row that clashes on a unique key is overwritten rather than making the insert fail.
   */
  private final EntityInsertionAdapter<TracklistMarkedAsDownload> __insertionAdapterOfTracklistMarkedAsDownload;

  /**
   * Compiled once and shared, so repeated deletes skip preparing the SQL again; a caller must
   * acquire it before use and release it after.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistsThatAreNotInCollection;

  public TracklistMarkedAsDownloadDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfTracklistMarkedAsDownload = new EntityInsertionAdapter<TracklistMarkedAsDownload>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tracklist_marked_as_download` (`tracklist_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TracklistMarkedAsDownload value) {
        // A null id is bound as SQL NULL instead of being passed to bindString.
        if (value.getTracklistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTracklistId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracklist_marked_as_download WHERE tracklist_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistsThatAreNotInCollection = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Keeps only rows whose tracklist_id appears among the rows of collection_playlist; the
        // newlines and spaces in the text do not change what SQLite runs.
        final String _query = "\n"
                + "            DELETE FROM tracklist_marked_as_download\n"
                + "            WHERE tracklist_id NOT IN (\n"
                + "                SELECT * FROM collection_playlist\n"
                + "            )\n"
                + "            ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TracklistMarkedAsDownload tracklistMarkedAsDownload) {
    // Room check that fails fast if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTracklistMarkedAsDownload.insert(tracklistMarkedAsDownload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and tracklist_id = NULL is never true, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is returned for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deletePlaylistsThatAreNotInCollection() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistsThatAreNotInCollection.acquire();
    __db.beginTransaction();
    try {
      // With an empty collection_playlist, NOT IN is true for every row, so the whole table is
      // cleared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlaylistsThatAreNotInCollection.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TracklistMarkedAsDownload>> getByTracklistId(final String id) {
    final String _sql = "SELECT * FROM tracklist_marked_as_download WHERE tracklist_id=?";
    // Pooled query with one bind argument; it must outlive this method because every re-run of the
    // Flowable uses the same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // call runs on subscribe and again after each change Room reports for
    // tracklist_marked_as_download, and each run emits a fresh list; false means the read is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"tracklist_marked_as_download"}, new Callable<List<TracklistMarkedAsDownload>>() {
      @Override
      public List<TracklistMarkedAsDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks a tracklist_id column, instead of reading from a wrong
          // index.
          final int _cursorIndexOfTracklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "tracklist_id");
          // Sized from the row count; no matching rows gives an empty list, not null.
          final List<TracklistMarkedAsDownload> _result = new ArrayList<TracklistMarkedAsDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TracklistMarkedAsDownload _item;
            final String _tmpTracklistId;
            if (_cursor.isNull(_cursorIndexOfTracklistId)) {
              _tmpTracklistId = null;
            } else {
              _tmpTracklistId = _cursor.getString(_cursorIndexOfTracklistId);
            }
            _item = new TracklistMarkedAsDownload(_tmpTracklistId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query cannot be released in call, since later re-runs still need it, so it goes back
        // to the pool only when this Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TracklistMarkedAsDownload>> getAll() {
    final String _sql = "SELECT * FROM tracklist_marked_as_download";
    // No bind arguments; otherwise it is read, re-run and released the same way as
    // getByTracklistId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"tracklist_marked_as_download"}, new Callable<List<TracklistMarkedAsDownload>>() {
      @Override
      public List<TracklistMarkedAsDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTracklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "tracklist_id");
          final List<TracklistMarkedAsDownload> _result = new ArrayList<TracklistMarkedAsDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TracklistMarkedAsDownload _item;
            final String _tmpTracklistId;
            if (_cursor.isNull(_cursorIndexOfTracklistId)) {
              _tmpTracklistId = null;
            } else {
              _tmpTracklistId = _cursor.getString(_cursorIndexOfTracklistId);
            }
            _item = new TracklistMarkedAsDownload(_tmpTracklistId);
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
}
