/*
 * Stores and reads which recordings are in the collection, through the collection_recording table
 * that holds only recording ids. Each write runs one SQL statement inside its own transaction. The
 * reads return RxJava Flowables that re-run their query whenever Room reports a change to one of
 * the tables each read lists. getAll joins Recording rows to collection_recording and builds a
 * RecordingWithWork per row. While doing so it gathers the rows' work ids into a map, then fills
 * the matching Work lists with a second query in the same transaction.
 */
package com.fenrenex.app.data.database.model;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrenex.app.data.database.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CollectionRecordingDao_Impl implements CollectionRecordingDao {
  /**
   * The database that every statement, query and transaction here runs against.
   */
  private final RoomDatabase db;

  /**
   * Inserts a CollectionRecording with OR REPLACE, so a row that clashes with an existing one on a
   * unique constraint replaces it instead of raising an error.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Reusable statements: acquire hands out a compiled statement and release gives it back so later
   * calls can use it again.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Turns the albums column, stored as JSON text, back into a list of ids when rows are read.
   */
  private final Converters converters = new Converters();

  public CollectionRecordingDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CollectionRecording>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `collection_recording`(`recording_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionRecording value) {
        // A null id is bound as SQL NULL, because bindString does not accept null.
        if (value.getRecordingId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecordingId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collection_recording";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM collection_recording WHERE recording_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CollectionRecording collectionRecording) {
    // The insert commits only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(collectionRecording);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released after it ends, inside
    // finally, so it goes back to the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteById(String recordingId) {
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    db.beginTransaction();
    try {
      // With a null id the WHERE clause becomes recording_id = NULL, which SQL never treats as
      // true, so no rows are deleted.
      if (recordingId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, recordingId);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RecordingWithWork>> getAll() {
    // SELECT * over the join returns the columns of both tables, so the column indexes below are
    // looked up by name rather than by position.
    final String _sql = "\n            SELECT * FROM Recording\n            INNER JOIN collection_recording\n            ON Recording.id=collection_recording.recording_id\n           ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Work is in the observed list because its rows are read during the same call, so a change to
    // any of the three tables re-runs the whole query.
    return RxRoom.createFlowable(db, new String[]{"Work","Recording","collection_recording"}, new Callable<List<RecordingWithWork>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RecordingWithWork> call() throws Exception {
        // The join and the follow-up Work query run in one transaction, so both read the same
        // state of the database.
        db.beginTransaction();
        try {
          final Cursor _cursor = db.query(_statement);
          try {
            // Maps each work id to one list that every item with that work id shares, so the later
            // fill reaches all of them.
            final ArrayMap<String, ArrayList<Work>> _collectionWorks = new ArrayMap<String, ArrayList<Work>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfInterpreters = _cursor.getColumnIndexOrThrow("interpreters");
            final int _cursorIndexOfConductorAndEnsembles = _cursor.getColumnIndexOrThrow("conductor_and_ensembles");
            final int _cursorIndexOfSoloistsDescription = _cursor.getColumnIndexOrThrow("soloists_description");
            final int _cursorIndexOfWorkId = _cursor.getColumnIndexOrThrow("work_id");
            final int _cursorIndexOfLocationAndYear = _cursor.getColumnIndexOrThrow("location_and_year");
            final int _cursorIndexOfIsExclusive = _cursor.getColumnIndexOrThrow("is_exclusive");
            final int _cursorIndexOfPopularity = _cursor.getColumnIndexOrThrow("popularity");
            final int _cursorIndexOfAlbumsIds = _cursor.getColumnIndexOrThrow("albums");
            final int _cursorIndexOfRecordingType = _cursor.getColumnIndexOrThrow("recording_type_name");
            final List<RecordingWithWork> _result = new ArrayList<RecordingWithWork>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Recording _tmpRecording;
              // The Recording is left null only when all ten of its columns are null. A row with
              // even one non-null column still produces a Recording.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInterpreters) && _cursor.isNull(_cursorIndexOfConductorAndEnsembles) && _cursor.isNull(_cursorIndexOfSoloistsDescription) && _cursor.isNull(_cursorIndexOfWorkId) && _cursor.isNull(_cursorIndexOfLocationAndYear) && _cursor.isNull(_cursorIndexOfIsExclusive) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfAlbumsIds) && _cursor.isNull(_cursorIndexOfRecordingType))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpInterpreters;
                _tmpInterpreters = _cursor.getString(_cursorIndexOfInterpreters);
                final String _tmpConductorAndEnsembles;
                _tmpConductorAndEnsembles = _cursor.getString(_cursorIndexOfConductorAndEnsembles);
                final String _tmpSoloistsDescription;
                _tmpSoloistsDescription = _cursor.getString(_cursorIndexOfSoloistsDescription);
                final String _tmpWorkId;
                _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
                final String _tmpLocationAndYear;
                _tmpLocationAndYear = _cursor.getString(_cursorIndexOfLocationAndYear);
                final Boolean _tmpIsExclusive;
                final Integer _tmp;
                // is_exclusive is read as an integer: NULL stays null, 0 becomes false, and any
                // other value becomes true (for example, 2 gives true).
                if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsExclusive);
                }
                if (_tmp == null) {
                  _tmpIsExclusive = null;
                } else {
                  _tmpIsExclusive = _tmp != 0;
                }
                final Double _tmpPopularity;
                if (_cursor.isNull(_cursorIndexOfPopularity)) {
                  _tmpPopularity = null;
                } else {
                  _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
                }
                final List<String> _tmpAlbumsIds;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAlbumsIds);
                // The raw JSON text is passed to converters.jsonToList, which builds the album id
                // list.
                _tmpAlbumsIds = converters.jsonToList(_tmp_1);
                final String _tmpRecordingType;
                _tmpRecordingType = _cursor.getString(_cursorIndexOfRecordingType);
                _tmpRecording = new Recording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbumsIds,_tmpRecordingType);
              } else {
                _tmpRecording = null;
              }
              final RecordingWithWork _item;
              _item = new RecordingWithWork();
              // Only rows with a work_id get a works list. Two recordings whose work_id is "w1"
              // receive the same list object, so one fetched Work appears in both.
              if (!(_cursor.isNull(_cursorIndexOfWorkId))) {
                final String _key = _cursor.getString(_cursorIndexOfWorkId);
                ArrayList<Work> _collectionWorkSet = _collectionWorks.get(_key);
                if (_collectionWorkSet == null) {
                  _collectionWorkSet = new ArrayList<Work>();
                  _collectionWorks.put(_key, _collectionWorkSet);
                }
                _item.setWorks(_collectionWorkSet);
              }
              _item.setRecording(_tmpRecording);
              _result.add(_item);
            }
            // Read the relation for works
            fetchRelationshipWork(_collectionWorks);
            // The transaction is marked successful only after the relation fetch, so a failure in
            // the Work query also ends the transaction without committing.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<CollectionRecording> getById(String recordingId) {
    // Looks up one collection entry by id; the query re-runs when collection_recording changes.
    final String _sql = "SELECT * FROM collection_recording WHERE recording_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which matches no row, so the cursor comes back empty.
    if (recordingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, recordingId);
    }
    return RxRoom.createFlowable(db, new String[]{"collection_recording"}, new Callable<CollectionRecording>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public CollectionRecording call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfRecordingId = _cursor.getColumnIndexOrThrow("recording_id");
          final CollectionRecording _result;
          // Only the first row is read. With no rows, the result stays null.
          if(_cursor.moveToFirst()) {
            final String _tmpRecordingId;
            _tmpRecordingId = _cursor.getString(_cursorIndexOfRecordingId);
            _result = new CollectionRecording(_tmpRecordingId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<String>> getAllIds() {
    // Emits every recording id in the collection and re-emits when the table changes.
    final String _sql = "SELECT recording_id FROM collection_recording";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, new String[]{"collection_recording"}, new Callable<List<String>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Index 0 is the only column the query selects.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Fills each list in the map with the Work rows whose id equals that list's key. The lists are
   * the same objects the caller's items hold, so the caller sees the new entries without anything
   * being returned.
   */
  private void fetchRelationshipWork(final ArrayMap<String, ArrayList<Work>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, for example when no joined row had a work_id, no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Each key becomes one bound parameter, and 999 is SQLite's long-standing default cap on
    // parameters. Larger maps are split into batches of 999: 2100 keys give batches of 999, 999
    // and 102.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<Work>> _tmpInnerMap = new ArrayMap<String, ArrayList<Work>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the caller's list objects, not copies, so filling a batch fills the
        // original lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchRelationshipWork(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Work>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        fetchRelationshipWork(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one "?" placeholder per key, separated by commas, for the IN list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, one per placeholder, starting at index 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("id");
      // If the result has no id column, the lists are left unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCombinedTitle = _cursor.getColumnIndexOrThrow("combined_title");
      final int _cursorIndexOfComposerId = _cursor.getColumnIndexOrThrow("composer_id");
      final int _cursorIndexOfComposerName = _cursor.getColumnIndexOrThrow("composer_name");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // A row whose id is not one of the keys is skipped.
          final ArrayList<Work> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Work _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCombinedTitle;
            _tmpCombinedTitle = _cursor.getString(_cursorIndexOfCombinedTitle);
            final Composer _tmpComposer;
            // The Composer is null only when both composer columns are null. If only one is null,
            // a Composer is still built with that field null.
            if (_cursor.isNull(_cursorIndexOfComposerId) && _cursor.isNull(_cursorIndexOfComposerName)) {
              _tmpComposer = null;
            } else {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfComposerId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfComposerName);
              _tmpComposer = new Composer(_tmpId_1,_tmpName);
            }
            _item_1 = new Work(_tmpId,_tmpCombinedTitle,_tmpComposer);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
