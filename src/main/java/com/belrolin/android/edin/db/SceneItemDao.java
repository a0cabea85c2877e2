/*
 * Declares the scene item queries, building every table and column name from Names constants so
 * the SQL follows them. The inserts copy the site id and NPU id from the matching row of the area
 * items table, so an item is added only for an area that already exists there. The site-wide
 * delete finds its items through a join with the area items table on NPU id and area number.
 */
package com.belrolin.android.edin.db;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SceneItemDao {
    // Skips the insert when the area already holds an item with the same scene number
    @Query("INSERT OR IGNORE INTO " + Names.NAME_SCENE_ITEMS + "(" + Names.NAME_SITE_ID + "," + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + "," + Names.NAME_SCENE_NUMBER + "," + Names.NAME_SCENE_NAME
            + ") SELECT " + Names.NAME_SITE_ID + ", " + Names.NAME_NPU_ID + ", my_area_number, my_scene_number, my_scene_name FROM ( SELECT " + Names.NAME_SITE_ID + "," + Names.NAME_NPU_ID + ", :areaNo AS my_area_number, :sceneNo AS my_scene_number, :sceneName AS my_scene_name FROM " + Names.NAME_AREA_ITEMS
            + " WHERE :npuId = " + Names.NAME_NPU_ID + " AND :areaNo = " + Names.NAME_AREA_NUMBER
            + " AND :sceneNo = my_scene_number) WHERE NOT EXISTS (" + "   SELECT " + Names.NAME_SCENE_NUMBER
            + "   FROM " + Names.NAME_AREA_ITEMS
            + " INNER JOIN " + Names.NAME_SCENE_ITEMS
            + " USING(" + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + ")"
            + "   WHERE :npuId = " + Names.NAME_NPU_ID + " AND :areaNo = " + Names.NAME_AREA_NUMBER + " AND my_scene_number = " + Names.NAME_SCENE_NUMBER + " )")
    void insertSceneItemWithMerge(long npuId, int sceneNo, int areaNo, String sceneName);

    /**
     * Copies site id, NPU id and area number from each matching area row and adds the given scene
     * number and name. There is no existence check, so only OR IGNORE stops a duplicate.
     */
    @Query("INSERT OR IGNORE INTO " + Names.NAME_SCENE_ITEMS + "(" + Names.NAME_SITE_ID + "," + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + "," + Names.NAME_SCENE_NUMBER + "," + Names.NAME_SCENE_NAME
            + ") SELECT " + Names.NAME_SITE_ID + ", " + Names.NAME_NPU_ID + ", " + Names.NAME_AREA_NUMBER + ", :sceneNo" + ", :sceneName FROM " + Names.NAME_AREA_ITEMS
            + " WHERE :npuId = " + Names.NAME_NPU_ID + " AND :areaNo = " + Names.NAME_AREA_NUMBER + " ")
    void insertSceneItemNoMerge(long npuId, int sceneNo, int areaNo, String sceneName);

    /**
     * The row-value IN matches on the whole (NPU id, area number, scene number) triple, and it
     * lists only triples whose joined area row carries the given site id.
     */
    @Query("DELETE FROM " + Names.NAME_SCENE_ITEMS + " WHERE (" + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + "," + Names.NAME_SCENE_NUMBER+ ") IN (  SELECT " + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + "," + Names.NAME_SCENE_NUMBER + " FROM " + Names.NAME_SCENE_ITEMS + " a"
            + "   INNER JOIN " + Names.NAME_AREA_ITEMS + " b"
            + " USING (" + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + ")"
            + "   WHERE b." + Names.NAME_SITE_ID + " = ?) ")
    void clearAllSceneItemsForSite(long siteId);

    /**
     * Returns the NPU's scene number for the scene id, or 0 when no item matches.
     */
    @Query("SELECT " + Names.NAME_SCENE_NUMBER + " FROM " + Names.NAME_SCENE_ITEMS + " WHERE " + Names.NAME_NPU_ID + " = ? AND " + Names.NAME_AREA_NUMBER + " = ? LIMIT 1")
    int findSceneNoByNpuId(long npuId, long sceneId);

    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM " + Names.NAME_SCENE_ITEMS)
    List<SceneItemEntity> helper_findAllSceneItems();

    @Query("SELECT * FROM " + Names.NAME_SCENE_ITEMS + " WHERE " + Names.NAME_AREA_NUMBER + " = ? AND " + Names.NAME_SCENE_NUMBER + " = ?")
    @Nullable SceneItemEntity helper_findItemBySceneNo(long npuId, int sceneNo);

    /**
     * Writes all five columns as given, with no lookup; an existing key is kept unchanged.
     */
    @Query("INSERT OR IGNORE INTO " + Names.NAME_SCENE_ITEMS + "(" + Names.NAME_NPU_ID + "," + Names.NAME_AREA_NUMBER + "," + Names.NAME_SCENE_NUMBER + "," + Names.NAME_SCENE_NAME + "," + Names.NAME_SITE_ID
            + ") VALUES (:npuId,:areaNo,:sceneNo,:sceneName,:siteId)")
    void helper_insertFullSceneItem(long npuId, int sceneNo, String sceneName, long sceneId, long areaId);

    /**
     * Deletes every scene item, for all sites.
     */
    @Query("DELETE FROM " + Names.NAME_SCENE_ITEMS)
    void helper_clearAllSceneItems();

    /**
     * count(*) returns a single row holding the number of scene items.
     */
    @Query("SELECT count(*) FROM " + Names.NAME_SCENE_ITEMS)
    int helper_sizeOfSceneItems();
}
