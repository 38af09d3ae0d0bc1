package app.database.dao;

import com.fenrenex.models.database.DatabaseWorkpart;

import i4.g_2;
import i4.z_2;

import java.util.Collections;
import java.util.List;

import s4.d_2;

/**
 * Every statement in this class binds values in the order of the column list in its SQL. Parameter
 * index N is the Nth column, so reordering columns means renumbering the binds.
 */
public final class WorkpartDaoImpl implements ComposerDao {
  private final z_2 __db;

  private final g_2<DatabaseWorkpart> __insertAdapterOfDatabaseWorkpart;

  private final g_2<DatabaseWorkpart> __insertAdapterOfDatabaseWorkpart_1;

  public WorkpartDaoImpl(final z_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE: a row that clashes on a unique key is replaced as a whole. Columns not
    // set here are not kept from the old row.
    this.__insertAdapterOfDatabaseWorkpart = new g_2<DatabaseWorkpart>() {
      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `Workpart` (`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement,
          final DatabaseWorkpart entity) {
        if (entity.getId() == null) {
          statement.q(1);
        } else {
          statement.M(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.q(2);
        } else {
          statement.M(2, entity.getTitle());
        }
        // should_show_title is stored as 1 for true and 0 for false.
        final int _tmp = entity.getShouldShowTitle() ? 1 : 0;
        statement.n(3, _tmp);
        if (entity.getWorkId() == null) {
          statement.q(4);
        } else {
          statement.M(4, entity.getWorkId());
        }
      }
    };
    // INSERT OR IGNORE: a row that clashes on a unique key is skipped and the stored row stays
    // unchanged.
    this.__insertAdapterOfDatabaseWorkpart_1 = new g_2<DatabaseWorkpart>() {
      @Override
      protected String b() {
        return "INSERT OR IGNORE INTO `Workpart` (`id`,`title`,`should_show_title`,`work_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement,
          final DatabaseWorkpart entity) {
        if (entity.getId() == null) {
          statement.q(1);
        } else {
          statement.M(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.q(2);
        } else {
          statement.M(2, entity.getTitle());
        }
        final int _tmp = entity.getShouldShowTitle() ? 1 : 0;
        statement.n(3, _tmp);
        if (entity.getWorkId() == null) {
          statement.q(4);
        } else {
          statement.M(4, entity.getWorkId());
        }
      }
    };
  }

  /**
   * Matches on work_id, so this removes every workpart of that work. In SQL `=` is never true
   * against NULL, so rows with a null work_id are never removed here.
   */
  @Override
  public void deleteById(final String workId) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM workpart WHERE work_id = ?";
      final d_2 _stmt = __connection.E1(_sql);
      try {
        int _argIndex = 1;
        if (workId == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.M(_argIndex, workId);
        }
        _stmt.B1();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Every row goes through the REPLACE statement, so existing workparts with the same key are
   * overwritten.
   */
  @Override
  public void insertAll(final List<DatabaseWorkpart> workparts) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseWorkpart.c(__connection, workparts);
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
