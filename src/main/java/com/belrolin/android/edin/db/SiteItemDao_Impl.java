/*
 * Runs the site_items queries against a Room database through SQLite statements. Each write binds
 * its arguments and runs in its own transaction, which commits only if the statement finished,
 * then hands its reusable statement back. Each read acquires a pooled query, walks a cursor and
 * turns rows into SiteItemEntity objects. It closes the cursor and releases the query even when an
 * exception is thrown. The shared statements are set up once in the constructor and reused across
 * calls.
 */
package com.belrolin.android.edin.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "ConstantConditions"})
public final class SiteItemDao_Impl implements SiteItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SiteItemEntity> __insertionAdapterOfSiteItemEntity;

  // Each shared statement is reused between calls: acquire lends it out and release returns it, so
  // every acquire here is paired with a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInitialised;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAllSiteItems;

  public SiteItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSiteItemEntity = new EntityInsertionAdapter<SiteItemEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a site_id of 0 into NULL, so SQLite assigns the next row id. For example,
        // an entity built with id 0 gets a fresh key, while id 7 is stored as 7, or skipped by OR
        // IGNORE if 7 already exists.
        return "INSERT OR IGNORE INTO `site_items` (`site_id`,`site_name`,`synced_user`,`initialised`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteItemEntity value) {
        // Parameter positions follow the column list in the query: 1 id, 2 name, 3 synced user, 4
        // initialised.
        stmt.bindLong(1, value.getSiteId());
        if (value.getSiteName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSiteName());
        }
        if (value.getSyncedUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSyncedUser());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isInitialised() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfUpdateUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a constraint violation skip the row rather than throw, and a siteId with
        // no row simply updates nothing.
        final String _query = "UPDATE OR IGNORE site_items SET synced_user = ? WHERE site_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR IGNORE site_items SET site_name = ?, synced_user = null WHERE site_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInitialised = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the user and name updates, this one has no OR IGNORE, so SQLite's default
        // conflict handling applies.
        final String _query = "UPDATE site_items SET initialised = ? WHERE site_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_items WHERE site_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllSiteItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM site_items";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SiteItemEntity site) {
    // Fails fast if called inside a suspending transaction. The insert then runs in its own
    // transaction, which endTransaction commits only if setTransactionSuccessful was reached, so
    // an exception from the insert rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSiteItemEntity.insert(site);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final long siteId, final String userCredentials) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts; null credentials are bound as SQL
    // NULL, which clears the stored user.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUser.acquire();
    if (userCredentials == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userCredentials);
    }
    _stmt.bindLong(2, siteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is returned only after the write has
      // been committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfUpdateUser.release(_stmt);
    }
  }

  @Override
  public void updateName(final long siteId, final String siteName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    if (siteName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, siteName);
    }
    _stmt.bindLong(2, siteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public void updateInitialised(final long siteId, final boolean initialised) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInitialised.acquire();
    // The boolean is bound as 1 or 0 in position 1 and the site id in position 2, matching the
    // query's placeholders.
    int _argIndex = 1;
    final int _tmp;
    _tmp = initialised ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInitialised.release(_stmt);
    }
  }

  @Override
  public void delete(final long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Deleting an id that has no row changes nothing and raises no error.
    _stmt.bindLong(1, siteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clearAllSiteItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSiteItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllSiteItems.release(_stmt);
    }
  }

  @Override
  public List<SiteItemEntity> findAllSiteItems() {
    final String _sql = "SELECT site_id, site_name, synced_user, initialised FROM site_items";
    // The second argument is the number of placeholders, here 0; the query object comes from a
    // shared pool and must be released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor not to be copied, and null means no cancellation
    // signal, so the cursor must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing the list to the cursor's row count avoids regrowth; an empty table yields an empty
      // list, never null.
      final List<SiteItemEntity> _result = new ArrayList<SiteItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SiteItemEntity _item;
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(0);
        final String _tmpSiteName;
        if (_cursor.isNull(1)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(1);
        }
        // The entity is built from id and name, then synced user and initialised are filled in
        // through setters, because the constructor always resets them to null and false.
        _item = new SiteItemEntity(_tmpSiteId,_tmpSiteName);
        final String _tmpSyncedUser;
        if (_cursor.isNull(2)) {
          _tmpSyncedUser = null;
        } else {
          _tmpSyncedUser = _cursor.getString(2);
        }
        _item.setSyncedUser(_tmpSyncedUser);
        final boolean _tmpInitialised;
        final int _tmp;
        _tmp = _cursor.getInt(3);
        // Any nonzero stored value reads as true.
        _tmpInitialised = _tmp != 0;
        _item.setInitialised(_tmpInitialised);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SiteItemEntity findSiteByName(final String siteName) {
    final String _sql = "SELECT site_id, site_name, synced_user, initialised  FROM site_items WHERE site_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL, and site_name = NULL never matches in SQL, so the lookup then
    // returns null.
    if (siteName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SiteItemEntity _result;
      // LIMIT 1 means at most one row; if several sites share a name, which one comes back is up
      // to SQLite.
      if(_cursor.moveToFirst()) {
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(0);
        final String _tmpSiteName;
        if (_cursor.isNull(1)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(1);
        }
        _result = new SiteItemEntity(_tmpSiteId,_tmpSiteName);
        final String _tmpSyncedUser;
        if (_cursor.isNull(2)) {
          _tmpSyncedUser = null;
        } else {
          _tmpSyncedUser = _cursor.getString(2);
        }
        _result.setSyncedUser(_tmpSyncedUser);
        final boolean _tmpInitialised;
        final int _tmp;
        _tmp = _cursor.getInt(3);
        _tmpInitialised = _tmp != 0;
        _result.setInitialised(_tmpInitialised);
      } else {
        // No matching row yields null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SiteItemEntity findSiteById(final long siteId) {
    final String _sql = "SELECT site_id, site_name, synced_user, initialised  FROM site_items WHERE site_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only site_id is bound; as the primary key it matches at most one row.
    _statement.bindLong(_argIndex, siteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SiteItemEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(0);
        final String _tmpSiteName;
        if (_cursor.isNull(1)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(1);
        }
        _result = new SiteItemEntity(_tmpSiteId,_tmpSiteName);
        final String _tmpSyncedUser;
        if (_cursor.isNull(2)) {
          _tmpSyncedUser = null;
        } else {
          _tmpSyncedUser = _cursor.getString(2);
        }
        _result.setSyncedUser(_tmpSyncedUser);
        final boolean _tmpInitialised;
        final int _tmp;
        _tmp = _cursor.getInt(3);
        _tmpInitialised = _tmp != 0;
        _result.setInitialised(_tmpInitialised);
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
  public int helper_sizeOfSiteItems() {
    final String _sql = "SELECT count(*) FROM site_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always returns one row, so the zero fallback only guards against an unexpected
      // empty cursor.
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

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
