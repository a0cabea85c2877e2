/*
 * Implements PreferenceTileOrderDao on Room by running fixed SQL against pref_tile_order_items and
 * mapping the rows into PreferenceTileOrderEntity objects. Write methods take a reusable statement
 * built in the constructor, bind the arguments in placeholder order, run it in a transaction of
 * its own and release it. Read methods build a pooled RoomSQLiteQuery, walk the cursor and close
 * both in finally. The two insert paths differ in how they keep duplicates out: the merge variant
 * adds an existence check that compares the area name without case, while the plain variant relies
 * only on OR IGNORE. Each DAO method first checks that it is not running inside a Room suspending
 * transaction.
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
public final class PreferenceTileOrderDao_Impl implements PreferenceTileOrderDao {
  // Owns the statements, transactions and queries; shared by every method of this instance.
  private final RoomDatabase __db;

  // One cached statement per write method. Each acquire hands out the compiled statement and must
  // be paired with a release so the statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfInsertTileOrderWithMerge;

  private final SharedSQLiteStatement __preparedStmtOfInsertTileOrderNoMerge;

  private final SharedSQLiteStatement __preparedStmtOfClearAllItemsForUser;

  private final SharedSQLiteStatement __preparedStmtOfClearAllItemsForSite;

  private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllItems;

  public PreferenceTileOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Only the area_name comparison carries COLLATE NOCASE. The NOT EXISTS check therefore treats
    // "Kitchen" and "kitchen" as the same area, while site_id and user_name are compared with the
    // default collation.
    this.__preparedStmtOfInsertTileOrderWithMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO pref_tile_order_items(site_id,user_name,area_name,area_order) SELECT ?, ?, ?, ? WHERE NOT EXISTS (   SELECT site_id,user_name,area_name   FROM pref_tile_order_items   WHERE site_id = ? AND user_name = ? AND area_name = ? COLLATE NOCASE)";
      }
    };
    // Has no existence check, so a row is skipped only when it hits a constraint conflict such as
    // an existing key.
    this.__preparedStmtOfInsertTileOrderNoMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO pref_tile_order_items(site_id,user_name,area_name,area_order)  VALUES(?, ?, ?, ?)";
      }
    };
    // Removes every row of one user at one site.
    this.__preparedStmtOfClearAllItemsForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pref_tile_order_items WHERE site_id = ? AND user_name = ?";
      }
    };
    // Removes the rows of every user at the given site.
    this.__preparedStmtOfClearAllItemsForSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pref_tile_order_items WHERE site_id = ?";
      }
    };
    // Has no WHERE clause, so it empties the whole table.
    this.__preparedStmtOfHelper_clearAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pref_tile_order_items";
      }
    };
  }

  @Override
  public void insertTileOrderWithMerge(long siteId, String userName, String areaName, int areaOrder) {
    // Fails fast when called inside a Room suspending transaction, before any statement is taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertTileOrderWithMerge.acquire();
    // There are seven placeholders. Slots 1 to 4 feed the inserted values, and slots 5 to 7 repeat
    // site, user and area for the NOT EXISTS check, so each key value is bound twice. Example:
    // with row (1, "ann", "kitchen", 0) present, calling with (1, "ann", "Kitchen", 3) makes NOT
    // EXISTS false, the SELECT yields no row and nothing is written.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    // A null name is bound as SQL NULL. Since NULL never compares equal, the existence check
    // cannot match it and the insert is attempted anyway.
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, areaOrder);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 6;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 7;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    // If setTransactionSuccessful is not reached, endTransaction rolls back, so a failing insert
    // leaves the table unchanged. The statement is released in finally either way.
    __db.beginTransaction();
    try {
      // The returned row id is dropped, so the caller cannot tell an ignored insert from a written
      // one.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertTileOrderWithMerge.release(_stmt);
    }
  }

  @Override
  public void insertTileOrderNoMerge(long siteId, String userName, String areaName,
      int areaOrder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertTileOrderNoMerge.acquire();
    // Four placeholders, bound in column order: site_id, user_name, area_name, area_order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex = 3;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, areaOrder);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertTileOrderNoMerge.release(_stmt);
    }
  }

  @Override
  public void clearAllItemsForUser(long siteId, String userName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllItemsForUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    // A null user name binds NULL, which matches no row under =, so nothing is deleted.
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllItemsForUser.release(_stmt);
    }
  }

  @Override
  public void clearAllItemsForSite(long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllItemsForSite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllItemsForSite.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_clearAllItems.release(_stmt);
    }
  }

  @Override
  public List<PreferenceTileOrderEntity> findAllItemsForUser(long siteId, String userName) {
    final String _sql = "SELECT site_id,user_name,area_name,area_order FROM pref_tile_order_items WHERE site_id = ? AND user_name = ? ";
    // Pooled query sized for two arguments; released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    _argIndex = 2;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position 0 to 3 because the SELECT lists them in that order, so
      // changing the column list means changing these indexes. No matching rows yields an empty
      // list, never null.
      final List<PreferenceTileOrderEntity> _result = new ArrayList<PreferenceTileOrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PreferenceTileOrderEntity _item;
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(0);
        final String _tmpUserName;
        // The cursor value is null-checked even though the entity marks both names non-null.
        if (_cursor.isNull(1)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(1);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(2)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(2);
        }
        final int _tmpAreaOrder;
        _tmpAreaOrder = _cursor.getInt(3);
        _item = new PreferenceTileOrderEntity(_tmpSiteId,_tmpUserName,_tmpAreaName,_tmpAreaOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PreferenceTileOrderEntity> helper_findAllItems() {
    final String _sql = "SELECT * FROM pref_tile_order_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is resolved by name once before the
      // loop. getColumnIndexOrThrow throws if a column is missing.
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfAreaOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "area_order");
      final List<PreferenceTileOrderEntity> _result = new ArrayList<PreferenceTileOrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PreferenceTileOrderEntity _item;
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final int _tmpAreaOrder;
        _tmpAreaOrder = _cursor.getInt(_cursorIndexOfAreaOrder);
        _item = new PreferenceTileOrderEntity(_tmpSiteId,_tmpUserName,_tmpAreaName,_tmpAreaOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int helper_sizeOfItems() {
    final String _sql = "SELECT count(*) FROM pref_tile_order_items";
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

  // Empty because every mapped column is a long, int or String, which needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
