/*
 * Immutable row of area_items that ties an area number on one npu to an area_id and a name. The
 * composite key (area_number, npu_id) allows at most one item per area number on each npu.
 */
package com.belrolin.android.edin.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "area_items", primaryKeys = { "area_number", "npu_id" })
public class AreaItemEntity
{
    @ColumnInfo(name = "npu_id")
    private final long npuId;

    @ColumnInfo(name = "area_number")
    private final int areaNo;

    @ColumnInfo(name = "area_id")
    private final long areaId;

    @ColumnInfo(name = "area_name")
    private final String areaName;

    // Because every field is final and there are no setters, Room builds rows through this
    // constructor.
    public AreaItemEntity(long npuId, int areaNo, long areaId, String areaName) {
        this.npuId = npuId;
        this.areaNo = areaNo;
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public long getNpuId() {
        return npuId;
    }

    public int getAreaNo() {
        return areaNo;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
