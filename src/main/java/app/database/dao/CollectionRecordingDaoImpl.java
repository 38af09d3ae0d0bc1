/*
 * Keeps recording ids in the collection_recording table and reads them back, either as bare ids or
 * joined to full Recording rows that are each paired with their Work entries. Writes are blocking
 * calls inside a write transaction, and reads are RxJava Flowables that query again when their
 * watched tables change. getAll makes two passes over the same joined result. The first pass
 * collects distinct work ids, fillWorkDetails then loads the matching Work rows into one list per
 * id, and the second pass builds each recording and attaches the list for its work id. The
 * StringListConverter field decodes the albums column during that second pass.
 */
package app.database.dao;

import app.database.StringListConverter;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.fenrenex.models.database.DatabaseCollectionRecording;
import com.fenrenex.models.database.DatabaseComposer;
import com.fenrenex.models.database.DatabaseRecording;
import com.fenrenex.models.database.DatabaseRecordingWithWork;
import com.fenrenex.models.database.DatabaseWork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import io.reactivex.Flowable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionRecordingDaoImpl implements CollectionRecordingDao {
  // Database that every query here runs on; it also supplies the connections and the invalidation
  // tracking that the Flowables rely on.
  private final RoomDatabase __db;

  // Reused for every insert; it binds the entity's recording id to the single placeholder, or NULL
  // when the id is null.
  private final EntityInsertAdapter<DatabaseCollectionRecording> __insertionAdapterOfDatabaseCollectionRecording;

  // Decodes the albums text column into a list of strings when getAll reads recordings.
  private final StringListConverter converter = new StringListConverter();

  public CollectionRecordingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseCollectionRecording = new EntityInsertAdapter<DatabaseCollectionRecording>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means that when the new row conflicts on a unique key, the existing row is
        // replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `collection_recording` (`recording_id`) VALUES (?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DatabaseCollectionRecording entity) {
        if (entity.getRecordingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getRecordingId());
        }
      }
    };
  }

  @Override
  public void insert(final DatabaseCollectionRecording recording) {
    // Blocks the caller until the insert finishes; false asks for a writable connection and true
    // wraps the insert in a transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfDatabaseCollectionRecording.insert(_connection, recording);
      return null;
    });
  }

  @Override
  public Flowable<List<DatabaseRecordingWithWork>> getAll() {
    // The inner join keeps only Recording rows whose id appears in collection_recording. SELECT *
    // also returns the collection_recording columns, but only the Recording columns are read
    // below.
    final String _sql = "\n"
            + "            SELECT * FROM Recording\n"
            + "            INNER JOIN collection_recording\n"
            + "            ON Recording.id=collection_recording.recording_id\n"
            + "           ";
    // True runs both passes and the Work lookup in one transaction, so they all see the same
    // state. The table list makes the Flowable query again and emit a new list when Work,
    // Recording or collection_recording changes.
    return RxRoom.createFlowable(__db, true, new String[] {"Work","Recording","collection_recording"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name and a missing one throws, so the Recording table must keep
        // these column names.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfInterpreters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interpreters");
        final int _columnIndexOfConductorAndEnsembles = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conductor_and_ensembles");
        final int _columnIndexOfSoloistsDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "soloists_description");
        final int _columnIndexOfWorkId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work_id");
        final int _columnIndexOfLocationAndYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location_and_year");
        final int _columnIndexOfExclusive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_exclusive");
        final int _columnIndexOfPopularity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popularity");
        final int _columnIndexOfAlbums = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "albums");
        final int _columnIndexOfRecordingTypeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_type_name");
        // Maps each distinct work id to the list of Work entries that fillWorkDetails fills in;
        // the second pass reads from it.
        final ArrayMap<String, ArrayList<DatabaseWork>> _collectionWorks = new ArrayMap<String, ArrayList<DatabaseWork>>();
        // The first pass only gathers keys: each non-null work_id gets one empty list, so a work
        // id shared by several recordings is looked up once.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfWorkId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfWorkId);
          }
          if (_tmpKey != null) {
            if (!_collectionWorks.containsKey(_tmpKey)) {
              _collectionWorks.put(_tmpKey, new ArrayList<DatabaseWork>());
            }
          }
        }
        // Rewinds the statement so the second loop starts again from the first row.
        _stmt.reset();
        // Loads the Work rows for all collected ids before any result object is built, in one
        // query or in chunked queries.
        fillWorkDetails(_connection, _collectionWorks);
        final List<DatabaseRecordingWithWork> _result = new ArrayList<DatabaseRecordingWithWork>();
        // The second pass builds one DatabaseRecordingWithWork per joined row, in row order.
        while (_stmt.step()) {
          final DatabaseRecordingWithWork _item;
          final DatabaseRecording _tmpRecording;
          // The recording is null only when all ten Recording columns are NULL; any single
          // non-null column yields an object whose other fields stay null.
          if (!(_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfInterpreters) && _stmt.isNull(_columnIndexOfConductorAndEnsembles) && _stmt.isNull(_columnIndexOfSoloistsDescription) && _stmt.isNull(_columnIndexOfWorkId) && _stmt.isNull(_columnIndexOfLocationAndYear) && _stmt.isNull(_columnIndexOfExclusive) && _stmt.isNull(_columnIndexOfPopularity) && _stmt.isNull(_columnIndexOfAlbums) && _stmt.isNull(_columnIndexOfRecordingTypeName))) {
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId);
            }
            final String _tmpInterpreters;
            if (_stmt.isNull(_columnIndexOfInterpreters)) {
              _tmpInterpreters = null;
            } else {
              _tmpInterpreters = _stmt.getText(_columnIndexOfInterpreters);
            }
            final String _tmpConductorAndEnsembles;
            if (_stmt.isNull(_columnIndexOfConductorAndEnsembles)) {
              _tmpConductorAndEnsembles = null;
            } else {
              _tmpConductorAndEnsembles = _stmt.getText(_columnIndexOfConductorAndEnsembles);
            }
            final String _tmpSoloistsDescription;
            if (_stmt.isNull(_columnIndexOfSoloistsDescription)) {
              _tmpSoloistsDescription = null;
            } else {
              _tmpSoloistsDescription = _stmt.getText(_columnIndexOfSoloistsDescription);
            }
            final String _tmpWorkId;
            if (_stmt.isNull(_columnIndexOfWorkId)) {
              _tmpWorkId = null;
            } else {
              _tmpWorkId = _stmt.getText(_columnIndexOfWorkId);
            }
            final String _tmpLocationAndYear;
            if (_stmt.isNull(_columnIndexOfLocationAndYear)) {
              _tmpLocationAndYear = null;
            } else {
              _tmpLocationAndYear = _stmt.getText(_columnIndexOfLocationAndYear);
            }
            // is_exclusive is stored as an integer: NULL stays null, 0 becomes false, and any
            // other value, for example 1, becomes true.
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfExclusive)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfExclusive));
            }
            final Boolean _tmpExclusive;
            _tmpExclusive = _tmp == null ? null : _tmp != 0;
            final Double _tmpPopularity;
            if (_stmt.isNull(_columnIndexOfPopularity)) {
              _tmpPopularity = null;
            } else {
              _tmpPopularity = _stmt.getDouble(_columnIndexOfPopularity);
            }
            final String _tmp_1;
            if (_stmt.isNull(_columnIndexOfAlbums)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfAlbums);
            }
            // The albums text, which may be null, goes to the converter to become the list field.
            final List<String> _tmpAlbums = converter.toList(_tmp_1);
            final String _tmpRecordingTypeName;
            if (_stmt.isNull(_columnIndexOfRecordingTypeName)) {
              _tmpRecordingTypeName = null;
            } else {
              _tmpRecordingTypeName = _stmt.getText(_columnIndexOfRecordingTypeName);
            }
            _tmpRecording = new DatabaseRecording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpExclusive,_tmpPopularity,_tmpAlbums,_tmpRecordingTypeName);
          } else {
            _tmpRecording = null;
          }
          final ArrayList<DatabaseWork> _tmpCollection_WorksItem;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfWorkId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfWorkId);
          }
          // A row with a work id gets the list created for that id in the first pass, which stays
          // empty if no Work row has that id. A row without a work id gets a new empty list.
          if (_tmpKey_1 != null) {
            _tmpCollection_WorksItem = _collectionWorks.get(_tmpKey_1);
          } else {
            _tmpCollection_WorksItem = new ArrayList<DatabaseWork>();
          }
          _item = new DatabaseRecordingWithWork(_tmpRecording,_tmpCollection_WorksItem);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the statement whether the mapping succeeds or throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Flowable<List<String>> observeAll() {
    // Returns only the ids and does not join Recording, so ids with no Recording row are still
    // listed.
    final String _sql = "SELECT recording_id FROM collection_recording";
    // A single query needs no transaction. Only changes to collection_recording trigger a new
    // emission; edits to Recording do not.
    return RxRoom.createFlowable(__db, false, new String[] {"collection_recording"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // A NULL recording_id is kept as a null entry rather than skipped.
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
  public void clear() {
    // Removes every row of the collection; Recording and Work rows are untouched.
    final String _sql = "DELETE FROM collection_recording";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteById(final String id) {
    String _sql = "DELETE FROM collection_recording WHERE recording_id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and because SQL equality with NULL is never true, no row is
        // deleted in that case.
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

  // Fills each list in the map with the Work rows whose id equals that list's key, giving each
  // Work a composer built from composer_id and composer_name. Keys with no matching Work row keep
  // an empty list, and Work rows are only added under keys already in the map.
  private void fillWorkDetails(final SQLiteConnection _connection,
      final ArrayMap<String, ArrayList<DatabaseWork>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, so the lists stay as they are.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for a single query: fetch the relation in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The helper passes smaller maps back to this method through fillWorkDetailsAction, so each
      // call stays within the bind limit and builds its own IN query.
      RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
        fillWorkDetailsAction(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Adds one placeholder per key, for example IN (?,?,?) for three keys, bound below in the key
    // set's iteration order starting at index 1.
    _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      // If the result has no id column, nothing can be matched, so the lists are left empty; the
      // finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the order of the SELECT list above, so changing that list
      // means changing these indices.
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
        if (_tmpKey != null) {
          final ArrayList<DatabaseWork> _tmpRelation = _map.get(_tmpKey);
          // Rows whose id is not a key in the map are skipped.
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

  // Chunk callback: it re-enters fillWorkDetails with one chunk and returns Unit, as the Kotlin
  // lambda expects.
  private Unit fillWorkDetailsAction(final SQLiteConnection _connection,
      final ArrayMap<String, ArrayList<DatabaseWork>> _tmpMap) {
    fillWorkDetails(_connection, _tmpMap);
    return Unit.INSTANCE;
  }

  // Returns an empty list, so this class declares no converter classes that must be supplied to
  // it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
