/*
 * Declares the Room queries on area_tag_items, which links a tag number on an npu to a tag_id from
 * area_tag_ids. Both inserts find tag_id by joining area_tag_ids with npu_info on site_id and
 * matching the name, case-insensitively in the merge variant. Nothing is inserted when the npu's
 * site has no such name, and OR IGNORE keeps any existing row that conflicts.
 */
package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AreaTagItemDao {
    // Добавляет пару Id-Name, если ещё не добавлено
    @Query("INSERT OR IGNORE INTO area_tag_items(npu_id,tag_number,tag_name,tag_id) " +
            "SELECT :npuId, :tagNo, :tagName, id.tag_id " +
            "FROM area_tag_ids AS id INNER JOIN npu_info AS npu USING (site_id) " +
            "WHERE npu.npu_id = :npuId AND id.tag_name = :tagName COLLATE NOCASE " +
            "LIMIT 1")
    void insertTagItemWithMerge(long npuId, int tagNo, String tagName);

    // Добавляет пару Id-Name
    @Query("INSERT OR IGNORE INTO area_tag_items(npu_id,tag_number,tag_name,tag_id) " +
            "SELECT :npuId, :tagNo, :tagName, id.tag_id " +
            "FROM area_tag_ids AS id INNER JOIN npu_info AS npu USING (site_id) " +
            "WHERE npu.npu_id = :npuId AND id.tag_name = :tagName " +
            "LIMIT 1")
    void insertTagItemNoMerge(long npuId, int tagNo, String tagName);

    // Удаляет список зон сайта
    @Query("DELETE FROM area_tag_items WHERE site_id = :siteId")
    void clearAllTagItemsForSite(long siteId);

    /**
     * Reads tag_number for an npu and tag_id pair; LIMIT 1 caps the result at one row.
     */
    @Query("SELECT tag_number FROM area_tag_items " +
            "WHERE npu_id = :npuId AND tag_id = :tagId " +
            "LIMIT 1")
    int helper_findTagNoById(long npuId, long tagId);

    // INSERT INTO area_tag_items VALUES (<NpuId>,<TagNo>,<TagId>,<TagName>)
    @Query("INSERT OR IGNORE INTO area_tag_items VALUES (:npuId,:tagNo,:tagId,:tagName)")
    void helper_insertFullTagItem(long npuId, int tagNo, String tagName, long tagId);

    /**
     * Removes the tag items of every npu.
     */
    @Query("DELETE FROM area_tag_items")
    void helper_clearAllTagItems();

    /**
     * Looks up the item by npu and tag number, taking one row at most.
     */
    @Query("SELECT * FROM area_tag_items WHERE npu_id = :npuId AND tag_number = :tagNo LIMIT 1")
    AreaTagItemEntity helper_findTagItemByNo(long npuId, int tagNo);

    /**
     * Lists every row across all npus.
     */
    @Query("SELECT * FROM area_tag_items")
    List<AreaTagItemEntity> helper_findAllTagItems();

    /**
     * Counts the items across all npus.
     */
    @Query("SELECT count(*) FROM area_tag_items")
    int helper_sizeOfTagItems();
}
