package com.fenrenex.app.features.telrator.data.localsource;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for personal_playlist, the user's own playlists. full_data is stored as 1 or 0.
 */
@SuppressWarnings("unchecked")
public final class TelraTorDao_Impl implements TelraTorDao {
  private static final String[] TABLES = new String[]{"personal_playlist"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TelraTorEntity> __insertionAdapterOfTelraTorEntity;

  private final EntityDeletionOrUpdateAdapter<TelraTorEntity> __updateAdapterOfTelraTorEntity;

  private final EntityDeletionOrUpdateAdapter<TelraTorEntity> __deletionAdapterOfTelraTorEntity;

  public TelraTorDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfTelraTorEntity = new EntityInsertionAdapter<TelraTorEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `personal_playlist` (`id`,`title`,`image_url`,`created_at`,`full_data`,`tracks_count`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelraTorEntity value) {
        bindPlaylist(stmt, value);
      }
    };
    this.__updateAdapterOfTelraTorEntity = new EntityDeletionOrUpdateAdapter<TelraTorEntity>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `personal_playlist` SET `id` = ?,`title` = ?,`image_url` = ?,`created_at` = ?,`full_data` = ?,`tracks_count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelraTorEntity value) {
        bindPlaylist(stmt, value);
        stmt.bindString(7, value.getId());
      }
    };
    this.__deletionAdapterOfTelraTorEntity = new EntityDeletionOrUpdateAdapter<TelraTorEntity>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `personal_playlist` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelraTorEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  private static void bindPlaylist(SupportSQLiteStatement stmt, TelraTorEntity value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getTitle());
    if (value.getImageUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getImageUrl());
    }
    stmt.bindLong(4, value.getCreatedAt());
    stmt.bindLong(5, value.getFullData() ? 1 : 0);
    stmt.bindLong(6, value.getTracksCount());
  }

  private List<TelraTorEntity> query(RoomSQLiteQuery statement) {
    final Cursor c = DBUtil.query(__db, statement, false, null);
    try {
      final List<TelraTorEntity> _result = new ArrayList<TelraTorEntity>(c.getCount());
      while (c.moveToNext()) {
        _result.add(new TelraTorEntity(
            c.getString(CursorUtil.getColumnIndexOrThrow(c, "id")),
            c.getString(CursorUtil.getColumnIndexOrThrow(c, "title")),
            c.getString(CursorUtil.getColumnIndexOrThrow(c, "image_url")),
            c.getLong(CursorUtil.getColumnIndexOrThrow(c, "created_at")),
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "full_data")) != 0,
            c.getInt(CursorUtil.getColumnIndexOrThrow(c, "tracks_count"))));
      }
      return _result;
    } finally {
      c.close();
    }
  }

  // Runs one write in its own transaction.
  private void write(Runnable body) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      body.run();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<TelraTorEntity>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from personal_playlist", 0);
    return RxRoom.createObservable(__db, true, TABLES, () -> query(_statement));
  }

  @Override
  public Observable<Integer> getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from personal_playlist", 0);
    return RxRoom.createObservable(__db, false, TABLES, () -> {
      final Cursor c = DBUtil.query(__db, _statement, false, null);
      try {
        return c.moveToFirst() ? c.getInt(0) : 0;
      } finally {
        c.close();
      }
    });
  }

  @Override
  public Observable<List<TelraTorEntity>> getById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from personal_playlist where id=?", 1);
    _statement.bindString(1, id);
    return RxRoom.createObservable(__db, false, TABLES, () -> query(_statement));
  }

  @Override
  public Completable insert(final TelraTorEntity playlist) {
    return Completable.fromAction(() -> write(() -> __insertionAdapterOfTelraTorEntity.insert(playlist)));
  }

  @Override
  public Completable update(final TelraTorEntity playlist) {
    return Completable.fromAction(() -> write(() -> __updateAdapterOfTelraTorEntity.handle(playlist)));
  }

  @Override
  public void delete(final TelraTorEntity playlist) {
    write(() -> __deletionAdapterOfTelraTorEntity.handle(playlist));
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromAction(() -> write(() -> __db.getOpenHelper().getWritableDatabase().execSQL("delete from personal_playlist")));
  }
}
