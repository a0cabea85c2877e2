/*
 * Implements the area DAO against a Room database. Writes go through five reusable statement
 * holders set up in the constructor, while reads build a pooled RoomSQLiteQuery per call and map
 * cursor rows into AreaInfoObject, AreaIdEntity, a String or an int. Every write and the four
 * AreaInfoObject reads run in a transaction that commits only once setTransactionSuccessful is
 * reached; the remaining reads query without one. Each method binds arguments in placeholder order
 * and releases its statement or query in a finally block, so a thrown exception still hands it
 * back.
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
public final class AreaIdDao_Impl implements AreaIdDao {
  // Database handle shared by every method and by the statement holders below.
  private final RoomDatabase __db;

  // Each SharedSQLiteStatement hands out a compiled statement on acquire and takes it back on
  // release so later calls can reuse it; binding and executing must happen between the two.
  private final SharedSQLiteStatement __preparedStmtOfInsertAreaIdWithMerge;

  private final SharedSQLiteStatement __preparedStmtOfInsertAreaIdNoMerge;

  private final SharedSQLiteStatement __preparedStmtOfClearAllAreaIdsForSite;

  private final SharedSQLiteStatement __preparedStmtOfHelper_insertFullAreaId;

  private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllAreaIds;

  // Builds the five statement holders once per DAO instance, so repeated write calls reuse them
  // instead of preparing new SQL.
  public AreaIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertAreaIdWithMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SELECT yields a row only when the site has no name equal ignoring case, so with site
        // 5 holding "Kitchen", inserting "KITCHEN" for site 5 adds nothing while site 6 still gets
        // its own row; OR IGNORE further drops rows that break a table constraint.
        return "INSERT OR IGNORE INTO area_ids(site_id,area_name) SELECT ?, ? WHERE NOT EXISTS (   SELECT site_id,area_name   FROM area_ids   WHERE site_id = ? AND area_name = ? COLLATE NOCASE)";
      }
    };
    this.__preparedStmtOfInsertAreaIdNoMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the merge statement, names differing only in case each get a row; only a
        // constraint conflict makes SQLite skip the row silently.
        return "INSERT OR IGNORE INTO area_ids(site_id,area_name) VALUES(?, ?)";
      }
    };
    this.__preparedStmtOfClearAllAreaIdsForSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM area_ids WHERE site_id = ?";
      }
    };
    this.__preparedStmtOfHelper_insertFullAreaId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Supplies area_id explicitly, so when that id already exists OR IGNORE keeps the stored
        // row and the new site and name are not applied.
        return "INSERT OR IGNORE INTO area_ids(area_id,site_id,area_name) VALUES (?,?,?)";
      }
    };
    this.__preparedStmtOfHelper_clearAllAreaIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the table for every site.
        return "DELETE FROM area_ids";
      }
    };
  }

  @Override
  public void insertAreaIdWithMerge(final long siteId, final String areaName) {
    // Room's guard against being called from inside a suspending transaction; it runs before the
    // statement is acquired, so nothing needs releasing if it throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertAreaIdWithMerge.acquire();
    // The SQL uses site and name twice, in the SELECT list and again in the NOT EXISTS test, so
    // placeholders 1 to 4 receive siteId, areaName, siteId, areaName in that order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    // A null name is bound as SQL NULL rather than as a string.
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 4;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    // The insert commits only if executeInsert returns; an exception skips
    // setTransactionSuccessful, so endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in the finally block, after endTransaction, returns the statement for reuse even
      // when the insert threw.
      __preparedStmtOfInsertAreaIdWithMerge.release(_stmt);
    }
  }

  @Override
  public void insertAreaIdNoMerge(final long siteId, final String areaName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertAreaIdNoMerge.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertAreaIdNoMerge.release(_stmt);
    }
  }

  @Override
  public void clearAllAreaIdsForSite(final long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllAreaIdsForSite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      // The affected row count is discarded; a site with no areas simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllAreaIdsForSite.release(_stmt);
    }
  }

  @Override
  public void helper_insertFullAreaId(final long areaId, final long siteId, final String areaName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_insertFullAreaId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, areaId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 3;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_insertFullAreaId.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllAreaIds() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllAreaIds.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_clearAllAreaIds.release(_stmt);
    }
  }

  @Override
  public List<AreaInfoObject> findAllAreaInfoForSite(final long siteId) {
    // GROUP BY area_id folds the per-scene join rows back into one row per area, and count over
    // s.scene_id counts only matched scenes: an area with three scenes gives count 3 and hasScenes
    // 1, an area with none keeps one LEFT JOIN row with NULL scene_id, giving count 0 and
    // hasScenes 0.
    final String _sql = "SELECT area_id AS areaId, site_id AS siteId, area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, 0 AS userOrder FROM area_ids LEFT JOIN scene_ids AS s   USING(area_id) WHERE site_id = ? GROUP BY area_id ";
    // The second argument is the number of placeholders; the pooled query is handed back by
    // release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    __db.assertNotSuspendingTransaction();
    // This joined read runs inside a transaction, and setTransactionSuccessful is reached only
    // after every row has been mapped.
    __db.beginTransaction();
    try {
      // Columns are read below by position 0 to 4, which relies on the SELECT list order areaId,
      // siteId, areaName, hasScenes, userOrder.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Presizing from getCount avoids regrowth while copying; a site with no areas returns an
        // empty list, never null.
        final List<AreaInfoObject> _result = new ArrayList<AreaInfoObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AreaInfoObject _item;
          final long _tmpAreaId;
          _tmpAreaId = _cursor.getLong(0);
          final long _tmpSiteId;
          _tmpSiteId = _cursor.getLong(1);
          final String _tmpAreaName;
          if (_cursor.isNull(2)) {
            _tmpAreaName = null;
          } else {
            _tmpAreaName = _cursor.getString(2);
          }
          final boolean _tmpHasScenes;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          // SQLite returns the comparison as integer 1 or 0, converted here to a boolean.
          _tmpHasScenes = _tmp != 0;
          final int _tmpUserOrder;
          // In this query the column is the constant 0, so every item gets userOrder 0.
          _tmpUserOrder = _cursor.getInt(4);
          _item = new AreaInfoObject(_tmpAreaId,_tmpSiteId,_tmpAreaName,_tmpHasScenes,_tmpUserOrder);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AreaInfoObject> findAllAreaInfoForUser(final long siteId, final String userName) {
    // userName appears in the JOIN's ON clause ahead of the WHERE, so it is placeholder 1 and
    // siteId is placeholder 2; filtering the user in ON rather than WHERE keeps areas that have no
    // preference row for this user.
    final String _sql = "SELECT a.area_id AS areaId, a.site_id AS siteId, a.area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, t.area_order AS userOrder FROM area_ids AS a LEFT JOIN pref_tile_order_items AS t ON t.site_id = a.site_id AND t.user_name = ? AND t.area_name = a.area_name LEFT JOIN scene_ids AS s   USING(area_id) WHERE a.site_id = ? GROUP BY area_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, siteId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<AreaInfoObject> _result = new ArrayList<AreaInfoObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AreaInfoObject _item;
          final long _tmpAreaId;
          _tmpAreaId = _cursor.getLong(0);
          final long _tmpSiteId;
          _tmpSiteId = _cursor.getLong(1);
          final String _tmpAreaName;
          if (_cursor.isNull(2)) {
            _tmpAreaName = null;
          } else {
            _tmpAreaName = _cursor.getString(2);
          }
          final boolean _tmpHasScenes;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpHasScenes = _tmp != 0;
          final int _tmpUserOrder;
          // When no tile-order row matched, area_order is NULL from the LEFT JOIN and is read here
          // with getInt, with no isNull check.
          _tmpUserOrder = _cursor.getInt(4);
          _item = new AreaInfoObject(_tmpAreaId,_tmpSiteId,_tmpAreaName,_tmpHasScenes,_tmpUserOrder);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AreaInfoObject findAreaInfoFromId(final long areaId) {
    // Same mapping as the per-site query but filtered on one area_id, so at most one row comes
    // back.
    final String _sql = "SELECT area_id AS areaId, site_id AS siteId, area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, 0 AS userOrder FROM area_ids LEFT JOIN scene_ids AS s   USING(area_id) WHERE area_id = ? GROUP BY area_id LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final AreaInfoObject _result;
        // When no area has this id, moveToFirst returns false and null is returned; the
        // transaction is still marked successful.
        if(_cursor.moveToFirst()) {
          final long _tmpAreaId;
          _tmpAreaId = _cursor.getLong(0);
          final long _tmpSiteId;
          _tmpSiteId = _cursor.getLong(1);
          final String _tmpAreaName;
          if (_cursor.isNull(2)) {
            _tmpAreaName = null;
          } else {
            _tmpAreaName = _cursor.getString(2);
          }
          final boolean _tmpHasScenes;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpHasScenes = _tmp != 0;
          final int _tmpUserOrder;
          _tmpUserOrder = _cursor.getInt(4);
          _result = new AreaInfoObject(_tmpAreaId,_tmpSiteId,_tmpAreaName,_tmpHasScenes,_tmpUserOrder);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AreaInfoObject findAreaInfoFromIdForUser(final long areaId, final String userName) {
    // Like the per-site user query, the tile order join matches on site, user and area name, so
    // another site's preference for an equally named area is not used.
    final String _sql = "SELECT a.area_id AS areaId, a.site_id AS siteId, a.area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, t.area_order AS userOrder FROM area_ids AS a LEFT JOIN pref_tile_order_items AS t ON t.site_id = a.site_id AND t.user_name = ? AND t.area_name = a.area_name LEFT JOIN scene_ids AS s   USING(area_id) WHERE area_id = ? GROUP BY area_id LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    // areaId is placeholder 2 because the userName used in the join comes first in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final AreaInfoObject _result;
        if(_cursor.moveToFirst()) {
          final long _tmpAreaId;
          _tmpAreaId = _cursor.getLong(0);
          final long _tmpSiteId;
          _tmpSiteId = _cursor.getLong(1);
          final String _tmpAreaName;
          if (_cursor.isNull(2)) {
            _tmpAreaName = null;
          } else {
            _tmpAreaName = _cursor.getString(2);
          }
          final boolean _tmpHasScenes;
          final int _tmp;
          _tmp = _cursor.getInt(3);
          _tmpHasScenes = _tmp != 0;
          final int _tmpUserOrder;
          _tmpUserOrder = _cursor.getInt(4);
          _result = new AreaInfoObject(_tmpAreaId,_tmpSiteId,_tmpAreaName,_tmpHasScenes,_tmpUserOrder);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String findAreaNameFromId(final long areaId) {
    // A single-column read of one table, done without a transaction.
    final String _sql = "SELECT area_name FROM area_ids WHERE area_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Null comes back both when no row has this id and when the stored name is NULL, so callers
      // cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public List<AreaIdEntity> helper_findAllAreaIds() {
    // Unlike the AreaInfoObject reads, SELECT * columns are located by name rather than by
    // position.
    final String _sql = "SELECT * FROM area_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the result lacks the column, so a schema mismatch fails
      // before any row is read.
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final List<AreaIdEntity> _result = new ArrayList<AreaIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaIdEntity _item;
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        _item = new AreaIdEntity(_tmpAreaId,_tmpSiteId,_tmpAreaName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AreaIdEntity helper_findItemByAreaNameWithMerge(final long siteId, final String name) {
    // COLLATE NOCASE applies to this comparison, so searching "kitchen" finds a stored "Kitchen"
    // of the same site; with no ORDER BY, which of several case variants comes back is not fixed
    // by the query.
    final String _sql = "SELECT * FROM area_ids WHERE site_id = ? AND area_name = ? COLLATE NOCASE LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final AreaIdEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        _result = new AreaIdEntity(_tmpAreaId,_tmpSiteId,_tmpAreaName);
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
  public AreaIdEntity helper_findItemByAreaNameNoMerge(final long siteId, final String name) {
    // Without COLLATE NOCASE the match is case-sensitive, so "kitchen" does not find "Kitchen".
    final String _sql = "SELECT * FROM area_ids WHERE site_id = ? AND area_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final AreaIdEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        _result = new AreaIdEntity(_tmpAreaId,_tmpSiteId,_tmpAreaName);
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
  public int helper_sizeOfAreaIds() {
    final String _sql = "SELECT count(*) FROM area_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields exactly one row even for an empty table, giving 0 there; the else branch
      // covers only an empty cursor.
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

  public static List<Class<?>> getRequiredConverters() {
    // Every mapped column is a long, int, boolean or String, so this DAO declares no type
    // converters.
    return Collections.emptyList();
  }
}
