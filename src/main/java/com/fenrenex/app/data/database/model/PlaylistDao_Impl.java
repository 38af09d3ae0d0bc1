/*
 * Stores and reads Playlist rows in the playlist table, with the playlist's Curator flattened into
 * three curator_* columns. Inserts use OR IGNORE, so an existing row that clashes is kept rather
 * than overwritten. Each delete, whether by id, by type or of every row, runs one reusable
 * statement inside its own transaction. getById returns an RxJava Flowable that re-reads the row
 * whenever Room reports a change to the playlist table. It rebuilds the nested Curator from the
 * flattened columns.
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

import java.util.concurrent.Callable;

public final class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  /**
   * Inserts with OR IGNORE: if the row clashes with an existing one on a unique constraint, it is
   * silently dropped and the stored row stays as it was.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlaylist;

  /**
   * Reusable delete statements. Each call acquires one, binds it, runs it, and releases it after
   * the transaction ends.
   */
  private final SharedSQLiteStatement __deleteByIdStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  private final SharedSQLiteStatement __deleteByTypeStatement;

  public PlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `playlist`(`id`,`title`,`description`,`long_description`,`image_url`,`type`,`curator_name`,`curator_summary`,`curator_avatar_url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Playlist value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLongDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLongDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        // The Curator is stored as three columns. A null Curator binds all three as NULL, and each
        // of its null fields binds NULL for its own column.
        final Curator _tmpCurator = value.getCurator();
        if (_tmpCurator != null) {
          if (_tmpCurator.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCurator.getName());
          }
          if (_tmpCurator.getSummary() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCurator.getSummary());
          }
          if (_tmpCurator.getAvatarUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCurator.getAvatarUrl());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist WHERE id = ?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist";
        return _query;
      }
    };
    this.__deleteByTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playlist WHERE playlist.type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Playlist playlist) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the transaction back.
      __insertionAdapterOfPlaylist.insert(playlist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    __db.beginTransaction();
    try {
      // A null id makes the clause id = NULL, which SQL never treats as true, so nothing is
      // deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, inside finally, so it returns to the
      // shared slot even when the delete throws.
      __deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByType(String type) {
    final SupportSQLiteStatement _stmt = __deleteByTypeStatement.acquire();
    __db.beginTransaction();
    try {
      // A null type matches no row, for the same reason as a null id.
      if (type == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByTypeStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<Playlist> getById(String id) {
    // Reads one playlist by id. The query is bound once, and Room re-runs it whenever the playlist
    // table changes.
    final String _sql = "SELECT * FROM playlist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, new String[]{"playlist"}, new Callable<Playlist>() {
      @Override
      protected void finalize() {
        // The bound query is reused by every re-run, so it goes back to Room's pool only when this
        // callable is garbage-collected.
        _statement.release();
      }

      @Override
      public Playlist call() throws Exception {
        // The read is wrapped in a transaction and committed once the row is mapped;
        // endTransaction in finally closes it even if mapping throws.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfLongDescription = _cursor.getColumnIndexOrThrow("long_description");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfCuratorName = _cursor.getColumnIndexOrThrow("curator_name");
            final int _cursorIndexOfCuratorSummary = _cursor.getColumnIndexOrThrow("curator_summary");
            final int _cursorIndexOfCuratorAvatarUrl = _cursor.getColumnIndexOrThrow("curator_avatar_url");
            final Playlist _result;
            // Only the first matching row is read. With no match, the result stays null.
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpLongDescription;
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final Curator _tmpCurator;
              // The Curator is null only when all three curator columns are null. So a Curator
              // saved with three null fields reads back as no Curator at all.
              if (_cursor.isNull(_cursorIndexOfCuratorName) && _cursor.isNull(_cursorIndexOfCuratorSummary) && _cursor.isNull(_cursorIndexOfCuratorAvatarUrl)) {
                _tmpCurator = null;
              } else {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfCuratorName);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfCuratorSummary);
                final String _tmpAvatarUrl;
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfCuratorAvatarUrl);
                _tmpCurator = new Curator(_tmpName,_tmpSummary,_tmpAvatarUrl);
              }
              // The constructor takes the Curator before type, unlike the column order used for
              // the insert, so the arguments are placed by parameter, not by column position.
              _result = new Playlist(_tmpId,_tmpTitle,_tmpDescription,_tmpLongDescription,_tmpImageUrl,_tmpCurator,_tmpType);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
