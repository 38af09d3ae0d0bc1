/*
 * Keeps rows of the personal_playlist table through Room, each holding an id, title, image URL,
 * creation time, a full-data flag and a track count. Three adapters prepared in the constructor
 * cover insert (INSERT OR REPLACE), delete by id and update by id. The public write methods run
 * them either blocking inside a write transaction or as RxJava Completables. Reads are RxJava
 * Observables that Room re-runs when personal_playlist changes: rows matching an id, all rows
 * newest first, and a row count. Each read maps columns by name and turns the stored integer flag
 * back into a boolean.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTelraTor;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class TelraTorDaoImpl implements TelraTorDao {
  private final RoomDatabase database;

  /**
   * OR REPLACE means an insert whose key clashes with a stored row first deletes that row and then
   * writes the new values, so a second insert with the same id acts as a full overwrite.
   */
  private final EntityInsertAdapter<DatabaseTelraTor> insertAdapter;

  /**
   * Binds only the entity's id, so the other fields of the passed object play no part in which row
   * is removed.
   */
  private final EntityDeleteOrUpdateAdapter<DatabaseTelraTor> deleteAdapter;

  /**
   * Rewrites every column of the row whose id matches; OR ABORT makes a constraint conflict fail
   * the statement and throw, leaving the row as it was.
   */
  private final EntityDeleteOrUpdateAdapter<DatabaseTelraTor> updateAdapter;

  public TelraTorDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertAdapter<DatabaseTelraTor>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabaseTelraTor entity) {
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
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        // created_at and tracks_count are primitives, so they bind as integers with no null
        // branch.
        statement.bindLong(4, entity.getCreatedAt());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false and read
        // back as true for any nonzero value.
        final int _tmp = entity.getFullData() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getTracksCount());
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `personal_playlist` (`id`,`title`,`image_url`,`created_at`,`full_data`,`tracks_count`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeleteOrUpdateAdapter<DatabaseTelraTor>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabaseTelraTor entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `personal_playlist` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<DatabaseTelraTor>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabaseTelraTor entity) {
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
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        statement.bindLong(4, entity.getCreatedAt());
        final int _tmp = entity.getFullData() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getTracksCount());
        // Position 7 fills the WHERE id = ? placeholder. Binding the same id as position 1 keeps
        // the key unchanged, so an object whose id has no stored row updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getId());
        }
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `personal_playlist` SET `id` = ?,`title` = ?,`image_url` = ?,`created_at` = ?,`full_data` = ?,`tracks_count` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public Observable<List<DatabaseTelraTor>> observeById(final String id) {
    // The result is a list, empty when no row has this id, so subscribers get an empty list
    // instead of no emission.
    return androidx.room.RxRoom.createObservable(database, true, new String[]{"personal_playlist"}, _db -> TelraTorDaoImpl.queryById(id, _db));
  }

  @Override
  public Completable insertPlaylist(final DatabaseTelraTor playlist) {
      return androidx.room.RxRoom.createCompletable(database, false, true, _db -> updateInTransaction(playlist, _db));
  }

  @Override
  public void replacePlaylist(final DatabaseTelraTor playlist) {
      androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> deleteInTransaction(playlist, _db));
  }

  @Override
  public Completable deletePlaylist(final DatabaseTelraTor playlist) {
      return androidx.room.RxRoom.createCompletable(database, false, true, _db -> insertInTransaction(playlist, _db));
  }

  @Override
  public Observable<List<DatabaseTelraTor>> getAll() {
    // Emits the full list again, newest first, after each change Room detects on
    // personal_playlist.
    return androidx.room.RxRoom.createObservable(database, true, new String[]{"personal_playlist"}, _db -> TelraTorDaoImpl.queryAll(_db));
  }

  @Override
  public Observable<Integer> getCount() {
    // Unlike the list reads, this runs without a transaction; COUNT returns one row even for an
    // empty table, so an empty table emits 0.
    return androidx.room.RxRoom.createObservable(database, false, new String[]{"personal_playlist"}, _db -> TelraTorDaoImpl.countRows(_db));
  }

    /**
     * The insert and update helpers run under createCompletable and return Unit.INSTANCE, while
     * deleteInTransaction runs under performBlocking and returns null, its result unused.
     */
    private Unit insertInTransaction(DatabaseTelraTor playlist, SQLiteConnection _db) {
        this.insertAdapter.insert(_db, playlist);
        return Unit.INSTANCE;
    }

    private Unit updateInTransaction(DatabaseTelraTor playlist, SQLiteConnection _db) {
        this.updateAdapter.handle(_db, playlist);
        return Unit.INSTANCE;
    }

    private Object deleteInTransaction(DatabaseTelraTor entity, SQLiteConnection _db) {
        this.deleteAdapter.handle(_db, entity);
        return null;
    }

  private static List<DatabaseTelraTor> queryById(String id, SQLiteConnection _db) {
    final String _sql = "SELECT * FROM personal_playlist WHERE id = ?";
    final SQLiteStatement _statement = _db.prepare(_sql);
    try {
      if (id == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindText(1, id);
      }
      // Indexes are looked up once by name before stepping, then reused for every row.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "title");
      final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image_url");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "created_at");
      final int _columnIndexOfFullData = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "full_data");
      final int _columnIndexOfTracksCount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "tracks_count");
      // Each matching row becomes one element; with no match the loop never runs and the list
      // stays empty.
      final List<DatabaseTelraTor> _result = new ArrayList<DatabaseTelraTor>();
      while (_statement.step()) {
        final DatabaseTelraTor _item;
        final String _tmpId;
        if (_statement.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _statement.getText(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_statement.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _statement.getText(_columnIndexOfTitle);
        }
        final String _tmpImageUrl;
        if (_statement.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _statement.getText(_columnIndexOfImageUrl);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _statement.getLong(_columnIndexOfCreatedAt);
        final boolean _tmpFullData;
        final int _tmp;
        // Example: a stored full_data of 2 gives true, and 0 gives false.
        _tmp = (int) _statement.getLong(_columnIndexOfFullData);
        _tmpFullData = _tmp != 0;
        final int _tmpTracksCount;
        // tracks_count is read as a long and cast to int, so values outside the int range wrap.
        _tmpTracksCount = (int) _statement.getLong(_columnIndexOfTracksCount);
        _item = new DatabaseTelraTor(_tmpId,_tmpTitle,_tmpImageUrl,_tmpCreatedAt,_tmpFullData,_tmpTracksCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  private static List<DatabaseTelraTor> queryAll(SQLiteConnection _db) {
    // created_at DESC puts the largest value first: rows with 300 and 200 come out as 300, then
    // 200.
    final String _sql = "SELECT * FROM personal_playlist ORDER BY created_at DESC";
    final SQLiteStatement _statement = _db.prepare(_sql);
    try {
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "title");
      final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image_url");
      final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "created_at");
      final int _columnIndexOfFullData = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "full_data");
      final int _columnIndexOfTracksCount = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "tracks_count");
      final List<DatabaseTelraTor> _result = new ArrayList<DatabaseTelraTor>();
      while (_statement.step()) {
        final DatabaseTelraTor _item;
        final String _tmpId;
        if (_statement.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _statement.getText(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_statement.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _statement.getText(_columnIndexOfTitle);
        }
        final String _tmpImageUrl;
        if (_statement.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _statement.getText(_columnIndexOfImageUrl);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _statement.getLong(_columnIndexOfCreatedAt);
        final boolean _tmpFullData;
        final int _tmp;
        _tmp = (int) _statement.getLong(_columnIndexOfFullData);
        _tmpFullData = _tmp != 0;
        final int _tmpTracksCount;
        _tmpTracksCount = (int) _statement.getLong(_columnIndexOfTracksCount);
        _item = new DatabaseTelraTor(_tmpId,_tmpTitle,_tmpImageUrl,_tmpCreatedAt,_tmpFullData,_tmpTracksCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _statement.close();
    }
  }

  private static Integer countRows(SQLiteConnection _db) {
    // COUNT(id) skips rows whose id is NULL, so it counts only rows that have an id.
    final String _sql = "SELECT COUNT(id) FROM personal_playlist";
    final SQLiteStatement _statement = _db.prepare(_sql);
    try {
      final Integer _result;
      if(_statement.step()) {
        final Integer _tmp;
        if (_statement.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = (int) (_statement.getLong(0));
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement closes in finally even when stepping throws.
      _statement.close();
    }
  }

  /**
   * Empty: the boolean flag is converted inline, so no type converter is needed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
