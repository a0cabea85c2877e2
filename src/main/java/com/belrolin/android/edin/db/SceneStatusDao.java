/*
 * Declares the queries for scene_status, which keeps an on/off state and a level for each npu
 * scene number. Rows are created by looking up a scene by name within an area, ignoring letter
 * case in the merge variant and matching exactly otherwise. They are then changed by
 * updateSceneStatus, zeroed or deleted per site, and read back per area as one aggregated
 * SceneStatusObject per scene id.
 */
package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Every method is a blocking call. updateSceneStatus only changes existing rows, so a status row
 * must be inserted before it can be updated. The helper insert uses positional placeholders, which
 * are bound in parameter order.
 */
@Dao
public interface SceneStatusDao {

// INSERT WITH MERGE
@Query("INSERT OR IGNORE INTO scene_status(npu_id,scene_number,scene_id,area_id)" +
       " SELECT :npuId, :sceneNo, s.scene_id, s.area_id" +
       " FROM scene_ids s" +
       " INNER JOIN area_items a ON s.area_id = a.area_id" +
       " WHERE a.npu_id = :npuId AND a.area_number = :areaNo AND s.scene_name = :sceneName COLLATE NOCASE " )
void insertSceneStatusWithMerge(long npuId, int sceneNo, int areaNo, String sceneName);

//INSERT WITHOUT MERGE
@Query("INSERT OR IGNORE INTO scene_status(npu_id,scene_number,scene_id,area_id)" +
        " SELECT :npuId, :sceneNo, s.scene_id, s.area_id" +
        " FROM scene_ids s" +
        " INNER JOIN area_items a ON s.area_id = a.area_id" +
        " WHERE a.npu_id = :npuId AND a.area_number = :areaNo AND s.scene_name = :sceneName " )
void insertSceneStatusNoMerge(long npuId, int sceneNo, int areaNo, String sceneName);

//UPDATE ONE ITEM
@Query("UPDATE scene_status SET scene_state = :sceneState, scene_level = :sceneLevel WHERE npu_id = :npuId AND scene_number = :sceneNo")
void updateSceneStatus(long npuId, int sceneNo, boolean sceneState, int sceneLevel);

// RESET STATUS CHANGES FOR ALL SITENPUs
@Query("UPDATE scene_status SET scene_state = 0, scene_level = 0 WHERE npu_id IN (" +
        "  SELECT npu_id FROM scene_status a" +
        "   INNER JOIN npu_info b USING (npu_id)" +
        "   WHERE b.site_id = :siteId" +
        ") ")
void resetStatusForAllItemsForSite(long siteId);

// CLEAR ALL ITEMS OF A SITE
@Query("DELETE FROM scene_status WHERE npu_id IN (" +
       "  SELECT npu_id FROM scene_status a" +
       "   INNER JOIN npu_info b USING (npu_id)" +
       "   WHERE b.site_id = :siteId" +
       ") ")
void clearAllStatusItemsForSite(long siteId);

// GET STATUS_OBJECTS OF AN AREA
@Query("SELECT scene_id AS sceneId, AVG(scene_state) AS sceneState, MAX(scene_level) AS sceneLevel " +
        "  FROM scene_status " +
        "  WHERE area_id = :areaId " +
        " GROUP BY scene_id")
List<SceneStatusObject> findAllStatusByAreaId(long areaId);


// HELPER FUNCTIONS

@Query("INSERT OR IGNORE INTO scene_status(npu_id,scene_number,scene_state,scene_level,scene_id,area_id)" +
        " VALUES (?, ?, ?, ?, ?, ?)")
void helper_insertFullSceneStatus(long npuId, int sceneNo, boolean sceneState, int sceneLevel,
                           long sceneId, long areaId);

/**
 * Deletes status rows for every site.
 */
@Query("DELETE FROM scene_status")
void helper_clearAllStatusItems();

/**
 * Returns each row without aggregation; scene_state is stored as 0 or 1 and read back as a
 * boolean.
 */
@Query("SELECT * FROM scene_status")
List<SceneStatusEntity> helper_findAllStatusItems();

/**
 * Counts rows across all sites.
 */
@Query("SELECT count(*) FROM scene_status")
int helper_sizeOfSceneStatus();

}
