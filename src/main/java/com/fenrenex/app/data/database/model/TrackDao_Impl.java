/*
 * Writes Track rows into the Track table and deletes them, either all at once or by id, on the
 * given Room database. The constructor builds one insert adapter and two reusable delete
 * statements. Each public method wraps its single statement in a transaction that commits only if
 * the statement completes.
 */
package com.fenrenex.app.data.database.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDao_Impl implements TrackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTrack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each Track fills the four placeholders in column order. A null id, recording id or piece id
    // becomes SQL NULL, while duration is bound as a long.
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `Track`(`id`,`duration`,`recording_id`,`piece_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getDuration());
        if (value.getRecordingId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecordingId());
        }
        if (value.getPieceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPieceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM track";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM track WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Track> tracks) {
    // The whole list goes in one transaction. If any row throws, endTransaction runs without the
    // success mark and none of the list's rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrack.insert(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so it can be handed
      // out again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // A null id binds SQL NULL, and since NULL = NULL is not true in SQL, the delete then
      // removes no rows.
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
}
