package app.database.dao;

import com.fenrenex.models.database.DatabaseCurator;
import com.fenrenex.models.database.DatabasePlaylist;

import i4.g_2;
import i4.z_2;

import java.util.Collections;
import java.util.List;

import o4.l_2;

import s4.b_2;
import s4.d_2;

/**
 * Stores playlists with the curator flattened into three curator_ columns of the same table.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
  private final z_2 database;

  private final g_2<DatabasePlaylist> insertAdapter;

  public PlaylistDaoImpl(z_2 __db) {
    this.database = __db;
    this.insertAdapter = new g_2<DatabasePlaylist>() {
      @Override
      protected void a(d_2 statement, DatabasePlaylist entity) {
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
        if (entity.getDescription() == null) {
          statement.q(3);
        } else {
          statement.M(3, entity.getDescription());
        }
        if (entity.getLongDescription() == null) {
          statement.q(4);
        } else {
          statement.M(4, entity.getLongDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.q(5);
        } else {
          statement.M(5, entity.getImageUrl());
        }
        if (entity.getType() == null) {
          statement.q(6);
        } else {
          statement.M(6, entity.getType());
        }
        // The curator is optional. Without one, positions 7 to 9 all take the q branch, just as a
        // curator with three null fields would.
        final DatabaseCurator _tmpCurator = entity.getCurator();
        if (_tmpCurator != null) {
          if (_tmpCurator.getName() == null) {
            statement.q(7);
          } else {
            statement.M(7, _tmpCurator.getName());
          }
          if (_tmpCurator.getSummary() == null) {
            statement.q(8);
          } else {
            statement.M(8, _tmpCurator.getSummary());
          }
          if (_tmpCurator.getAvatarUrl() == null) {
            statement.q(9);
          } else {
            statement.M(9, _tmpCurator.getAvatarUrl());
          }
        } else {
          statement.q(7);
          statement.q(8);
          statement.q(9);
        }
      }

      @Override
      protected String b() {
        // OR IGNORE keeps an existing conflicting row untouched. Inserting a playlist that is
        // already stored does not refresh its title, description or curator.
        return "INSERT OR IGNORE INTO `playlist` (`id`,`title`,`description`,`long_description`,`image_url`,`type`,`curator_name`,`curator_summary`,`curator_avatar_url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Qf.h_2 observeById(final String id) {
    return androidx.room.g_2.b(database, true, new String[]{"playlist"}, _db -> PlaylistDaoImpl.queryById(id, _db));
  }

  @Override
  public void insertPlaylist(final DatabasePlaylist playlist) {
      o4.b_2.d(database, false, true, _db -> insertInTransaction(playlist, _db));
  }

    private Object insertInTransaction(DatabasePlaylist entity, b_2 _db) {
        this.insertAdapter.d(_db, entity);
        return null;
    }

  /**
   * Reads only the first matching row. No match returns null rather than an empty object.
   */
  private static DatabasePlaylist queryById(String id, b_2 _db) {
    final String _sql = "SELECT * FROM playlist WHERE id = ?";
    final d_2 _statement = _db.E1(_sql);
    try {
      if (id == null) {
        _statement.q(1);
      } else {
        _statement.M(1, id);
      }
      final int _columnIndexOfId = l_2.d(_statement, "id");
      final int _columnIndexOfTitle = l_2.d(_statement, "title");
      final int _columnIndexOfDescription = l_2.d(_statement, "description");
      final int _columnIndexOfLongDescription = l_2.d(_statement, "long_description");
      final int _columnIndexOfImageUrl = l_2.d(_statement, "image_url");
      final int _columnIndexOfType = l_2.d(_statement, "type");
      final int _columnIndexOfCuratorName = l_2.d(_statement, "curator_name");
      final int _columnIndexOfCuratorSummary = l_2.d(_statement, "curator_summary");
      final int _columnIndexOfCuratorAvatarUrl = l_2.d(_statement, "curator_avatar_url");
      final DatabasePlaylist _result;
      if(_statement.B1()) {
        final String _tmpId;
        if (_statement.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _statement.m1(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_statement.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _statement.m1(_columnIndexOfTitle);
        }
        final String _tmpDescription;
        if (_statement.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _statement.m1(_columnIndexOfDescription);
        }
        final String _tmpLongDescription;
        if (_statement.isNull(_columnIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _statement.m1(_columnIndexOfLongDescription);
        }
        final String _tmpImageUrl;
        if (_statement.isNull(_columnIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _statement.m1(_columnIndexOfImageUrl);
        }
        final String _tmpType;
        if (_statement.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _statement.m1(_columnIndexOfType);
        }
        final DatabaseCurator _tmpCurator;
        // A curator is rebuilt only if at least one of its three columns is non-null. A curator
        // saved with all fields null therefore reads back as no curator.
        if (_statement.isNull(_columnIndexOfCuratorName) && _statement.isNull(_columnIndexOfCuratorSummary) && _statement.isNull(_columnIndexOfCuratorAvatarUrl)) {
          _tmpCurator = null;
        } else {
          final String _tmpName;
          if (_statement.isNull(_columnIndexOfCuratorName)) {
            _tmpName = null;
          } else {
            _tmpName = _statement.m1(_columnIndexOfCuratorName);
          }
          final String _tmpSummary;
          if (_statement.isNull(_columnIndexOfCuratorSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _statement.m1(_columnIndexOfCuratorSummary);
          }
          final String _tmpAvatarUrl;
          if (_statement.isNull(_columnIndexOfCuratorAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _statement.m1(_columnIndexOfCuratorAvatarUrl);
          }
          _tmpCurator = new DatabaseCurator(_tmpName,_tmpSummary,_tmpAvatarUrl);
        }
        // The constructor takes the curator before the type, unlike the column order, where type
        // comes first.
        _result = new DatabasePlaylist(_tmpId,_tmpTitle,_tmpDescription,_tmpLongDescription,_tmpImageUrl,_tmpCurator,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the normal return and any exception, so the statement is always closed.
      _statement.close();
    }
  }

  public static List emptyList() {
    return Collections.emptyList();
  }
}
