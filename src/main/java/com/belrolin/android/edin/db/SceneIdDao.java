/*
 * Declares the scene_ids queries that Room implements in SceneIdDao_Impl. The two name-based
 * inserts never take an area_id directly: they look it up in area_items by NPU id and area number,
 * so nothing is inserted when that area row is missing.
 */
package com.belrolin.android.edin.db;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SceneIdDao {
    // Merge occurs when already there is an entry that has same scene_name (case-insensitive) but - and this is critical - same area
    @Query("INSERT OR IGNORE INTO scene_ids"
            + "(scene_name,area_id"
            + ") SELECT :sceneName, my_area_id FROM ( SELECT area_id"
            + " AS my_area_id FROM area_items"
            + " WHERE :npuId = npu_id AND :areaNo = area_number"
            + " ) WHERE NOT EXISTS (" + "   SELECT scene_name"
            + "   FROM scene_ids"
            + " INNER JOIN area_items"
            + " ON scene_ids.area_id = area_items.area_id"
            + "   WHERE :npuId = npu_id AND :areaNo = area_number AND scene_name = :sceneName COLLATE NOCASE )")
    void insertSceneIdWithMerge(long npuId, String sceneName, int areaNo);

    /**
     * Has no name check, so only OR IGNORE can stop a duplicate. scene_id is left out of the
     * column list and is therefore generated.
     */
    @Query("INSERT OR IGNORE INTO scene_ids"
            + "(scene_name,area_id"
            + ") SELECT :sceneName, area_items.area_id"
            + " FROM area_items"
            + " WHERE :npuId = npu_id AND :areaNo = area_number ")
    void insertSceneIdNoMerge(long npuId, String sceneName, int areaNo);

    @Query("DELETE FROM scene_ids"
            + " WHERE area_id IN"
            + " (  SELECT area_id"
            + " FROM scene_ids a"
            + "   INNER JOIN area_ids b"
            + " USING (area_id)"
            + "   WHERE b.site_id = ?) ")
    void clearAllSceneIdsForSite(long siteId);

    @Query("SELECT * FROM scene_ids WHERE area_id = ?")
    List<SceneIdEntity> findAllInfoByAreaId(long areaId);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM scene_ids WHERE scene_id = ? LIMIT 1")
    @Nullable SceneIdEntity findInfoBySceneId(long sceneId);

    @Query("SELECT * FROM scene_ids")
    List<SceneIdEntity> helper_findAllSceneIds();

    /**
     * LIKE treats the name as a pattern: % and _ act as wildcards and ASCII letters match without
     * regard to case.
     */
    @Query("SELECT * FROM scene_ids WHERE area_id = :areaId AND scene_name LIKE :sceneName")
    @Nullable SceneIdEntity helper_findInfoBySceneName(String sceneName, long areaId);

    /**
     * Sets scene_id explicitly instead of letting it be generated; if the id is already used, the
     * existing row stays.
     */
    @Query("INSERT OR IGNORE INTO scene_ids(scene_id,scene_name,area_id) VALUES (?,?,?)")
    void helper_insertFullSceneId(long sceneId, String sceneName, long areaId);

    @Query("DELETE FROM scene_ids")
    void helper_clearAllSceneIds();

    @Query("SELECT count(*) FROM scene_ids")
    int helper_sizeOfSceneIds();
}
