/*
 * Records which tracklists are marked for download, one row per tracklist id in
 * tracklist_marked_as_download. Writes (insert, delete all, delete one id) run blocking inside a
 * write transaction. Reads are RxJava Flowables that Room re-queries whenever that table changes,
 * so a mark or unmark made through this DAO reaches open subscribers. Both reads return lists, and
 * the per-id read yields an empty list when the tracklist is not marked, so its emptiness tells
 * whether that tracklist is marked.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class TracklistMarkedAsDownloadDaoImpl implements TracklistMarkedAsDownloadDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter<DatabaseTracklistMarkedAsDownload> insertAdapter;

  public TracklistMarkedAsDownloadDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // OR REPLACE means marking an id that clashes with a stored row replaces that row, so repeated
    // marks do not fail.
    this.insertAdapter = new EntityInsertAdapter<DatabaseTracklistMarkedAsDownload>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabaseTracklistMarkedAsDownload entity) {
        if (entity.getTracklistId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTracklistId());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `tracklist_marked_as_download` (`tracklist_id`) VALUES (?)";
      }
    };
  }

  @Override
  public void insert(final DatabaseTracklistMarkedAsDownload entity) {
      // Blocks the caller until the single-row write completes in its own transaction.
      androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> insertInTransaction(entity, _db));
  }

  @Override
  public void deleteAll() {
    // Removes every mark at once in a single statement.
    androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> deleteAllInTransaction(_db));
  }

  @Override
  public void deleteTracklist(final String tracklistId) {
    androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> deleteByIdInTransaction(tracklistId, _db));
  }

  @Override
  public io.reactivex.Flowable getAll() {
    // Passes false for the transaction flag, so each re-query runs as a plain read.
    return androidx.room.RxRoom.createFlowable(database, false, new String[]{"tracklist_marked_as_download"}, _db -> TracklistMarkedAsDownloadDaoImpl.queryAll(_db));
  }

  @Override
  public io.reactivex.Flowable getMarkedTracklist(final String id) {
    // Emits again on any change to the table, not only on changes to this id, since Room tracks
    // whole tables.
    return androidx.room.RxRoom.createFlowable(database, false, new String[]{"tracklist_marked_as_download"}, _db -> TracklistMarkedAsDownloadDaoImpl.queryById(id, _db));
  }

    private Object insertInTransaction(DatabaseTracklistMarkedAsDownload entity, SQLiteConnection _db) {
        this.insertAdapter.insert(_db, entity);
        return null;
    }

  /**
   * A DELETE with no WHERE clears every row; on an empty table it changes nothing and does not
   * fail.
   */
  private static Object deleteAllInTransaction(SQLiteConnection _db) {
    final String _sql = "DELETE FROM tracklist_marked_as_download";
    final SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      _stmt.step();
    } finally {
      // Closed in finally so the statement is released even if the delete throws.
      _stmt.close();
    }
    return null;
  }

  private static Object deleteByIdInTransaction(String tracklistId, SQLiteConnection _db) {
    final String _sql = "DELETE FROM tracklist_marked_as_download WHERE tracklist_id = ?";
    final SQLiteStatement _stmt = _db.prepare(_sql);
    try {
      // A null tracklistId binds NULL, and since = never matches NULL in SQL, nothing is deleted.
      if (tracklistId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, tracklistId);
      }
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private static List<DatabaseTracklistMarkedAsDownload> queryAll(SQLiteConnection _db) {
    final String _sql = "SELECT * FROM tracklist_marked_as_download";
    final SQLiteStatement _statement = _db.prepare(_sql);
    try {
      // tracklist_id is the only column mapped, and it is located by name, so SELECT * column
      // order does not matter.
      final int _columnIndexOfTracklistId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "tracklist_id");
      final List<DatabaseTracklistMarkedAsDownload> _result = new ArrayList<DatabaseTracklistMarkedAsDownload>();
      while (_statement.step()) {
        final DatabaseTracklistMarkedAsDownload _item;
        final String _tmpTracklistId;
        if (_statement.isNull(_columnIndexOfTracklistId)) {
          _tmpTracklistId = null;
        } else {
          _tmpTracklistId = _statement.getText(_columnIndexOfTracklistId);
        }
        _item = new DatabaseTracklistMarkedAsDownload(_tmpTracklistId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  private static List<DatabaseTracklistMarkedAsDownload> queryById(String id, SQLiteConnection _db) {
    final String _sql = "SELECT * FROM tracklist_marked_as_download WHERE tracklist_id=?";
    final SQLiteStatement _statement = _db.prepare(_sql);
    try {
      // Example: with ids a and b marked, id b yields a one-element list and id c yields an empty
      // list.
      if (id == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindText(1, id);
      }
      final int _columnIndexOfTracklistId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "tracklist_id");
      final List<DatabaseTracklistMarkedAsDownload> _result = new ArrayList<DatabaseTracklistMarkedAsDownload>();
      while (_statement.step()) {
        final DatabaseTracklistMarkedAsDownload _item;
        final String _tmpTracklistId;
        if (_statement.isNull(_columnIndexOfTracklistId)) {
          _tmpTracklistId = null;
        } else {
          _tmpTracklistId = _statement.getText(_columnIndexOfTracklistId);
        }
        _item = new DatabaseTracklistMarkedAsDownload(_tmpTracklistId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  /**
   * Empty: the single column is plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
