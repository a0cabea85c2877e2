/*
 * Holds one row of pref_tile_order_items: an integer area_order for a given site, user and area
 * name. The three-part primary key allows at most one order value per combination. Fields are
 * final and set only through the constructor, which the DAO implementation also calls when it maps
 * cursor rows.
 */
package com.belrolin.android.edin.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "pref_tile_order_items",
        primaryKeys = {"site_id", "user_name", "area_name"})
public class PreferenceTileOrderEntity {
    // Each item is a unique site+user+area combination
    @ColumnInfo(name = "site_id", index = true) private final long siteId;
    // Both names are part of the key and so may not be null.
    @ColumnInfo(name = "user_name") @NonNull private final String userName;
    @ColumnInfo(name = "area_name") @NonNull private final String areaName;
    // A plain column outside the key, so two areas of one user may hold the same value.
    @ColumnInfo(name = "area_order") private final int areaOrder;

    public PreferenceTileOrderEntity(long siteId, @NonNull String userName, @NonNull String areaName, int areaOrder) {
        this.siteId = siteId;
        this.userName = userName;
        this.areaName = areaName;
        this.areaOrder = areaOrder;
    }

    public long getSiteId() { return siteId; }

    public @NonNull String getUserName() { return userName; }
    public @NonNull String getAreaName() { return areaName; }
    public int getAreaOrder() { return areaOrder; }
}
