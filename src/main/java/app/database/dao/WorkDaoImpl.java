package app.database.dao;

import com.fenrenex.models.database.DatabaseComposer;
import com.fenrenex.models.database.DatabaseWork;

import i4.g_2;
import i4.z_2;

import java.util.Collections;
import java.util.List;

import s4.b_2;
import s4.d_2;

/**
 * Writes works in bulk, flattening each composer into the composer_id and composer_name columns.
 */
public final class WorkDaoImpl implements WorkDao {
  private final z_2 database;

  private final g_2<DatabaseWork> insertAdapter;

  public WorkDaoImpl(z_2 __db) {
    this.database = __db;
    this.insertAdapter = new g_2<DatabaseWork>() {
      @Override
      protected void a(d_2 statement, DatabaseWork entity) {
        if (entity.getId() == null) {
          statement.q(1);
        } else {
          statement.M(1, entity.getId());
        }
        if (entity.getCombinedTitle() == null) {
          statement.q(2);
        } else {
          statement.M(2, entity.getCombinedTitle());
        }
        // getComposer() must not return null here, because it is dereferenced without a check,
        // unlike the curator in PlaylistDaoImpl.
        final DatabaseComposer _tmpComposer = entity.getComposer();
        if (_tmpComposer.getId() == null) {
          statement.q(3);
        } else {
          statement.M(3, _tmpComposer.getId());
        }
        if (_tmpComposer.getName() == null) {
          statement.q(4);
        } else {
          statement.M(4, _tmpComposer.getName());
        }
      }

      @Override
      protected String b() {
        // A work whose id conflicts with a stored row overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Work` (`id`,`combined_title`,`composer_id`,`composer_name`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final List<DatabaseWork> tracks) {
      o4.b_2.d(database, false, true, _db -> insertInTransaction(tracks, _db));
  }

  @Override
  public void deleteById(final String id) {
    o4.b_2.d(database, false, true, _db -> deleteByIdInTransaction(id, _db));
  }

  private static Object deleteByIdInTransaction(String id, b_2 _db) {
    // work here and Work in the insert text name the same table, since SQLite table names are
    // case-insensitive.
    final String _sql = "DELETE FROM work WHERE id = ?";
    final d_2 _stmt = _db.E1(_sql);
    try {
      if (id == null) {
        _stmt.q(1);
      } else {
        _stmt.M(1, id);
      }
      _stmt.B1();
    } finally {
      _stmt.close();
    }
    return null;
  }

    private Object insertInTransaction(List<DatabaseWork> tracks, b_2 _db) {
        this.insertAdapter.c(_db, tracks);
        return null;
    }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
