package com.fenrenex.app.common.data.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Writes and deletes rows of the Piece table.
 */
@SuppressWarnings("unchecked")
public final class PieceDao_Impl implements PieceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PieceEntity> __insertionAdapterOfPieceEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PieceDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfPieceEntity = new EntityInsertionAdapter<PieceEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Piece` (`id`,`combined_title`,`workpart_and_piece_title`,`workpart_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PieceEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getCombinedTitle());
        stmt.bindString(3, value.getWorkpartAndPieceTitle());
        stmt.bindString(4, value.getWorkpartId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Piece WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final PieceEntity pieces) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPieceEntity.insert(pieces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PieceEntity> pieces) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPieceEntity.insert(pieces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String pieceId) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, pieceId);
  }
}
