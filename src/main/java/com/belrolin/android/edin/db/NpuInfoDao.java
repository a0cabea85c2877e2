/*
 * Reads and writes npu_info rows, which tie each NPU id to a site id; the tag item inserts join
 * this table to find an NPU's site. Site-scoped methods filter on site_id, while the helper_
 * methods cover every site.
 */
package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NpuInfoDao {
    @Query("SELECT * FROM npu_info " +
            "WHERE site_id = :siteId")
    List<NpuInfoEntity> findAllNpuInfoForSite(long siteId);

    /**
     * REPLACE deletes any row with a clashing key and writes the new one, so re-inserting an NPU
     * overwrites all its stored fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NpuInfoEntity npuInfoEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NpuInfoEntity> npuInfoEntityList);

    @Query("UPDATE npu_info " +
            "SET first_detail = :firstDetail, second_detail = :secondDetail " +
            "WHERE npu_id = :npuId")
    void updateNpuDetails(long npuId, String mBusAddress, String firmwareVersion);

    @Query("UPDATE npu_info " +
            "SET white_stamp = :whiteStamp, color_stamp = :colorStamp, backlight_stamp = :backlightStamp " +
            "WHERE npu_id = :npuId ")
    void updateSystemStamps(long npuId, String systemEditStamp, String systemAdjustStamp, String serialNo);

    /**
     * Rows for other sites are untouched.
     */
    @Query("DELETE FROM npu_info " +
            "WHERE site_id = :siteId")
    void clearAllNpuInfoForSite(long siteId);

    // Helper queries over the whole table, prefixed `helper_`,
    // not restricted by site ID like the ones above.
    // Queries
    @Query("SELECT * FROM npu_info")
    List<NpuInfoEntity> helper_findAllNpuInfo();

    @Query("SELECT count(*) FROM npu_info")
    int helper_sizeOfNpuInfo();

    // Deletes
    @Query("DELETE FROM npu_info")
    void helper_clearAllNpuInfo();
}
