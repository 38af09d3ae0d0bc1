package com.fenrenex.app.common.data.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for collection_recording: the recordings in the user's collection.
 */
@SuppressWarnings("unchecked")
public final class CollectionRecordingDao_Impl implements CollectionRecordingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CollectionRecordingEntity> __insertionAdapterOfCollectionRecordingEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CollectionRecordingDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfCollectionRecordingEntity = new EntityInsertionAdapter<CollectionRecordingEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `collection_recording` (`recording_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionRecordingEntity value) {
        stmt.bindString(1, value.getRecordingId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM collection_recording";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM collection_recording WHERE recording_id = ?";
      }
    };
  }

  @Override
  public Flowable<List<RecordingWithWork>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Recording.* FROM Recording INNER JOIN collection_recording ON Recording.id = collection_recording.recording_id", 0);
    return RxRoom.createFlowable(__db, true, new String[]{"Work", "Recording", "collection_recording"}, () -> {
      final List<RecordingWithWork> _result = new ArrayList<RecordingWithWork>();
      for (RecordingEntity _recording : RecordingDao_Impl.queryRecordings(__db, _statement)) {
        _result.add(RecordingDao_Impl.withWork(__db, _recording));
      }
      return _result;
    });
  }

  // Emits only while the recording is in the collection.
  @Override
  public Flowable<CollectionRecordingEntity> getById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT recording_id FROM collection_recording WHERE recording_id = ?", 1);
    _statement.bindString(1, id);
    return RxRoom.createFlowable(__db, false, new String[]{"collection_recording"}, () -> {
      final List<String> _ids = CollectionPlaylistDao_Impl.queryIds(__db, _statement);
      return _ids.isEmpty() ? null : new CollectionRecordingEntity(_ids.get(0));
    });
  }

  @Override
  public void insert(final CollectionRecordingEntity collectionRecording) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectionRecordingEntity.insert(collectionRecording);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    DaoStatements.execute(__db, __preparedStmtOfDeleteAll);
  }

  @Override
  public void deleteById(final String id) {
    DaoStatements.execute(__db, __preparedStmtOfDeleteById, id);
  }

  @Override
  public Flowable<List<String>> getAllIds() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT recording_id FROM collection_recording", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"collection_recording"}, () -> CollectionPlaylistDao_Impl.queryIds(__db, _statement));
  }
}
