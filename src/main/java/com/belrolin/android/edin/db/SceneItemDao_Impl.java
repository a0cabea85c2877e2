/*
 * Implements the scene_items data access methods on top of a RoomDatabase. The constructor
 * prepares one reusable statement per write. Each write method acquires that statement, binds its
 * arguments by position, runs it inside its own transaction and releases it. Reads build a one-off
 * RoomSQLiteQuery, run it through DBUtil.query and map the cursor to an int, a SceneItemEntity or
 * a list of them, closing the cursor and releasing the query in finally. The two name-based
 * inserts copy scene_id and area_id from scene_ids joined with area_items, so a row appears only
 * when the npu's area with that number already owns a scene of that name; the helper methods read
 * and write the table directly.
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
public final class SceneItemDao_Impl implements SceneItemDao {
    // Every statement and query runs against this database, and its transaction calls bracket each
    // write.
    private final RoomDatabase __db;

    // Holds the INSERT that resolves the scene by name without regard to letter case; the compiled
    // statement is reused across calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfInsertSceneItemWithMerge;

    // Holds the same INSERT as the merge variant, but its scene_name comparison is exact and
    // case-sensitive.
    private final SharedSQLiteStatement __preparedStmtOfInsertSceneItemNoMerge;

    // Holds a DELETE limited to one site by way of npu_info.
    private final SharedSQLiteStatement __preparedStmtOfClearAllSceneItemsForSite;

    // Holds an INSERT that takes all five column values from the caller, with no lookup in
    // scene_ids.
    private final SharedSQLiteStatement __preparedStmtOfHelper_insertFullSceneItem;

    // Holds a DELETE with no WHERE clause.
    private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllSceneItems;


    // Only builds the statement holders here; SharedSQLiteStatement compiles each SQL string when
    // it is first acquired.
    public SceneItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfInsertSceneItemWithMerge = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The SELECT takes npu_id, scene_number and scene_name from parameters and
                // scene_id and area_id from the join. COLLATE NOCASE makes the name test ignore
                // ASCII letter case, so 'Dinner' matches a stored 'dinner'. OR IGNORE skips a row
                // that would repeat a (npu_id, scene_number) key or a (npu_id, scene_id) pair. If
                // several scenes match, only one row can be kept, because every candidate shares
                // the same npu_id and scene_number.
                final String _query = "INSERT OR IGNORE INTO scene_items(npu_id,scene_number,scene_name,scene_id,area_id)" +
                        " SELECT ?, ?, ?, s.scene_id, s.area_id" +
                        " FROM scene_ids s" +
                        " INNER JOIN area_items a ON s.area_id = a.area_id" +
                        " WHERE a.npu_id = ? AND a.area_number = ? AND s.scene_name = ? COLLATE NOCASE ";
                return _query;
            }
        };
        this.__preparedStmtOfInsertSceneItemNoMerge = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Differs from the merge query only in lacking COLLATE NOCASE, so 'Dinner' does
                // not match a stored 'dinner' and nothing is inserted.
                final String _query = "INSERT OR IGNORE INTO scene_items(npu_id,scene_number,scene_name,scene_id,area_id)" +
                        " SELECT ?, ?, ?, s.scene_id, s.area_id" +
                        " FROM scene_ids s" +
                        " INNER JOIN area_items a ON s.area_id = a.area_id" +
                        " WHERE a.npu_id = ? AND a.area_number = ? AND s.scene_name = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllSceneItemsForSite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery gathers the npu_ids that have scene items and belong to the site in
                // npu_info; rows for npus of other sites are untouched. If the site has no npus,
                // the subquery is empty and nothing is deleted.
                final String _query = "DELETE FROM scene_items WHERE npu_id IN (" +
                        "  SELECT npu_id FROM scene_items a" +
                        "   INNER JOIN npu_info b USING (npu_id)" +
                        "   WHERE b.site_id = ?" +
                        ") ";
                return _query;
            }
        };
        this.__preparedStmtOfHelper_insertFullSceneItem = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ignored on conflict like the other inserts, so inserting an existing (npu_id,
                // scene_number) leaves the old row unchanged.
                final String _query = "INSERT OR IGNORE INTO scene_items(npu_id,scene_number,scene_name,scene_id,area_id)" +
                        " VALUES (?, ?, ?,?,?)";
                return _query;
            }
        };
        this.__preparedStmtOfHelper_clearAllSceneItems = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scene_items";
                return _query;
            }
        };
    }

    // Binds six placeholders in query order: npuId twice (the inserted value and the area filter),
    // sceneName twice (the inserted value and the name filter) and areaNo once for area_number. A
    // null sceneName binds NULL, and since s.scene_name = NULL is never true, the SELECT yields no
    // rows and nothing is inserted. No row id is returned, so the caller cannot tell an insert
    // from an ignored one.
    @Override
    public void insertSceneItemWithMerge(final long npuId, final int sceneNo, final int areaNo, final String sceneName) {
        // Room check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSceneItemWithMerge.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneNo);
        _argIndex = 3;
        if (sceneName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sceneName);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, areaNo);
        _argIndex = 6;
        if (sceneName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sceneName);
        }
        // The insert gets its own transaction; if executeInsert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the work back.
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the cached statement so the next call can reuse it instead of compiling a
            // new one. It sits in finally so that an exception does not leave the statement held.
            __preparedStmtOfInsertSceneItemWithMerge.release(_stmt);
        }
    }

    // Binds exactly as insertSceneItemWithMerge does; only the SQL's name comparison differs.
    @Override
    public void insertSceneItemNoMerge(final long npuId, final int sceneNo, final int areaNo, final String sceneName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSceneItemNoMerge.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneNo);
        _argIndex = 3;
        if (sceneName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sceneName);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, areaNo);
        _argIndex = 6;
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
            __preparedStmtOfInsertSceneItemNoMerge.release(_stmt);
        }
    }

    // Deletes every scene item of the npus linked to siteId; the delete count from
    // executeUpdateDelete is discarded.
    @Override
    public void clearAllSceneItemsForSite(final long siteId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSceneItemsForSite.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, siteId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllSceneItemsForSite.release(_stmt);
        }
    }

    // Writes the given values as they are, without checking that sceneId or areaId exist in
    // scene_ids or area_items; a null sceneName is stored as NULL.
    @Override
    public void helper_insertFullSceneItem(final long npuId, final int sceneNo, final String sceneName,
                                           final long sceneId, final long areaId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_insertFullSceneItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sceneNo);
        _argIndex = 3;
        if (sceneName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sceneName);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, sceneId);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, areaId);
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfHelper_insertFullSceneItem.release(_stmt);
        }
    }

    // Removes all rows for every npu and site.
    @Override
    public void helper_clearAllSceneItems() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllSceneItems.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfHelper_clearAllSceneItems.release(_stmt);
        }
    }

    // Looks up the scene number an npu uses for a scene id; the unique (npu_id, scene_id) index
    // means at most one row can match. Returns 0 when no row matches.
    @Override
    public int findSceneNoByNpuId(long npuId, long sceneId) {
        final String _sql = "SELECT scene_number FROM scene_items WHERE npu_id = ? AND scene_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sceneId);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the query released in finally, even if reading throws.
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

    // Column indexes are resolved by name once, before the loop, so the mapping does not depend on
    // the column order that SELECT * returns; getColumnIndexOrThrow fails if the table lacks one.
    // An empty table gives an empty list.
    @Override
    public List<SceneItemEntity> helper_findAllSceneItems() {
        final String _sql = "SELECT * FROM scene_items";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
            final int _cursorIndexOfSceneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_number");
            final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
            final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final List<SceneItemEntity> _result = new ArrayList<SceneItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpNpuId;
                _tmpNpuId = _cursor.getLong(_cursorIndexOfNpuId);
                final int _tmpSceneNo;
                _tmpSceneNo = _cursor.getInt(_cursorIndexOfSceneNo);
                final String _tmpSceneName;
                // scene_name is the only value here that may be null; a NULL becomes a null name,
                // not an empty string.
                if (_cursor.isNull(_cursorIndexOfSceneName)) {
                    _tmpSceneName = null;
                } else {
                    _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                }
                final long _tmpSceneId;
                _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
                final long _tmpAreaId;
                _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
                _result.add(new SceneItemEntity(_tmpNpuId,_tmpSceneNo,_tmpSceneName,_tmpSceneId,_tmpAreaId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a row by its primary key (npu_id, scene_number); returns null when no such row
    // exists.
    @Override
    public SceneItemEntity helper_findItemBySceneNo(long npuId, int sceneNo) {
        final String _sql = "SELECT * FROM scene_items WHERE npu_id = ? AND scene_number = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, npuId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sceneNo);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
            final int _cursorIndexOfSceneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_number");
            final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
            final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
            final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
            final SceneItemEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpNpuId;
                _tmpNpuId = _cursor.getLong(_cursorIndexOfNpuId);
                final int _tmpSceneNo;
                _tmpSceneNo = _cursor.getInt(_cursorIndexOfSceneNo);
                final String _tmpSceneName;
                if (_cursor.isNull(_cursorIndexOfSceneName)) {
                    _tmpSceneName = null;
                } else {
                    _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
                }
                final long _tmpSceneId;
                _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
                final long _tmpAreaId;
                _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
                _result = new SceneItemEntity(_tmpNpuId,_tmpSceneNo,_tmpSceneName,_tmpSceneId,_tmpAreaId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // count(*) always yields one row, so the 0 branch covers only an unexpected empty cursor.
    @Override
    public int helper_sizeOfSceneItems() {
        final String _sql = "SELECT count(*) FROM scene_items";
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

    // No type converters are needed because every column maps to a long, int or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
