/*
 * Persists recent searches in the recent_search table through Room. insert, deleteById and
 * deleteLast each run in their own transaction, and deleteLast removes the row with the oldest
 * timestamp_created. getAll() streams all rows newest first as an RxJava Observable that
 * re-queries whenever the table changes, while count() is a blocking one-shot query. The two
 * delete statements are prepared once in the constructor and borrowed for each call.
 */
package com.fenrenex.app.features.search.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentSearchDao_Impl implements RecentSearchDao {
  private final RoomDatabase __db;

  /**
   * On a key conflict the statement's OR REPLACE clause overwrites the existing row instead of
   * failing.
   */
  private final EntityInsertionAdapter<RecentSearchEntity> __insertionAdapterOfRecentSearchEntity;

  /**
   * Shared statements are compiled lazily and reused, so every acquire() must be paired with a
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLast;

  public RecentSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchEntity = new EntityInsertionAdapter<RecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow this column order, and bind() must use the same indices.
        return "INSERT OR REPLACE INTO `recent_search` (`id`,`kind`,`timestamp_created`,`recent_search_json`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
        // Nullable strings are bound as SQL NULL explicitly because bindString does not accept
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKind());
        }
        stmt.bindLong(3, value.getTimestampCreated());
        if (value.getRecentSearchJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecentSearchJson());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_search WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks the id with the smallest timestamp_created; on an empty table it
        // yields NULL, and id = NULL matches nothing, so no row is deleted.
        final String _query = "\n"
                + "            DELETE FROM recent_search WHERE id = (\n"
                + "                SELECT id FROM recent_search ORDER BY timestamp_created ASC LIMIT 1\n"
                + "            );\n"
                + "            ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentSearchEntity recentSearchItem) {
    // Room reports an error if this blocking write runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearchEntity.insert(recentSearchItem);
      // Without this mark, endTransaction rolls the insert back.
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
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count it returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally keeps it reusable even if the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteLast() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLast.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLast.release(_stmt);
    }
  }

  @Override
  public Observable<List<RecentSearchEntity>> getAll() {
    final String _sql = "SELECT * FROM recent_search ORDER BY timestamp_created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing recent_search as an observed table makes any write to it rerun call() and emit a
    // fresh list.
    return RxRoom.createObservable(__db, false, new String[]{"recent_search"}, new Callable<List<RecentSearchEntity>>() {
      @Override
      public List<RecentSearchEntity> call() throws Exception {
        // The same _statement serves every re-query, which is why it is released in finalize
        // rather than after the first run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per query, and a missing column throws here rather
          // than in the loop.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_created");
          final int _cursorIndexOfRecentSearchJson = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_search_json");
          final List<RecentSearchEntity> _result = new ArrayList<RecentSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentSearchEntity _item;
            final String _tmpId;
            // getString returns null for NULL cells, mirroring the null handling in bind().
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final long _tmpTimestampCreated;
            _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
            final String _tmpRecentSearchJson;
            _tmpRecentSearchJson = _cursor.getString(_cursorIndexOfRecentSearchJson);
            _item = new RecentSearchEntity(_tmpId,_tmpKind,_tmpTimestampCreated,_tmpRecentSearchJson);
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

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM recent_search";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback of 0 only applies if the cursor has no row; on an empty table COUNT(*) still
      // returns one row holding 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAll, this query is used once, so it is released right after the cursor closes.
      _statement.release();
    }
  }
}
