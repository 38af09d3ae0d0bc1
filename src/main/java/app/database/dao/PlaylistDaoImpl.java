/*
 * Stores and reads playlists in the playlist table through Room. insertPlaylist runs a prepared
 * INSERT OR IGNORE inside a blocking write transaction, flattening the playlist and its optional
 * curator into nine text columns. observeById wraps a single-row SELECT in an RxJava Flowable that
 * Room re-runs whenever the playlist table is written, so a later insert through this DAO reaches
 * existing subscribers. queryById rebuilds the curator only when at least one of its three columns
 * holds a value.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseCurator;
import com.fenrenex.models.database.DatabasePlaylist;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class PlaylistDaoImpl implements PlaylistDao {
  private final RoomDatabase database;

  private final EntityInsertAdapter<DatabasePlaylist> insertAdapter;

  public PlaylistDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // With OR IGNORE, a playlist that conflicts with a stored row's unique key is dropped and the
    // stored row keeps its old values, so this insert never changes an existing playlist.
    this.insertAdapter = new EntityInsertAdapter<DatabasePlaylist>() {
      @Override
      protected void bind(SQLiteStatement statement, DatabasePlaylist entity) {
        // Positions 1 to 6 are the playlist's own fields in createQuery's column order; positions
        // 7 to 9 hold the curator's fields.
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getDescription());
        }
        if (entity.getLongDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLongDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getImageUrl());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getType());
        }
        // A missing curator becomes three NULLs. A curator whose name, summary and avatar are all
        // null stores the same three NULLs, so both read back as no curator at all.
        final DatabaseCurator _tmpCurator = entity.getCurator();
        if (_tmpCurator != null) {
          if (_tmpCurator.getName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, _tmpCurator.getName());
          }
          if (_tmpCurator.getSummary() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, _tmpCurator.getSummary());
          }
          if (_tmpCurator.getAvatarUrl() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, _tmpCurator.getAvatarUrl());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `playlist` (`id`,`title`,`description`,`long_description`,`image_url`,`type`,`curator_name`,`curator_summary`,`curator_avatar_url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public io.reactivex.Flowable observeById(final String id) {
    // The true flag runs each query in a transaction; the table array names what Room watches, so
    // writes to other tables do not trigger a re-query.
    return androidx.room.RxRoom.createFlowable(database, true, new String[]{"playlist"}, _db -> PlaylistDaoImpl.queryById(id, _db));
  }

  @Override
  public void insertPlaylist(final DatabasePlaylist playlist) {
      // Blocks the calling thread until the write transaction completes.
      androidx.room.util.DBUtil.performBlocking(database, false, true, _db -> insertInTransaction(playlist, _db));
  }

    private Object insertInTransaction(DatabasePlaylist entity, SQLiteConnection _db) {
        this.insertAdapter.insert(_db, entity);
        return null;
    }

  private static DatabasePlaylist queryById(String id, SQLiteConnection _db) {
    final String _sql = "SELECT * FROM playlist WHERE id = ?";
    final SQLiteStatement _statement = _db.prepare(_sql);
    try {
      // A null id binds NULL, which equals nothing in SQL, so the result is null.
      if (id == null) {
        _statement.bindNull(1);
      } else {
        _statement.bindText(1, id);
      }
      // Columns are found by name, so the order SELECT * returns does not matter; a column missing
      // from the table throws instead of reading the wrong value.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "title");
      final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "description");
      final int _columnIndexOfLongDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "long_description");
      final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "image_url");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "type");
      final int _columnIndexOfCuratorName = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "curator_name");
      final int _columnIndexOfCuratorSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "curator_summary");
      final int _columnIndexOfCuratorAvatarUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_statement, "curator_avatar_url");
      final DatabasePlaylist _result;
      // Only the first matching row is mapped and any further rows are ignored; with no match the
      // result is null.
      if(_statement.step()) {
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
        final String _tmpDescription;
        if (_statement.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _statement.getText(_columnIndexOfDescription);
        }
        final String _tmpLongDescription;
        if (_statement.isNull(_columnIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _statement.getText(_columnIndexOfLongDescription);
        }
        final String _tmpImageUrl;
        if (_statement.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _statement.getText(_columnIndexOfImageUrl);
        }
        final String _tmpType;
        if (_statement.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _statement.getText(_columnIndexOfType);
        }
        final DatabaseCurator _tmpCurator;
        // Example: curator_name holding a value with summary and avatar NULL gives a curator with
        // only a name, while all three NULL gives a null curator.
        if (_statement.isNull(_columnIndexOfCuratorName) && _statement.isNull(_columnIndexOfCuratorSummary) && _statement.isNull(_columnIndexOfCuratorAvatarUrl)) {
          _tmpCurator = null;
        } else {
          final String _tmpName;
          if (_statement.isNull(_columnIndexOfCuratorName)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.getText(_columnIndexOfCuratorName);
          }
          final String _tmpSummary;
          if (_statement.isNull(_columnIndexOfCuratorSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _statement.getText(_columnIndexOfCuratorSummary);
          }
          final String _tmpAvatarUrl;
          if (_statement.isNull(_columnIndexOfCuratorAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _statement.getText(_columnIndexOfCuratorAvatarUrl);
          }
          _tmpCurator = new DatabaseCurator(_tmpName,_tmpSummary,_tmpAvatarUrl);
        }
        // The argument order here, with curator before type, differs from the column order and
        // must follow the DatabasePlaylist constructor, not the query.
        _result = new DatabasePlaylist(_tmpId,_tmpTitle,_tmpDescription,_tmpLongDescription,_tmpImageUrl,_tmpCurator,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the statement whether the mapping returns or throws.
      _statement.close();
    }
  }

  /**
   * Empty: every column maps to text directly, so no type converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
