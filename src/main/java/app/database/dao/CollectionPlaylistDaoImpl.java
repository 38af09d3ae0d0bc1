package app.database.dao;

import com.fenrenex.models.database.DatabaseCollectionPlaylist;
import com.fenrenex.models.database.DatabaseCurator;
import com.fenrenex.models.database.DatabasePlaylist;

import i4.g_2;
import i4.z_2;

import java.util.Collections;
import java.util.List;

import o4.l_2;

import s4.d_2;

/**
 * The collection_playlist table holds only playlist_id. Details come from joining the playlist
 * table on playlist.id.
 */
public final class CollectionPlaylistDaoImpl implements CollectionPlaylistDao {
  private final z_2 __db;

  private final g_2<DatabaseCollectionPlaylist> __insertAdapterOfDatabaseCollectionPlaylist;

  public CollectionPlaylistDaoImpl(final z_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseCollectionPlaylist = new g_2<DatabaseCollectionPlaylist>() {
      @Override
      protected String b() {
        // REPLACE makes inserting an already present playlist_id leave a single row for it.
        return "INSERT OR REPLACE INTO `collection_playlist` (`playlist_id`) VALUES (?)";
      }

      @Override
      protected void a(final d_2 statement,
          final DatabaseCollectionPlaylist entity) {
        if (entity.getPlaylistId() == null) {
          statement.q(1);
        } else {
          statement.M(1, entity.getPlaylistId());
        }
      }
    };
  }

  @Override
  public void deleteByPlaylistId(final String id) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM collection_playlist WHERE playlist_id = ?";
      final d_2 _stmt = __connection.E1(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.M(_argIndex, id);
        }
        _stmt.B1();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Removes every collection entry of every type. The playlist table is left as is.
   */
  @Override
  public void clear() {
    o4.b_2.d(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM collection_playlist";
      final d_2 _stmt = __connection.E1(_sql);
      try {
        _stmt.B1();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The WHERE on playlist.type also drops collection rows whose playlist is missing. Their type
   * would be NULL, and NULL never equals the argument.
   */
  @Override
  public Qf.h_2 observePlaylistsByType(final String type) {
    return androidx.room.g_2.b(__db, true, new String[] {"collection_playlist",
        "playlist"}, (__connection) -> {
      final String _sql = "\n"
              + "            SELECT * FROM collection_playlist\n"
              + "            LEFT JOIN playlist\n"
              + "            ON playlist.id=collection_playlist.playlist_id\n"
              + "            WHERE playlist.type = ?\n"
              + "           ";
      final d_2 _stmt = __connection.E1(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.M(_argIndex, type);
        }
        // Columns are found by name in the joined SELECT *. The id column is playlist.id, because
        // collection_playlist names its own column playlist_id.
        final int _cursorIndexOfId = l_2.d(_stmt, "id");
        final int _cursorIndexOfTitle = l_2.d(_stmt, "title");
        final int _cursorIndexOfDescription = l_2.d(_stmt, "description");
        final int _cursorIndexOfLongDescription = l_2.d(_stmt, "long_description");
        final int _cursorIndexOfImageUrl = l_2.d(_stmt, "image_url");
        final int _cursorIndexOfType = l_2.d(_stmt, "type");
        final int _cursorIndexOfCuratorName = l_2.d(_stmt, "curator_name");
        final int _cursorIndexOfCuratorSummary = l_2.d(_stmt, "curator_summary");
        final int _cursorIndexOfCuratorAvatarUrl = l_2.d(_stmt, "curator_avatar_url");
        final List<DatabasePlaylist> _result = new java.util.ArrayList<DatabasePlaylist>();
        while (_stmt.B1()) {
          final DatabasePlaylist _item;
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.m1(_cursorIndexOfId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.m1(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.m1(_cursorIndexOfDescription);
          }
          final String _tmpLongDescription;
          if (_stmt.isNull(_cursorIndexOfLongDescription)) {
            _tmpLongDescription = null;
          } else {
            _tmpLongDescription = _stmt.m1(_cursorIndexOfLongDescription);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.m1(_cursorIndexOfImageUrl);
          }
          final String _tmpType;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.m1(_cursorIndexOfType);
          }
          final DatabaseCurator _tmpCurator;
          // The curator is null only when name, summary and avatar URL are all null.
          if (_stmt.isNull(_cursorIndexOfCuratorName) && _stmt.isNull(_cursorIndexOfCuratorSummary) && _stmt.isNull(_cursorIndexOfCuratorAvatarUrl)) {
            _tmpCurator = null;
          } else {
            final String _tmpCuratorName;
            if (_stmt.isNull(_cursorIndexOfCuratorName)) {
              _tmpCuratorName = null;
            } else {
              _tmpCuratorName = _stmt.m1(_cursorIndexOfCuratorName);
            }
            final String _tmpCuratorSummary;
            if (_stmt.isNull(_cursorIndexOfCuratorSummary)) {
              _tmpCuratorSummary = null;
            } else {
              _tmpCuratorSummary = _stmt.m1(_cursorIndexOfCuratorSummary);
            }
            final String _tmpCuratorAvatarUrl;
            if (_stmt.isNull(_cursorIndexOfCuratorAvatarUrl)) {
              _tmpCuratorAvatarUrl = null;
            } else {
              _tmpCuratorAvatarUrl = _stmt.m1(_cursorIndexOfCuratorAvatarUrl);
            }
            _tmpCurator = new DatabaseCurator(_tmpCuratorName,_tmpCuratorSummary,_tmpCuratorAvatarUrl);
          }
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
   * Only removes collection entries whose playlist row exists and has this type. Entries without a
   * playlist row are kept.
   */
  @Override
  public void deleteByType(final String type) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      final String _sql = "\n"
              + "            DELETE FROM collection_playlist\n"
              + "            WHERE playlist_id IN (\n"
              + "                SELECT id FROM playlist\n"
              + "                INNER JOIN collection_playlist\n"
              + "                    ON playlist.id=collection_playlist.playlist_id\n"
              + "                WHERE playlist.type = ?\n"
              + "            )\n"
              + "           ";
      final d_2 _stmt = __connection.E1(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.M(_argIndex, type);
        }
        _stmt.B1();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insert(final DatabaseCollectionPlaylist collectionPlaylist) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseCollectionPlaylist.d(__connection, collectionPlaylist);
      return null;
    });
  }

  /**
   * Same join and filter as observePlaylistsByType, but it returns only the ids.
   */
  @Override
  public Qf.h_2 observeIdsByType(final String type) {
    return androidx.room.g_2.b(__db, false, new String[] {"collection_playlist",
        "playlist"}, (__connection) -> {
      final String _sql = "\n"
              + "         SELECT playlist_id FROM collection_playlist\n"
              + "            LEFT JOIN playlist\n"
              + "            ON playlist.id=collection_playlist.playlist_id\n"
              + "            WHERE playlist.type = ?\n"
              + "           ";
      final d_2 _stmt = __connection.E1(_sql);
      try {
        int _argIndex = 1;
        if (type == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.M(_argIndex, type);
        }
        final List<String> _result = new java.util.ArrayList<String>();
        while (_stmt.B1()) {
          final String _item;
          // Index 0 is playlist_id, the single column selected above.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.m1(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
