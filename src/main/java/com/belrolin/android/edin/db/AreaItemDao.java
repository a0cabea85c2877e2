package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Room DAO
 * Full definition of all Room commands used on areas_items element
 */
@SuppressWarnings("unused")
@Dao
public interface AreaItemDao {
    /**
     * Insert a record into the table, replacing a conflicting existing record
     * @param npuId The database npu ID
     * @param areaNo The area_no of the NPU (or unimplemented -1)
     * @param areaName The name of the area
     */
    @Query("REPLACE INTO area_items(site_id,area_no,area_name,npu_id) "+
            "SELECT site_id,:areaNo, :areaName, :npuId FROM npu_ids WHERE npu_id = :npuId") //skips if npuId is missing or dangling
    void insertAreaItemWithMerge(long npuId,int areaNo,String areaName);

    /**
     * Insert a record into the table if the record does not already exist.
     * Conflicting records are ignored
     * @param npuId The database npu ID
     * @param areaNo The area_no of the NPU (or unimplemented -1)
     * @param areaName The name of the area
     */
    @Query("INSERT OR IGNORE INTO area_items(area_id, site_id,area_no,area_name,npu_id) "+
            "SELECT :npuId, site_id, :areaNo, :areaName, :npuId FROM npu_ids WHERE npu_id = :npuId") //skips if npuId is missing or dangling
    void insertAreaItemNoMerge(long npuId,int areaNo,String areaName);

    /**
     * Clear all items of the given site
     */
    @Query("DELETE FROM area_items WHERE site_id = :siteId")
    void clearAllAreaItemsForSite(long siteId);

    /**
     * Helper function to retrieve the list of items from the table matching the NPU ID
     * @param npuId the database npu id
     * @return the list of area items for that NPU
     */
    @Query("SELECT * FROM area_items "+
           "WHERE area_items.npu_id = :npuId "+
           "ORDER BY area_items.area_id ")
    List<AreaItemEntity> findAllAreaItemsByNpuId(long npuId);

    /**
     * Find the area number from Npu ID
     * @param npuId
     * @param areaId
     * @return the area_no index for this lighting scheme, or 0 if not found
     */
    @Query("SELECT a.area_no " +
            "FROM area_items AS a "+
            "WHERE a.npu_id = :npuId AND a.area_id = :areaId")
    int findAreaNoByNpuId(long npuId, long areaId);

    /**
     * Helper function to create a full entity object
     * @param areaItemId
     * @param areaNo
     * @param areaName
     * @param npuId
     */
    @Query("INSERT OR IGNORE INTO area_items(area_id,area_no,area_name,npu_id) VALUES (:areaItemId,:areaNo,:areaName,:npuId)")
    void helper_insertFullAreaItem(long areaItemId, int areaNo, String areaName, long npuId);
    /**
     * Helper function to clear the table
     */
    @Query("DELETE FROM area_items")
    void helper_clearAllAreaItems();
    /**
     * Helper function to retrieve the full table
     */
    @Query("SELECT * FROM area_items")
    List<AreaItemEntity> helper_findAllAreaItems();
    /**
     * Helper function to retrieve the size of the table
     */
    @Query("SELECT count(*) FROM area_items")
    int helper_sizeOfAreaItems();
}
