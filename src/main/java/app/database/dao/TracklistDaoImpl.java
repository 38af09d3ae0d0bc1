/*
 * Reads and writes the tracklist table, which links a tracklist id to track ids with an optional
 * work order and a row id. Each observer returns an RxJava Flowable built by Room that re-runs its
 * query whenever a listed table changes. The track-based observers step through one statement
 * twice: the first pass collects recording and piece ids, the private load methods then fill those
 * maps in batches (recordings pull in works, pieces pull in workparts), and the second pass builds
 * each result row from the filled maps. Writes block the caller and run in a transaction. Key sets
 * above 999 are loaded in chunks through small wrappers that call the same load methods again.
 */
package app.database.dao;

import com.fenrenex.models.database.DatabaseComposer;
import com.fenrenex.models.database.DatabasePiece;
import com.fenrenex.models.database.DatabasePieceWithWorkpart;
import com.fenrenex.models.database.DatabaseRecording;
import com.fenrenex.models.database.DatabaseRecordingWithWork;
import com.fenrenex.models.database.DatabaseTrack;
import com.fenrenex.models.database.DatabaseTrackWithRecordingAndPiece;
import com.fenrenex.models.database.DatabaseTracklist;
import com.fenrenex.models.database.DatabaseWork;
import com.fenrenex.models.database.DatabaseWorkpart;

import app.database.StringListConverter;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Implements TracklistDao on top of the supplied RoomDatabase; every query and write in this class
 * goes through that database.
 */
public final class TracklistDaoImpl implements TracklistDao {
  /**
   * Connection source for every Flowable and blocking write below.
   */
  private final RoomDatabase database;

  /**
   * Turns the stored albums text of a recording back into a List<String> in loadRecordings; this
   * is the only place it is used in this class.
   */
  private final StringListConverter converters = new StringListConverter();

  /**
   * Prepared once in the constructor and reused by every insert call.
   */
  private final EntityInsertAdapter<DatabaseTracklist> insertAdapter;

  public TracklistDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Anonymous adapter: Room asks it for the SQL through createQuery and for each entity's values
    // through bind.
    this.insertAdapter = new EntityInsertAdapter<DatabaseTracklist>() {
      @Override
      protected void bind(final SQLiteStatement step, final DatabaseTracklist entity) {
        bindStatement(step, entity);
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means an insert that hits a uniqueness or primary key conflict deletes the
        // existing row and writes this one, so inserting the same link twice never throws.
        return "INSERT OR REPLACE INTO `tracklist` (`tracklist_id`,`track_id`,`work_order`,`row_id`) VALUES (?,?,?,?)";
      }

      // Parameter positions 1 to 4 follow the column order in createQuery; changing that column
      // list means renumbering these binds too.
      protected void bindStatement(final SQLiteStatement stmt,
          final DatabaseTracklist entity) {
        // Tracklist id, track id and work order may be null and are then stored as SQL NULL
        // instead of failing.
        if (entity.getTracklistId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, entity.getTracklistId());
        }
        if (entity.getTrackId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, entity.getTrackId());
        }
        if (entity.getWorkOrder() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getWorkOrder());
        }
        // Row id is a primitive on the entity, so it is always bound as a number and is never
        // NULL.
        stmt.bindLong(4, entity.getRowId());
      }
    };
  }

  /**
   * Emits the track_id of every row whose tracklist_id is the literal "collection-tracks"; the
   * query has no ORDER BY, so the list order is whatever SQLite returns. No statement parameters
   * are bound.
   */
  @Override
  public io.reactivex.Flowable observeAllSorted() {
    final String _sql = "\n        SELECT track_id from tracklist WHERE tracklist_id=\"collection-tracks\"\n        ";
    // The table array tells Room which tables to watch; any write to tracklist makes the Flowable
    // query again and emit a fresh list.
    return androidx.room.RxRoom.createFlowable(database, false, new String[]{"tracklist"}, _conn -> {
      final SQLiteStatement _stmt = _conn.prepare(_sql);
      try {
        final List _result = new ArrayList();
        // One entry per row; a NULL track_id is kept as a null element instead of being skipped.
        while (_stmt.step()) {
          final java.lang.String _item;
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

  /**
   * Emits all tracklist rows for one tracklist id as DatabaseTracklist objects, ordered by
   * tracklist.rowId.
   */
  @Override
  public io.reactivex.Flowable observeByCuratorId(final String tracklistId) {
    final String _sql = "\n    SELECT * \n    FROM tracklist \n    WHERE tracklist.tracklist_id=?\n    ORDER BY tracklist.rowId\n    ";
    return androidx.room.RxRoom.createFlowable(database, false, new String[]{"tracklist"}, _conn -> {
      final SQLiteStatement _stmt = _conn.prepare(_sql);
      try {
        int _argIndex = 1;
        // Binding null makes the WHERE compare against NULL, which is never true in SQL, so a null
        // id emits an empty list.
        if (tracklistId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tracklistId);
        }
        // Column positions are looked up by name; if a column is missing from the result this
        // throws instead of reading the wrong column.
        final int _cursorIndexOfTracklistId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tracklist_id");
        final int _cursorIndexOfTrackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track_id");
        final int _cursorIndexOfWorkOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work_order");
        final int _cursorIndexOfRowId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "row_id");
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final DatabaseTracklist _item;
          final java.lang.String _tmpTracklistId;
          if (_stmt.isNull(_cursorIndexOfTracklistId)) {
            _tmpTracklistId = null;
          } else {
            _tmpTracklistId = _stmt.getText(_cursorIndexOfTracklistId);
          }
          final java.lang.String _tmpTrackId;
          if (_stmt.isNull(_cursorIndexOfTrackId)) {
            _tmpTrackId = null;
          } else {
            _tmpTrackId = _stmt.getText(_cursorIndexOfTrackId);
          }
          final Integer _tmpWorkOrder;
          if (_stmt.isNull(_cursorIndexOfWorkOrder)) {
            _tmpWorkOrder = null;
          } else {
            // Stored integers are narrowed from long to int; a NULL work order stays null instead
            // of becoming 0.
            _tmpWorkOrder = (int) (_stmt.getLong(_cursorIndexOfWorkOrder));
          }
          final int _tmpRowId;
          // Row id has no null check and is read straight into an int.
          _tmpRowId = (int) (_stmt.getLong(_cursorIndexOfRowId));
          _item = new DatabaseTracklist(_tmpTracklistId,_tmpTrackId,_tmpWorkOrder,_tmpRowId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Emits the tracks of one tracklist, each with its recordings (plus works) and pieces (plus
   * workparts) and the link's work order, ordered by tracklist.rowId. The WHERE on
   * tracklist.tracklist_id drops rows with no matching tracklist link.
   */
  @Override
  public io.reactivex.Flowable observeById(final String tracklistId) {
    final String _sql = "\n            SELECT * , tracklist.work_order FROM track\n            LEFT JOIN tracklist ON track.id=tracklist.track_id\n            WHERE tracklist.tracklist_id=?\n            ORDER BY tracklist.rowId\n            ";
    // Runs inside a transaction so the main query and the follow-up relation queries see one
    // consistent state; the watched tables include every table the load methods read.
    return androidx.room.RxRoom.createFlowable(database, true, new String[]{"Work", "Recording", "Workpart", "Piece", "track", "tracklist"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tracklistId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tracklistId);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _cursorIndexOfRecordingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_id");
        final int _cursorIndexOfPieceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "piece_id");
        final int _cursorIndexOfWorkOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work_order");
        // Maps from recording id and from piece id to the list that will hold the related rows;
        // the first pass fills only the keys.
        final androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>> _collectionRecordingsWithWork = new androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>>();
        final androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>> _collectionPiecesWithWorkparts = new androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>>();
        // First pass: collect the keys of the related recordings and pieces
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfRecordingId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfRecordingId);
          }
          // A NULL recording id adds no key, so no lookup is done for it; each distinct id is
          // added once even if many tracks share it.
          if (_tmpKey != null) {
            if (!_collectionRecordingsWithWork.containsKey(_tmpKey)) {
              _collectionRecordingsWithWork.put(_tmpKey, new ArrayList<DatabaseRecordingWithWork>());
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_cursorIndexOfPieceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfPieceId);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPiecesWithWorkparts.containsKey(_tmpKey_1)) {
              _collectionPiecesWithWorkparts.put(_tmpKey_1, new ArrayList<DatabasePieceWithWorkpart>());
            }
          }
        }
        // Rewinds the statement with its bound argument so the second loop steps over the same
        // rows again.
        _stmt.reset();
        // Both maps must be filled before the second pass, because that pass only hands out the
        // lists already stored under each key.
        loadRecordings(_connection, _collectionRecordingsWithWork);
        loadPieces(_connection, _collectionPiecesWithWorkparts);
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final DatabaseTrackWithRecordingAndPiece _item;
          final Integer _tmpWorkOrder;
          if (_stmt.isNull(_cursorIndexOfWorkOrder)) {
            _tmpWorkOrder = null;
          } else {
            _tmpWorkOrder = (int) (_stmt.getLong(_cursorIndexOfWorkOrder));
          }
          // The track is null only when all four track columns are NULL; if any one has a value, a
          // DatabaseTrack is built and the other NULL text columns become null fields.
          final boolean _tmpIsNull = _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRecordingId) && _stmt.isNull(_cursorIndexOfPieceId);
          final DatabaseTrack _tmpTrack;
          if (_tmpIsNull) {
            _tmpTrack = null;
          } else {
            final java.lang.String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final int _tmpDuration;
            // Duration is read with no null check and narrowed to int.
            _tmpDuration = (int) (_stmt.getLong(_cursorIndexOfDuration));
            final java.lang.String _tmpRecordingId_1;
            if (_stmt.isNull(_cursorIndexOfRecordingId)) {
              _tmpRecordingId_1 = null;
            } else {
              _tmpRecordingId_1 = _stmt.getText(_cursorIndexOfRecordingId);
            }
            final java.lang.String _tmpPieceId_1;
            if (_stmt.isNull(_cursorIndexOfPieceId)) {
              _tmpPieceId_1 = null;
            } else {
              _tmpPieceId_1 = _stmt.getText(_cursorIndexOfPieceId);
            }
            _tmpTrack = new DatabaseTrack(_tmpId,_tmpDuration,_tmpRecordingId_1,_tmpPieceId_1);
          }
          final ArrayList<DatabaseRecordingWithWork> _tmpRecordingsWithWork;
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfRecordingId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfRecordingId);
          }
          // Rows with the same recording id get the same list object. Example: tracks A and B both
          // with recording "r1" and track C with "r2" give keys r1 and r2, one IN query with two
          // placeholders, and A and B sharing the r1 list.
          if (_tmpKey_2 != null) {
            _tmpRecordingsWithWork = _collectionRecordingsWithWork.get(_tmpKey_2);
          } else {
            // A track with no recording id gets its own new empty list, not null.
            _tmpRecordingsWithWork = new ArrayList<DatabaseRecordingWithWork>();
          }
          final ArrayList<DatabasePieceWithWorkpart> _tmpPiecesWithWorkparts;
          final String _tmpKey_3;
          if (_stmt.isNull(_cursorIndexOfPieceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfPieceId);
          }
          if (_tmpKey_3 != null) {
            _tmpPiecesWithWorkparts = _collectionPiecesWithWorkparts.get(_tmpKey_3);
          } else {
            _tmpPiecesWithWorkparts = new ArrayList<DatabasePieceWithWorkpart>();
          }
          // Each row becomes one result item, so a track linked twice to the same tracklist
          // appears twice.
          _item = new DatabaseTrackWithRecordingAndPiece(_tmpTrack,_tmpRecordingsWithWork,_tmpPiecesWithWorkparts,_tmpWorkOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Emits every track that belongs to any tracklist which has an entry in
   * tracklist_marked_as_download, with the same recording and piece relations as observeById. No
   * arguments are bound and no ORDER BY is applied.
   */
  @Override
  public io.reactivex.Flowable observeAll() {
    // The inner join on track.id means links to missing tracks are dropped; a track in two
    // downloaded tracklists yields one row per link.
    final String _sql = "\n            SELECT * FROM track\n            INNER JOIN tracklist\n                ON track.id=tracklist.track_id\n            WHERE tracklist_id IN (\n                SELECT tracklist.tracklist_id FROM tracklist\n                INNER JOIN tracklist_marked_as_download ON tracklist.tracklist_id = tracklist_marked_as_download.tracklist_id\n            )\n            ";
    // tracklist_marked_as_download is watched as well, so marking or unmarking a tracklist
    // re-emits the list.
    return androidx.room.RxRoom.createFlowable(database, true, new String[]{"Work", "Recording", "Workpart", "Piece", "track", "tracklist", "tracklist_marked_as_download"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _cursorIndexOfRecordingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_id");
        final int _cursorIndexOfPieceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "piece_id");
        final int _cursorIndexOfWorkOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work_order");
        final androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>> _collectionRecordingsWithWork = new androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>>();
        final androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>> _collectionPiecesWithWorkparts = new androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>>();
        // First pass: collect the keys of the related recordings and pieces
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfRecordingId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfRecordingId);
          }
          if (_tmpKey != null) {
            if (!_collectionRecordingsWithWork.containsKey(_tmpKey)) {
              _collectionRecordingsWithWork.put(_tmpKey, new ArrayList<DatabaseRecordingWithWork>());
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_cursorIndexOfPieceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfPieceId);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPiecesWithWorkparts.containsKey(_tmpKey_1)) {
              _collectionPiecesWithWorkparts.put(_tmpKey_1, new ArrayList<DatabasePieceWithWorkpart>());
            }
          }
        }
        // Same two-pass order as observeById: keys first, then reset, then both loads, then the
        // row-building pass.
        _stmt.reset();
        loadRecordings(_connection, _collectionRecordingsWithWork);
        loadPieces(_connection, _collectionPiecesWithWorkparts);
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final DatabaseTrackWithRecordingAndPiece _item;
          final Integer _tmpWorkOrder;
          if (_stmt.isNull(_cursorIndexOfWorkOrder)) {
            _tmpWorkOrder = null;
          } else {
            _tmpWorkOrder = (int) (_stmt.getLong(_cursorIndexOfWorkOrder));
          }
          final boolean _tmpIsNull = _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRecordingId) && _stmt.isNull(_cursorIndexOfPieceId);
          final DatabaseTrack _tmpTrack;
          if (_tmpIsNull) {
            _tmpTrack = null;
          } else {
            final java.lang.String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final int _tmpDuration;
            _tmpDuration = (int) (_stmt.getLong(_cursorIndexOfDuration));
            final java.lang.String _tmpRecordingId_1;
            if (_stmt.isNull(_cursorIndexOfRecordingId)) {
              _tmpRecordingId_1 = null;
            } else {
              _tmpRecordingId_1 = _stmt.getText(_cursorIndexOfRecordingId);
            }
            final java.lang.String _tmpPieceId_1;
            if (_stmt.isNull(_cursorIndexOfPieceId)) {
              _tmpPieceId_1 = null;
            } else {
              _tmpPieceId_1 = _stmt.getText(_cursorIndexOfPieceId);
            }
            _tmpTrack = new DatabaseTrack(_tmpId,_tmpDuration,_tmpRecordingId_1,_tmpPieceId_1);
          }
          final ArrayList<DatabaseRecordingWithWork> _tmpRecordingsWithWork;
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfRecordingId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfRecordingId);
          }
          if (_tmpKey_2 != null) {
            _tmpRecordingsWithWork = _collectionRecordingsWithWork.get(_tmpKey_2);
          } else {
            _tmpRecordingsWithWork = new ArrayList<DatabaseRecordingWithWork>();
          }
          final ArrayList<DatabasePieceWithWorkpart> _tmpPiecesWithWorkparts;
          final String _tmpKey_3;
          if (_stmt.isNull(_cursorIndexOfPieceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfPieceId);
          }
          if (_tmpKey_3 != null) {
            _tmpPiecesWithWorkparts = _collectionPiecesWithWorkparts.get(_tmpKey_3);
          } else {
            _tmpPiecesWithWorkparts = new ArrayList<DatabasePieceWithWorkpart>();
          }
          _item = new DatabaseTrackWithRecordingAndPiece(_tmpTrack,_tmpRecordingsWithWork,_tmpPiecesWithWorkparts,_tmpWorkOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Like observeAll, but limited to one tracklist id that must also be marked as downloaded; an
   * unmarked id emits an empty list.
   */
  @Override
  public io.reactivex.Flowable observeByCollectionId(final String tracklistId) {
    // The only parameter is inside the subquery; binding null matches no tracklist, so the result
    // is empty.
    final String _sql = "\n            SELECT * FROM track\n            INNER JOIN tracklist\n                ON track.id=tracklist.track_id\n            WHERE tracklist_id IN (\n                SELECT tracklist.tracklist_id FROM tracklist\n                INNER JOIN tracklist_marked_as_download ON tracklist.tracklist_id = tracklist_marked_as_download.tracklist_id\n                AND tracklist.tracklist_id=?\n            )\n            ";
    return androidx.room.RxRoom.createFlowable(database, true, new String[]{"Work", "Recording", "Workpart", "Piece", "track", "tracklist", "tracklist_marked_as_download"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (tracklistId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tracklistId);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _cursorIndexOfRecordingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "recording_id");
        final int _cursorIndexOfPieceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "piece_id");
        final int _cursorIndexOfWorkOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "work_order");
        final androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>> _collectionRecordingsWithWork = new androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>>();
        final androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>> _collectionPiecesWithWorkparts = new androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>>();
        // First pass: collect the keys of the related recordings and pieces
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_cursorIndexOfRecordingId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_cursorIndexOfRecordingId);
          }
          if (_tmpKey != null) {
            if (!_collectionRecordingsWithWork.containsKey(_tmpKey)) {
              _collectionRecordingsWithWork.put(_tmpKey, new ArrayList<DatabaseRecordingWithWork>());
            }
          }
          final String _tmpKey_1;
          if (_stmt.isNull(_cursorIndexOfPieceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_cursorIndexOfPieceId);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPiecesWithWorkparts.containsKey(_tmpKey_1)) {
              _collectionPiecesWithWorkparts.put(_tmpKey_1, new ArrayList<DatabasePieceWithWorkpart>());
            }
          }
        }
        // The reset keeps the bound tracklist id, so the second pass returns the same rows as the
        // first.
        _stmt.reset();
        loadRecordings(_connection, _collectionRecordingsWithWork);
        loadPieces(_connection, _collectionPiecesWithWorkparts);
        final List _result = new ArrayList();
        while (_stmt.step()) {
          final DatabaseTrackWithRecordingAndPiece _item;
          final Integer _tmpWorkOrder;
          if (_stmt.isNull(_cursorIndexOfWorkOrder)) {
            _tmpWorkOrder = null;
          } else {
            _tmpWorkOrder = (int) (_stmt.getLong(_cursorIndexOfWorkOrder));
          }
          final boolean _tmpIsNull = _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfDuration) && _stmt.isNull(_cursorIndexOfRecordingId) && _stmt.isNull(_cursorIndexOfPieceId);
          final DatabaseTrack _tmpTrack;
          if (_tmpIsNull) {
            _tmpTrack = null;
          } else {
            final java.lang.String _tmpId;
            if (_stmt.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_cursorIndexOfId);
            }
            final int _tmpDuration;
            _tmpDuration = (int) (_stmt.getLong(_cursorIndexOfDuration));
            final java.lang.String _tmpRecordingId_1;
            if (_stmt.isNull(_cursorIndexOfRecordingId)) {
              _tmpRecordingId_1 = null;
            } else {
              _tmpRecordingId_1 = _stmt.getText(_cursorIndexOfRecordingId);
            }
            final java.lang.String _tmpPieceId_1;
            if (_stmt.isNull(_cursorIndexOfPieceId)) {
              _tmpPieceId_1 = null;
            } else {
              _tmpPieceId_1 = _stmt.getText(_cursorIndexOfPieceId);
            }
            _tmpTrack = new DatabaseTrack(_tmpId,_tmpDuration,_tmpRecordingId_1,_tmpPieceId_1);
          }
          final ArrayList<DatabaseRecordingWithWork> _tmpRecordingsWithWork;
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfRecordingId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfRecordingId);
          }
          if (_tmpKey_2 != null) {
            _tmpRecordingsWithWork = _collectionRecordingsWithWork.get(_tmpKey_2);
          } else {
            _tmpRecordingsWithWork = new ArrayList<DatabaseRecordingWithWork>();
          }
          final ArrayList<DatabasePieceWithWorkpart> _tmpPiecesWithWorkparts;
          final String _tmpKey_3;
          if (_stmt.isNull(_cursorIndexOfPieceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfPieceId);
          }
          if (_tmpKey_3 != null) {
            _tmpPiecesWithWorkparts = _collectionPiecesWithWorkparts.get(_tmpKey_3);
          } else {
            _tmpPiecesWithWorkparts = new ArrayList<DatabasePieceWithWorkpart>();
          }
          _item = new DatabaseTrackWithRecordingAndPiece(_tmpTrack,_tmpRecordingsWithWork,_tmpPiecesWithWorkparts,_tmpWorkOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Writes one tracklist row through the shared adapter on a writable connection inside a
   * transaction, blocking the calling thread until done.
   */
  @Override
  public void insert(final DatabaseTracklist tracklist) {
    androidx.room.util.DBUtil.performBlocking(database, false, true, _connection -> {
      insertAdapter.insert(_connection, tracklist);
      // The callback must return a value; null is returned because insert yields nothing to the
      // caller.
      return null;
    });
  }

  /**
   * Removes every row of the given tracklist; a null id matches nothing, so nothing is deleted.
   */
  @Override
  public void deleteById(final String tracklistId) {
    androidx.room.util.DBUtil.performBlocking(database, false, true, _connection -> deleteTracklistByIdQuery(tracklistId, _connection));
  }

  /**
   * Despite its name, this deletes the single link between trackId and tracklistId through
   * deleteTrackFromTracklistQuery; the order of the two arguments must match that helper's
   * parameters.
   */
  @Override
  public void updateNameById(final String trackId, final String tracklistId) {
    androidx.room.util.DBUtil.performBlocking(database, false, true, _connection -> deleteTrackFromTracklistQuery(trackId, tracklistId, _connection));
  }

  /**
   * Returns an empty list: no type converter has to be supplied from outside, as this class
   * creates its own StringListConverter.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in the map with the Piece rows whose id is that list's key, each paired with
   * its workparts. Keys with no matching Piece keep an empty list.
   */
  private void loadPieces(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce an invalid IN () clause, so the method returns before
    // building any query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the map in chunks
    if (_map.size() > 999) {
      // Each chunk handed back is a smaller map that calls this method again, so every chunk takes
      // the single-query path below.
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, __mapChunk -> this.loadPiecesChunk(_connection, __mapChunk));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`combined_title`,`workpart_and_piece_title`,`workpart_id` FROM `Piece` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? per key. Example: three keys give "IN (?,?,?)", bound in key set iteration order
    // from index 1.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
      // Without an id column rows cannot be matched to keys, so the method returns and leaves
      // every list empty.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are correct because the SELECT above names exactly these four columns in
      // this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCombinedTitle = 1;
      final int _cursorIndexOfWorkpartAndPieceTitle = 2;
      final int _cursorIndexOfWorkpartId = 3;
      // Same two-pass pattern one level down: collect workpart ids here, load them, then step the
      // Piece rows again.
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWorkpart>> _collection = new androidx.collection.ArrayMap<String, ArrayList<DatabaseWorkpart>>();
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfWorkpartId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfWorkpartId);
        }
        if (_tmpKey != null) {
          if (!_collection.containsKey(_tmpKey)) {
            _collection.put(_tmpKey, new ArrayList<DatabaseWorkpart>());
          }
        }
      }
      _stmt.reset();
      // Must run before the second pass so every workpart list is filled before a piece takes it.
      loadWorkparts(_connection, _collection);
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey_1 == null) {
          continue;
        }
        // A row whose id is not a key in the map is skipped instead of creating a new entry.
        final ArrayList<DatabasePieceWithWorkpart> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation == null) {
          continue;
        }
        final DatabasePieceWithWorkpart _item_1;
        final DatabasePiece _tmpPiece;
        // The piece is null only when all four columns are NULL; otherwise it is built with null
        // fields for the NULL columns.
        final boolean _tmpIsNull = _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfCombinedTitle) && _stmt.isNull(_cursorIndexOfWorkpartAndPieceTitle) && _stmt.isNull(_cursorIndexOfWorkpartId);
        //noinspection IfCanBeSwitch
        if (_tmpIsNull) {
          _tmpPiece = null;
        } else {
          final java.lang.String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final java.lang.String _tmpCombinedTitle;
          if (_stmt.isNull(_cursorIndexOfCombinedTitle)) {
            _tmpCombinedTitle = null;
          } else {
            _tmpCombinedTitle = _stmt.getText(_cursorIndexOfCombinedTitle);
          }
          final java.lang.String _tmpWorkpartAndPieceTitle;
          if (_stmt.isNull(_cursorIndexOfWorkpartAndPieceTitle)) {
            _tmpWorkpartAndPieceTitle = null;
          } else {
            _tmpWorkpartAndPieceTitle = _stmt.getText(_cursorIndexOfWorkpartAndPieceTitle);
          }
          final java.lang.String _tmpWorkpartId;
          if (_stmt.isNull(_cursorIndexOfWorkpartId)) {
            _tmpWorkpartId = null;
          } else {
            _tmpWorkpartId = _stmt.getText(_cursorIndexOfWorkpartId);
          }
          _tmpPiece = new DatabasePiece(_tmpId,_tmpCombinedTitle,_tmpWorkpartAndPieceTitle,_tmpWorkpartId);
        }
        final ArrayList<DatabaseWorkpart> _tmpWorkparts;
        final String _tmpKey_2;
        if (_stmt.isNull(_cursorIndexOfWorkpartId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _stmt.getText(_cursorIndexOfWorkpartId);
        }
        // Pieces with the same workpart id share one list object; a NULL workpart id gets a new
        // empty list.
        if (_tmpKey_2 != null) {
          _tmpWorkparts = _collection.get(_tmpKey_2);
        } else {
          _tmpWorkparts = new ArrayList<DatabaseWorkpart>();
        }
        _item_1 = new DatabasePieceWithWorkpart(_tmpPiece,_tmpWorkparts);
        // Appends to the list stored in the caller's map, which is how results reach the
        // observer's second pass.
        _tmpRelation.add(_item_1);
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills each list in the map with the Recording rows whose id is that key, each paired with its
   * works, using the same key, chunk and two-pass steps as loadPieces.
   */
  private void loadRecordings(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the map in chunks
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, __mapChunk -> this.loadRecordingsChunk(_connection, __mapChunk));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`interpreters`,`conductor_and_ensembles`,`soloists_description`,`work_id`,`location_and_year`,`is_exclusive`,`popularity`,`albums`,`recording_type_name` FROM `Recording` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfInterpreters = 1;
      final int _cursorIndexOfConductorAndEnsembles = 2;
      final int _cursorIndexOfSoloistsDescription = 3;
      final int _cursorIndexOfWorkId = 4;
      final int _cursorIndexOfLocationAndYear = 5;
      final int _cursorIndexOfIsExclusive = 6;
      final int _cursorIndexOfPopularity = 7;
      final int _cursorIndexOfAlbums = 8;
      final int _cursorIndexOfRecordingTypeName = 9;
      // Collects work ids from the recordings so loadWorks can fetch them all with one IN query.
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWork>> _collection = new androidx.collection.ArrayMap<String, ArrayList<DatabaseWork>>();
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfWorkId)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfWorkId);
        }
        if (_tmpKey != null) {
          if (!_collection.containsKey(_tmpKey)) {
            _collection.put(_tmpKey, new ArrayList<DatabaseWork>());
          }
        }
      }
      _stmt.reset();
      // Works are loaded between the passes so each recording below takes an already filled list.
      loadWorks(_connection, _collection);
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey_1 == null) {
          continue;
        }
        final ArrayList<DatabaseRecordingWithWork> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation == null) {
          continue;
        }
        final DatabaseRecordingWithWork _item_1;
        final DatabaseRecording _tmpRecording;
        // The recording is null only when all ten columns are NULL; one value in any column is
        // enough to build it.
        final boolean _tmpIsNull = _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfInterpreters) && _stmt.isNull(_cursorIndexOfConductorAndEnsembles) && _stmt.isNull(_cursorIndexOfSoloistsDescription) && _stmt.isNull(_cursorIndexOfWorkId) && _stmt.isNull(_cursorIndexOfLocationAndYear) && _stmt.isNull(_cursorIndexOfIsExclusive) && _stmt.isNull(_cursorIndexOfPopularity) && _stmt.isNull(_cursorIndexOfAlbums) && _stmt.isNull(_cursorIndexOfRecordingTypeName);
        //noinspection IfCanBeSwitch
        if (_tmpIsNull) {
          _tmpRecording = null;
        } else {
          final java.lang.String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final java.lang.String _tmpInterpreters;
          if (_stmt.isNull(_cursorIndexOfInterpreters)) {
            _tmpInterpreters = null;
          } else {
            _tmpInterpreters = _stmt.getText(_cursorIndexOfInterpreters);
          }
          final java.lang.String _tmpConductorAndEnsembles;
          if (_stmt.isNull(_cursorIndexOfConductorAndEnsembles)) {
            _tmpConductorAndEnsembles = null;
          } else {
            _tmpConductorAndEnsembles = _stmt.getText(_cursorIndexOfConductorAndEnsembles);
          }
          final java.lang.String _tmpSoloistsDescription;
          if (_stmt.isNull(_cursorIndexOfSoloistsDescription)) {
            _tmpSoloistsDescription = null;
          } else {
            _tmpSoloistsDescription = _stmt.getText(_cursorIndexOfSoloistsDescription);
          }
          final java.lang.String _tmpWorkId;
          if (_stmt.isNull(_cursorIndexOfWorkId)) {
            _tmpWorkId = null;
          } else {
            _tmpWorkId = _stmt.getText(_cursorIndexOfWorkId);
          }
          final java.lang.String _tmpLocationAndYear;
          if (_stmt.isNull(_cursorIndexOfLocationAndYear)) {
            _tmpLocationAndYear = null;
          } else {
            _tmpLocationAndYear = _stmt.getText(_cursorIndexOfLocationAndYear);
          }
          final Integer _tmpTmpIsExclusive;
          if (_stmt.isNull(_cursorIndexOfIsExclusive)) {
            _tmpTmpIsExclusive = null;
          } else {
            _tmpTmpIsExclusive = (int) (_stmt.getLong(_cursorIndexOfIsExclusive));
          }
          final Boolean _tmpIsExclusive;
          // Stored integer becomes a Boolean: NULL stays null, 0 becomes false, any other value,
          // such as 1 or 2, becomes true.
          _tmpIsExclusive = _tmpTmpIsExclusive == null ? null : _tmpTmpIsExclusive != 0;
          final Double _tmpPopularity;
          if (_stmt.isNull(_cursorIndexOfPopularity)) {
            _tmpPopularity = null;
          } else {
            // Popularity keeps NULL as null instead of 0.0.
            _tmpPopularity = _stmt.getDouble(_cursorIndexOfPopularity);
          }
          final java.lang.String _tmpValue;
          if (_stmt.isNull(_cursorIndexOfAlbums)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_cursorIndexOfAlbums);
          }
          final List<String> _tmpAlbums;
          // The converter is called even when the column was NULL, so what a NULL albums value
          // becomes depends on StringListConverter.toList.
          _tmpAlbums = this.converters.toList(_tmpValue);
          final java.lang.String _tmpRecordingTypeName;
          if (_stmt.isNull(_cursorIndexOfRecordingTypeName)) {
            _tmpRecordingTypeName = null;
          } else {
            _tmpRecordingTypeName = _stmt.getText(_cursorIndexOfRecordingTypeName);
          }
          _tmpRecording = new DatabaseRecording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbums,_tmpRecordingTypeName);
        }
        final ArrayList<DatabaseWork> _tmpWorks;
        final String _tmpKey_2;
        if (_stmt.isNull(_cursorIndexOfWorkId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _stmt.getText(_cursorIndexOfWorkId);
        }
        if (_tmpKey_2 != null) {
          _tmpWorks = _collection.get(_tmpKey_2);
        } else {
          // Recordings without a work id get a new empty works list.
          _tmpWorks = new ArrayList<DatabaseWork>();
        }
        _item_1 = new DatabaseRecordingWithWork(_tmpRecording,_tmpWorks);
        _tmpRelation.add(_item_1);
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills each list in the map with the Work rows whose id is that key. Unlike the other loaders
   * it loads no further relation, so one pass over the statement is enough.
   */
  private void loadWorks(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWork>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the map in chunks
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, __mapChunk -> this.loadWorksChunk(_connection, __mapChunk));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
      // No id column means no row can be matched, so every list stays empty.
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
        if (_tmpKey == null) {
          continue;
        }
        final ArrayList<DatabaseWork> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation == null) {
          continue;
        }
        final DatabaseWork _item_1;
        final java.lang.String _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_cursorIndexOfId);
        }
        final java.lang.String _tmpCombinedTitle;
        if (_stmt.isNull(_cursorIndexOfCombinedTitle)) {
          _tmpCombinedTitle = null;
        } else {
          _tmpCombinedTitle = _stmt.getText(_cursorIndexOfCombinedTitle);
        }
        final DatabaseComposer _tmpComposer;
        final java.lang.String _tmpId_1;
        if (_stmt.isNull(_cursorIndexOfComposerId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _stmt.getText(_cursorIndexOfComposerId);
        }
        final java.lang.String _tmpName;
        if (_stmt.isNull(_cursorIndexOfComposerName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_cursorIndexOfComposerName);
        }
        // A DatabaseComposer is built for every work, even when both composer columns are NULL, so
        // a work's composer object is never null.
        _tmpComposer = new DatabaseComposer(_tmpId_1,_tmpName);
        _item_1 = new DatabaseWork(_tmpId,_tmpCombinedTitle,_tmpComposer);
        _tmpRelation.add(_item_1);
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills each list in the map with the Workpart rows whose id is that key; it loads no further
   * relation.
   */
  private void loadWorkparts(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWorkpart>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the map in chunks
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, __mapChunk -> this.loadWorkpartsChunk(_connection, __mapChunk));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`should_show_title`,`work_id` FROM `Workpart` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfShouldShowTitle = 2;
      final int _cursorIndexOfWorkId = 3;
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        final ArrayList<DatabaseWorkpart> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation == null) {
          continue;
        }
        final DatabaseWorkpart _item_1;
        final java.lang.String _tmpId;
        if (_stmt.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_cursorIndexOfId);
        }
        final java.lang.String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final boolean _tmpShouldShowTitle;
        // Read with no null check and compared with zero, so 0 gives false and any other stored
        // number gives true.
        _tmpShouldShowTitle = (int) (_stmt.getLong(_cursorIndexOfShouldShowTitle)) != 0;
        final java.lang.String _tmpWorkId;
        if (_stmt.isNull(_cursorIndexOfWorkId)) {
          _tmpWorkId = null;
        } else {
          _tmpWorkId = _stmt.getText(_cursorIndexOfWorkId);
        }
        _item_1 = new DatabaseWorkpart(_tmpId,_tmpTitle,_tmpShouldShowTitle,_tmpWorkId);
        _tmpRelation.add(_item_1);
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Deletes only the row linking this track to this tracklist; other tracklists holding the same
   * track keep their rows.
   */
  private static Object deleteTrackFromTracklistQuery(final String trackId,
      final String tracklistId, final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM tracklist WHERE track_id = ? AND tracklist_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (trackId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, trackId);
      }
      // Index 2 matches the second ? in the statement, the tracklist id.
      _argIndex = 2;
      if (tracklistId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, tracklistId);
      }
      // A single step executes the DELETE; it returns no rows to read.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    // Returns null because the blocking callback needs a value and the delete yields nothing.
    return null;
  }

  /**
   * Deletes every link row of one tracklist in a single statement; rows of the track table are
   * left untouched.
   */
  private static Object deleteTracklistByIdQuery(final String tracklistId,
      final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM tracklist WHERE tracklist_id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (tracklistId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, tracklistId);
      }
      // One step runs the DELETE for all matching rows at once.
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  /**
   * Chunk callback for recursiveFetchArrayMap: loads one chunk through loadPieces and returns
   * Unit, which the Kotlin function type of that callback requires.
   */
  private Unit loadPiecesChunk(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabasePieceWithWorkpart>> _map) {
    this.loadPieces(_connection, _map);
    return Unit.INSTANCE;
  }

  /**
   * Chunk callback for recordings; the chunk is at most 999 keys, so loadRecordings takes its
   * single-query path.
   */
  private Unit loadRecordingsChunk(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseRecordingWithWork>> _map) {
    this.loadRecordings(_connection, _map);
    return Unit.INSTANCE;
  }

  /**
   * Chunk callback for works, working the same way as the pieces wrapper.
   */
  private Unit loadWorksChunk(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWork>> _map) {
    this.loadWorks(_connection, _map);
    return Unit.INSTANCE;
  }

  /**
   * Chunk callback for workparts, working the same way as the pieces wrapper.
   */
  private Unit loadWorkpartsChunk(final SQLiteConnection _connection,
      final androidx.collection.ArrayMap<String, ArrayList<DatabaseWorkpart>> _map) {
    this.loadWorkparts(_connection, _map);
    return Unit.INSTANCE;
  }
}
