/*
 * Writes workparts to the Workpart table and removes the workparts of a work once no other stored
 * recording uses that work. insertAll writes through the INSERT OR REPLACE adapter; a second
 * adapter with the same columns and OR IGNORE is built alongside it. Each write runs synchronously
 * in a write transaction through DBUtil.performBlocking.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseWorkpart;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteStatement;

public final class WorkpartDaoImpl implements WorkpartDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<DatabaseWorkpart> __insertAdapterOfDatabaseWorkpart;

  /**
   * Same columns and binding as the adapter above, but OR IGNORE keeps an existing row on conflict
   * instead of replacing it.
   */
  private final EntityInsertAdapter<DatabaseWorkpart> __insertAdapterOfDatabaseWorkpart_1;

  public WorkpartDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseWorkpart = new EntityInsertAdapter<DatabaseWorkpart>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a re-sent workpart overwrite the stored row with the same key.
        return "INSERT OR REPLACE INTO `Workpart` (`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseWorkpart entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        // should_show_title is stored as 1 for true and 0 for false, never NULL.
        final int _tmp = entity.getShouldShowTitle() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getWorkId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getWorkId());
        }
      }
    };
    this.__insertAdapterOfDatabaseWorkpart_1 = new EntityInsertAdapter<DatabaseWorkpart>() {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Workpart` (`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseWorkpart entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        final int _tmp = entity.getShouldShowTitle() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getWorkId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getWorkId());
        }
      }
    };
  }

  /**
   * Matches on work_id, so this removes every workpart of that work, unless a second stored
   * recording has that work (the recording being removed is still stored). In SQL `=` is never
   * true against NULL, so rows with a null work_id are never removed here.
   */
  @Override
  public void deleteById(final String workId) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // Order matters: call this before the recording row is deleted. If the recording were
      // already gone and one other recording used the work, the count would be 1, below 2, and the
      // parts would be removed anyway; with it still stored the count is 2 and they stay.
      final String _sql = "DELETE FROM workpart WHERE work_id = ? AND (SELECT COUNT(*) FROM Recording WHERE Recording.work_id = workpart.work_id) < 2";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (workId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, workId);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * All workparts go in within one transaction, each replacing any stored row it collides with.
   */
  @Override
  public void insertAll(final List<DatabaseWorkpart> workparts) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseWorkpart.insert(__connection, workparts);
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
