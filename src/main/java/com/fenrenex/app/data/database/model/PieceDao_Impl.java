/*
 * Writes Piece rows to the Piece table. insertAll binds each Piece's four string fields, using
 * NULL for missing ones, and uses OR REPLACE so that a Piece clashing with an existing row on a
 * unique constraint replaces it. The whole list goes in within one transaction.
 */
package com.fenrenex.app.data.database.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class PieceDao_Impl implements PieceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPiece;

  public PieceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPiece = new EntityInsertionAdapter<Piece>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Piece`(`id`,`combined_title`,`workpart_and_piece_title`,`workpart_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Piece value) {
        // Each null field is bound as SQL NULL, because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCombinedTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCombinedTitle());
        }
        if (value.getWorkpartAndPieceTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWorkpartAndPieceTitle());
        }
        if (value.getWorkpartId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkpartId());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Piece> pieces) {
    // One transaction for the whole list, so either every Piece is committed or, if any insert
    // throws, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPiece.insert(pieces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
