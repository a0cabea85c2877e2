/*
 * Declares the Room queries on area_tag_ids, the list of tag names for each site, which
 * AreaTagIdDao_Impl carries out. Names are inserted with or without a case-insensitive duplicate
 * check, and helper methods insert rows with explicit ids, clear, list and count.
 */
package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AreaTagIdDao {
    // Добавляет название зоны, если у сайта ещё нет такого названия (без учёта регистра)
    @Query("INSERT OR IGNORE INTO area_tag_ids(site_id,tag_name) " +
            "SELECT :siteId, :tagName " +
            "WHERE NOT EXISTS (" +
            "   SELECT * " +
            "   FROM area_tag_ids " +
            "   WHERE site_id = :siteId AND tag_name = :tagName COLLATE NOCASE)")
    void insertTagIdWithMerge(long siteId, String tagName);

    // Добавляет название зоны
    @Query("INSERT OR IGNORE INTO area_tag_ids(site_id,tag_name) VALUES(:siteId, :tagName)")
    void insertTagIdNoMerge(long siteId, String tagName);

    // Удаляет список зон сайта
    @Query("DELETE FROM area_tag_ids WHERE site_id = :siteId")
    void clearAllTagIdsForSite(long siteId);

    // INSERT INTO area_tag_ids VALUES (<TagId>,<SiteId>,<TagName>)
    @Query("INSERT OR IGNORE INTO area_tag_ids(tag_id,site_id,tag_name) VALUES (:tagId,:siteId,:tagName)")
    void helper_insertFullTagId(long tagId, long siteId, String tagName);

    /**
     * Removes the names of every site.
     */
    @Query("DELETE FROM area_tag_ids")
    void helper_clearAllTagIds();

    /**
     * Returns an empty list when the site has no names.
     */
    @Query("SELECT * FROM area_tag_ids WHERE site_id = :siteId ")
    List<AreaTagIdEntity> findAllTagIdsForSite(long siteId);

    @Query("SELECT * FROM area_tag_ids")
    List<AreaTagIdEntity> helper_findAllTagIds();

    /**
     * Counts the rows across all sites.
     */
    @Query("SELECT count(*) FROM area_tag_ids")
    int helper_sizeOfTagIds();
}
