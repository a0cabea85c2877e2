/*
 * Implements SceneStatusDao over a RoomDatabase, using one pattern for writes and one for reads.
 * Each write takes its prepared statement from a SharedSQLiteStatement built in the constructor,
 * binds its arguments by position, executes inside a fresh transaction and releases the statement
 * in finally. Reads acquire a RoomSQLiteQuery, run it with DBUtil.query and turn the cursor into
 * objects before closing it. Booleans travel as 1 and 0 in both directions, and the per-area read
 * folds the rows of several npus into one averaged state and one maximum level per scene id.
 */
package com.belrolin.android.edin.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneStatusDao_Impl implements SceneStatusDao {
    // Every statement and query uses this database, and its transaction calls make each write
    // atomic.
    private final RoomDatabase __db;

    // The statement is compiled on first use and then reused; acquire and release must be paired
    // on each call.
    private final SharedSQLiteStatement __preparedStmtOfInsertSceneStatusWithMerge;

    // Like the merge insert, but with a case-sensitive scene_name comparison.
    private final SharedSQLiteStatement __preparedStmtOfInsertSceneStatusNoMerge;

    // Holds an UPDATE keyed on npu_id and scene_number; the state and level values come first in
    // binding order.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSceneStatus;

    // Sets state and level to zero for every row of a site's npus without deleting the rows.
    private final SharedSQLiteStatement __preparedStmtOfResetStatusForAllItemsForSite;

    private final SharedSQLiteStatement __preparedStmtOfClearAllStatusItemsForSite;

    private final SharedSQLiteStatement __preparedStmtOfHelper_insertFullSceneStatus;

    private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllStatusItems;

    public SceneStatusDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfInsertSceneStatusWithMerge = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The column list sets only npu_id, scene_number, scene_id and area_id. OR IGNORE
                // drops the row silently when it would break a table constraint, leaving any
                // existing row and its state untouched. COLLATE NOCASE lets 'Dinner' match a
                // stored 'dinner'.
                final String _query = "INSERT OR IGNORE INTO scene_status(npu_id,scene_number,scene_id,area_id)" +
                        " SELECT ?, ?, s.scene_id, s.area_id" +
                        " FROM scene_ids s" +
                        " INNER JOIN area_items a ON s.area_id = a.area_id" +
                        " WHERE a.npu_id = ? AND a.area_number = ? AND s.scene_name = ? COLLATE NOCASE ";
                return _query;
            }
        };
        this.__preparedStmtOfInsertSceneStatusNoMerge = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Exact-match counterpart of the merge query; with a null sceneName nothing
                // matches, because NULL never equals anything.
                final String _query = "INSERT OR IGNORE INTO scene_status(npu_id,scene_number,scene_id,area_id)" +
                        " SELECT ?, ?, s.scene_id, s.area_id" +
                        " FROM scene_ids s" +
                        " INNER JOIN area_items a ON s.area_id = a.area_id" +
                        " WHERE a.npu_id = ? AND a.area_number = ? AND s.scene_name = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSceneStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders run state, level, npuId, sceneNo, which is the order in which
                // updateSceneStatus binds them.
                final String _query = "UPDATE scene_status SET scene_state = ?, scene_level = ? WHERE npu_id = ? AND scene_number = ?";
                return _query;
            }
        };
        this.__preparedStmtOfResetStatusForAllItemsForSite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows stay in place with state and level set to 0; npus that npu_info does not
                // list under this site are unaffected.
                final String _query = "UPDATE scene_status SET scene_state = 0, scene_level = 0 WHERE npu_id IN (" +
                        "  SELECT npu_id FROM scene_status a" +
                        "   INNER JOIN npu_info b USING (npu_id)" +
                        "   WHERE b.site_id = ?" +
                        ") ";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllStatusItemsForSite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scene_status WHERE npu_id IN (" +
                        "  SELECT npu_id FROM scene_status a" +
                        "   INNER JOIN npu_info b USING (npu_id)" +
                        "   WHERE b.site_id = ?" +
                        ") ";
                return _query;
            }
        };
        this.__preparedStmtOfHelper_insertFullSceneStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike the name-based inserts, this one also sets scene_state and scene_level
                // directly.
                final String _query = "INSERT OR IGNORE INTO scene_status(npu_id,scene_number,scene_state,scene_level,scene_id,area_id)" +
                        " VALUES (?, ?, ?, ?, ?, ?)";
                return _query;
            }
        };
        this.__preparedStmtOfHelper_clearAllStatusItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scene_status";
                return _query;
            }
        };
    }

    // Binds five placeholders, with npuId bound twice: once as the inserted value and once to pick
    // the npu's area whose area_number equals areaNo. sceneName is not stored in scene_status; it
    // only selects the scene_ids row whose scene_id and area_id are copied.
    @Override
    public void insertSceneStatusWithMerge(final long npuId, final int sceneNo, final int areaNo,
                                           final String sceneName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSceneStatusWithMerge.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, areaNo);
        _argIndex = 5;
        if (sceneName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sceneName);
        }
        // Runs in its own transaction; a failure skips setTransactionSuccessful, so endTransaction
        // rolls back, and finally still releases the statement.
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfInsertSceneStatusWithMerge.release(_stmt);
        }
    }

    // Bound the same way as insertSceneStatusWithMerge; only the SQL differs.
    @Override
    public void insertSceneStatusNoMerge(final long npuId, final int sceneNo, final int areaNo,
                                         final String sceneName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSceneStatusNoMerge.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneNo);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, areaNo);
        _argIndex = 5;
        if (sceneName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sceneName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfInsertSceneStatusNoMerge.release(_stmt);
        }
    }

    // Converts the state to 1 or 0 before binding. Only an existing row for (npuId, sceneNo)
    // changes; if none exists, the update affects nothing, no row is created and no count is
    // returned. Example: updateSceneStatus(5, 2, true, 70) sets state 1 and level 70 on the row
    // for npu 5, scene 2.
    @Override
    public void updateSceneStatus(final long npuId, final int sceneNo, final boolean sceneState,
                                  final int sceneLevel) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSceneStatus.acquire();
        int _argIndex = 1;
        final int _tmp = sceneState ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneLevel);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, sceneNo);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSceneStatus.release(_stmt);
        }
    }

    // Binds only siteId; rows of other sites keep their values.
    @Override
    public void resetStatusForAllItemsForSite(final long siteId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetStatusForAllItemsForSite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfResetStatusForAllItemsForSite.release(_stmt);
        }
    }

    // Uses the same site scoping as the reset but removes the rows; the number deleted is
    // discarded.
    @Override
    public void clearAllStatusItemsForSite(final long siteId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllStatusItemsForSite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllStatusItemsForSite.release(_stmt);
        }
    }

    // Binds all six columns in the order of the VALUES list, turning sceneState into 1 or 0; no
    // lookup checks that sceneId and areaId exist.
    @Override
    public void helper_insertFullSceneStatus(final long npuId, final int sceneNo,
                                             final boolean sceneState, final int sceneLevel,
                                             final long sceneId, final long areaId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_insertFullSceneStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneNo);
        _argIndex = 3;
        final int _tmp = sceneState ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, sceneLevel);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, sceneId);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, areaId);
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfHelper_insertFullSceneStatus.release(_stmt);
        }
    }

    // Deletes every row, whatever its site.
    @Override
    public void helper_clearAllStatusItems() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllStatusItems.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfHelper_clearAllStatusItems.release(_stmt);
        }
    }

    // Groups the area's rows by scene_id: sceneState is the average of the 0/1 states across npus,
    // and sceneLevel is the highest level. Example: three rows for scene 7 with states 1, 1, 0 and
    // levels 40, 80, 0 give sceneState of about 0.667 and sceneLevel 80. An area with no rows
    // gives an empty list.
    @Override
    public List<SceneStatusObject> findAllStatusByAreaId(final long areaId) {
        final String _sql = "SELECT scene_id AS sceneId, AVG(scene_state) AS sceneState, MAX(scene_level) AS sceneLevel " +
                "  FROM scene_status " +
                "  WHERE area_id = ? " +
                " GROUP BY scene_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, areaId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<SceneStatusObject> _result = new ArrayList<SceneStatusObject>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpSceneId;
                // Columns are read by position 0, 1 and 2, matching the SELECT order, so
                // reordering the select list would mismatch the fields.
                _tmpSceneId = _cursor.getLong(0);
                final double _tmpSceneState;
                // AVG can yield a fraction, so it is read as a double rather than a boolean.
                _tmpSceneState = _cursor.getDouble(1);
                final int _tmpSceneLevel;
                _tmpSceneLevel = _cursor.getInt(2);
                _result.add(new SceneStatusObject(_tmpSceneId,_tmpSceneState,_tmpSceneLevel));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds each SceneStatusEntity from the four key columns and then applies state and level
    // through setters.
    @Override
    public List<SceneStatusEntity> helper_findAllStatusItems() {
        final String _sql = "SELECT * FROM scene_status";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
            final int _cursorIndexOfSceneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_number");
            final int _cursorIndexOfSceneState = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_state");
            final int _cursorIndexOfSceneLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_level");
            final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final List<SceneStatusEntity> _result = new ArrayList<SceneStatusEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpNpuId;
                _tmpNpuId = _cursor.getLong(_cursorIndexOfNpuId);
                final int _tmpSceneNo;
                _tmpSceneNo = _cursor.getInt(_cursorIndexOfSceneNo);
                final long _tmpSceneId;
                _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
                final long _tmpAreaId;
                _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
                final SceneStatusEntity _item;
                _item = new SceneStatusEntity(_tmpNpuId,_tmpSceneNo,_tmpSceneId,_tmpAreaId);
                final int _tmpSceneState;
                _tmpSceneState = _cursor.getInt(_cursorIndexOfSceneState);
                // Any nonzero stored state reads as true, so only 0 maps to false.
                _item.setSceneState(_tmpSceneState != 0);
                final int _tmpSceneLevel;
                _tmpSceneLevel = _cursor.getInt(_cursorIndexOfSceneLevel);
                _item.setSceneLevel(_tmpSceneLevel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // count(*) returns a single row, so the 0 fallback only guards against an empty cursor.
    @Override
    public int helper_sizeOfSceneStatus() {
        final String _sql = "SELECT count(*) FROM scene_status";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because booleans are converted inline and every other value is a long, int or double.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
