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
 * Room data access for the playlist table. The curator is flattened into the curator_* columns.
 */
@SuppressWarnings("unchecked")
public final class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaylistDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `playlist` (`id`,`title`,`description`,`long_description`,`image_url`,`type`,`curator_name`,`curator_summary`,`curator_avatar_url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaylistEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getTitle());
        bindNullable(stmt, 3, value.getDescription());
        bindNullable(stmt, 4, value.getLongDescription());
        stmt.bindString(5, value.getImageUrl());
        stmt.bindString(6, value.getType());
        final Curator _curator = value.getCurator();
        bindNullable(stmt, 7, _curator == null ? null : _curator.getName());
        bindNullable(stmt, 8, _curator == null ? null : _curator.getSummary());
        bindNullable(stmt, 9, _curator == null ? null : _curator.getAvatarUrl());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM playlist WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM playlist WHERE type = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM playlist";
      }
    };
  }

  static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Reads one playlist row; the curator is null when all its columns are.
  static PlaylistEntity readPlaylist(Cursor cursor) {
    final String _name = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "curator_name"));
    final String _summary = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "curator_summary"));
    final String _avatarUrl = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "curator_avatar_url"));
    final Curator _curator = _name == null && _summary == null && _avatarUrl == null ? null : new Curator(_name, _summary, _avatarUrl);
    return new PlaylistEntity(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "long_description")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image_url")),
        _curator,
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
  }

  static List<PlaylistEntity> queryPlaylists(RoomDatabase db, RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(db, statement, false, null);
    try {
      final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readPlaylist(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(final PlaylistEntity playlist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistEntity.insert(playlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits only while a row with this id exists.
  @Override
  public Flowable<PlaylistEntity> getById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlist WHERE id = ?", 1);
    _statement.bindString(1, id);
    return RxRoom.createFlowable(__db, false, new String[]{"playlist"}, () -> {
      final List<PlaylistEntity> _rows = queryPlaylists(__db, _statement);
      return _rows.isEmpty() ? null : _rows.get(0);
    });
  }

  @Override
  public void deleteById(final String id) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, id);
  }

  @Override
  public void deleteByType(final String type) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteByType, type);
  }

  @Override
  public void deleteAll() {
    DaoStatements.execute(__db, __preparedStmtOfDeleteAll);
  }
}
