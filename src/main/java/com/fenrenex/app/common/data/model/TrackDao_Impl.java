package com.fenrenex.app.common.data.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Writes and deletes rows of the Track table.
 */
@SuppressWarnings("unchecked")
public final class TrackDao_Impl implements TrackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackEntity> __insertionAdapterOfTrackEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TrackDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfTrackEntity = new EntityInsertionAdapter<TrackEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Track` (`id`,`duration`,`recording_id`,`piece_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getDuration());
        stmt.bindString(3, value.getRecordingId());
        stmt.bindString(4, value.getPieceId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Track WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Track";
      }
    };
  }

  @Override
  public void insertAll(final List<TrackEntity> tracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackEntity.insert(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String trackId) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, trackId);
  }

  @Override
  public void deleteAll() {
    DaoStatements.execute(__db, __preparedStmtOfDeleteAll);
  }
}
