/*
 * Holds one tag item row: the tag number on an NPU, the tag id it resolves to and its name, all
 * fixed at construction.
 */
package com.belrolin.android.edin.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * npu_id plus tag_number is the key, so the item store's INSERT OR IGNORE keeps the first row for
 * a pair and drops later ones.
 */
@Entity(tableName = "area_tag_items", primaryKeys = {"npu_id", "tag_number"})
public class AreaTagItemEntity {
    @ColumnInfo(name = "npu_id")
    private final long npuId;

    @ColumnInfo(name = "tag_number")
    private final int tagNo;

    @ColumnInfo(name = "tag_id")
    private final long tagId;

    @ColumnInfo(name = "tag_name")
    private final String tagName;

    public AreaTagItemEntity(long npuId, int tagNo, long tagId, String tagName) {
        this.npuId = npuId;
        this.tagNo = tagNo;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public long getNpuId() { return this.npuId; }
    public int getTagNo() { return this.tagNo; }
    public long getTagId() { return this.tagId; }
    public String getTagName() { return this.tagName; }
}
