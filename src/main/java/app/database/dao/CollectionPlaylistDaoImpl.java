/*
 * Keeps the set of collected playlists as playlist ids in collection_playlist and reads them back
 * filtered by the type stored on the joined playlist row. Each write runs synchronously through
 * DBUtil.performBlocking in a read-write transaction. The two observe methods return RxRoom
 * Flowables that re-run their query whenever collection_playlist or playlist changes, so writes
 * from here or from other code touching those tables push fresh lists.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseCollectionPlaylist;
import com.fenrenex.models.database.DatabaseCurator;
import com.fenrenex.models.database.DatabasePlaylist;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

public final class CollectionPlaylistDaoImpl implements CollectionPlaylistDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; it holds the statement text and binds an entity's id to the
   * single parameter.
   */
  private final EntityInsertAdapter<DatabaseCollectionPlaylist> __insertAdapterOfDatabaseCollectionPlaylist;

  public CollectionPlaylistDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseCollectionPlaylist = new EntityInsertAdapter<DatabaseCollectionPlaylist>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an insert that collides with a stored row on a unique key replace that
        // row instead of failing, so adding the same playlist twice does not throw.
        return "INSERT OR REPLACE INTO `collection_playlist` (`playlist_id`) VALUES (?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseCollectionPlaylist entity) {
        if (entity.getPlaylistId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPlaylistId());
        }
      }
    };
  }

  /**
   * Removes only the collection entry; the playlist row stays. A null id binds NULL, and `= NULL`
   * is never true in SQL, so nothing is deleted.
   */
  @Override
  public void deleteByPlaylistId(final String id) {
    // Flags: not read-only, inside a transaction; the call blocks until the statement has run, and
    // the lambda returns null because there is no result.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM collection_playlist WHERE playlist_id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clear() {
    // Empties collection_playlist without touching playlist rows.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM collection_playlist";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The true flag runs each query in a transaction; listing both tables means a change to either
   * one triggers a new emission.
   */
  @Override
  public io.reactivex.Flowable observePlaylistsByType(final String type) {
    return androidx.room.RxRoom.createFlowable(__db, true, new String[] {"collection_playlist",
        "playlist"}, (__connection) -> {
      // The WHERE on playlist.type drops collection rows with no matching playlist, because their
      // joined columns are NULL, so the rows returned are those an inner join would give.
      final String _sql = "\n"
              + "            SELECT * FROM collection_playlist\n"
              + "            LEFT JOIN playlist\n"
              + "            ON playlist.id=collection_playlist.playlist_id\n"
              + "            WHERE playlist.type = ?\n"
              + "           ";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null type the comparison is never true, so the stream emits empty lists.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        // Positions are looked up by name once before the loop; a missing column throws instead of
        // reading a wrong slot.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfLongDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "long_description");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfCuratorName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curator_name");
        final int _cursorIndexOfCuratorSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curator_summary");
        final int _cursorIndexOfCuratorAvatarUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "curator_avatar_url");
        final List<DatabasePlaylist> _result = new java.util.ArrayList<DatabasePlaylist>();
        while (_stmt.step()) {
          final DatabasePlaylist _item;
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
          }
          final String _tmpLongDescription;
          if (_stmt.isNull(_cursorIndexOfLongDescription)) {
            _tmpLongDescription = null;
          } else {
            _tmpLongDescription = _stmt.getText(_cursorIndexOfLongDescription);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_cursorIndexOfType);
          }
          final DatabaseCurator _tmpCurator;
          // The curator is null only when all three curator columns are NULL. Example: name A with
          // summary and avatar NULL still builds a DatabaseCurator holding A and two nulls.
          if (_stmt.isNull(_cursorIndexOfCuratorName) && _stmt.isNull(_cursorIndexOfCuratorSummary) && _stmt.isNull(_cursorIndexOfCuratorAvatarUrl)) {
            _tmpCurator = null;
          } else {
            final String _tmpCuratorName;
            if (_stmt.isNull(_cursorIndexOfCuratorName)) {
              _tmpCuratorName = null;
            } else {
              _tmpCuratorName = _stmt.getText(_cursorIndexOfCuratorName);
            }
            final String _tmpCuratorSummary;
            if (_stmt.isNull(_cursorIndexOfCuratorSummary)) {
              _tmpCuratorSummary = null;
            } else {
              _tmpCuratorSummary = _stmt.getText(_cursorIndexOfCuratorSummary);
            }
            final String _tmpCuratorAvatarUrl;
            if (_stmt.isNull(_cursorIndexOfCuratorAvatarUrl)) {
              _tmpCuratorAvatarUrl = null;
            } else {
              _tmpCuratorAvatarUrl = _stmt.getText(_cursorIndexOfCuratorAvatarUrl);
            }
            _tmpCurator = new DatabaseCurator(_tmpCuratorName,_tmpCuratorSummary,_tmpCuratorAvatarUrl);
          }
          // The constructor takes the curator before the type, unlike the order of the column
          // reads above, so argument order must follow DatabasePlaylist's constructor.
          _item = new DatabasePlaylist(_tmpId,_tmpTitle,_tmpDescription,_tmpLongDescription,_tmpImageUrl,_tmpCurator,_tmpType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes from the collection every entry whose playlist has the given type; playlist rows are
   * kept, and a null type matches nothing.
   */
  @Override
  public void deleteByType(final String type) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // The subquery yields ids of collected playlists of that type; the outer DELETE removes the
      // collection rows holding those ids.
      final String _sql = "\n"
              + "            DELETE FROM collection_playlist\n"
              + "            WHERE playlist_id IN (\n"
              + "                SELECT id FROM playlist\n"
              + "                INNER JOIN collection_playlist\n"
              + "                    ON playlist.id=collection_playlist.playlist_id\n"
              + "                WHERE playlist.type = ?\n"
              + "            )\n"
              + "           ";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Adds one entry through the shared REPLACE adapter in a blocking write transaction.
   */
  @Override
  public void insert(final DatabaseCollectionPlaylist collectionPlaylist) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseCollectionPlaylist.insert(__connection, collectionPlaylist);
      return null;
    });
  }

  /**
   * Same filter as observePlaylistsByType, emitting only ids; the false flag means the query runs
   * without a transaction, but changes to either table still trigger it.
   */
  @Override
  public io.reactivex.Flowable observeIdsByType(final String type) {
    return androidx.room.RxRoom.createFlowable(__db, false, new String[] {"collection_playlist",
        "playlist"}, (__connection) -> {
      final String _sql = "\n"
              + "         SELECT playlist_id FROM collection_playlist\n"
              + "            LEFT JOIN playlist\n"
              + "            ON playlist.id=collection_playlist.playlist_id\n"
              + "            WHERE playlist.type = ?\n"
              + "           ";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        final List<String> _result = new java.util.ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // One selected column, so it is read at index 0; a NULL playlist_id becomes a null list
          // entry.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Lists no converter classes; every column here is bound or read as plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
