/*
 * Builds the SQLite open helper for a Room database of eleven tables, covering sites, NPU records,
 * areas, area tags, scenes and tile-order preferences, and hands out one lazily created DAO per
 * table group. On a new file the delegate creates every table and index and stores a schema hash
 * in room_master_table. On later opens RoomOpenHelper compares that stored hash with the strings
 * given to it, and onValidateSchema checks each live table against the expected columns and
 * indices. onOpen keeps the database handle and starts the invalidation tracker, whose table list
 * must name the same eleven tables. clearAllTables empties every table in one transaction and then
 * checkpoints and vacuums the file.
 */
package com.belrolin.android.edin.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract DAO getters and schema hooks of EdinDatabase. Room builds an instance of
 * this class from the builder configuration, so callers reach it through EdinDatabase rather than
 * constructing it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EdinDatabase_Impl extends EdinDatabase {
  // Each DAO field is volatile so the double-checked getters below publish a fully constructed
  // DAO: a thread that reads a non-null value on the unlocked fast path also sees its initialised
  // state. Every field stays null until its getter is first called.
  private volatile NpuInfoDao _npuInfoDao;

  private volatile SiteItemDao _siteItemDao;

  private volatile AreaIdDao _areaIdDao;

  private volatile AreaItemDao _areaItemDao;

  private volatile AreaTagIdDao _areaTagIdDao;

  private volatile AreaTagItemDao _areaTagItemDao;

  private volatile AreaTagLinkDao _areaTagLinkDao;

  private volatile SceneIdDao _sceneIdDao;

  private volatile SceneItemDao _sceneItemDao;

  private volatile SceneStatusDao _sceneStatusDao;

  // Backs tileOrderDao(); like the other fields, it is written only inside a synchronized(this)
  // block and then never replaced.
  private volatile PreferenceTileOrderDao _preferenceTileOrderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. The two strings passed after it are the current and
    // legacy hashes that RoomOpenHelper checks against the row stored in room_master_table when
    // the file is opened. If an existing file holds a different hash and no migration applies,
    // opening fails instead of running against a mismatched schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key allows one area_order per (site, user, area name). For
        // example, a second insert for site 3, user "a" and area "Hall" collides with the first
        // instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pref_tile_order_items` (`site_id` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `area_name` TEXT NOT NULL, `area_order` INTEGER NOT NULL, PRIMARY KEY(`site_id`, `user_name`, `area_name`))");
        // site_name carries COLLATE NOCASE, and the unique index below inherits the column's
        // collation. So "Lobby" and "lobby" count as the same name and the second insert fails the
        // unique check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_items` (`site_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site_name` TEXT NOT NULL COLLATE NOCASE, `synced_user` TEXT, `initialised` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_site_items_site_name` ON `site_items` (`site_name`)");
        // The DEFAULT values apply only when an insert omits the column. host_port becomes 80 and
        // the text columns become an empty string, but an explicit NULL in a nullable text column
        // is stored as NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `npu_info` (`npu_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site_id` INTEGER NOT NULL, `host_address` TEXT, `hostname` TEXT DEFAULT '', `host_port` INTEGER NOT NULL DEFAULT 80, `serial_no` TEXT DEFAULT '', `system_edit_stamp` TEXT DEFAULT '', `system_adjust_stamp` TEXT DEFAULT '', `info_firmware_version` TEXT DEFAULT '', `info_mbus_address` TEXT DEFAULT '')");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_npu_info_site_id` ON `npu_info` (`site_id`)");
        // SQLite treats NULLs as distinct in a unique index. A site may therefore hold several
        // npu_info rows whose host_address is NULL, while two rows with the same non-null address
        // for the same site conflict.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_npu_info_site_id_host_address` ON `npu_info` (`site_id`, `host_address`)");
        // Area names are unique only within a site: site 1 and site 2 may each have an area called
        // "Office", but one site cannot have two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_ids` (`area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_area_ids_site_id` ON `area_ids` (`site_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_area_ids_site_id_area_name` ON `area_ids` (`site_id`, `area_name`)");
        // The primary key is the per-NPU area_number, and area_id is a plain integer. No foreign
        // key is declared, so deleting an area_ids row leaves area_items rows that still carry its
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_items` (`npu_id` INTEGER NOT NULL, `area_number` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT NOT NULL, PRIMARY KEY(`npu_id`, `area_number`))");
        // Within one NPU each area_id may appear under only one area_number.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_area_items_npu_id_area_id` ON `area_items` (`npu_id`, `area_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_tag_ids` (`tag_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site_id` INTEGER NOT NULL, `tag_name` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_area_tag_ids_site_id` ON `area_tag_ids` (`site_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_area_tag_ids_site_id_tag_name` ON `area_tag_ids` (`site_id`, `tag_name`)");
        // Follows the same layout as area_items: rows are keyed by the per-NPU tag_number, and the
        // unique index stops one NPU from mapping a tag_id twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_tag_items` (`npu_id` INTEGER NOT NULL, `tag_number` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `tag_name` TEXT NOT NULL, PRIMARY KEY(`npu_id`, `tag_number`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_area_tag_items_npu_id_tag_id` ON `area_tag_items` (`npu_id`, `tag_id`)");
        // The (tag_id, area_id) primary key serves lookups by tag and blocks duplicate links. The
        // separate index below covers lookups that start from area_id, which the key's column
        // order cannot serve.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_tag_link_items` (`tag_id` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, PRIMARY KEY(`tag_id`, `area_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_area_tag_link_items_area_id` ON `area_tag_link_items` (`area_id`)");
        // Scene names are unique per area rather than globally, as the (scene_name, area_id)
        // unique index below enforces. The non-unique area_id index speeds listing the scenes of
        // one area.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scene_ids` (`scene_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scene_name` TEXT NOT NULL, `area_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scene_ids_area_id` ON `scene_ids` (`area_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_ids_scene_name_area_id` ON `scene_ids` (`scene_name`, `area_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scene_items` (`npu_id` INTEGER NOT NULL, `scene_number` INTEGER NOT NULL, `scene_name` TEXT NOT NULL, `scene_id` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, PRIMARY KEY(`npu_id`, `scene_number`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scene_items_npu_id_scene_id` ON `scene_items` (`npu_id`, `scene_id`)");
        // scene_state defaults to the literal false and scene_level to 0, and no index is
        // declared. The same default texts "false" and "0" appear in the validation map, so
        // changing one requires changing the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scene_status` (`npu_id` INTEGER NOT NULL, `scene_number` INTEGER NOT NULL, `scene_state` INTEGER NOT NULL DEFAULT false, `scene_level` INTEGER NOT NULL DEFAULT 0, `scene_id` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, PRIMARY KEY(`npu_id`, `scene_number`))");
        // room_master_table holds a single row under the fixed id 42, which INSERT OR REPLACE
        // overwrites rather than duplicates. The stored string must equal the first hash passed to
        // RoomOpenHelper below, or the next open reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d2475bdfc599f387e0fb8b9d500d66b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pref_tile_order_items`");
        _db.execSQL("DROP TABLE IF EXISTS `site_items`");
        _db.execSQL("DROP TABLE IF EXISTS `npu_info`");
        _db.execSQL("DROP TABLE IF EXISTS `area_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `area_items`");
        _db.execSQL("DROP TABLE IF EXISTS `area_tag_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `area_tag_items`");
        _db.execSQL("DROP TABLE IF EXISTS `area_tag_link_items`");
        _db.execSQL("DROP TABLE IF EXISTS `scene_ids`");
        _db.execSQL("DROP TABLE IF EXISTS `scene_items`");
        _db.execSQL("DROP TABLE IF EXISTS `scene_status`");
        // mCallbacks is null when the builder registered no callbacks. The indexed loop notifies
        // each registered callback in registration order after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, because the tracker works
        // through the open database. Callbacks run last, so they see a database whose change
        // tracking is already active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any FTS sync triggers before migrations alter tables. None of the tables created
        // above is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPreferenceTileOrderEntity = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are the name, the declared type, NOT NULL, the 1-based position in
        // the primary key (0 means not part of it) and the default text. Here site_id, user_name
        // and area_name take positions 1, 2 and 3, matching PRIMARY KEY(site_id, user_name,
        // area_name).
        _columnsPreferenceTileOrderEntity.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferenceTileOrderEntity.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferenceTileOrderEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferenceTileOrderEntity.put("area_order", new TableInfo.Column("area_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set matches the create statement, which declares none. An equality
        // check against the live table therefore also fails if a foreign key ever appears there.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferenceTileOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferenceTileOrderEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferenceTileOrderEntity = new TableInfo("pref_tile_order_items", _columnsPreferenceTileOrderEntity, _foreignKeysPreferenceTileOrderEntity, _indicesPreferenceTileOrderEntity);
        final TableInfo _existingPreferenceTileOrderEntity = TableInfo.read(_db, "pref_tile_order_items");
        // TableInfo.equals compares the columns, foreign keys and indices. A column added or
        // retyped in the create SQL but not here, or the reverse, lands in this branch.
        if (!_infoPreferenceTileOrderEntity.equals(_existingPreferenceTileOrderEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "pref_tile_order_items(com.belrolin.android.edin.db.PreferenceTileOrderEntity).\n"
                  + " Expected:\n" + _infoPreferenceTileOrderEntity + "\n"
                  + " Found:\n" + _existingPreferenceTileOrderEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSiteItemEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSiteItemEntity.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteItemEntity.put("site_name", new TableInfo.Column("site_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // synced_user is the only nullable column in site_items, so its notNull flag is false,
        // matching the create statement's lack of NOT NULL.
        _columnsSiteItemEntity.put("synced_user", new TableInfo.Column("synced_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteItemEntity.put("initialised", new TableInfo.Column("initialised", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteItemEntity = new HashSet<TableInfo.Index>(1);
        // Index entries list the name, the unique flag, the columns and their sort orders. Each
        // must equal what CREATE UNIQUE INDEX produced, including the exact name
        // index_site_items_site_name.
        _indicesSiteItemEntity.add(new TableInfo.Index("index_site_items_site_name", true, Arrays.asList("site_name"), Arrays.asList("ASC")));
        final TableInfo _infoSiteItemEntity = new TableInfo("site_items", _columnsSiteItemEntity, _foreignKeysSiteItemEntity, _indicesSiteItemEntity);
        final TableInfo _existingSiteItemEntity = TableInfo.read(_db, "site_items");
        if (!_infoSiteItemEntity.equals(_existingSiteItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "site_items(com.belrolin.android.edin.db.SiteItemEntity).\n"
                  + " Expected:\n" + _infoSiteItemEntity + "\n"
                  + " Found:\n" + _existingSiteItemEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNpuInfoEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsNpuInfoEntity.put("npu_id", new TableInfo.Column("npu_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // host_address is nullable and has no default, while the text columns after it are
        // nullable with a default of ''. The default is compared as the SQL text "''", not as a
        // Java empty string.
        _columnsNpuInfoEntity.put("host_address", new TableInfo.Column("host_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // host_port is NOT NULL with default text "80". An insert that omits it is still valid,
        // but an insert that passes NULL explicitly violates the constraint.
        _columnsNpuInfoEntity.put("host_port", new TableInfo.Column("host_port", "INTEGER", true, 0, "80", TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("serial_no", new TableInfo.Column("serial_no", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("system_edit_stamp", new TableInfo.Column("system_edit_stamp", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("system_adjust_stamp", new TableInfo.Column("system_adjust_stamp", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("info_firmware_version", new TableInfo.Column("info_firmware_version", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsNpuInfoEntity.put("info_mbus_address", new TableInfo.Column("info_mbus_address", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNpuInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNpuInfoEntity = new HashSet<TableInfo.Index>(2);
        // The non-unique site_id index and the unique (site_id, host_address) index are both
        // expected. Dropping either from the live table makes validation fail.
        _indicesNpuInfoEntity.add(new TableInfo.Index("index_npu_info_site_id", false, Arrays.asList("site_id"), Arrays.asList("ASC")));
        _indicesNpuInfoEntity.add(new TableInfo.Index("index_npu_info_site_id_host_address", true, Arrays.asList("site_id", "host_address"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoNpuInfoEntity = new TableInfo("npu_info", _columnsNpuInfoEntity, _foreignKeysNpuInfoEntity, _indicesNpuInfoEntity);
        final TableInfo _existingNpuInfoEntity = TableInfo.read(_db, "npu_info");
        if (!_infoNpuInfoEntity.equals(_existingNpuInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "npu_info(com.belrolin.android.edin.db.NpuInfoEntity).\n"
                  + " Expected:\n" + _infoNpuInfoEntity + "\n"
                  + " Found:\n" + _existingNpuInfoEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAreaIdEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAreaIdEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaIdEntity.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaIdEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaIdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaIdEntity = new HashSet<TableInfo.Index>(2);
        _indicesAreaIdEntity.add(new TableInfo.Index("index_area_ids_site_id", false, Arrays.asList("site_id"), Arrays.asList("ASC")));
        // Only the composite index is unique, which lets many areas share a site_id while keeping
        // each name once per site.
        _indicesAreaIdEntity.add(new TableInfo.Index("index_area_ids_site_id_area_name", true, Arrays.asList("site_id", "area_name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAreaIdEntity = new TableInfo("area_ids", _columnsAreaIdEntity, _foreignKeysAreaIdEntity, _indicesAreaIdEntity);
        final TableInfo _existingAreaIdEntity = TableInfo.read(_db, "area_ids");
        if (!_infoAreaIdEntity.equals(_existingAreaIdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "area_ids(com.belrolin.android.edin.db.AreaIdEntity).\n"
                  + " Expected:\n" + _infoAreaIdEntity + "\n"
                  + " Found:\n" + _existingAreaIdEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAreaItemEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsAreaItemEntity.put("npu_id", new TableInfo.Column("npu_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // npu_id and area_number hold key positions 1 and 2, in the same order as PRIMARY
        // KEY(npu_id, area_number).
        _columnsAreaItemEntity.put("area_number", new TableInfo.Column("area_number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaItemEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaItemEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaItemEntity = new HashSet<TableInfo.Index>(1);
        // Expects exactly one unique index on (npu_id, area_id), in that column order, both
        // ascending.
        _indicesAreaItemEntity.add(new TableInfo.Index("index_area_items_npu_id_area_id", true, Arrays.asList("npu_id", "area_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAreaItemEntity = new TableInfo("area_items", _columnsAreaItemEntity, _foreignKeysAreaItemEntity, _indicesAreaItemEntity);
        final TableInfo _existingAreaItemEntity = TableInfo.read(_db, "area_items");
        if (!_infoAreaItemEntity.equals(_existingAreaItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "area_items(com.belrolin.android.edin.db.AreaItemEntity).\n"
                  + " Expected:\n" + _infoAreaItemEntity + "\n"
                  + " Found:\n" + _existingAreaItemEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAreaTagIdEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAreaTagIdEntity.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTagIdEntity.put("site_id", new TableInfo.Column("site_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTagIdEntity.put("tag_name", new TableInfo.Column("tag_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTagIdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTagIdEntity = new HashSet<TableInfo.Index>(2);
        _indicesAreaTagIdEntity.add(new TableInfo.Index("index_area_tag_ids_site_id", false, Arrays.asList("site_id"), Arrays.asList("ASC")));
        // Mirrors the area_ids pair: a plain index on site_id plus a unique index on (site_id,
        // tag_name).
        _indicesAreaTagIdEntity.add(new TableInfo.Index("index_area_tag_ids_site_id_tag_name", true, Arrays.asList("site_id", "tag_name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAreaTagIdEntity = new TableInfo("area_tag_ids", _columnsAreaTagIdEntity, _foreignKeysAreaTagIdEntity, _indicesAreaTagIdEntity);
        final TableInfo _existingAreaTagIdEntity = TableInfo.read(_db, "area_tag_ids");
        if (!_infoAreaTagIdEntity.equals(_existingAreaTagIdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "area_tag_ids(com.belrolin.android.edin.db.AreaTagIdEntity).\n"
                  + " Expected:\n" + _infoAreaTagIdEntity + "\n"
                  + " Found:\n" + _existingAreaTagIdEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAreaTagItemEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsAreaTagItemEntity.put("npu_id", new TableInfo.Column("npu_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // tag_number takes key position 2 after npu_id, matching the area_tag_items create
        // statement.
        _columnsAreaTagItemEntity.put("tag_number", new TableInfo.Column("tag_number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTagItemEntity.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTagItemEntity.put("tag_name", new TableInfo.Column("tag_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTagItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTagItemEntity = new HashSet<TableInfo.Index>(1);
        _indicesAreaTagItemEntity.add(new TableInfo.Index("index_area_tag_items_npu_id_tag_id", true, Arrays.asList("npu_id", "tag_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAreaTagItemEntity = new TableInfo("area_tag_items", _columnsAreaTagItemEntity, _foreignKeysAreaTagItemEntity, _indicesAreaTagItemEntity);
        final TableInfo _existingAreaTagItemEntity = TableInfo.read(_db, "area_tag_items");
        if (!_infoAreaTagItemEntity.equals(_existingAreaTagItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "area_tag_items(com.belrolin.android.edin.db.AreaTagItemEntity).\n"
                  + " Expected:\n" + _infoAreaTagItemEntity + "\n"
                  + " Found:\n" + _existingAreaTagItemEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAreaTagLinkEntity = new HashMap<String, TableInfo.Column>(2);
        // Both link columns are primary-key members, at positions 1 and 2, and neither has a
        // default.
        _columnsAreaTagLinkEntity.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTagLinkEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTagLinkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTagLinkEntity = new HashSet<TableInfo.Index>(1);
        // Only the area_id index is listed. Lookups by tag_id rely on the primary key, which is
        // not declared as a separate index here.
        _indicesAreaTagLinkEntity.add(new TableInfo.Index("index_area_tag_link_items_area_id", false, Arrays.asList("area_id"), Arrays.asList("ASC")));
        final TableInfo _infoAreaTagLinkEntity = new TableInfo("area_tag_link_items", _columnsAreaTagLinkEntity, _foreignKeysAreaTagLinkEntity, _indicesAreaTagLinkEntity);
        final TableInfo _existingAreaTagLinkEntity = TableInfo.read(_db, "area_tag_link_items");
        if (!_infoAreaTagLinkEntity.equals(_existingAreaTagLinkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "area_tag_link_items(com.belrolin.android.edin.db.AreaTagLinkEntity).\n"
                  + " Expected:\n" + _infoAreaTagLinkEntity + "\n"
                  + " Found:\n" + _existingAreaTagLinkEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSceneIdEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSceneIdEntity.put("scene_id", new TableInfo.Column("scene_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneIdEntity.put("scene_name", new TableInfo.Column("scene_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneIdEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneIdEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneIdEntity = new HashSet<TableInfo.Index>(2);
        _indicesSceneIdEntity.add(new TableInfo.Index("index_scene_ids_area_id", false, Arrays.asList("area_id"), Arrays.asList("ASC")));
        // The unique index puts scene_name first, then area_id, the same column order as in the
        // CREATE UNIQUE INDEX statement.
        _indicesSceneIdEntity.add(new TableInfo.Index("index_scene_ids_scene_name_area_id", true, Arrays.asList("scene_name", "area_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSceneIdEntity = new TableInfo("scene_ids", _columnsSceneIdEntity, _foreignKeysSceneIdEntity, _indicesSceneIdEntity);
        final TableInfo _existingSceneIdEntity = TableInfo.read(_db, "scene_ids");
        if (!_infoSceneIdEntity.equals(_existingSceneIdEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "scene_ids(com.belrolin.android.edin.db.SceneIdEntity).\n"
                  + " Expected:\n" + _infoSceneIdEntity + "\n"
                  + " Found:\n" + _existingSceneIdEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSceneItemEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsSceneItemEntity.put("npu_id", new TableInfo.Column("npu_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneItemEntity.put("scene_number", new TableInfo.Column("scene_number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneItemEntity.put("scene_name", new TableInfo.Column("scene_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // scene_items repeats scene_name, scene_id and area_id beside its key. All three are NOT
        // NULL with no default, so every insert must supply them.
        _columnsSceneItemEntity.put("scene_id", new TableInfo.Column("scene_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneItemEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSceneItemEntity = new HashSet<TableInfo.Index>(1);
        _indicesSceneItemEntity.add(new TableInfo.Index("index_scene_items_npu_id_scene_id", true, Arrays.asList("npu_id", "scene_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSceneItemEntity = new TableInfo("scene_items", _columnsSceneItemEntity, _foreignKeysSceneItemEntity, _indicesSceneItemEntity);
        final TableInfo _existingSceneItemEntity = TableInfo.read(_db, "scene_items");
        if (!_infoSceneItemEntity.equals(_existingSceneItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "scene_items(com.belrolin.android.edin.db.SceneItemEntity).\n"
                  + " Expected:\n" + _infoSceneItemEntity + "\n"
                  + " Found:\n" + _existingSceneItemEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSceneStatusEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSceneStatusEntity.put("npu_id", new TableInfo.Column("npu_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStatusEntity.put("scene_number", new TableInfo.Column("scene_number", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text must be exactly "false", as written in the create statement. Writing it
        // as 0 in either place would make the two layouts unequal.
        _columnsSceneStatusEntity.put("scene_state", new TableInfo.Column("scene_state", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStatusEntity.put("scene_level", new TableInfo.Column("scene_level", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStatusEntity.put("scene_id", new TableInfo.Column("scene_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneStatusEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSceneStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
        // scene_status has no indices at all, so this set stays empty and any index added to the
        // live table fails validation.
        final HashSet<TableInfo.Index> _indicesSceneStatusEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneStatusEntity = new TableInfo("scene_status", _columnsSceneStatusEntity, _foreignKeysSceneStatusEntity, _indicesSceneStatusEntity);
        final TableInfo _existingSceneStatusEntity = TableInfo.read(_db, "scene_status");
        if (!_infoSceneStatusEntity.equals(_existingSceneStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "scene_status(com.belrolin.android.edin.db.SceneStatusEntity).\n"
                  + " Expected:\n" + _infoSceneStatusEntity + "\n"
                  + " Found:\n" + _existingSceneStatusEntity);
        }
        // Reached only when all eleven tables match. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d2475bdfc599f387e0fb8b9d500d66b", "4c5db5d3928479f1d54ae6a3cc758696");
    // The helper uses the context and database name from the builder configuration and routes the
    // open, create and migrate events through the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the SQLite driver in use is chosen there. Creating
    // the helper does not open the file; that happens on the first readable or writable database
    // request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views. The
    // varargs list must name every table that DAO queries observe, and a table left out cannot be
    // observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pref_tile_order_items","site_items","npu_info","area_ids","area_items","area_tag_ids","area_tag_items","area_tag_link_items","scene_ids","scene_items","scene_status");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the database class, not on _db directly, keeps Room's
      // invalidation tracking in step. All eleven deletes then commit together or not at all.
      super.beginTransaction();
      // An unfiltered DELETE does not reset AUTOINCREMENT counters. If the last site_id was 7, the
      // next site inserted after clearing still gets 8, and the same holds for npu_info, area_ids,
      // area_tag_ids and scene_ids.
      _db.execSQL("DELETE FROM `pref_tile_order_items`");
      _db.execSQL("DELETE FROM `site_items`");
      _db.execSQL("DELETE FROM `npu_info`");
      _db.execSQL("DELETE FROM `area_ids`");
      _db.execSQL("DELETE FROM `area_items`");
      _db.execSQL("DELETE FROM `area_tag_ids`");
      _db.execSQL("DELETE FROM `area_tag_items`");
      _db.execSQL("DELETE FROM `area_tag_link_items`");
      _db.execSQL("DELETE FROM `scene_ids`");
      _db.execSQL("DELETE FROM `scene_items`");
      _db.execSQL("DELETE FROM `scene_status`");
      // If any DELETE throws, this line is skipped, and endTransaction in the finally block rolls
      // back every delete.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies the write-ahead log back into the main file before compaction,
      // and the returned cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When clearAllTables is called within an outer
      // transaction, endTransaction only ends the nested level, inTransaction stays true, and the
      // vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // match them against the converters supplied to the builder before any DAO is used.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PreferenceTileOrderDao.class, PreferenceTileOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteItemDao.class, SiteItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NpuInfoDao.class, NpuInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaIdDao.class, AreaIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaItemDao.class, AreaItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaTagIdDao.class, AreaTagIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaTagItemDao.class, AreaTagItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AreaTagLinkDao.class, AreaTagLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneIdDao.class, SceneIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneItemDao.class, SceneItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneStatusDao.class, SceneStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: no auto-migration spec classes are required from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list: no automatic migrations exist. Moving beyond version 1 therefore
    // depends on migrations or destructive fallback set on the builder.
    return Arrays.asList();
  }

  @Override
  public PreferenceTileOrderDao tileOrderDao() {
    // Fast path: once the DAO exists it is returned without taking a lock, relying on the volatile
    // read.
    if (_preferenceTileOrderDao != null) {
      return _preferenceTileOrderDao;
    } else {
      // On a miss, the method locks on the database instance and checks again, so two threads
      // arriving together still create only one PreferenceTileOrderDao_Impl. The second thread
      // finds the field already set.
      synchronized(this) {
        if(_preferenceTileOrderDao == null) {
          _preferenceTileOrderDao = new PreferenceTileOrderDao_Impl(this);
        }
        return _preferenceTileOrderDao;
      }
    }
  }

  @Override
  public SiteItemDao siteItemDao() {
    // Same double-checked creation as tileOrderDao. All getters lock on this, so first-time
    // creation of different DAOs is briefly serialised.
    if (_siteItemDao != null) {
      return _siteItemDao;
    } else {
      synchronized(this) {
        if(_siteItemDao == null) {
          _siteItemDao = new SiteItemDao_Impl(this);
        }
        return _siteItemDao;
      }
    }
  }

  @Override
  public NpuInfoDao npuInfoDao() {
    // Creates the NpuInfoDao_Impl once, bound to this database, and returns the same instance on
    // every later call.
    if (_npuInfoDao != null) {
      return _npuInfoDao;
    } else {
      synchronized(this) {
        if(_npuInfoDao == null) {
          _npuInfoDao = new NpuInfoDao_Impl(this);
        }
        return _npuInfoDao;
      }
    }
  }

  @Override
  public AreaIdDao areaIdDao() {
    // Same lazy pattern for the area_ids DAO, with the null recheck inside the lock preventing a
    // second instance.
    if (_areaIdDao != null) {
      return _areaIdDao;
    } else {
      synchronized(this) {
        if(_areaIdDao == null) {
          _areaIdDao = new AreaIdDao_Impl(this);
        }
        return _areaIdDao;
      }
    }
  }

  @Override
  public AreaItemDao areaItemDao() {
    // Same lazy pattern for the area_items DAO. The unlocked read is valid only because
    // _areaItemDao is volatile.
    if (_areaItemDao != null) {
      return _areaItemDao;
    } else {
      synchronized(this) {
        if(_areaItemDao == null) {
          _areaItemDao = new AreaItemDao_Impl(this);
        }
        return _areaItemDao;
      }
    }
  }

  @Override
  public AreaTagIdDao tagIdDao() {
    // The getter is named tagIdDao but fills the _areaTagIdDao field with an AreaTagIdDao_Impl,
    // using the same double-checked creation.
    if (_areaTagIdDao != null) {
      return _areaTagIdDao;
    } else {
      synchronized(this) {
        if(_areaTagIdDao == null) {
          _areaTagIdDao = new AreaTagIdDao_Impl(this);
        }
        return _areaTagIdDao;
      }
    }
  }

  @Override
  public AreaTagItemDao tagItemDao() {
    // tagItemDao backs _areaTagItemDao and creates the AreaTagItemDao_Impl at most once under the
    // shared lock.
    if (_areaTagItemDao != null) {
      return _areaTagItemDao;
    } else {
      synchronized(this) {
        if(_areaTagItemDao == null) {
          _areaTagItemDao = new AreaTagItemDao_Impl(this);
        }
        return _areaTagItemDao;
      }
    }
  }

  @Override
  public AreaTagLinkDao tagLinkDao() {
    // tagLinkDao backs _areaTagLinkDao, so the link-table DAO is created lazily like the others.
    if (_areaTagLinkDao != null) {
      return _areaTagLinkDao;
    } else {
      synchronized(this) {
        if(_areaTagLinkDao == null) {
          _areaTagLinkDao = new AreaTagLinkDao_Impl(this);
        }
        return _areaTagLinkDao;
      }
    }
  }

  @Override
  public SceneIdDao sceneIdDao() {
    // Same lazy pattern for the scene_ids DAO; a caller on the fast path never blocks.
    if (_sceneIdDao != null) {
      return _sceneIdDao;
    } else {
      synchronized(this) {
        if(_sceneIdDao == null) {
          _sceneIdDao = new SceneIdDao_Impl(this);
        }
        return _sceneIdDao;
      }
    }
  }

  @Override
  public SceneItemDao sceneItemDao() {
    // Same lazy pattern for the scene_items DAO, rechecking null under the lock before
    // constructing.
    if (_sceneItemDao != null) {
      return _sceneItemDao;
    } else {
      synchronized(this) {
        if(_sceneItemDao == null) {
          _sceneItemDao = new SceneItemDao_Impl(this);
        }
        return _sceneItemDao;
      }
    }
  }

  @Override
  public SceneStatusDao sceneStatusDao() {
    // The last getter follows the same double-checked creation for the scene_status DAO, returning
    // the cached instance after the first call.
    if (_sceneStatusDao != null) {
      return _sceneStatusDao;
    } else {
      synchronized(this) {
        if(_sceneStatusDao == null) {
          _sceneStatusDao = new SceneStatusDao_Impl(this);
        }
        return _sceneStatusDao;
      }
    }
  }
}
