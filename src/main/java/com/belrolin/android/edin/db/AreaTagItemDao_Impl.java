/*
 * Stores and reads tag items, each tying a tag number on one NPU to a tag id, and runs every write
 * through a shared compiled statement inside its own transaction. The two inserts by name look up
 * the tag id in area_tag_ids for the site that npu_info gives the NPU, so both tables must already
 * hold matching rows or nothing is written. Clearing by site also goes through area_tag_ids, while
 * the helper_ methods act on the whole table or on exact keys. Each read binds its arguments, runs
 * one query, and closes the cursor and releases the query in finally.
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
public final class AreaTagItemDao_Impl implements AreaTagItemDao {
  private final RoomDatabase __db;

  // Each shared statement is compiled once and reused across calls; a write acquires it, binds,
  // executes and must release it so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfInsertTagItemWithMerge;

  private final SharedSQLiteStatement __preparedStmtOfInsertTagItemNoMerge;

  private final SharedSQLiteStatement __preparedStmtOfClearAllTagItemsForSite;

  private final SharedSQLiteStatement __preparedStmtOfHelper_insertFullTagItem;

  private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllTagItems;

  public AreaTagItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertTagItemWithMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: npu id, tag number and name for the new row, then npu id and name
        // again for the lookup. COLLATE NOCASE lets a name that differs only in ASCII letter case
        // match, so tagName Kitchen finds an id row named kitchen. LIMIT 1 keeps the insert to one
        // row even if several id rows match.
        final String _query = "INSERT OR IGNORE INTO area_tag_items(npu_id,tag_number,tag_name,tag_id) SELECT ?, ?, ?, id.tag_id FROM area_tag_ids AS id INNER JOIN npu_info AS npu USING (site_id)WHERE npu.npu_id = ? AND id.tag_name = ? COLLATE NOCASE LIMIT 1";
        return _query;
      }
    };
    this.__preparedStmtOfInsertTagItemNoMerge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the merge query but without the NOCASE override, so Kitchen and kitchen count as
        // different tags here.
        final String _query = "INSERT OR IGNORE INTO area_tag_items(npu_id,tag_number,tag_name,tag_id) SELECT ?, ?, ?, id.tag_id FROM area_tag_ids AS id INNER JOIN npu_info AS npu USING (site_id)WHERE npu.npu_id = ? AND id.tag_name = ? LIMIT 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllTagItemsForSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only items whose tag_id is listed for the site in area_tag_ids; items whose tag
        // id has no row there stay.
        final String _query = "DELETE FROM area_tag_items WHERE tag_id IN (  SELECT id.tag_id FROM area_tag_ids AS id   WHERE id.site_id = ?) ";
        return _query;
      }
    };
    this.__preparedStmtOfHelper_insertFullTagItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes a row with a known tag id and skips the lookup; a row whose npu_id and tag_number
        // already exist is ignored.
        final String _query = "INSERT OR IGNORE INTO area_tag_items(npu_id,tag_number,tag_name,tag_id) VALUES (?,?,?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfHelper_clearAllTagItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_tag_items";
        return _query;
      }
    };
  }

  @Override
  public void insertTagItemWithMerge(final long npuId, final int tagNo, final String tagName) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertTagItemWithMerge.acquire();
    // Binding follows the placeholders: npuId fills slots 1 and 4, tagName slots 3 and 5. For
    // npuId 7, tagNo 3, tagName Kitchen the row (7, 3, Kitchen, tag_id) is written only if NPU 7's
    // site has an id row named Kitchen in any letter case.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tagNo);
    _argIndex = 3;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 5;
    // A null name is bound as SQL NULL, and NULL never equals anything in the lookup, so a null
    // name inserts nothing.
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    // The transaction wraps one statement; if executeInsert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back. An ignored duplicate raises no error, and
    // executeInsert's row id result is discarded. Release comes after endTransaction so the
    // statement is free for the next call.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertTagItemWithMerge.release(_stmt);
    }
  }

  @Override
  public void insertTagItemNoMerge(final long npuId, final int tagNo, final String tagName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertTagItemNoMerge.acquire();
    // Binds the same five slots as insertTagItemWithMerge; only the exact-case name match differs.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tagNo);
    _argIndex = 3;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 5;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertTagItemNoMerge.release(_stmt);
    }
  }

  @Override
  public void clearAllTagItemsForSite(final long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTagItemsForSite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      // The deleted row count is dropped; a site with no items simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTagItemsForSite.release(_stmt);
    }
  }

  @Override
  public void helper_insertFullTagItem(final long npuId, final int tagNo, final String tagName,
      final long tagId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_insertFullTagItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tagNo);
    _argIndex = 3;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    _argIndex = 4;
    // tagId is stored as given; nothing here checks it against area_tag_ids.
    _stmt.bindLong(_argIndex, tagId);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_insertFullTagItem.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllTagItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllTagItems.acquire();
    __db.beginTransaction();
    try {
      // Empties the table for every site, unlike clearAllTagItemsForSite.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_clearAllTagItems.release(_stmt);
    }
  }

  @Override
  public List<AreaTagItemEntity> helper_findAllTagItems() {
    final String _sql = "SELECT * FROM area_tag_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so the column order of SELECT *
      // does not matter; a missing column throws.
      final int _cursorIndexOfTagNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
      final int _cursorIndexOfTagNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_number");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<AreaTagItemEntity> _result = new ArrayList<AreaTagItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaTagItemEntity _item;
        final long _tmpNpuId;
        _tmpNpuId = _cursor.getLong(_cursorIndexOfTagNpuId);
        final int _tmpTag_number;
        _tmpTag_number = _cursor.getInt(_cursorIndexOfTagNumber);
        final long _tmpTag_id;
        _tmpTag_id = _cursor.getLong(_cursorIndexOfTagId);
        final String _tmpTag_name;
        // tag_name is the only column checked for NULL because it maps to a nullable String.
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _item = new AreaTagItemEntity(_tmpNpuId,_tmpTag_number,_tmpTag_id,_tmpTag_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AreaTagItemEntity helper_findTagItemByNo(final long npuId, final int tagNo) {
    final String _sql = "SELECT * FROM area_tag_items WHERE npu_id = ? AND tag_number = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, npuId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tagNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTagNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
      final int _cursorIndexOfTagNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_number");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final AreaTagItemEntity _result;
      // npu_id and tag_number form the primary key, so at most one row matches; with none the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpNpuId;
        _tmpNpuId = _cursor.getLong(_cursorIndexOfTagNpuId);
        final int _tmpTag_number;
        _tmpTag_number = _cursor.getInt(_cursorIndexOfTagNumber);
        final long _tmpTag_id;
        _tmpTag_id = _cursor.getLong(_cursorIndexOfTagId);
        final String _tmpTag_name;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _tmpTag_name = null;
        } else {
          _tmpTag_name = _cursor.getString(_cursorIndexOfTagName);
        }
        _result = new AreaTagItemEntity(_tmpNpuId,_tmpTag_number,_tmpTag_id,_tmpTag_name);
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
  public int helper_findTagNoById(final long npuId, final long tagId) {
    final String _sql = "SELECT tag_number FROM area_tag_items WHERE npu_id = ? AND tag_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, npuId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tagId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is the only selected column. With no matching row the result is 0, the same as a
      // stored tag number 0; if several tag numbers on the NPU share tagId, whichever row the
      // cursor yields first is returned.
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

  @Override
  public int helper_sizeOfTagItems() {
    final String _sql = "SELECT count(*) FROM area_tag_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch covers only an empty cursor.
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

  // No type converters are needed because every column maps to long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
