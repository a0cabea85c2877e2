/*
 * One row linking a tag id to an area id; the pair is the primary key, so each link is stored at
 * most once, and neither field changes after construction.
 */
package com.belrolin.android.edin.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "area_tag_link_items", primaryKeys = {"tag_id", "area_id"})
public class AreaTagLinkEntity {
    @ColumnInfo(name = "tag_id")
    private final long tagId;

    @ColumnInfo(name = "area_id")
    private final long areaId;

    public AreaTagLinkEntity(long tagId, long areaId) {
        this.tagId = tagId;
        this.areaId = areaId;
    }

    public long getTagId() { return this.tagId; }
    public long getAreaId() { return this.areaId; }
}
