package com.fenrenex.app.common.data.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for collection_playlist: the playlists in the user's collection. Its rows only
 * name a playlist, so reads join the playlist table.
 */
@SuppressWarnings("unchecked")
public final class CollectionPlaylistDao_Impl implements CollectionPlaylistDao {
  private static final String[] TABLES = new String[]{"playlist", "collection_playlist"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CollectionPlaylist> __insertionAdapterOfCollectionPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public CollectionPlaylistDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfCollectionPlaylist = new EntityInsertionAdapter<CollectionPlaylist>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `collection_playlist` (`playlist_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionPlaylist value) {
        stmt.bindString(1, value.getPlaylistId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM collection_playlist";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM collection_playlist WHERE playlist_id = ?";
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM collection_playlist WHERE playlist_id IN (SELECT id FROM playlist WHERE type = ?)";
      }
    };
  }

  @Override
  public Flowable<List<PlaylistEntity>> getAllByType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT playlist.* FROM playlist INNER JOIN collection_playlist ON playlist.id = collection_playlist.playlist_id WHERE playlist.type = ?", 1);
    _statement.bindString(1, type);
    return RxRoom.createFlowable(__db, false, TABLES, () -> PlaylistDao_Impl.queryPlaylists(__db, _statement));
  }

  @Override
  public Flowable<List<PlaylistEntity>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT playlist.* FROM playlist INNER JOIN collection_playlist ON playlist.id = collection_playlist.playlist_id", 0);
    return RxRoom.createFlowable(__db, false, TABLES, () -> PlaylistDao_Impl.queryPlaylists(__db, _statement));
  }

  // Emits only while the playlist is in the collection.
  @Override
  public Flowable<CollectionPlaylist> getById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT playlist_id FROM collection_playlist WHERE playlist_id = ?", 1);
    _statement.bindString(1, id);
    return RxRoom.createFlowable(__db, false, new String[]{"collection_playlist"}, () -> {
      final List<String> _ids = queryIds(__db, _statement);
      return _ids.isEmpty() ? null : new CollectionPlaylist(_ids.get(0));
    });
  }

  @Override
  public Flowable<List<String>> getAllIdsByType(final String type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT collection_playlist.playlist_id FROM collection_playlist INNER JOIN playlist ON playlist.id = collection_playlist.playlist_id WHERE playlist.type = ?", 1);
    _statement.bindString(1, type);
    return RxRoom.createFlowable(__db, false, TABLES, () -> queryIds(__db, _statement));
  }

  // Reads the first column of every row as a string.
  static List<String> queryIds(RoomDatabase db, RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(db, statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(final CollectionPlaylist collectionPlaylist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectionPlaylist.insert(collectionPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    DaoStatements.execute(__db, __preparedStmtOfDeleteAll);
  }

  @Override
  public void deleteById(final String id) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, id);
  }

  @Override
  public void deleteByType(final String type) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteByType, type);
  }
}
