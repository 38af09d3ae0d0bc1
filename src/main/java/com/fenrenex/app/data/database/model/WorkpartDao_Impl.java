/*
 * Inserts or replaces Workpart rows, each linked to its work through the work_id column. insertAll
 * writes the whole list in one transaction, so a failure part way keeps none of it.
 */
package com.fenrenex.app.data.database.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkpartDao_Impl implements WorkpartDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWorkpart;

  public WorkpartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkpart = new EntityInsertionAdapter<Workpart>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a part that clashes on a key overwrite the earlier row rather than abort
        // the batch.
        return "INSERT OR REPLACE INTO `Workpart`(`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Workpart value) {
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
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.getShouldShowTitle() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getWorkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkId());
        }
      }
    };
  }

  @Override
  public void insertAll(List<Workpart> workparts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkpart.insert(workparts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
