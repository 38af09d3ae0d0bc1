package app.database.dao;

import com.fenrenex.models.database.DatabasePiece;

import i4.g_2;
import i4.z_2;

import java.util.Collections;
import java.util.List;

import s4.b_2;
import s4.d_2;

/**
 * Writes Piece rows in bulk and deletes them by id.
 */
public final class PieceDaoImpl implements PieceDao {
  private final z_2 database;

  private final g_2<DatabasePiece> insertAdapter;

  private final g_2<DatabasePiece> insertIgnoreAdapter;

  public PieceDaoImpl(z_2 __db) {
    this.database = __db;
    // Bind positions 1 to 4 must stay in the order of the column list in the INSERT text.
    this.insertAdapter = new g_2<DatabasePiece>() {
      @Override
      protected void a(d_2 statement, DatabasePiece entity) {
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
        if (entity.getWorkpartAndPieceTitle() == null) {
          statement.q(3);
        } else {
          statement.M(3, entity.getWorkpartAndPieceTitle());
        }
        if (entity.getWorkpartId() == null) {
          statement.q(4);
        } else {
          statement.M(4, entity.getWorkpartId());
        }
      }

      @Override
      protected String b() {
        // A piece whose id conflicts with a stored row overwrites it. Re-inserting a list
        // refreshes existing pieces instead of failing.
        return "INSERT OR REPLACE INTO `Piece` (`id`,`combined_title`,`workpart_and_piece_title`,`workpart_id`) VALUES (?,?,?,?)";
      }
    };
    this.insertIgnoreAdapter = new g_2<DatabasePiece>() {
      @Override
      protected void a(d_2 statement, DatabasePiece entity) {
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
        if (entity.getWorkpartAndPieceTitle() == null) {
          statement.q(3);
        } else {
          statement.M(3, entity.getWorkpartAndPieceTitle());
        }
        if (entity.getWorkpartId() == null) {
          statement.q(4);
        } else {
          statement.M(4, entity.getWorkpartId());
        }
      }

      @Override
      protected String b() {
        return "INSERT OR IGNORE INTO `Piece` (`id`,`combined_title`,`workpart_and_piece_title`,`workpart_id`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final List<DatabasePiece> pieces) {
      // The whole list is written inside the one call, so callers pass every piece together.
      o4.b_2.d(database, false, true, _db -> insertInTransaction(pieces, _db));
  }

  @Override
  public void deleteById(final String id) {
    o4.b_2.d(database, false, true, _db -> deleteByIdInTransaction(id, _db));
  }

  /**
   * An id that is not stored deletes nothing and does not fail.
   */
  private static Object deleteByIdInTransaction(String id, b_2 _db) {
    // SQLite table names are case-insensitive, so piece here is the same table as Piece in the
    // insert statements.
    final String _sql = "DELETE FROM piece WHERE id = ?";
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

    private Object insertInTransaction(List<DatabasePiece> pieces, b_2 _db) {
        this.insertAdapter.c(_db, pieces);
        return null;
    }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
