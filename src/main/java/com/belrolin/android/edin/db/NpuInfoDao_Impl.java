/*
 * Stores and reads NpuInfoEntity rows in the npu_info table through a RoomDatabase. The
 * constructor builds one insertion adapter and four reusable statements. Each write method
 * acquires its statement, binds arguments in placeholder order, runs it inside a transaction and
 * releases it in a finally block. Each read method binds into a pooled RoomSQLiteQuery, maps
 * cursor rows column by column into new NpuInfoEntity objects, then closes the cursor and releases
 * the query. Every method first asserts that no suspending transaction is open on the calling
 * thread.
 */
package com.belrolin.android.edin.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NpuInfoDao_Impl implements NpuInfoDao {
  /**
   * Database handle shared by the adapter, every prepared statement and every query, so all of
   * this object's work runs against one connection pool and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Adapter holding the insert SQL and the mapping from entity fields to its ten placeholders;
   * used by both insert and insertAll.
   */
  private final EntityInsertionAdapter<NpuInfoEntity> __insertionAdapterOfNpuInfoEntity;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire; every
   * acquire in this class is paired with a release in a finally block so the statement can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSystemStamps;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNpuDetails;

  private final SharedSQLiteStatement __preparedStmtOfClearAllNpuInfoForSite;

  private final SharedSQLiteStatement __preparedStmtOfHelper_clearAllNpuInfo;

  public NpuInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNpuInfoEntity = new EntityInsertionAdapter<NpuInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `npu_info` (`npu_id`,`site_id`,`host_address`,`hostname`,`host_port`,`serial_no`,`system_edit_stamp`,`system_adjust_stamp`,`info_firmware_version`,`info_mbus_address`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NpuInfoEntity value) {
        // Bind indexes 1 to 10 must follow the column order in the INSERT text above; reordering
        // either side would store values in the wrong columns.
        stmt.bindLong(1, value.getNpuId());
        stmt.bindLong(2, value.getSiteId());
        // Nullable string fields are bound with bindNull when null and bindString otherwise, so a
        // null getter result becomes SQL NULL instead of failing the bind.
        if (value.getHostAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostAddress());
        }
        if (value.getHostname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHostname());
        }
        // Port is a primitive int, so it is always bound as a number with no null branch.
        stmt.bindLong(5, value.getPort());
        if (value.getSavedSerialNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavedSerialNo());
        }
        if (value.getSavedEditStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSavedEditStamp());
        }
        if (value.getSavedAdjustStamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSavedAdjustStamp());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFirmwareVersion());
        }
        if (value.getMBusAddress() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMBusAddress());
        }
      }
    };
    this.__preparedStmtOfUpdateSystemStamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the three stamp and serial columns of one row, leaving host and firmware
        // data as they are; an npuId with no matching row changes nothing and raises no error.
        final String _query = "UPDATE npu_info SET system_edit_stamp = ?, system_adjust_stamp = ?, serial_no = ? WHERE npu_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNpuDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates just the mbus address and firmware version columns, keyed by npu_id like the
        // stamp update.
        final String _query = "UPDATE npu_info SET info_mbus_address = ?, info_firmware_version = ? WHERE npu_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllNpuInfoForSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every NPU row for one site, whatever its npu_id.
        final String _query = "DELETE FROM npu_info WHERE site_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfHelper_clearAllNpuInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the whole table across all sites.
        final String _query = "DELETE FROM npu_info";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NpuInfoEntity npu) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if it throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNpuInfoEntity.insert(npu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<NpuInfoEntity> npus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through rolls back the
      // rows already inserted; an empty list commits nothing.
      __insertionAdapterOfNpuInfoEntity.insert(npus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSystemStamps(final long npuId, final String systemEditStamp,
      final String systemAdjustStamp, final String serialNo) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction begins; arguments are set on the shared statement,
    // which is only released after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSystemStamps.acquire();
    int _argIndex = 1;
    if (systemEditStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, systemEditStamp);
    }
    // Index 2 is the second placeholder, system_adjust_stamp; indexes must track the SET order in
    // the query text.
    _argIndex = 2;
    if (systemAdjustStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, systemAdjustStamp);
    }
    _argIndex = 3;
    if (serialNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNo);
    }
    _argIndex = 4;
    // npuId is bound last because the WHERE placeholder comes after the three SET placeholders.
    _stmt.bindLong(_argIndex, npuId);
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the statement returns to reuse even
      // when the update throws.
      __preparedStmtOfUpdateSystemStamps.release(_stmt);
    }
  }

  @Override
  public void updateNpuDetails(final long npuId, final String mBusAddress,
      final String firmwareVersion) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNpuDetails.acquire();
    int _argIndex = 1;
    if (mBusAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mBusAddress);
    }
    _argIndex = 2;
    if (firmwareVersion == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firmwareVersion);
    }
    _argIndex = 3;
    // Third placeholder is the WHERE npu_id, after the two SET values bound above.
    _stmt.bindLong(_argIndex, npuId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNpuDetails.release(_stmt);
    }
  }

  @Override
  public void clearAllNpuInfoForSite(final long siteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllNpuInfoForSite.acquire();
    int _argIndex = 1;
    // Site id fills the single placeholder of the per-site DELETE.
    _stmt.bindLong(_argIndex, siteId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllNpuInfoForSite.release(_stmt);
    }
  }

  @Override
  public void helper_clearAllNpuInfo() {
    __db.assertNotSuspendingTransaction();
    // The full-table delete has no placeholders, so nothing is bound before running it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfHelper_clearAllNpuInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfHelper_clearAllNpuInfo.release(_stmt);
    }
  }

  @Override
  public List<NpuInfoEntity> findAllNpuInfoForSite(final long siteId) {
    final String _sql = "SELECT * FROM npu_info WHERE site_id = ?";
    // Acquired with an argument count of 1 to match the single site_id placeholder; the pooled
    // query is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and with no cancellation signal, so the returned cursor
    // must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow fails fast if
      // the table lacks any expected column.
      final int _cursorIndexOfNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfHostAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "host_address");
      final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "host_port");
      final int _cursorIndexOfSavedSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_no");
      final int _cursorIndexOfSavedEditStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "system_edit_stamp");
      final int _cursorIndexOfSavedAdjustStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "system_adjust_stamp");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_firmware_version");
      final int _cursorIndexOfMBusAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "info_mbus_address");
      // The list is presized with the cursor's row count; no rows yields an empty list, never
      // null.
      final List<NpuInfoEntity> _result = new ArrayList<NpuInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NpuInfoEntity _item;
        final long _tmpNpuId;
        // npu_id and site_id are read directly as longs, with no null check, unlike the string
        // columns below.
        _tmpNpuId = _cursor.getLong(_cursorIndexOfNpuId);
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _tmpHostAddress;
        if (_cursor.isNull(_cursorIndexOfHostAddress)) {
          _tmpHostAddress = null;
        } else {
          _tmpHostAddress = _cursor.getString(_cursorIndexOfHostAddress);
        }
        final String _tmpHostname;
        if (_cursor.isNull(_cursorIndexOfHostname)) {
          _tmpHostname = null;
        } else {
          _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
        }
        final int _tmpPort;
        // Port is read as an int without a null check, matching the primitive field it fills.
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        final String _tmpSavedSerialNo;
        if (_cursor.isNull(_cursorIndexOfSavedSerialNo)) {
          _tmpSavedSerialNo = null;
        } else {
          _tmpSavedSerialNo = _cursor.getString(_cursorIndexOfSavedSerialNo);
        }
        final String _tmpSavedEditStamp;
        if (_cursor.isNull(_cursorIndexOfSavedEditStamp)) {
          _tmpSavedEditStamp = null;
        } else {
          _tmpSavedEditStamp = _cursor.getString(_cursorIndexOfSavedEditStamp);
        }
        final String _tmpSavedAdjustStamp;
        if (_cursor.isNull(_cursorIndexOfSavedAdjustStamp)) {
          _tmpSavedAdjustStamp = null;
        } else {
          _tmpSavedAdjustStamp = _cursor.getString(_cursorIndexOfSavedAdjustStamp);
        }
        final String _tmpFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _tmpFirmwareVersion = null;
        } else {
          _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        final String _tmpMBusAddress;
        if (_cursor.isNull(_cursorIndexOfMBusAddress)) {
          _tmpMBusAddress = null;
        } else {
          _tmpMBusAddress = _cursor.getString(_cursorIndexOfMBusAddress);
        }
        // The no-arg constructor first sets strings to "" and the port to the default, but every
        // setter below overwrites them, so a NULL column ends up as null in the entity, not "".
        _item = new NpuInfoEntity();
        _item.setNpuId(_tmpNpuId);
        _item.setSiteId(_tmpSiteId);
        _item.setHostAddress(_tmpHostAddress);
        _item.setHostname(_tmpHostname);
        _item.setPort(_tmpPort);
        _item.setSavedSerialNo(_tmpSavedSerialNo);
        _item.setSavedEditStamp(_tmpSavedEditStamp);
        _item.setSavedAdjustStamp(_tmpSavedAdjustStamp);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        _item.setMBusAddress(_tmpMBusAddress);
        _result.add(_item);
      }
      // Rows appear in whatever order SQLite returns them, as the query has no ORDER BY.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NpuInfoEntity> helper_findAllNpuInfo() {
    final String _sql = "SELECT * FROM npu_info";
    // Zero bind arguments, matching a query with no placeholders, returning rows for every site.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Uses the same uncopied cursor and row mapping as the per-site lookup; the two must change
    // together if columns are added.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNpuId = CursorUtil.getColumnIndexOrThrow(_cursor, "npu_id");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfHostAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "host_address");
      final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "host_port");
      final int _cursorIndexOfSavedSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_no");
      final int _cursorIndexOfSavedEditStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "system_edit_stamp");
      final int _cursorIndexOfSavedAdjustStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "system_adjust_stamp");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "info_firmware_version");
      final int _cursorIndexOfMBusAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "info_mbus_address");
      // Empty table gives an empty list sized zero.
      final List<NpuInfoEntity> _result = new ArrayList<NpuInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NpuInfoEntity _item;
        final long _tmpNpuId;
        _tmpNpuId = _cursor.getLong(_cursorIndexOfNpuId);
        final long _tmpSiteId;
        _tmpSiteId = _cursor.getLong(_cursorIndexOfSiteId);
        final String _tmpHostAddress;
        if (_cursor.isNull(_cursorIndexOfHostAddress)) {
          _tmpHostAddress = null;
        } else {
          _tmpHostAddress = _cursor.getString(_cursorIndexOfHostAddress);
        }
        final String _tmpHostname;
        if (_cursor.isNull(_cursorIndexOfHostname)) {
          _tmpHostname = null;
        } else {
          _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
        }
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        final String _tmpSavedSerialNo;
        if (_cursor.isNull(_cursorIndexOfSavedSerialNo)) {
          _tmpSavedSerialNo = null;
        } else {
          _tmpSavedSerialNo = _cursor.getString(_cursorIndexOfSavedSerialNo);
        }
        final String _tmpSavedEditStamp;
        if (_cursor.isNull(_cursorIndexOfSavedEditStamp)) {
          _tmpSavedEditStamp = null;
        } else {
          _tmpSavedEditStamp = _cursor.getString(_cursorIndexOfSavedEditStamp);
        }
        final String _tmpSavedAdjustStamp;
        if (_cursor.isNull(_cursorIndexOfSavedAdjustStamp)) {
          _tmpSavedAdjustStamp = null;
        } else {
          _tmpSavedAdjustStamp = _cursor.getString(_cursorIndexOfSavedAdjustStamp);
        }
        final String _tmpFirmwareVersion;
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _tmpFirmwareVersion = null;
        } else {
          _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        final String _tmpMBusAddress;
        if (_cursor.isNull(_cursorIndexOfMBusAddress)) {
          _tmpMBusAddress = null;
        } else {
          _tmpMBusAddress = _cursor.getString(_cursorIndexOfMBusAddress);
        }
        _item = new NpuInfoEntity();
        _item.setNpuId(_tmpNpuId);
        _item.setSiteId(_tmpSiteId);
        _item.setHostAddress(_tmpHostAddress);
        _item.setHostname(_tmpHostname);
        _item.setPort(_tmpPort);
        _item.setSavedSerialNo(_tmpSavedSerialNo);
        _item.setSavedEditStamp(_tmpSavedEditStamp);
        _item.setSavedAdjustStamp(_tmpSavedAdjustStamp);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        _item.setMBusAddress(_tmpMBusAddress);
        _result.add(_item);
      }
      // Result list is built fresh per call, so callers may modify it without affecting stored
      // data.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int helper_sizeOfNpuInfo() {
    // count(*) without GROUP BY yields exactly one row, holding the total number of NPU rows
    // across all sites.
    final String _sql = "SELECT count(*) FROM npu_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The fallback to 0 covers a cursor with no first row; with this query the count in column 0
      // is normally read.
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

  /**
   * Reports the type converters this DAO needs; the list is empty because every column maps to a
   * long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
