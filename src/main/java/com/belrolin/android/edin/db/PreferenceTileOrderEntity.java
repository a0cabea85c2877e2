package com.belrolin.android.edin.db;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The composite key makes site, user and area unique together; a repeated insert is ignored by the
 * OR IGNORE queries.
 */
@Entity(tableName = "pref_tile_order_items",
        primaryKeys = {"site_id", "user_name", "area_name"})
public class PreferenceTileOrderEntity {
    // Each item is a unique site+user+area combination
    @ColumnInfo(name = "site_id", index = true) private final long siteId;
    // Both names may be null; the DAO binds null as SQL NULL.
    @ColumnInfo(name = "user_name") @Nullable private final String userName;
    @ColumnInfo(name = "area_name") @Nullable private final String areaName;
    // area_order is stored as given; nothing here checks its range or that it is unique.
    @ColumnInfo(name = "area_order") private final int areaOrder;

    public PreferenceTileOrderEntity(long siteId, @Nullable String userName, @Nullable String areaName, int areaOrder) {
        this.siteId = siteId;
        this.userName = userName;
        this.areaName = areaName;
        this.areaOrder = areaOrder;
    }

    public long getSiteId() { return siteId; }

    public @Nullable String getUserName() { return userName; }
    public @Nullable String getAreaName() { return areaName; }
    public int getAreaOrder() { return areaOrder; }
}
