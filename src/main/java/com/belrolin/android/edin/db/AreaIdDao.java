package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Room DAO
 * Full definition of all Room commands used on areas_ids element
 */
@SuppressWarnings("unused")
@Dao
public interface AreaIdDao {
    /**
     * Insert a record into the table if no area with the same name already exists for the site.
     * Duplicate area names are skipped (name case is ignored!)
     * @param siteId The database site ID
     * @param areaName The name of the area
     */
    @Query("INSERT OR IGNORE INTO area_ids(site_id,area_name) "+
            "SELECT :siteId, :areaName "+
            "WHERE NOT EXISTS ("+
              "SELECT site_id,area_name "+
              "FROM area_ids "+
              "WHERE site_id = :siteId AND area_name = :areaName COLLATE NOCASE"+
            ")")
    void insertAreaIdWithMerge(long siteId, String areaName);

    /**
     * Insert a record into the table. Rows that conflict with existing ones are ignored.
     * @param siteId The database site ID
     * @param areaName The name of the area
     */
    @Query("INSERT OR IGNORE INTO area_ids(site_id,area_name) VALUES(:siteId, :areaName)")
    void insertAreaIdNoMerge(long siteId, String areaName);

    /**
     * Clear all items of the given site
     */
    @Query("DELETE FROM area_ids WHERE site_id = :siteId")
    void clearAllAreaIdsForSite(long siteId);

    /**
     * Standard query to retrieve the list of area information (without users tile-order)
     * @param siteId the database site id
     * @return the list of area items for that site
     */
    @Query("SELECT area_id AS areaId, site_id AS siteId, area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, 0 AS userOrder\n" +
            "FROM area_ids\n" +
            "LEFT JOIN scene_ids AS s\n" +
            "USING(area_id) "+
            "WHERE site_id = :siteId\n" + //specific site
            "GROUP BY area_id ") //only unique result rows
    List<AreaInfoObject> findAllAreaInfoForSite(long siteId);

    /**
     * Alternate version of above query to also retrieve the user's tile order preferences in a single SQL query
     * @param siteId the database site id
     * @return the list of area items for that site
     */
    @Query("SELECT a.area_id AS areaId, a.site_id AS siteId, a.area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, t.area_order AS userOrder\n" +
            "FROM area_ids AS a\n" +
            "LEFT JOIN pref_tile_order_items AS t\n" +
            "ON t.site_id = a.site_id AND t.user_name = :userName AND t.area_name = a.area_name\n "+
            "LEFT JOIN scene_ids AS s\n" +
            "USING(area_id) "+
            "WHERE a.site_id = :siteId\n" + //specific site
            "GROUP BY area_id ") //only unique result rows
    List<AreaInfoObject> findAllAreaInfoForUser(long siteId, String userName);

    /**
     * Return the area information for the specific area_id
     * @param areaId the area id to retrieve
     * @return the resulting entity or null if not found
     */
    @Query("SELECT area_id AS areaId, site_id AS siteId, area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, 0 AS userOrder\n" +
            "FROM area_ids\n" +
            "LEFT JOIN scene_ids AS s\n" +
            "USING(area_id) "+
            "WHERE area_id = :areaId\n" +
            "GROUP BY area_id\n"+
            "LIMIT 1 ")
    AreaInfoObject findAreaInfoFromId(long areaId);

    /**
     * Alternate version of above query to also retrieve the user's tile order preferences in a single SQL query
     * @param areaId the area id to retrieve
     * @return the resulting entity or null if not found
     */
    @Query("SELECT a.area_id AS areaId, a.site_id AS siteId, a.area_name AS areaName, count(s.scene_id) > 0 AS hasScenes, t.area_order AS userOrder\n" +
            "FROM area_ids AS a\n" +
            "LEFT JOIN pref_tile_order_items AS t\n" +
            "ON t.site_id = a.site_id AND t.user_name = :userName AND t.area_name = a.area_name\n "+
            "LEFT JOIN scene_ids AS s\n" +
            "USING(area_id) "+
            "WHERE area_id = :areaId\n" +
            "GROUP BY area_id\n"+
            "LIMIT 1 ")
    AreaInfoObject findAreaInfoFromIdForUser(long areaId, String userName);

    /**
     * Get the area name for the given area_id
     * @param areaId the area_id to retrieve
     * @return the name or null if not found
     */
    @Query("SELECT area_name FROM area_ids WHERE area_id = :areaId ")
    String findAreaNameFromId(long areaId);

    /**
     * Helper function to create a full entity object
     * @param areaId
     * @param siteId
     * @param areaName
     */
    @Query("INSERT OR IGNORE INTO area_ids(area_id,site_id,area_name) VALUES (:areaId,:siteId,:areaName)")
    void helper_insertFullAreaId(long areaId, long siteId, String areaName);
    /**
     * Helper function to clear the table
     */
    @Query("DELETE FROM area_ids")
    void helper_clearAllAreaIds();
    /**
     * Helper function to retrieve the full table
     */
    @Query("SELECT * FROM area_ids")
    List<AreaIdEntity> helper_findAllAreaIds();
    /**
     * Helper function to find specific instance by the area name (case is ignored)
     * @param siteId the database site id
     * @param name the area name to find
     * @return the found item or null if not found
     */
    @Query("SELECT * FROM area_ids WHERE site_id = :siteId AND area_name = :name COLLATE NOCASE LIMIT 1")
    AreaIdEntity helper_findItemByAreaNameWithMerge(long siteId, String name);

    /**
     * Helper function to find specific instance by the exact area name
     * @param siteId the database site id
     * @param name the area name to find
     * @return the found item or null if not found
     */
    @Query("SELECT * FROM area_ids WHERE site_id = :siteId AND area_name = :name LIMIT 1")
    AreaIdEntity helper_findItemByAreaNameNoMerge(long siteId, String name);
    /**
     * Helper function to retrieve the size of the table
     */
    @Query("SELECT count(*) FROM area_ids")
    int helper_sizeOfAreaIds();
}
