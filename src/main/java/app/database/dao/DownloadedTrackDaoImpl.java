/*
 * Reads and writes downloaded_track rows, each holding a track id, an integer quality, a url, a
 * filename and a downloaded_at number. Insert, delete and both lookups are Kotlin suspend
 * functions written in Java. Each one hands a block and the caller's Continuation to
 * DBUtil.performSuspending, which runs the block on a database connection and resumes the caller
 * with the block's result. observeTracks instead returns LiveData from the invalidation tracker,
 * which recomputes the id list whenever downloaded_track changes. The constructor builds two
 * reusable adapters that hold the insert and delete SQL.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.fenrenex.models.database.DatabaseDownloadedTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedTrackDaoImpl implements DownloadedTrackDao {
  private final RoomDatabase __db;

  // Shared by every insertTrack call; it binds all five columns and writes NULL for a missing id,
  // url or filename.
  private final EntityInsertAdapter<DatabaseDownloadedTrack> __insertionAdapterOfDatabaseDownloadedTrack;

  // Used by deleteTrack; it binds only the track id, so the other fields of the passed track do
  // not affect which row is removed.
  private final EntityDeleteOrUpdateAdapter<DatabaseDownloadedTrack> __deletionAdapterOfDatabaseDownloadedTrack;

  public DownloadedTrackDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseDownloadedTrack = new EntityInsertAdapter<DatabaseDownloadedTrack>() {
      @Override
      protected String createQuery() {
        // When the new row conflicts with an existing row on a unique key, the old row is replaced
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `downloaded_track` (`track_id`,`quality`,`url`,`filename`,`downloaded_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseDownloadedTrack entity) {
        if (entity.getTrackId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTrackId());
        }
        // quality and downloaded_at are primitives, so they are always bound as numbers and never
        // as NULL.
        statement.bindLong(2, entity.getQuality());
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUrl());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFilename());
        }
        statement.bindLong(5, entity.getDownloadedAt());
      }
    };
    this.__deletionAdapterOfDatabaseDownloadedTrack = new EntityDeleteOrUpdateAdapter<DatabaseDownloadedTrack>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `downloaded_track` WHERE `track_id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseDownloadedTrack entity) {
        if (entity.getTrackId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTrackId());
        }
      }
    };
  }

  @Override
  public Object insertTrack(final DatabaseDownloadedTrack track,
      final Continuation<? super Unit> $completion) {
    // false requests a writable connection and true runs the insert in a transaction; the caller
    // is resumed once the block returns Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertionAdapterOfDatabaseDownloadedTrack.insert(_connection, track);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteTrack(final DatabaseDownloadedTrack track,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Runs the DELETE for the track's id; if no row has that id, the table is left unchanged.
      __deletionAdapterOfDatabaseDownloadedTrack.handle(_connection, track);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAllTracks(final Continuation<? super List<DatabaseDownloadedTrack>> $completion) {
    final String _sql = "SELECT * FROM downloaded_track";
    // true and false give a read-only connection without a transaction, since a single SELECT
    // needs none.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once, before the loop; a missing column throws instead of
        // the code reading the wrong data.
        final int _columnIndexOfTrackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_id");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filename");
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final List<DatabaseDownloadedTrack> _result = new ArrayList<DatabaseDownloadedTrack>();
        while (_stmt.step()) {
          final DatabaseDownloadedTrack _item;
          final String _tmpTrackId;
          if (_stmt.isNull(_columnIndexOfTrackId)) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _stmt.getText(_columnIndexOfTrackId);
          }
          final int _tmpQuality;
          // quality is read as a 64-bit integer and narrowed to int for the model.
          _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilename;
          if (_stmt.isNull(_columnIndexOfFilename)) {
            _tmpFilename = null;
          } else {
            _tmpFilename = _stmt.getText(_columnIndexOfFilename);
          }
          final long _tmpDownloadedAt;
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          _item = new DatabaseDownloadedTrack(_tmpTrackId,_tmpQuality,_tmpUrl,_tmpFilename,_tmpDownloadedAt);
          // Each row becomes one track, in the order SQLite returns them; an empty table yields an
          // empty list, not null.
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public LiveData<List<String>> observeTracks() {
    final String _sql = "SELECT track_id FROM downloaded_track";
    // The LiveData runs this block again when downloaded_track is invalidated; false means the
    // query runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"downloaded_track"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL track_id becomes a null entry in the list.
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

  @Override
  public Object getTrackById(final String trackId,
      final Continuation<? super DatabaseDownloadedTrack> $completion) {
    final String _sql = "SELECT * FROM downloaded_track WHERE track_id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, which matches no row under SQL equality, so the result is null in
        // that case.
        if (trackId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, trackId);
        }
        final int _columnIndexOfTrackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_id");
        final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfFilename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filename");
        final int _columnIndexOfDownloadedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "downloaded_at");
        final DatabaseDownloadedTrack _result;
        // Only the first matching row is read; with no match the caller is resumed with null.
        if (_stmt.step()) {
          final String _tmpTrackId;
          if (_stmt.isNull(_columnIndexOfTrackId)) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _stmt.getText(_columnIndexOfTrackId);
          }
          final int _tmpQuality;
          _tmpQuality = (int) (_stmt.getLong(_columnIndexOfQuality));
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpFilename;
          if (_stmt.isNull(_columnIndexOfFilename)) {
            _tmpFilename = null;
          } else {
            _tmpFilename = _stmt.getText(_columnIndexOfFilename);
          }
          final long _tmpDownloadedAt;
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt);
          _result = new DatabaseDownloadedTrack(_tmpTrackId,_tmpQuality,_tmpUrl,_tmpFilename,_tmpDownloadedAt);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list, so this class names no converter classes that it requires.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
