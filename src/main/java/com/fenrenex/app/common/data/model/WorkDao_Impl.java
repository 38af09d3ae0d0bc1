/*
 * Writes Work rows through Room: a batch insert that replaces clashing rows, and a delete by id
 * that spares any work still referenced by a Recording row. A work's composer is stored flattened
 * into two columns of the same row. Each write runs in its own transaction, and the delete reuses
 * one shared compiled statement, acquired before binding and released after the transaction ends.
 */
package com.fenrenex.app.common.data.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings("unchecked")
public final class WorkDao_Impl implements WorkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WorkEntity> __insertionAdapterOfWorkEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public WorkDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfWorkEntity = new EntityInsertionAdapter<WorkEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Work` (`id`,`combined_title`,`composer_id`,`composer_name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkEntity value) {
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
        // The composer object has no table of its own here; its id and name fill the composer_id
        // and composer_name columns.
        final ComposerEntity _tmpComposer = value.getComposer();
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
          // Bound explicitly because insertAll reuses one statement across the list; skipping
          // these would leave the previous work's composer values bound.
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so work names the same table as Work. A null id
        // deletes nothing, and a work that a stored recording still has stays.
        final String _query = "DELETE FROM work WHERE id = ? AND id NOT IN (SELECT work_id FROM Recording)";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<WorkEntity> works) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so if any row fails, none of the list is kept.
      __insertionAdapterOfWorkEntity.insert(works);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // A work is only removed once no Recording row names it, so this must run after its recordings
    // are deleted to have any effect.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is returned for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
