/*
 * Implements AreaTagIdDao with Room for the area_tag_ids table. Each write binds its values into a
 * SharedSQLiteStatement built in the constructor, runs it in its own transaction and releases it
 * in finally. Each read binds a RoomSQLiteQuery, copies the cursor rows into AreaTagIdEntity
 * objects, then closes the cursor and releases the query in finally. OR IGNORE together with the
 * unique (site_id, tag_name) index keeps duplicate names out of a site, and the merge insert also
 * skips names that differ only in case.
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
public final class AreaTagIdDao_Impl implements AreaTagIdDao {
  // The database whose transactions wrap each write below.
  private final RoomDatabase db;

  // This field and the four below each hold one write query, reused between calls through acquire
  // and release.
  private final SharedSQLiteStatement insertTagIdWithMergeStatement;

  private final SharedSQLiteStatement insertTagIdNoMergeStatement;

  private final SharedSQLiteStatement clearAllTagIdsForSiteStatement;

  private final SharedSQLiteStatement helperInsertFullTagIdStatement;

  private final SharedSQLiteStatement helperClearAllTagIdsStatement;

  public AreaTagIdDao_Impl(RoomDatabase db) {
    this.db = db;
    // The SELECT has no FROM and yields its single row only when NOT EXISTS finds no name for the
    // site equal under NOCASE. Example: with "Hall" already stored, inserting "hall" selects
    // nothing and adds no row.
    this.insertTagIdWithMergeStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO area_tag_ids(site_id,tag_name) SELECT ?, ? WHERE NOT EXISTS (   SELECT *   FROM area_tag_ids   WHERE site_id = ? AND tag_name = ? COLLATE NOCASE)";
        return _query;
      }
    };
    // Relies on OR IGNORE alone, so a name that matches an existing one except for case is not
    // caught by a NOCASE check here.
    this.insertTagIdNoMergeStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO area_tag_ids(site_id,tag_name) VALUES(?, ?)";
        return _query;
      }
    };
    this.clearAllTagIdsForSiteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_tag_ids WHERE site_id = ?";
        return _query;
      }
    };
    this.helperInsertFullTagIdStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO area_tag_ids(tag_id,site_id,tag_name) VALUES (?,?,?)";
        return _query;
      }
    };
    this.helperClearAllTagIdsStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_tag_ids";
        return _query;
      }
    };
  }

  // Binds site_id and tagName twice each: positions 1 and 2 feed the selected values, and
  // positions 3 and 4 feed the NOT EXISTS subquery.
  @Override
  public void insertTagIdWithMerge(final long site_id, final String tagName) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.insertTagIdWithMergeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, site_id);
    _argIndex = 2;
    // A null name binds NULL, which the subquery's equality can never match, so the duplicate
    // check does not stop that insert.
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    
    _argIndex = 3;
    _stmt.bindLong(_argIndex, site_id);
    _argIndex = 4;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    // endTransaction commits only if setTransactionSuccessful ran, so an insert that throws is
    // rolled back; the statement is released in all cases.
    this.db.beginTransaction();
    try {
      _stmt.executeInsert();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.insertTagIdWithMergeStatement.release(_stmt);
    }
  }

  // Binds only two values, because this SQL has no subquery that needs a second copy.
  @Override
  public void insertTagIdNoMerge(final long site_id, final String tagName) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.insertTagIdNoMergeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, site_id);
    _argIndex = 2;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    
    this.db.beginTransaction();
    try {
      _stmt.executeInsert();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.insertTagIdNoMergeStatement.release(_stmt);
    }
  }

  // Removes the names of one site only.
  @Override
  public void clearAllTagIdsForSite(final long siteId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.clearAllTagIdsForSiteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.clearAllTagIdsForSiteStatement.release(_stmt);
    }
  }

  // Unlike the other inserts, this one supplies tag_id itself, binding tag_id, site_id and tagName
  // in column order.
  @Override
  public void helper_insertFullTagId(final long tag_id, final long site_id,
      final String tagName) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.helperInsertFullTagIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tag_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, site_id);
    _argIndex = 3;
    if (tagName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagName);
    }
    
    this.db.beginTransaction();
    try {
      _stmt.executeInsert();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.helperInsertFullTagIdStatement.release(_stmt);
    }
  }

  // Deletes every row, whatever its site.
  @Override
  public void helper_clearAllTagIds() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.helperClearAllTagIdsStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.helperClearAllTagIdsStatement.release(_stmt);
    }
  }

  // With SELECT *, column positions come from the table, so each is looked up by name before
  // reading; an empty cursor gives an empty list.
  @Override
  public List<AreaTagIdEntity> findAllTagIdsForSite(final long siteId) {
    final String _sql = "SELECT * FROM area_tag_ids WHERE site_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final List<AreaTagIdEntity> _result = new ArrayList<AreaTagIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_tagId;
        _item_tagId = _cursor.getLong(_cursorIndexOfTagId);
        final long _item_siteId;
        _item_siteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _item_tagName;
        // A NULL tag_name gives the entity a null tagName.
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _item_tagName = null;
        } else {
          _item_tagName = _cursor.getString(_cursorIndexOfTagName);
        }
        _result.add(new AreaTagIdEntity(_item_tagId,_item_siteId,_item_tagName));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same cursor mapping as findAllTagIdsForSite, but over every site.
  @Override
  public List<AreaTagIdEntity> helper_findAllTagIds() {
    final String _sql = "SELECT * FROM area_tag_ids";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
      final List<AreaTagIdEntity> _result = new ArrayList<AreaTagIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _item_tagId;
        _item_tagId = _cursor.getLong(_cursorIndexOfTagId);
        final long _item_siteId;
        _item_siteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _item_tagName;
        if (_cursor.isNull(_cursorIndexOfTagName)) {
          _item_tagName = null;
        } else {
          _item_tagName = _cursor.getString(_cursorIndexOfTagName);
        }
        _result.add(new AreaTagIdEntity(_item_tagId,_item_siteId,_item_tagName));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // count(*) returns one row even for an empty table, which gives 0.
  @Override
  public int helper_sizeOfTagIds() {
    final String _sql = "SELECT count(*) FROM area_tag_ids";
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

  // No type converters are needed, because the columns map only to long and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
