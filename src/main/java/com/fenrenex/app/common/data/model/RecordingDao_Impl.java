package com.fenrenex.app.common.data.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrenex.app.common.data.database.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the Recording table. albums is stored as JSON text through Converters.
 */
@SuppressWarnings("unchecked")
public final class RecordingDao_Impl implements RecordingDao {
  private static final String COLUMNS = "`id`,`interpreters`,`conductor_and_ensembles`,`soloists_description`,`work_id`,`location_and_year`,`is_exclusive`,`popularity`,`albums`,`recording_type_name`";

  private static final Converters __converters = new Converters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordingEntity> __insertionAdapterOfRecordingEntity;

  private final EntityDeletionOrUpdateAdapter<RecordingEntity> __updateAdapterOfRecordingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public RecordingDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfRecordingEntity = new EntityInsertionAdapter<RecordingEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Recording` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingEntity value) {
        bindRecording(stmt, value);
      }
    };
    this.__updateAdapterOfRecordingEntity = new EntityDeletionOrUpdateAdapter<RecordingEntity>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Recording` SET `id` = ?,`interpreters` = ?,`conductor_and_ensembles` = ?,`soloists_description` = ?,`work_id` = ?,`location_and_year` = ?,`is_exclusive` = ?,`popularity` = ?,`albums` = ?,`recording_type_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordingEntity value) {
        bindRecording(stmt, value);
        stmt.bindString(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Recording WHERE id = ?";
      }
    };
  }

  private static void bindRecording(SupportSQLiteStatement stmt, RecordingEntity value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getInterpreters());
    PlaylistDao_Impl.bindNullable(stmt, 3, value.getConductorAndEnsembles());
    PlaylistDao_Impl.bindNullable(stmt, 4, value.getSoloistsDescription());
    stmt.bindString(5, value.getWorkId());
    PlaylistDao_Impl.bindNullable(stmt, 6, value.getLocationAndYear());
    // is_exclusive holds 1 or 0, or NULL when unknown.
    if (value.isExclusive() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.isExclusive() ? 1 : 0);
    }
    if (value.getPopularity() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindDouble(8, value.getPopularity());
    }
    PlaylistDao_Impl.bindNullable(stmt, 9, __converters.listToJson(value.getAlbums()));
    PlaylistDao_Impl.bindNullable(stmt, 10, value.getRecordingTypeName());
  }

  private static RecordingEntity readRecording(Cursor c) {
    final int _exclusive = CursorUtil.getColumnIndexOrThrow(c, "is_exclusive");
    final int _popularity = CursorUtil.getColumnIndexOrThrow(c, "popularity");
    return new RecordingEntity(
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "id")),
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "interpreters")),
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "conductor_and_ensembles")),
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "soloists_description")),
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "work_id")),
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "location_and_year")),
        c.isNull(_exclusive) ? null : c.getInt(_exclusive) != 0,
        c.isNull(_popularity) ? null : c.getDouble(_popularity),
        __converters.jsonToList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "albums"))),
        c.getString(CursorUtil.getColumnIndexOrThrow(c, "recording_type_name")));
  }

  static List<RecordingEntity> queryRecordings(RoomDatabase db, RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(db, statement, false, null);
    try {
      final List<RecordingEntity> _result = new ArrayList<RecordingEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRecording(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Pairs a recording with the Work rows whose id is its work_id.
  static RecordingWithWork withWork(RoomDatabase db, RecordingEntity recording) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Work WHERE id = ?", 1);
    _statement.bindString(1, recording.getWorkId());
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<WorkEntity> _works = new ArrayList<WorkEntity>();
      while (_cursor.moveToNext()) {
        _works.add(new WorkEntity(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "combined_title")),
            new ComposerEntity(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "composer_id")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "composer_name")))));
      }
      return new RecordingWithWork(recording, _works);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final RecordingEntity recording) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRecordingEntity.insertAndReturnId(recording);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIgnoreOnConflict(final List<RecordingEntity> recordings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordingEntity.insert(recordings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecordingEntity recording) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecordingEntity.handle(recording);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, id);
  }

  // Emits only while the recording exists.
  @Override
  public Flowable<RecordingWithWork> getById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Recording WHERE id = ?", 1);
    _statement.bindString(1, id);
    return RxRoom.createFlowable(__db, true, new String[]{"Work", "Recording"}, () -> {
      final List<RecordingEntity> _rows = queryRecordings(__db, _statement);
      return _rows.isEmpty() ? null : withWork(__db, _rows.get(0));
    });
  }

  @Override
  public Flowable<List<RecordingEntity>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Recording", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"Recording"}, () -> queryRecordings(__db, _statement));
  }
}
