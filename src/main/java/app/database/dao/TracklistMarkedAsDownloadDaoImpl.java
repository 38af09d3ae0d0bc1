package app.database.dao;

import com.fenrenex.models.database.DatabaseTracklistMarkedAsDownload;

import i4.g_2;
import i4.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o4.l_2;

import s4.b_2;
import s4.d_2;

/**
 * Keeps the set of tracklist ids marked for download in a one-column table.
 */
public final class TracklistMarkedAsDownloadDaoImpl implements TracklistMarkedAsDownloadDao {
  private final z_2 database;

  private final g_2<DatabaseTracklistMarkedAsDownload> insertAdapter;

  public TracklistMarkedAsDownloadDaoImpl(z_2 __db) {
    this.database = __db;
    this.insertAdapter = new g_2<DatabaseTracklistMarkedAsDownload>() {
      @Override
      protected void a(d_2 statement, DatabaseTracklistMarkedAsDownload entity) {
        // The tracklist id is the only value bound, at position 1.
        if (entity.getTracklistId() == null) {
          statement.q(1);
        } else {
          statement.M(1, entity.getTracklistId());
        }
      }

      @Override
      protected String b() {
        // Marking an id whose row conflicts replaces that row, so marking the same tracklist twice
        // does not fail.
        return "INSERT OR REPLACE INTO `tracklist_marked_as_download` (`tracklist_id`) VALUES (?)";
      }
    };
  }

  @Override
  public void insert(final DatabaseTracklistMarkedAsDownload entity) {
      o4.b_2.d(database, false, true, _db -> insertInTransaction(entity, _db));
  }

  @Override
  public void deleteAll() {
    o4.b_2.d(database, false, true, _db -> deleteAllInTransaction(_db));
  }

  @Override
  public void deleteTracklist(final String tracklistId) {
    o4.b_2.d(database, false, true, _db -> deleteByIdInTransaction(tracklistId, _db));
  }

  @Override
  public Qf.h_2 getAll() {
    return androidx.room.g_2.b(database, false, new String[]{"tracklist_marked_as_download"}, _db -> TracklistMarkedAsDownloadDaoImpl.queryAll(_db));
  }

  @Override
  public Qf.h_2 getMarkedTracklist(final String id) {
    return androidx.room.g_2.b(database, false, new String[]{"tracklist_marked_as_download"}, _db -> TracklistMarkedAsDownloadDaoImpl.queryById(id, _db));
  }

    private Object insertInTransaction(DatabaseTracklistMarkedAsDownload entity, b_2 _db) {
        this.insertAdapter.d(_db, entity);
        return null;
    }

  /**
   * Removes every mark in one statement. An already empty table is left unchanged.
   */
  private static Object deleteAllInTransaction(b_2 _db) {
    final String _sql = "DELETE FROM tracklist_marked_as_download";
    final d_2 _stmt = _db.E1(_sql);
    try {
      _stmt.B1();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Unmarking an id that was never marked deletes nothing and does not fail.
   */
  private static Object deleteByIdInTransaction(String tracklistId, b_2 _db) {
    final String _sql = "DELETE FROM tracklist_marked_as_download WHERE tracklist_id = ?";
    final d_2 _stmt = _db.E1(_sql);
    try {
      if (tracklistId == null) {
        _stmt.q(1);
      } else {
        _stmt.M(1, tracklistId);
      }
      _stmt.B1();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private static List<DatabaseTracklistMarkedAsDownload> queryAll(b_2 _db) {
    // There is no ORDER BY, so callers must not rely on the order of the returned marks.
    final String _sql = "SELECT * FROM tracklist_marked_as_download";
    final d_2 _statement = _db.E1(_sql);
    try {
      final int _columnIndexOfTracklistId = l_2.d(_statement, "tracklist_id");
      final List<DatabaseTracklistMarkedAsDownload> _result = new ArrayList<DatabaseTracklistMarkedAsDownload>();
      while (_statement.B1()) {
        final DatabaseTracklistMarkedAsDownload _item;
        final String _tmpTracklistId;
        if (_statement.isNull(_columnIndexOfTracklistId)) {
          _tmpTracklistId = null;
        } else {
          _tmpTracklistId = _statement.m1(_columnIndexOfTracklistId);
        }
        _item = new DatabaseTracklistMarkedAsDownload(_tmpTracklistId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal return and any exception, so the statement is always closed.
      _statement.close();
    }
  }

  /**
   * Returns a list rather than one entity. No match gives an empty list, which reads as the
   * tracklist not being marked.
   */
  private static List<DatabaseTracklistMarkedAsDownload> queryById(String id, b_2 _db) {
    final String _sql = "SELECT * FROM tracklist_marked_as_download WHERE tracklist_id=?";
    final d_2 _statement = _db.E1(_sql);
    try {
      if (id == null) {
        _statement.q(1);
      } else {
        _statement.M(1, id);
      }
      final int _columnIndexOfTracklistId = l_2.d(_statement, "tracklist_id");
      final List<DatabaseTracklistMarkedAsDownload> _result = new ArrayList<DatabaseTracklistMarkedAsDownload>();
      while (_statement.B1()) {
        final DatabaseTracklistMarkedAsDownload _item;
        final String _tmpTracklistId;
        if (_statement.isNull(_columnIndexOfTracklistId)) {
          _tmpTracklistId = null;
        } else {
          _tmpTracklistId = _statement.m1(_columnIndexOfTracklistId);
        }
        _item = new DatabaseTracklistMarkedAsDownload(_tmpTracklistId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
