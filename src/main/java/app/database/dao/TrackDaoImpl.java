/*
 * Writes tracks to the Track table and deletes them by id; both operations run synchronously
 * through DBUtil.performBlocking in a write transaction.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseTrack;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteStatement;

public final class TrackDaoImpl implements TrackDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertAll call.
   */
  private final EntityInsertAdapter<DatabaseTrack> __insertAdapterOfDatabaseTrack;

  public TrackDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseTrack = new EntityInsertAdapter<DatabaseTrack>() {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a track arriving again with the same key overwrite the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Track` (`id`,`duration`,`recording_id`,`piece_id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseTrack entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // Duration is bound without a null check, always as an integer.
        statement.bindLong(2, entity.getDuration());
        if (entity.getRecordingId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRecordingId());
        }
        if (entity.getPieceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPieceId());
        }
      }
    };
  }

  /**
   * Removes only the track row with that id; a null id binds NULL, which matches no row.
   */
  @Override
  public void deleteById(final String id) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM track WHERE id = ?";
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

  /**
   * The whole list is written in one transaction through the shared REPLACE adapter; when two
   * elements share a key, the later one wins.
   */
  @Override
  public void insertAll(final List<DatabaseTrack> track) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseTrack.insert(__connection, track);
      return null;
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
