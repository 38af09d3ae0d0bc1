/*
 * Writes works to the Work table through Room, flattening each work's composer into two columns.
 * insertAll runs a prepared INSERT OR REPLACE for the whole list inside one blocking write
 * transaction. deleteById runs a conditional DELETE in its own blocking transaction.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseComposer;
import com.fenrenex.models.database.DatabaseWork;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class WorkDaoImpl implements WorkDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter<DatabaseWork> insertAdapter;

  public WorkDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertAdapter<DatabaseWork>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabaseWork entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getCombinedTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCombinedTitle());
        }
        // The composer is read without a null check, so every work passed in must have one; its id
        // and name fill positions 3 and 4.
        final DatabaseComposer _tmpComposer = entity.getComposer();
        if (_tmpComposer.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmpComposer.getId());
        }
        if (_tmpComposer.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmpComposer.getName());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Work` (`id`,`combined_title`,`composer_id`,`composer_name`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseWork> tracks) {
      // One transaction covers the whole list: if any work fails to bind or insert, the call
      // throws and the works already written by it are rolled back.
      androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> insertInTransaction(tracks, _db));
  }

  @Override
  public void deleteById(final String id) {
    androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> deleteByIdInTransaction(id, _db));
  }

  private static Object deleteByIdInTransaction(String id, SQLiteConnection _db) {
    // work here and Work in the insert text name the same table, since SQLite table names are
    // case-insensitive. A work that a stored recording still has stays.
    final String _sql = "DELETE FROM work WHERE id = ? AND id NOT IN (SELECT work_id FROM Recording)";
    final SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      // A null id binds NULL, which = never matches, so nothing is deleted.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, id);
      }
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

    private Object insertInTransaction(List<DatabaseWork> tracks, SQLiteConnection _db) {
        this.insertAdapter.insert(_db, tracks);
        return null;
    }

  /**
   * Empty: all four columns bind as text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
