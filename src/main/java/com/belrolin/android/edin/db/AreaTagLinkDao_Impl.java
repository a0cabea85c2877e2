/*
 * Reads and writes the links between tag ids and area ids in area_tag_link_items. Each write
 * acquires a shared compiled statement, binds its arguments and runs inside its own transaction;
 * each read binds, queries, then closes its cursor and releases the query in finally.
 * insertTagLink resolves both ids from numbers on one NPU, so the tag item and the area row must
 * already exist. Clearing by site goes through area_tag_ids, so it depends on that table still
 * listing the site's tags.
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
public final class AreaTagLinkDao_Impl implements AreaTagLinkDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInsertTagLink;

  private final SharedSQLiteStatement __preparedStmtOfClearAllTagLinksForSite;

  private final SharedSQLiteStatement __preparedStmtOfHelper_insertFullTagLink;

  private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllTagLinks;

  public AreaTagLinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertTagLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: npuId fills 1 and 3, tagNo 2 and areaNo 4. The comma join pairs each
        // tag item matching (npuId, tagNo) with each area row matching (npuId, areaNo); if either
        // side finds nothing, no link is written. For npuId 7, tagNo 3, areaNo 2 the link is the
        // tag id of item 7/3 with the area id of area 7/2.
        final String _query = "INSERT OR IGNORE INTO area_tag_link_items(tag_id,area_id) SELECT tag.tag_id, area.area_id FROM area_tag_items AS tag, area_items as area WHERE (tag.npu_id = ? AND tag.tag_number = ?) AND (area.npu_id = ? AND area.area_number = ?) ";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllTagLinksForSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes links whose tag belongs to the site; links for tags missing from area_tag_ids
        // are left.
        final String _query = "DELETE FROM area_tag_link_items WHERE tag_id IN (  SELECT id.tag_id FROM area_tag_ids AS id   WHERE id.site_id = ?) ";
        return _query;
      }
    };
    this.__preparedStmtOfHelper_insertFullTagLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A pair already present under the primary key (tag_id, area_id) is skipped without error.
        final String _query = "INSERT OR IGNORE INTO area_tag_link_items(tag_id,area_id) VALUES (?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfHelper_clearAllTagLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_tag_link_items";
        return _query;
      }
    };
  }

  @Override
  public void insertTagLink(final long npuId, final int tagNo, final int areaNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertTagLink.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tagNo);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, npuId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, areaNo);
    // One statement per transaction; a throw skips setTransactionSuccessful so endTransaction
    // rolls back, and release then frees the statement for reuse.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertTagLink.release(_stmt);
    }
  }

  @Override
  public void clearAllTagLinksForSite(final long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllTagLinksForSite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      // The deleted row count is discarded; a site with no links simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllTagLinksForSite.release(_stmt);
    }
  }

  @Override
  public void helper_insertFullTagLink(final long tagId, final long areaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_insertFullTagLink.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tagId);
    _argIndex = 2;
    // Both ids are stored as given, without checking that they exist in other tables.
    _stmt.bindLong(_argIndex, areaId);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_insertFullTagLink.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllTagLinks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllTagLinks.acquire();
    __db.beginTransaction();
    try {
      // Removes links for every site, unlike clearAllTagLinksForSite.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_clearAllTagLinks.release(_stmt);
    }
  }

  @Override
  public List<Long> findTagsByAreaId(final long areaId) {
    final String _sql = "SELECT tag_id FROM area_tag_link_items WHERE area_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; an area with no links gives an empty list.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL tag_id becomes a null element rather than 0, so callers that unbox elements must
        // allow for null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findAreasByTagId(final long tagId) {
    final String _sql = "SELECT area_id FROM area_tag_link_items WHERE tag_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tagId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same shape as findTagsByAreaId with the roles of the two columns swapped.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AreaTagLinkEntity> helper_findAllTagLinks() {
    final String _sql = "SELECT * FROM area_tag_link_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final List<AreaTagLinkEntity> _result = new ArrayList<AreaTagLinkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AreaTagLinkEntity _item;
        final long _tmpTagId;
        _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
        final long _tmpAreaId;
        _tmpAreaId = _cursor.getLong(_cursorIndexOfAreaId);
        _item = new AreaTagLinkEntity(_tmpTagId,_tmpAreaId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int helper_sizeOfTagLinks() {
    final String _sql = "SELECT count(*) FROM area_tag_link_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row; the 0 fallback applies only to an empty cursor.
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

  // Every column is a long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
