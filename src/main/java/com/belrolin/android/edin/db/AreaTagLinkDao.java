/*
 * Declares the SQL for the tag-to-area link table; Room binds each :name to the method parameter
 * of the same name, and AreaTagLinkDao_Impl runs these statements. Links are keyed by tag id and
 * area id, while insertTagLink looks both ids up from one NPU's tag number and area number. The
 * find methods return ids in either direction, and the helper_ methods ignore site.
 */
package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AreaTagLinkDao {
    // Queries, prefixed `find`
    @Query("SELECT tag_id FROM area_tag_link_items " +
            "WHERE area_id = :areaId")
    List<Long> findTagsByAreaId(long areaId);

    @Query("SELECT area_id FROM area_tag_link_items " +
            "WHERE tag_id = :tagId")
    List<Long> findAreasByTagId(long tagId);

    // Inserts
    @Query("INSERT OR IGNORE INTO area_tag_link_items(tag_id,area_id) "+
            "SELECT tag.tag_id, area.area_id " +
            "FROM area_tag_items AS tag, area_items as area " +
            "WHERE (tag.npu_id = :npuId AND tag.tag_number = :tagNo) AND " +
                "(area.npu_id = :npuId AND area.area_number = :areaNo) ")
    void insertTagLink(long npuId, int tagNo, int areaNo);

    // Deletes, prefixed `clear`
    @Query("DELETE FROM area_tag_link_items " +
            "WHERE tag_id IN (" +
            "  SELECT id.tag_id FROM area_tag_ids AS id " +
            "  WHERE id.site_id = :siteId" +
            ") ")
    void clearAllTagLinksForSite(long siteId);

    // Helper queries over the whole table, prefixed `helper_`.
    // Inserts
    @Query("INSERT OR IGNORE INTO area_tag_link_items(tag_id,area_id) VALUES (?, ?)")
    void helper_insertFullTagLink(long tagId, long areaId);

    // Queries
    @Query("SELECT * FROM area_tag_link_items")
    List<AreaTagLinkEntity> helper_findAllTagLinks();

    /**
     * count(*) always yields a row, so this returns 0 for an empty table.
     */
    @Query("SELECT count(*) FROM area_tag_link_items")
    int helper_sizeOfTagLinks();

    // Deletes
    @Query("DELETE FROM area_tag_link_items")
    void helper_clearAllTagLinks();
}
