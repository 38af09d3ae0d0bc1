/*
 * Inserts or replaces Work rows in the Work table, storing each work's composer as two flat
 * columns, composer_id and composer_name, beside its id and combined title. insertAll writes the
 * whole list in one transaction.
 */
package com.fenrenex.app.data.database.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDao_Impl implements WorkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWork;

  public WorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWork = new EntityInsertionAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Work`(`id`,`combined_title`,`composer_id`,`composer_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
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
        // A work with no composer binds NULL to both composer columns. A composer with a null id
        // or name binds NULL only to that column.
        final Composer _tmpComposer = value.getComposer();
        if (_tmpComposer != null) {
          if (_tmpComposer.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpComposer.getId());
          }
          if (_tmpComposer.getName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpComposer.getName());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
      }
    };
  }

  @Override
  public void insertAll(List<Work> works) {
    // If any insert throws, the transaction ends without the success mark and is rolled back, so
    // either every work in the list is stored or none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWork.insert(works);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
