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

/**
 * Room data access for recently_played_item. The recording details are flattened into the
 * recording_* columns.
 */
@SuppressWarnings("unchecked")
public final class RecentlyPlayedDao_Impl implements RecentlyPlayedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentlyPlayedItemEntity> __insertionAdapterOfRecentlyPlayedItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLast;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentlyPlayedDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfRecentlyPlayedItemEntity = new EntityInsertionAdapter<RecentlyPlayedItemEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recently_played_item` (`id`,`image_url`,`type`,`title`,`timestamp_created`,`playlist_type`,`recording_composer_id`,`recording_composer_name`,`recording_interpreters`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyPlayedItemEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getImageUrl());
        stmt.bindString(3, value.getType());
        stmt.bindString(4, value.getTitle());
        stmt.bindLong(5, value.getTimestampCreated());
        PlaylistDao_Impl.bindNullable(stmt, 6, value.getPlaylistType());
        final RecordingDetails _details = value.getRecordingDetails();
        PlaylistDao_Impl.bindNullable(stmt, 7, _details == null ? null : _details.getComposerId());
        PlaylistDao_Impl.bindNullable(stmt, 8, _details == null ? null : _details.getComposerName());
        PlaylistDao_Impl.bindNullable(stmt, 9, _details == null ? null : _details.getInterpreters());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM recently_played_item WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteLast = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM recently_played_item WHERE timestamp_created = (SELECT MIN(timestamp_created) FROM recently_played_item)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM recently_played_item";
      }
    };
  }

  @Override
  public Flowable<List<RecentlyPlayedItemEntity>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recently_played_item ORDER BY timestamp_created DESC", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"recently_played_item"}, () -> {
      final Cursor c = DBUtil.query(__db, _statement, false, null);
      try {
        final List<RecentlyPlayedItemEntity> _result = new ArrayList<RecentlyPlayedItemEntity>(c.getCount());
        while (c.moveToNext()) {
          final String _composerId = c.getString(CursorUtil.getColumnIndexOrThrow(c, "recording_composer_id"));
          final String _composerName = c.getString(CursorUtil.getColumnIndexOrThrow(c, "recording_composer_name"));
          final String _interpreters = c.getString(CursorUtil.getColumnIndexOrThrow(c, "recording_interpreters"));
          // The details are null when all three columns are.
          final RecordingDetails _details = _composerId == null && _composerName == null && _interpreters == null
              ? null : new RecordingDetails(_composerId, _composerName, _interpreters);
          _result.add(new RecentlyPlayedItemEntity(
              c.getString(CursorUtil.getColumnIndexOrThrow(c, "id")),
              c.getString(CursorUtil.getColumnIndexOrThrow(c, "image_url")),
              c.getString(CursorUtil.getColumnIndexOrThrow(c, "type")),
              c.getString(CursorUtil.getColumnIndexOrThrow(c, "title")),
              c.getLong(CursorUtil.getColumnIndexOrThrow(c, "timestamp_created")),
              c.getString(CursorUtil.getColumnIndexOrThrow(c, "playlist_type")),
              _details));
        }
        return _result;
      } finally {
        c.close();
      }
    });
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recently_played_item", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final RecentlyPlayedItemEntity recentlyPlayedItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentlyPlayedItemEntity.insert(recentlyPlayedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, id);
  }

  @Override
  public void deleteLast() {
    DaoStatements.execute(__db, __preparedStmtOfDeleteLast);
  }

  @Override
  public void deleteAll() {
    DaoStatements.execute(__db, __preparedStmtOfDeleteAll);
  }
}
