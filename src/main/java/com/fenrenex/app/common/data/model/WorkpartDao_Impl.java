/*
 * Writes Workpart rows through Room: inserts that overwrite clashing rows, either singly or as a
 * list, and a delete of all parts of one work. The delete holds back when more than one Recording
 * row names that work. Each call opens its own transaction, so a failure rolls back only that
 * call. Besides the REPLACE adapter, the class also builds an INSERT OR IGNORE adapter over the
 * same four columns. The delete reuses one shared compiled statement, acquired and released on
 * each call.
 */
package com.fenrenex.app.common.data.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings("unchecked")
public final class WorkpartDao_Impl implements WorkpartDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkpartEntity> __insertionAdapterOfWorkpartEntity;

  /**
   * Binds the same way as the replace adapter, but a clashing row is kept and the new one is
   * silently skipped.
   */
  private final EntityInsertionAdapter<WorkpartEntity> __insertionAdapterOfWorkpartEntityIgnore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByWorkId;

  public WorkpartDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfWorkpartEntity = new EntityInsertionAdapter<WorkpartEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Workpart` (`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkpartEntity value) {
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
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.getShouldShowTitle() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getWorkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkId());
        }
      }
    };
    this.__insertionAdapterOfWorkpartEntityIgnore = new EntityInsertionAdapter<WorkpartEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Workpart` (`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkpartEntity value) {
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
        _tmp = value.getShouldShowTitle() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getWorkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWorkId());
        }
      }
    };
    this.__preparedStmtOfDeleteByWorkId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes every part of one work, unless a second stored recording has that work (the
        // recording being removed is still stored). A null workId matches nothing, because
        // work_id = NULL is never true.
        final String _query = "DELETE FROM workpart WHERE work_id = ? AND (SELECT COUNT(*) FROM Recording WHERE Recording.work_id = workpart.work_id) < 2";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<WorkpartEntity> workparts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is inserted in one transaction, so a failure part-way through leaves none of it
      // stored.
      __insertionAdapterOfWorkpartEntity.insert(workparts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final WorkpartEntity workpart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like insertAll, a single insert overwrites an existing row with the same key.
      __insertionAdapterOfWorkpartEntity.insert(workpart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByWorkId(final String workId) {
    __db.assertNotSuspendingTransaction();
    // Worked case for work W: with 0 or 1 Recording rows naming W, the count is below 2 and all of
    // W's parts are removed; with 2 rows they stay. Because 0 also passes, the parts are still
    // removed if the recording row was already deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWorkId.acquire();
    int _argIndex = 1;
    if (workId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is available for
      // the next call even if the delete throws.
      __preparedStmtOfDeleteByWorkId.release(_stmt);
    }
  }
}
