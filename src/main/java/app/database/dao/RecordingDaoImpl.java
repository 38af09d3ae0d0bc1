/*
 * Stores recordings in the Recording table and reads one back together with its work. insertAll
 * and insertAndGetId add rows through an INSERT OR IGNORE adapter, insertRecording runs an UPDATE
 * adapter keyed on id, and deleteById removes a row, each in a blocking write transaction.
 * observeById returns an RxRoom Flowable built in two passes: it gathers the work ids of the
 * matching rows, fillWorks loads those works from Work with batched IN queries on the same
 * connection, and the first row then becomes a recording paired with its works.
 */
package app.database.dao;

import app.database.StringListConverter;
import com.fenrenex.models.database.DatabaseComposer;
import com.fenrenex.models.database.DatabaseRecording;
import com.fenrenex.models.database.DatabaseRecordingWithWork;
import com.fenrenex.models.database.DatabaseWork;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class RecordingDaoImpl implements RecordingDao {
  private final RoomDatabase __db;

  /**
   * One converter instance turns the albums list into the text stored in the albums column and
   * back; both write adapters and observeById use it, so written and read formats come from the
   * same object.
   */
  private final StringListConverter converter = new StringListConverter();

  /**
   * Shared by insertAll and insertAndGetId.
   */
  private final EntityInsertAdapter<DatabaseRecording> __insertAdapterOfDatabaseRecording;

  /**
   * The UPDATE adapter that insertRecording runs.
   */
  private final EntityDeleteOrUpdateAdapter<DatabaseRecording> __updateAdapterOfDatabaseRecording;

  public RecordingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDatabaseRecording = new EntityInsertAdapter<DatabaseRecording>() {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that would break a unique or primary-key constraint and keeps the
        // stored row unchanged, so re-inserting a known recording neither fails nor overwrites it.
        return "INSERT OR IGNORE INTO `Recording` (`id`,`interpreters`,`conductor_and_ensembles`,`soloists_description`,`work_id`,`location_and_year`,`is_exclusive`,`popularity`,`albums`,`recording_type_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseRecording entity) {
        // Each nullable field is bound as SQL NULL when absent; parameter numbers follow the
        // column list above, 1 to 10.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getInterpreters() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getInterpreters());
        }
        if (entity.getConductorAndEnsembles() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getConductorAndEnsembles());
        }
        if (entity.getSoloistsDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSoloistsDescription());
        }
        if (entity.getWorkId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWorkId());
        }
        if (entity.getLocationAndYear() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLocationAndYear());
        }
        // is_exclusive has three states: true binds 1, false binds 0, and null binds NULL;
        // observeById reads any nonzero value back as true.
        final Integer _tmp;
        if (entity.isExclusive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isExclusive().booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp.intValue());
        }
        // Popularity is stored as a floating-point value, or NULL when absent.
        if (entity.getPopularity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getPopularity());
        }
        // Albums are stored as whatever text the converter returns for the list; when it returns
        // null the column gets NULL.
        final String _tmp_1 = converter.toJson(entity.getAlbums());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        if (entity.getRecordingTypeName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRecordingTypeName());
        }
      }
    };
    this.__updateAdapterOfDatabaseRecording = new EntityDeleteOrUpdateAdapter<DatabaseRecording>() {
      @Override
      protected String createQuery() {
        // The row to change is picked by the id in the WHERE clause, parameter 11; SET also writes
        // id from parameter 1, which holds the same value, so the key stays put. OR ABORT makes a
        // constraint violation fail this statement and undo its own changes.
        return "UPDATE OR ABORT `Recording` SET `id` = ?,`interpreters` = ?,`conductor_and_ensembles` = ?,`soloists_description` = ?,`work_id` = ?,`location_and_year` = ?,`is_exclusive` = ?,`popularity` = ?,`albums` = ?,`recording_type_name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseRecording entity) {
        // Parameters 1 to 10 are bound exactly as in the insert adapter, so the two bind bodies
        // have to change together.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getInterpreters() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getInterpreters());
        }
        if (entity.getConductorAndEnsembles() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getConductorAndEnsembles());
        }
        if (entity.getSoloistsDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSoloistsDescription());
        }
        if (entity.getWorkId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWorkId());
        }
        if (entity.getLocationAndYear() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getLocationAndYear());
        }
        final Integer _tmp;
        if (entity.isExclusive() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isExclusive().booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp.intValue());
        }
        if (entity.getPopularity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getPopularity());
        }
        final String _tmp_1 = converter.toJson(entity.getAlbums());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        if (entity.getRecordingTypeName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getRecordingTypeName());
        }
        // A null id binds NULL here, and `id = NULL` matches no row, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getId());
        }
      }
    };
  }

  /**
   * Removes the recording row with that id; a null id binds NULL and matches nothing.
   */
  @Override
  public void deleteById(final String id) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final String _sql = "DELETE FROM recording WHERE id = ?";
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
  public void insertRecording(final DatabaseRecording recording) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __updateAdapterOfDatabaseRecording.handle(__connection, recording);
      return null;
    });
  }

  /**
   * Emits the recording with this id paired with its works. Listing Work as well as recording
   * makes an edit to a work re-emit the pairing, and the true flag runs both queries of one
   * emission in one transaction so they see the same data.
   */
  @Override
  public io.reactivex.Flowable observeById(final String id) {
    return androidx.room.RxRoom.createFlowable(__db, true, new String[] {"Work",
        "recording"}, (__connection) -> {
      final String _sql = "SELECT * FROM recording WHERE id = ?";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfInterpreters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interpreters");
        final int _cursorIndexOfConductorAndEnsembles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conductor_and_ensembles");
        final int _cursorIndexOfSoloistsDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "soloists_description");
        final int _cursorIndexOfWorkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work_id");
        final int _cursorIndexOfLocationAndYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location_and_year");
        final int _cursorIndexOfIsExclusive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_exclusive");
        final int _cursorIndexOfPopularity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popularity");
        final int _cursorIndexOfAlbums = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albums");
        final int _cursorIndexOfRecordingTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_type_name");
        // Maps each distinct non-null work_id to an empty list that fillWorks fills; ArrayMap
        // keeps one entry per key, so repeated work ids share a list.
        final androidx.collection.ArrayMap<String, java.util.ArrayList<DatabaseWork>> _collectionWorks = new androidx.collection.ArrayMap<String, java.util.ArrayList<DatabaseWork>>();
        // First pass reads only the work ids; no objects are built yet.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfWorkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfWorkId);
          }
          if (_tmpKey != null) {
            if (!_collectionWorks.containsKey(_tmpKey)) {
              _collectionWorks.put(_tmpKey, new java.util.ArrayList<DatabaseWork>());
            }
          }
        }
        // Rewinds the statement so the rows can be stepped again after the works are loaded; the
        // bound id stays in place.
        _stmt.reset();
        // Runs the Work lookup before any recording object is made, so the lists are already full
        // when they are attached below.
        fillWorks(__connection, _collectionWorks);
        final DatabaseRecordingWithWork _result;
        // Only the first matching row is used; with no row the result is null.
        if (_stmt.step()) {
          final DatabaseRecording _tmpRecording;
          // A row with all ten columns NULL gives a null recording instead of an object full of
          // nulls.
          if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfInterpreters) && _stmt.isNull(_cursorIndexOfConductorAndEnsembles) && _stmt.isNull(_cursorIndexOfSoloistsDescription) && _stmt.isNull(_cursorIndexOfWorkId) && _stmt.isNull(_cursorIndexOfLocationAndYear) && _stmt.isNull(_cursorIndexOfIsExclusive) && _stmt.isNull(_cursorIndexOfPopularity) && _stmt.isNull(_cursorIndexOfAlbums) && _stmt.isNull(_cursorIndexOfRecordingTypeName)) {
            _tmpRecording = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final String _tmpInterpreters;
            if (_stmt.isNull(_cursorIndexOfInterpreters)) {
              _tmpInterpreters = null;
            } else {
              _tmpInterpreters = _stmt.getText(_cursorIndexOfInterpreters);
            }
            final String _tmpConductorAndEnsembles;
            if (_stmt.isNull(_cursorIndexOfConductorAndEnsembles)) {
              _tmpConductorAndEnsembles = null;
            } else {
              _tmpConductorAndEnsembles = _stmt.getText(_cursorIndexOfConductorAndEnsembles);
            }
            final String _tmpSoloistsDescription;
            if (_stmt.isNull(_cursorIndexOfSoloistsDescription)) {
              _tmpSoloistsDescription = null;
            } else {
              _tmpSoloistsDescription = _stmt.getText(_cursorIndexOfSoloistsDescription);
            }
            final String _tmpWorkId;
            if (_stmt.isNull(_cursorIndexOfWorkId)) {
              _tmpWorkId = null;
            } else {
              _tmpWorkId = _stmt.getText(_cursorIndexOfWorkId);
            }
            final String _tmpLocationAndYear;
            if (_stmt.isNull(_cursorIndexOfLocationAndYear)) {
              _tmpLocationAndYear = null;
            } else {
              _tmpLocationAndYear = _stmt.getText(_cursorIndexOfLocationAndYear);
            }
            final Boolean _tmpIsExclusive;
            final Integer _tmp;
            if (_stmt.isNull(_cursorIndexOfIsExclusive)) {
              _tmp = null;
            } else {
              // Read as a long and narrowed to int; 1 gives true, 0 gives false, NULL gives null,
              // and any other nonzero value such as 2 also gives true.
              _tmp = (int) _stmt.getLong(_cursorIndexOfIsExclusive);
            }
            _tmpIsExclusive = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            final Double _tmpPopularity;
            if (_stmt.isNull(_cursorIndexOfPopularity)) {
              _tmpPopularity = null;
            } else {
              _tmpPopularity = _stmt.getDouble(_cursorIndexOfPopularity);
            }
            final String _tmpAlbums;
            if (_stmt.isNull(_cursorIndexOfAlbums)) {
              _tmpAlbums = null;
            } else {
              _tmpAlbums = _stmt.getText(_cursorIndexOfAlbums);
            }
            final java.util.List<String> _tmpAlbums_1;
            // The stored albums text, possibly null, goes back through the same converter used
            // when writing.
            _tmpAlbums_1 = converter.toList(_tmpAlbums);
            final String _tmpRecordingTypeName;
            if (_stmt.isNull(_cursorIndexOfRecordingTypeName)) {
              _tmpRecordingTypeName = null;
            } else {
              _tmpRecordingTypeName = _stmt.getText(_cursorIndexOfRecordingTypeName);
            }
            _tmpRecording = new DatabaseRecording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbums_1,_tmpRecordingTypeName);
          }
          final ArrayList<DatabaseWork> _tmpWorks;
          final String _tmpKey_1;
          if (_stmt.isNull(_cursorIndexOfWorkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfWorkId);
          }
          // Rows without a work id get a fresh empty list; rows with one get the list from the
          // map, which holds that key because the first pass added it from this same row.
          if (_tmpKey_1 != null) {
            _tmpWorks = _collectionWorks.get(_tmpKey_1);
          } else {
            _tmpWorks = new java.util.ArrayList<DatabaseWork>();
          }
          _result = new DatabaseRecordingWithWork(_tmpRecording,_tmpWorks);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * The whole list goes in within one transaction; rows that collide with stored ones are skipped
   * by OR IGNORE while the rest are inserted.
   */
  @Override
  public void insertAll(final List<DatabaseRecording> data) {
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertAdapterOfDatabaseRecording.insert(__connection, data);
      return null;
    });
  }

  /**
   * Returns the row id reported by the insert adapter; Room reports -1 when no row was inserted,
   * as when OR IGNORE skips it.
   */
  @Override
  public long insertAndGetId(final DatabaseRecording data) {
    return (long) androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      final long _result = __insertAdapterOfDatabaseRecording.insertAndReturnId(__connection, data);
      return _result;
    });
  }

  /**
   * Fills each list in the map with the Work rows whose id equals the list's key, using the
   * caller's connection so it reads inside the caller's transaction.
   */
  private void fillWorks(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWork>> map) {
    final Set<String> __mapKeySet = map.keySet();
    // No keys means no query at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // 999 is the classic SQLite default limit on bound parameters per statement, so larger maps
    // are handed to RelationUtil, which calls back with smaller maps and this method runs again on
    // each. Example: 1500 keys need more than one query, each under the limit.
    if (map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(map, true, (_map) -> {
        fillWorksInTransaction(_connection, _map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The columns are named in a fixed order, which is why fixed indexes 0 to 3 are used below
    // instead of name lookups.
    _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; for 3 keys this appends ?,?,? to the IN list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at 1, matching the placeholders one to one.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // _itemKeyIndex: Can be < 0 iff '`id`' column could not be found.
      int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCombinedTitle = 1;
      final int _cursorIndexOfComposerId = 2;
      final int _cursorIndexOfComposerName = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        // Rows whose id is not a key of the map are skipped; for matching rows a work is built and
        // added to that key's list.
        if (_tmpKey != null) {
          final ArrayList<DatabaseWork> _tmpRelation = map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final String _tmpCombinedTitle;
            if (_stmt.isNull(_cursorIndexOfCombinedTitle)) {
              _tmpCombinedTitle = null;
            } else {
              _tmpCombinedTitle = _stmt.getText(_cursorIndexOfCombinedTitle);
            }
            final String _tmpComposerId;
            if (_stmt.isNull(_cursorIndexOfComposerId)) {
              _tmpComposerId = null;
            } else {
              _tmpComposerId = _stmt.getText(_cursorIndexOfComposerId);
            }
            final String _tmpComposerName;
            if (_stmt.isNull(_cursorIndexOfComposerName)) {
              _tmpComposerName = null;
            } else {
              _tmpComposerName = _stmt.getText(_cursorIndexOfComposerName);
            }
            // Unlike the recording in observeById, the composer is always built here, even when
            // both composer columns are NULL.
            final DatabaseComposer _tmpComposer = new DatabaseComposer(_tmpComposerId,_tmpComposerName);
            final DatabaseWork _item_1 = new DatabaseWork(_tmpId,_tmpCombinedTitle,_tmpComposer);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Bridges to the callback shape RelationUtil expects, returning Unit, and calls fillWorks on the
   * smaller map.
   */
  private Unit fillWorksInTransaction(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWork>> _map) {
    fillWorks(_connection, _map);
    return Unit.INSTANCE;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
