/*
 * Implements SceneIdDao on Room. Writes go through SharedSQLiteStatement objects built once in the
 * constructor, and reads go through pooled RoomSQLiteQuery objects mapped to SceneIdEntity. Each
 * write binds its arguments in placeholder order, runs in a transaction of its own and releases
 * the statement in finally. Each read walks the cursor and closes both cursor and query in
 * finally. insertSceneIdWithMerge and insertSceneIdNoMerge select the area_id from area_items by
 * NPU id and area number, while helper_insertFullSceneId takes every column as given.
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
public final class SceneIdDao_Impl implements SceneIdDao {
  // Shared by every statement and query of this instance.
  private final RoomDatabase __db;

  // Each statement field hands out its compiled statement through acquire and takes it back
  // through release in finally, so the statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfInsertSceneIdWithMerge;

  private final SharedSQLiteStatement __preparedStmtOfInsertSceneIdNoMerge;

  private final SharedSQLiteStatement __preparedStmtOfClearAllSceneIdsForSite;

  private final SharedSQLiteStatement __preparedStmtOfHelper_insertFullSceneId;

  private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllSceneIds;

  public SceneIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Six placeholders, in this order: the name to insert; NPU id and area number for the area
    // lookup; then NPU id, area number and name again for the NOT EXISTS check, which compares
    // names with NOCASE.
    this.__preparedStmtOfInsertSceneIdWithMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO scene_ids(scene_name,area_id) SELECT ?, my_area_id FROM ( SELECT area_id AS my_area_id FROM area_items WHERE ? = npu_id AND ? = area_number ) WHERE NOT EXISTS (   SELECT scene_name   FROM scene_ids INNER JOIN area_items ON scene_ids.area_id = area_items.area_id   WHERE ? = npu_id AND ? = area_number AND scene_name = ? COLLATE NOCASE )";
      }
    };
    // Inserts one row per matching area_items row, with scene_id generated by the database.
    this.__preparedStmtOfInsertSceneIdNoMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO scene_ids(scene_name,area_id) SELECT ?, area_items.area_id FROM area_items WHERE ? = npu_id AND ? = area_number ";
      }
    };
    this.__preparedStmtOfClearAllSceneIdsForSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM scene_ids WHERE area_id IN (  SELECT area_id FROM scene_ids a   INNER JOIN area_ids b USING (area_id)   WHERE b.site_id = ?) ";
      }
    };
    // OR IGNORE keeps the existing row when the scene_id is already taken.
    this.__preparedStmtOfHelper_insertFullSceneId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO scene_ids(scene_id,scene_name,area_id) VALUES (?,?,?)";
      }
    };
    this.__preparedStmtOfHelper_clearAllSceneIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM scene_ids";
      }
    };
  }

  @Override
  public void insertSceneIdWithMerge(long npuId, String sceneName, int areaNo) {
    // Fails fast inside a Room suspending transaction, before any statement is taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSceneIdWithMerge.acquire();
    // Binding follows the placeholder order: sceneName goes to slots 1 and 6, npuId to 2 and 4,
    // and areaNo to 3 and 5. Reordering the SQL means reordering these binds. Example: with
    // "Evening" already linked to NPU 5, area 2, calling with (5, "evening", 2) makes NOT EXISTS
    // false and adds no row.
    int _argIndex = 1;
    if (sceneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, areaNo);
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
    // If setTransactionSuccessful is not reached, endTransaction rolls back, so a failed insert
    // leaves scene_ids unchanged.
    __db.beginTransaction();
    try {
      // The generated row id is dropped; the caller gets no id back from this method.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertSceneIdWithMerge.release(_stmt);
    }
  }

  @Override
  public void insertSceneIdNoMerge(long npuId, String sceneName, int areaNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSceneIdNoMerge.acquire();
    // A null name binds NULL, and a row with a null scene_name is then inserted for each matching
    // area.
    int _argIndex = 1;
    if (sceneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, areaNo);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertSceneIdNoMerge.release(_stmt);
    }
  }

  @Override
  public void clearAllSceneIdsForSite(long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSceneIdsForSite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllSceneIdsForSite.release(_stmt);
    }
  }

  @Override
  public void helper_insertFullSceneId(long sceneId, String sceneName, long areaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_insertFullSceneId.acquire();
    int _argIndex = 1;
    // The explicit id is bound first, matching the column list scene_id, scene_name, area_id.
    _stmt.bindLong(_argIndex, sceneId);
    _argIndex = 2;
    if (sceneName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sceneName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, areaId);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_insertFullSceneId.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllSceneIds() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllSceneIds.acquire();
    __db.beginTransaction();
    try {
      // Removes every scene row, whatever its area.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_clearAllSceneIds.release(_stmt);
    }
  }

  @Override
  public List<SceneIdEntity> findAllInfoByAreaId(long areaId) {
    final String _sql = "SELECT * FROM scene_ids WHERE area_id = ?";
    // Pooled query with one argument slot; released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * has no fixed column order, so each index is resolved by name once before the
      // loop. getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final List<SceneIdEntity> _result = new ArrayList<SceneIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneIdEntity _item;
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        // The two-argument constructor leaves scene_id at 0, so the stored id is set right after;
        // without that step every entity would carry 0.
        _item = new SceneIdEntity(_tmpSceneName,_tmpAreaId);
        final long _tmpSceneId;
        _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SceneIdEntity findInfoBySceneId(long sceneId) {
    final String _sql = "SELECT * FROM scene_ids WHERE scene_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sceneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final SceneIdEntity _result;
      // LIMIT 1 gives at most one row; when no row matches, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        _result = new SceneIdEntity(_tmpSceneName,_tmpAreaId);
        final long _tmpSceneId;
        _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
        _result.setSceneId(_tmpSceneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SceneIdEntity> helper_findAllSceneIds() {
    final String _sql = "SELECT * FROM scene_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      // An empty table gives an empty list, not null.
      final List<SceneIdEntity> _result = new ArrayList<SceneIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SceneIdEntity _item;
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        _item = new SceneIdEntity(_tmpSceneName,_tmpAreaId);
        final long _tmpSceneId;
        _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
        _item.setSceneId(_tmpSceneId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SceneIdEntity helper_findInfoBySceneName(String sceneName, long areaId) {
    final String _sql = "SELECT * FROM scene_ids WHERE area_id = ? AND scene_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    _argIndex = 2;
    if (sceneName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sceneName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final SceneIdEntity _result;
      // When several names match the pattern, only the row the cursor returns first is mapped and
      // the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpSceneName;
        if (_cursor.isNull(_cursorIndexOfSceneName)) {
          _tmpSceneName = null;
        } else {
          _tmpSceneName = _cursor.getString(_cursorIndexOfSceneName);
        }
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        _result = new SceneIdEntity(_tmpSceneName,_tmpAreaId);
        final long _tmpSceneId;
        _tmpSceneId = _cursor.getLong(_cursorIndexOfSceneId);
        _result.setSceneId(_tmpSceneId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int helper_sizeOfSceneIds() {
    final String _sql = "SELECT count(*) FROM scene_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row; the zero branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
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

  // Empty because scene_id, scene_name and area_id are plain long and String columns, which need
  // no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
