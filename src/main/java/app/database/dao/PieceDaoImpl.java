/*
 * Writes pieces to the Piece table through Room: insertAll and deleteById each run their statement
 * synchronously inside a write transaction on a connection from the database. Inserting goes
 * through a prepared INSERT OR REPLACE adapter whose bind step maps each piece's four text fields,
 * nulls included, onto the statement's placeholders. Deleting prepares a one-off DELETE by id. The
 * adapters are built once in the constructor and reused for every call.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabasePiece;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class PieceDaoImpl implements PieceDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter<DatabasePiece> insertAdapter;

  private final EntityInsertAdapter<DatabasePiece> insertIgnoreAdapter;

  public PieceDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertAdapter<DatabasePiece>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabasePiece entity) {
        // Parameters are 1-based and follow the column order in createQuery: id, combined_title,
        // workpart_and_piece_title, workpart_id. A null getter value is stored as SQL NULL rather
        // than skipped.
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
        if (entity.getWorkpartAndPieceTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getWorkpartAndPieceTitle());
        }
        if (entity.getWorkpartId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getWorkpartId());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Piece` (`id`,`combined_title`,`workpart_and_piece_title`,`workpart_id`) VALUES (?,?,?,?)";
      }
    };
    this.insertIgnoreAdapter = new EntityInsertAdapter<DatabasePiece>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabasePiece entity) {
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
        if (entity.getWorkpartAndPieceTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getWorkpartAndPieceTitle());
        }
        if (entity.getWorkpartId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getWorkpartId());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Piece` (`id`,`combined_title`,`workpart_and_piece_title`,`workpart_id`) VALUES (?,?,?,?)";
      }
    };
  }

  @Override
  public void insertAll(final List<DatabasePiece> pieces) {
      // The whole list goes in one transaction, so if any row fails, the rows already written by
      // the same call are rolled back too; an empty list writes nothing.
      androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> insertInTransaction(pieces, _db));
  }

  @Override
  public void deleteById(final String id) {
    androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> deleteByIdInTransaction(id, _db));
  }

  private static Object deleteByIdInTransaction(String id, SQLiteConnection _db) {
    final String _sql = "DELETE FROM piece WHERE id = ?";
    final SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      // SQL equality never matches NULL, so a null id binds NULL and deletes no row.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, id);
      }
      _stmt.step();
    } finally {
      // Closed in finally so the prepared statement is released even when step throws.
      _stmt.close();
    }
    return null;
  }

    private Object insertInTransaction(List<DatabasePiece> pieces, SQLiteConnection _db) {
        this.insertAdapter.insert(_db, pieces);
        return null;
    }

  /**
   * Empty because every column here binds as plain text and no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
