/*
 * Implements AreaItemDao over Room for the area_items table, which maps an area number on an npu
 * to an area_id taken from area_ids. Each write acquires the SharedSQLiteStatement built for its
 * query in the constructor, binds the arguments, runs it in its own transaction and releases it in
 * finally. Each read acquires a RoomSQLiteQuery, walks the cursor and closes and releases both in
 * finally. The two main inserts find area_id by joining area_ids with npu_info on site_id, so an
 * item is stored only when the npu's site already has an area with that name.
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
public final class AreaItemDao_Impl implements AreaItemDao {
  // The database that every statement and query here runs against; its beginTransaction and
  // endTransaction calls wrap each write.
  private final RoomDatabase db;

  // This field and the four below each hold one write query; acquire hands out a statement that is
  // reused between calls, and each write method gives it back with release in its finally block.
  private final SharedSQLiteStatement insertAreaItemWithMergeStatement;

  private final SharedSQLiteStatement insertAreaItemNoMergeStatement;

  private final SharedSQLiteStatement clearAllAreaItemsForSiteStatement;

  private final SharedSQLiteStatement helperInsertFullAreaItemStatement;

  private final SharedSQLiteStatement helperClearAllAreaItemsStatement;

  public AreaItemDao_Impl(RoomDatabase db) {
    this.db = db;
    // Each anonymous subclass supplies only the SQL text; the matching method binds the
    // placeholders on every call.
    this.insertAreaItemWithMergeStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The SELECT yields zero or one row thanks to LIMIT 1, so a call inserts at most one item;
        // OR REPLACE replaces an existing item with the same (area_number, npu_id).
        final String _query = "INSERT OR REPLACE INTO area_items(npu_id,area_number,area_name,area_id) SELECT ?, ?, ?, id.area_id FROM area_ids AS id INNER JOIN npu_info AS npu USING (site_id)WHERE npu.npu_id = ? AND id.area_name = ? COLLATE NOCASE LIMIT 1";
        return _query;
      }
    };
    // Uses the same join as the merge query, but the name must match exactly under the column's
    // own collation. OR IGNORE keeps an existing row with the same (area_number, npu_id) instead
    // of replacing it.
    this.insertAreaItemNoMergeStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO area_items(npu_id,area_number,area_name,area_id) SELECT ?, ?, ?, id.area_id FROM area_ids AS id INNER JOIN npu_info AS npu USING (site_id)WHERE npu.npu_id = ? AND id.area_name = ? LIMIT 1";
        return _query;
      }
    };
    this.clearAllAreaItemsForSiteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Deletes the items whose area_id belongs to any area of the given site; items whose
        // area_id is absent from area_ids are kept.
        final String _query = "DELETE FROM area_items WHERE area_id IN (  SELECT id.area_id FROM area_ids AS id   WHERE id.site_id = ?) ";
        return _query;
      }
    };
    this.helperInsertFullAreaItemStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Writes all four columns straight from the arguments, without checking that the area_id
        // exists in area_ids.
        final String _query = "INSERT OR IGNORE INTO area_items(npu_id,area_number,area_name,area_id) VALUES (?,?,?,?)";
        return _query;
      }
    };
    this.helperClearAllAreaItemsStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Empties area_items for every npu and every site.
        final String _query = "DELETE FROM area_items";
        return _query;
      }
    };
  }

  // Binds npu_id at positions 1 and 4 and areaName at 3 and 5, because the SQL uses each value
  // once as a selected column and once in WHERE. Example: npu 7, areaNo 2, name "hall" stores (7,
  // 2, "hall", area_id) when npu 7's site has an area named "Hall". If the site has no such area,
  // the SELECT returns nothing and the call inserts nothing, without an error.
  @Override
  public void insertAreaItemWithMerge(final long npu_id, final int areaNo, final String areaName) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.insertAreaItemWithMergeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npu_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, areaNo);
    _argIndex = 3;
    // A null name binds SQL NULL, and "= NULL" is never true in the WHERE clause, so a null name
    // inserts no row.
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    
    _argIndex = 4;
    _stmt.bindLong(_argIndex, npu_id);
    _argIndex = 5;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    // If executeInsert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back; the statement is released in both cases.
    this.db.beginTransaction();
    try {
      _stmt.executeInsert();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.insertAreaItemWithMergeStatement.release(_stmt);
    }
  }

  // Binds the same values as insertAreaItemWithMerge and differs only in its SQL: the exact name
  // match and OR IGNORE leave an existing item for the same area number and npu untouched.
  @Override
  public void insertAreaItemNoMerge(final long npu_id, final int areaNo, final String areaName) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.insertAreaItemNoMergeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npu_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, areaNo);
    _argIndex = 3;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    
    _argIndex = 4;
    _stmt.bindLong(_argIndex, npu_id);
    _argIndex = 5;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeInsert();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.insertAreaItemNoMergeStatement.release(_stmt);
    }
  }

  // Binds the site id once; the delete runs in its own transaction, like the inserts.
  @Override
  public void clearAllAreaItemsForSite(final long site_id) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.clearAllAreaItemsForSiteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, site_id);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.clearAllAreaItemsForSiteStatement.release(_stmt);
    }
  }

  // The arguments arrive as area_id, areaNo, areaName, npu_id but are bound in the SQL column
  // order npu_id, area_number, area_name, area_id, so positions 1 and 4 are swapped relative to
  // the signature.
  @Override
  public void helper_insertFullAreaItem(final long area_id, final int areaNo, final String areaName,
      final long npu_id) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.helperInsertFullAreaItemStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npu_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, areaNo);
    _argIndex = 3;
    if (areaName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaName);
    }
    
    _argIndex = 4;
    _stmt.bindLong(_argIndex, area_id);
    this.db.beginTransaction();
    try {
      _stmt.executeInsert();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.helperInsertFullAreaItemStatement.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllAreaItems() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.helperClearAllAreaItemsStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.helperClearAllAreaItemsStatement.release(_stmt);
    }
  }

  // Returns the area_number of the matching row, or 0 when no row matches, so a stored area number
  // 0 and a missing row give the same result.
  @Override
  public int findAreaNoByNpuId(final long npu_id, final long area_id) {
    final String _sql = "SELECT area_number FROM area_items WHERE npu_id = ? AND area_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, npu_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, area_id);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _result;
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

  // The explicit column list fixes cursor positions 0 to 3, so values are read by index. The
  // constructor takes areaId before areaName, which differs from the column order. An npu with no
  // items gives an empty list.
  @Override
  public List<AreaItemEntity> findAllAreaItemsByNpuId(final long npu_id) {
    final String _sql = "SELECT npu_id,area_number,area_name,area_id FROM area_items WHERE npu_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, npu_id);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final List<AreaItemEntity> _result = new ArrayList<AreaItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_npuId;
        _item_npuId = _cursor.getLong(0);
        final int _item_areaNo;
        _item_areaNo = _cursor.getInt(1);
        final String _item_areaName;
        // A NULL area_name is kept as null in the entity.
        if (_cursor.isNull(2)) {
          _item_areaName = null;
        } else {
          _item_areaName = _cursor.getString(2);
        }
        final long _item_areaId;
        _item_areaId = _cursor.getLong(3);
        _result.add(new AreaItemEntity(_item_npuId,_item_areaNo,_item_areaId,_item_areaName));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // With SELECT *, column order comes from the table, so each index is looked up by name once
  // before the loop; getColumnIndexOrThrow throws if a column is missing.
  @Override
  public List<AreaItemEntity> helper_findAllAreaItems() {
    final String _sql = "SELECT * FROM area_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
      final int _cursorIndexOfAreaNo = CursorUtil.getColumnIndexOrThrow(_cursor, "area_number");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final List<AreaItemEntity> _result = new ArrayList<AreaItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_npuId;
        _item_npuId = _cursor.getLong(_cursorIndexOfNpuId);
        final int _item_areaNo;
        _item_areaNo = _cursor.getInt(_cursorIndexOfAreaNo);
        final long _item_areaId;
        _item_areaId = _cursor.getLong(_cursorIndexOfAreaId);
        final String _item_areaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _item_areaName = null;
        } else {
          _item_areaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        _result.add(new AreaItemEntity(_item_npuId,_item_areaNo,_item_areaId,_item_areaName));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // count(*) returns one row even for an empty table, so that case yields 0 through getInt.
  @Override
  public int helper_sizeOfAreaItems() {
    final String _sql = "SELECT count(*) FROM area_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _result;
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

  // No type converters are needed, because every column maps to long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
