package app.database.dao;

import com.fenrenex.models.database.DatabaseTrack;

import i4.g_2;
import i4.z_2;

import java.util.Collections;
import java.util.List;

import s4.d_2;

/**
 * Track rows are written with INSERT OR REPLACE. A row with an existing key overwrites the stored
 * track.
 */
public final class TrackDaoImpl implements TrackDao {
  private final z_2 __db;

  private final g_2<DatabaseTrack> __insertAdapterOfDatabaseTrack;

  public TrackDaoImpl(final z_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseTrack = new g_2<DatabaseTrack>() {
      @Override
      protected String b() {
        return "INSERT OR REPLACE INTO `Track` (`id`,`duration`,`recording_id`,`piece_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void a(final d_2 statement,
          final DatabaseTrack entity) {
        if (entity.getId() == null) {
          statement.q(1);
        } else {
          statement.M(1, entity.getId());
        }
        // Unlike the text columns, duration has no null branch and is always written with a value.
        statement.n(2, entity.getDuration());
        if (entity.getRecordingId() == null) {
          statement.q(3);
        } else {
          statement.M(3, entity.getRecordingId());
        }
        if (entity.getPieceId() == null) {
          statement.q(4);
        } else {
          statement.M(4, entity.getPieceId());
        }
      }
    };
  }

  /**
   * Deletes one track by id. A null id matches no row, since SQL `=` is never true against NULL.
   */
  @Override
  public void deleteById(final String id) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM track WHERE id = ?";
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

  @Override
  public void insertAll(final List<DatabaseTrack> track) {
    o4.b_2.d(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseTrack.c(__connection, track);
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
