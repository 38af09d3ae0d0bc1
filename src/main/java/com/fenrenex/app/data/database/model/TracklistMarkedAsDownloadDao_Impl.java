/*
 * Records which tracklist ids are marked for download in the tracklist_marked_as_download table
 * and reads them back as streams. Writes go through an insert adapter and two reusable delete
 * statements, each run in its own transaction. The two reads wrap a query in an RxJava Flowable
 * that re-runs whenever that table changes. Because reads and writes share the table, a committed
 * change made here makes any live getAll or getByTracklistId stream emit a fresh list.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TracklistMarkedAsDownloadDao_Impl implements TracklistMarkedAsDownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTracklistMarkedAsDownload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistsThatAreNotInCollection;

  public TracklistMarkedAsDownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTracklistMarkedAsDownload = new EntityInsertionAdapter<TracklistMarkedAsDownload>(__db) {
      @Override
      public String createQuery() {
        // The row holds only the tracklist id. A clash on a unique or primary key replaces the old
        // row instead of failing, so marking the same id again does not throw.
        return "INSERT OR REPLACE INTO `tracklist_marked_as_download`(`tracklist_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TracklistMarkedAsDownload value) {
        // A null tracklist id is bound as SQL NULL.
        if (value.getTracklistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTracklistId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracklist_marked_as_download WHERE tracklist_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaylistsThatAreNotInCollection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every mark whose id is absent from collection_playlist. For example, with marks
        // a and b and a collection holding only a, the row for b goes, and an empty
        // collection_playlist removes every mark.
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
  public void insert(TracklistMarkedAsDownload tracklistMarkedAsDownload) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTracklistMarkedAsDownload.insert(tracklistMarkedAsDownload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, which matches no row under =, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deletePlaylistsThatAreNotInCollection() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlaylistsThatAreNotInCollection.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePlaylistsThatAreNotInCollection.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TracklistMarkedAsDownload>> getByTracklistId(String id) {
    final String _sql = "SELECT * FROM tracklist_marked_as_download WHERE tracklist_id=?";
    // The query comes from Room's pool with one bind slot and is bound once here. Each re-run of
    // the Flowable reuses this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The Flowable runs the callable on first subscription and again after each change to
    // tracklist_marked_as_download. It emits a complete new list each time, which is empty when no
    // row matches.
    return RxRoom.createFlowable(__db, new String[]{"tracklist_marked_as_download"}, new Callable<List<TracklistMarkedAsDownload>>() {
      @Override
      public List<TracklistMarkedAsDownload> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTracklistId = _cursor.getColumnIndexOrThrow("tracklist_id");
          // The list is sized to the cursor's row count up front. The cursor is closed in finally
          // even if the column lookup throws.
          final List<TracklistMarkedAsDownload> _result = new ArrayList<TracklistMarkedAsDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TracklistMarkedAsDownload _item;
            final String _tmpTracklistId;
            _tmpTracklistId = _cursor.getString(_cursorIndexOfTracklistId);
            _item = new TracklistMarkedAsDownload(_tmpTracklistId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this callable is garbage collected,
      // because the Flowable may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TracklistMarkedAsDownload>> getAll() {
    final String _sql = "SELECT * FROM tracklist_marked_as_download";
    // There are no arguments, so the pooled query is acquired with zero bind slots. The mapping
    // and release then work as in getByTracklistId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"tracklist_marked_as_download"}, new Callable<List<TracklistMarkedAsDownload>>() {
      @Override
      public List<TracklistMarkedAsDownload> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTracklistId = _cursor.getColumnIndexOrThrow("tracklist_id");
          final List<TracklistMarkedAsDownload> _result = new ArrayList<TracklistMarkedAsDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TracklistMarkedAsDownload _item;
            final String _tmpTracklistId;
            _tmpTracklistId = _cursor.getString(_cursorIndexOfTracklistId);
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
