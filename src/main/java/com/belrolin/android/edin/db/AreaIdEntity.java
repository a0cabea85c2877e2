package com.belrolin.android.edin.db;

import static androidx.room.ForeignKey.CASCADE;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;

/**
 * Room entity for the area_ids table: links each area name of a site to an area id.
 */
@SuppressWarnings("unused")
@Entity(tableName = "area_ids",
        primaryKeys = { "area_id" },
        foreignKeys = {
            @ForeignKey(entity = SiteItemEntity.class,
                    parentColumns = "site_id",
                    childColumns = "site_id",
                    onDelete = CASCADE, onUpdate = CASCADE)
        }
)
public class AreaIdEntity {
    // area_id is the primary key and the only field used by equals; siteId is final, so an entity
    // cannot be moved to another site.
    @ColumnInfo(name = "area_id")
    private long areaId;
    @ColumnInfo(name = "site_id")
    private final long siteId;
    @ColumnInfo(name = "area_name")
    private String areaName;

    @Ignore
    public AreaIdEntity() {
        // Defaults to site 0 and an empty name with area_id 0; the @Ignore keeps Room using the
        // three-argument constructor when reading rows.
        this(0, "");
    }

    public AreaIdEntity(long areaId, long siteId, String areaName) {
        this.areaId = areaId;
        this.siteId = siteId;
        this.areaName = areaName;
    }

    @Ignore
    public AreaIdEntity(long siteId, String areaName)
    {
        // area_id 0 marks an entity not yet stored; the real id is set later through setAreaId.
        this(0, siteId, areaName);
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getAreaId() {   return areaId; }
    public void setAreaId(long id) {   areaId = id; }

    public long getSiteId() { return siteId; }

    public String getAreaName() { return areaName; }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals an AreaIdEntity even with
        // the same id; hashCode follows the same id.
        if (obj.getClass() != getClass()) {
            return false;
        }
        AreaIdEntity rhs = (AreaIdEntity) obj;
        return areaId == rhs.areaId ;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(areaId);
    }
}
