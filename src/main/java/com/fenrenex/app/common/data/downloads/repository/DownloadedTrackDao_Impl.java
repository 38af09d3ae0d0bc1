/*
 * Stores and reads rows of the downloaded_track table through Room. An insertion adapter writes
 * all five columns with INSERT OR REPLACE, and a deletion adapter removes rows by track_id. Writes
 * and the one-shot reads are suspending calls run through CoroutinesRoom.execute, and both writes
 * are wrapped in an explicit transaction. The id list is instead exposed as LiveData that the
 * invalidation tracker re-queries whenever downloaded_track changes. All members share the single
 * RoomDatabase passed to the constructor.
 */
package com.fenrenex.app.common.data.downloads.repository;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadedTrackDao_Impl implements DownloadedTrackDao {
  private final RoomDatabase __db;

  /**
   * Binds an entity to the five placeholders in column order. Because of OR REPLACE, an insert
   * that conflicts with an existing row replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<DownloadedTrackEntity> __insertionAdapterOfDownloadedTrackEntity;

  private final EntityDeletionOrUpdateAdapter<DownloadedTrackEntity> __deletionAdapterOfDownloadedTrackEntity;

  public DownloadedTrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedTrackEntity = new EntityInsertionAdapter<DownloadedTrackEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downloaded_track` (`track_id`,`quality`,`url`,`filename`,`downloaded_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedTrackEntity value) {
        // Nullable strings go through bindNull because bindString does not accept null. Quality
        // and downloaded_at are primitives and are bound directly.
        if (value.getTrackId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackId());
        }
        stmt.bindLong(2, value.getQuality());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        stmt.bindLong(5, value.getDownloadedAt());
      }
    };
    // Deletes match only on track_id, so the other fields of the passed entity do not affect which
    // row is removed. An entity with a null id binds NULL, and `= NULL` matches no row in SQL, so
    // nothing is deleted.
    this.__deletionAdapterOfDownloadedTrackEntity = new EntityDeletionOrUpdateAdapter<DownloadedTrackEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downloaded_track` WHERE `track_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedTrackEntity value) {
        if (value.getTrackId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackId());
        }
      }
    };
  }

  @Override
  public Object insert(final DownloadedTrackEntity downloadedTrack,
      Continuation<? super Unit> continuation) {
    // The true flag tells Room this work runs in a transaction. The body still opens its own, so
    // if insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadedTrackEntity.insert(downloadedTrack);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DownloadedTrackEntity downloadedTrack,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, which is discarded here, so deleting a
          // track that is not stored completes without error.
          __deletionAdapterOfDownloadedTrackEntity.handle(downloadedTrack);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(Continuation<? super List<DownloadedTrackEntity>> continuation) {
    final String _sql = "SELECT * FROM downloaded_track";
    // The statement has zero bound arguments and serves one execution, so it is released in the
    // finally block right after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<DownloadedTrackEntity>>() {
      @Override
      public List<DownloadedTrackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
          // Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow
          // fails if a column is missing. The list is pre-sized from the row count, and an empty
          // table yields an empty list rather than null.
          final List<DownloadedTrackEntity> _result = new ArrayList<DownloadedTrackEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadedTrackEntity _item;
            final String _tmpTrackId;
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            final int _tmpQuality;
            _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            _item = new DownloadedTrackEntity(_tmpTrackId,_tmpQuality,_tmpUrl,_tmpFilename,_tmpDownloadedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<String>> getAllIdsAsLiveData() {
    final String _sql = "SELECT track_id FROM downloaded_track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only downloaded_track, and the false flag runs the query outside a
    // transaction. The callable reruns on every invalidation while observed, so the shared
    // statement cannot be released after one run and is released in finalize instead.
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloaded_track"}, false, new Callable<List<String>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Index 0 is safe because track_id is the only column selected.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object getByTrackId(final String id,
      Continuation<? super DownloadedTrackEntity> continuation) {
    final String _sql = "SELECT * FROM downloaded_track WHERE track_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound before execution, so the callable only reads. A null id binds NULL, which
    // the `=` comparison never matches, so the method resumes with null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<DownloadedTrackEntity>() {
      @Override
      public DownloadedTrackEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_at");
          final DownloadedTrackEntity _result;
          // Only the first matching row is read. With no match the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final String _tmpTrackId;
            _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            final int _tmpQuality;
            _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            final long _tmpDownloadedAt;
            _tmpDownloadedAt = _cursor.getLong(_cursorIndexOfDownloadedAt);
            _result = new DownloadedTrackEntity(_tmpTrackId,_tmpQuality,_tmpUrl,_tmpFilename,_tmpDownloadedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
