/*
 * Persists Recording entities in the `Recording` table and loads them alone or together with their
 * Work. Writes bind ten fields by position, turning the Boolean exclusivity flag into 1/0 and the
 * album list into a string through the shared Converters instance; reads undo both conversions.
 * getById reads one recording row and collects its work_id into a map of empty lists. It then runs
 * a batched IN query on `Work` inside the same transaction, and that query fills those lists in
 * place. Both readers return Flowables that re-query when their watched tables change. SQLite
 * matches table names case-insensitively, so `recording` in the queries is the `Recording` table.
 */
package com.fenrenex.app.data.database.model;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrenex.app.data.database.Converters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class RecordingDao_Impl implements RecordingDao {
    private final RoomDatabase db;

    /**
     * Uses INSERT OR IGNORE: a recording that conflicts with a constraint is skipped silently, and
     * the row already stored is left unchanged.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Uses UPDATE OR ABORT keyed on `id`. A constraint violation aborts the statement and throws
     * instead of being skipped.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * The same converter instance serves the bind code and the read code, so albums are written
     * and parsed by the same pair of methods.
     */
    private final Converters converters = new Converters();

    public RecordingDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Recording>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `Recording`(`id`,`interpreters`,`conductor_and_ensembles`,`soloists_description`,`work_id`,`location_and_year`,`is_exclusive`,`popularity`,`albums`,`recording_type_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Recording value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getInterpreters() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInterpreters());
                }
                if (value.getConductorAndEnsembles() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getConductorAndEnsembles());
                }
                if (value.getSoloistsDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSoloistsDescription());
                }
                if (value.getWorkId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWorkId());
                }
                if (value.getLocationAndYear() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLocationAndYear());
                }
                // The three-state Boolean becomes true → 1, false → 0 and null → NULL. The
                // database therefore keeps "unknown" distinct from false.
                final Integer _tmp;
                if (value.isExclusive() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isExclusive() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getPopularity() == null) {
                    stmt.bindNull(8);
                } else {
                    // Popularity is a nullable Double, bound as REAL when present.
                    stmt.bindDouble(8, value.getPopularity());
                }
                final String _tmp_1;
                // Whether the albums column gets NULL or text depends only on what listToJson
                // returns for the list, including a null list.
                _tmp_1 = converters.listToJson(value.getAlbums());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                if (value.getRecordingTypeName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRecordingTypeName());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Recording>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Recording` SET `id` = ?,`interpreters` = ?,`conductor_and_ensembles` = ?,`soloists_description` = ?,`work_id` = ?,`location_and_year` = ?,`is_exclusive` = ?,`popularity` = ?,`albums` = ?,`recording_type_name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Recording value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getInterpreters() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInterpreters());
                }
                if (value.getConductorAndEnsembles() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getConductorAndEnsembles());
                }
                if (value.getSoloistsDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSoloistsDescription());
                }
                if (value.getWorkId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWorkId());
                }
                if (value.getLocationAndYear() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLocationAndYear());
                }
                final Integer _tmp;
                if (value.isExclusive() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isExclusive() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp);
                }
                if (value.getPopularity() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getPopularity());
                }
                final String _tmp_1;
                _tmp_1 = converters.listToJson(value.getAlbums());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                if (value.getRecordingTypeName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRecordingTypeName());
                }
                // Parameter 11 is the same id as parameter 1. The row is found by its current id,
                // and its id is rewritten to that same value.
                if (value.getId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getId());
                }
            }
        };
    }

    @Override
    public void insertAllIgnoreOnConflict(final List<Recording> recordings) {
        db.beginTransaction();
        try {
            insertionAdapter.insert(recordings);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long insert(final Recording recording) {
        db.beginTransaction();
        try {
            // The insert returns the row id SQLite reports for this insert. That value is returned
            // only after the transaction is marked successful.
            long _result = insertionAdapter.insertAndReturnId(recording);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(final Recording recording) {
        db.beginTransaction();
        try {
            // The count of affected rows is discarded. A recording whose id has no row changes
            // nothing and raises no error.
            updateAdapter.handle(recording);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Flowable<RecordingWithWork> getById(final String id) {
        final String _sql = "SELECT * FROM recording WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. `id = NULL` matches no row, so the callable takes the no-row
        // branch and returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Both `Work` and `recording` are watched, so editing the linked work also re-runs this
        // query, not just editing the recording.
        return RxRoom.createFlowable(db, new String[]{"Work","recording"}, new Callable<RecordingWithWork>() {
            @Override
            public RecordingWithWork call() throws Exception {
                // The recording row and its Work rows are read inside one transaction, so both
                // queries see the same database state.
                db.beginTransaction();
                try {
                    final Cursor _cursor = db.query(_statement);
                    try {
                        // Maps each work_id to the list that will receive the matching Work rows.
                        // The lists are empty until the relationship fetch below runs.
                        final ArrayMap<String, ArrayList<Work>> _collectionWork = new ArrayMap<String, ArrayList<Work>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfInterpreters = _cursor.getColumnIndexOrThrow("interpreters");
                        final int _cursorIndexOfConductorAndEnsembles = _cursor.getColumnIndexOrThrow("conductor_and_ensembles");
                        final int _cursorIndexOfSoloistsDescription = _cursor.getColumnIndexOrThrow("soloists_description");
                        final int _cursorIndexOfWorkId = _cursor.getColumnIndexOrThrow("work_id");
                        final int _cursorIndexOfLocationAndYear = _cursor.getColumnIndexOrThrow("location_and_year");
                        final int _cursorIndexOfIsExclusive = _cursor.getColumnIndexOrThrow("is_exclusive");
                        final int _cursorIndexOfPopularity = _cursor.getColumnIndexOrThrow("popularity");
                        final int _cursorIndexOfAlbums = _cursor.getColumnIndexOrThrow("albums");
                        final int _cursorIndexOfRecordingTypeName = _cursor.getColumnIndexOrThrow("recording_type_name");
                        final RecordingWithWork _result;
                        if(_cursor.moveToFirst()) {
                            final Recording _tmpRecording;
                            // A Recording object is built unless every one of the ten columns is
                            // NULL. Any stored row with a non-null id always produces one.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInterpreters) && _cursor.isNull(_cursorIndexOfConductorAndEnsembles) && _cursor.isNull(_cursorIndexOfSoloistsDescription) && _cursor.isNull(_cursorIndexOfWorkId) && _cursor.isNull(_cursorIndexOfLocationAndYear) && _cursor.isNull(_cursorIndexOfIsExclusive) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfAlbums) && _cursor.isNull(_cursorIndexOfRecordingTypeName))) {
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
                                // NULL stays null, 0 becomes false and any other integer becomes
                                // true. For example, a stored 2 reads back as true.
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
                                final List<String> _tmpAlbums;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfAlbums);
                                // The raw column text, possibly null, goes straight to jsonToList.
                                // The converter decides what a NULL column turns into.
                                _tmpAlbums = converters.jsonToList(_tmp_1);
                                final String _tmpRecordingTypeName;
                                _tmpRecordingTypeName = _cursor.getString(_cursorIndexOfRecordingTypeName);
                                _tmpRecording = new Recording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbums,_tmpRecordingTypeName);
                            }  else  {
                                _tmpRecording = null;
                            }
                            // The result object is created even when _tmpRecording is null,
                            // because a matching row exists.
                            _result = new RecordingWithWork();
                            // The works list is attached by reference before it holds anything.
                            // The later fetch adds Work objects into this same ArrayList, so the
                            // result sees them afterwards. When work_id is NULL, setWorks is not
                            // called at all.
                            if (!_cursor.isNull(_cursorIndexOfWorkId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfWorkId);
                                // Get-or-create keeps exactly one list per work_id key in the map.
                                ArrayList<Work> _tmpWorksCollection = _collectionWork.get(_tmpKey);
                                if (_tmpWorksCollection == null) {
                                    _tmpWorksCollection = new ArrayList<Work>();
                                    _collectionWork.put(_tmpKey, _tmpWorksCollection);
                                }
                                _result.setWorks(_tmpWorksCollection);
                            }
                            _result.setRecording(_tmpRecording);
                        }  else  {
                            // With no matching row the map stays empty, so the fetch below returns
                            // without querying.
                            _result = null;
                        }
                        // The fetch must come after the row is read, because the map keys come
                        // from it. It must also come before setTransactionSuccessful, so that both
                        // reads share the transaction.
                        __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(_collectionWork);
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<Recording>> getAll() {
        // There is no ORDER BY, so the list comes in whatever order SQLite returns the rows, and
        // no Work is loaded.
        final String _sql = "SELECT * FROM recording";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(db, new String[]{"recording"}, new Callable<List<Recording>>() {
            @Override
            public List<Recording> call() throws Exception {
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfInterpreters = _cursor.getColumnIndexOrThrow("interpreters");
                    final int _cursorIndexOfConductorAndEnsembles = _cursor.getColumnIndexOrThrow("conductor_and_ensembles");
                    final int _cursorIndexOfSoloistsDescription = _cursor.getColumnIndexOrThrow("soloists_description");
                    final int _cursorIndexOfWorkId = _cursor.getColumnIndexOrThrow("work_id");
                    final int _cursorIndexOfLocationAndYear = _cursor.getColumnIndexOrThrow("location_and_year");
                    final int _cursorIndexOfIsExclusive = _cursor.getColumnIndexOrThrow("is_exclusive");
                    final int _cursorIndexOfPopularity = _cursor.getColumnIndexOrThrow("popularity");
                    final int _cursorIndexOfAlbums = _cursor.getColumnIndexOrThrow("albums");
                    final int _cursorIndexOfRecordingTypeName = _cursor.getColumnIndexOrThrow("recording_type_name");
                    // Each row becomes a Recording even if all its columns are NULL. Unlike
                    // getById, there is no all-null check here.
                    final List<Recording> _result = new ArrayList<Recording>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Recording _item;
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
                        // The same nullable integer-to-Boolean and REAL-to-Double conversions as
                        // in getById.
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
                        final List<String> _tmpAlbums;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfAlbums);
                        _tmpAlbums = converters.jsonToList(_tmp_1);
                        final String _tmpRecordingTypeName;
                        _tmpRecordingTypeName = _cursor.getString(_cursorIndexOfRecordingTypeName);
                        _item = new Recording(_tmpId,_tmpInterpreters,_tmpConductorAndEnsembles,_tmpSoloistsDescription,_tmpWorkId,_tmpLocationAndYear,_tmpIsExclusive,_tmpPopularity,_tmpAlbums,_tmpRecordingTypeName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once the callable is garbage collected, since every re-run
            // reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * For every key in the map, appends the `Work` rows whose id equals that key to the key's
     * list. A key with no matching Work keeps its empty list.
     */
    private void __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(ArrayMap<String, ArrayList<Work>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty map would produce `IN ()`, so the method returns without touching the database.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Split into chunks that fit SQLite's bind parameter limit.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT and recurses on each
            // chunk. For example, if the limit were 999, then 2,100 keys would run as chunks of
            // 999, 999 and 102.
            ArrayMap<String, ArrayList<Work>> _tmpInnerMap = new ArrayMap<String, ArrayList<Work>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk maps hold the caller's own ArrayList objects. Rows added during the
                // recursive calls therefore land in the lists that the results already reference.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(_tmpInnerMap);
                    // A fresh map starts the next chunk, and the key counter restarts at zero.
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Work>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Flushes the final partial chunk. It is skipped when the key count is an exact
            // multiple of the limit, because the loop already flushed the last full chunk.
            if (_tmpIndex > 0) {
                __fetchRelationshipWorkAscomFenrenexAppDataDatabaseModelWork(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Builds one `?` placeholder per key. For example, three keys give `IN (?,?,?)`.
        _stringBuilder.append("SELECT `id`,`combined_title`,`composer_id`,`composer_name` FROM `Work` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the key count, so every placeholder gets exactly one bound
        // value.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order. A null key is bound as NULL, and `IN` never
        // matches it.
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
            // If the result has no `id` column, the method returns early and every list stays
            // empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCombinedTitle = _cursor.getColumnIndexOrThrow("combined_title");
            final int _cursorIndexOfComposerId = _cursor.getColumnIndexOrThrow("composer_id");
            final int _cursorIndexOfComposerName = _cursor.getColumnIndexOrThrow("composer_name");
            while(_cursor.moveToNext()) {
                final String _tmpKey;
                // Rows with a NULL id cannot be matched to any key, so they are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // A row is used only if its id is one of the map's keys. Since the keys are
                    // unique, each Work row goes into exactly one list.
                    final ArrayList<Work> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Work _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpCombinedTitle;
                        _tmpCombinedTitle = _cursor.getString(_cursorIndexOfCombinedTitle);
                        final Composer _tmpComposer;
                        // A Composer is built unless both composer columns are NULL. For example,
                        // a name with a NULL id still yields a Composer.
                        if (! (_cursor.isNull(_cursorIndexOfComposerId) && _cursor.isNull(_cursorIndexOfComposerName))) {
                            final String _tmpComposerId;
                            _tmpComposerId = _cursor.getString(_cursorIndexOfComposerId);
                            final String _tmpComposerName;
                            _tmpComposerName = _cursor.getString(_cursorIndexOfComposerName);
                            _tmpComposer = new Composer(_tmpComposerId,_tmpComposerName);
                        }  else  {
                            _tmpComposer = null;
                        }
                        _item_1 = new Work(_tmpId,_tmpCombinedTitle,_tmpComposer);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed even when building a Work throws.
            _cursor.close();
        }
    }
}
