package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Data Access Object for preference tile order records.
 */

@Dao
public interface PreferenceTileOrderDao {
    /**
     * Rows come back in ascending position order, which is the order the tiles are shown in.
     */
    @Query("SELECT * FROM preference_tile_order WHERE site_id=(:siteId) AND user_id=(:userId) ORDER BY position")
    List<PreferenceTileOrderEntity> findAllItemsForUser(long siteId, String userId);

    // =============== Inserting and Clearing Rows ================
    @Query("INSERT OR REPLACE INTO preference_tile_order (site_id, user_id, tile_label, position) " +
            "VALUES (:siteId, :userId, :tileLabel, :position) ON CONFLICT(site_id, tile_label) DO UPDATE SET position=excluded.position")
    void insertTileOrderWithMerge(long siteId, String userId, String tileLabel, int position);

    /**
     * OR REPLACE deletes any row that clashes on a unique key and inserts the new one, so user_id
     * is overwritten too.
     */
    @Query("INSERT OR REPLACE INTO preference_tile_order (site_id, user_id, tile_label, position) " +
            "VALUES (:siteId, :userId, :tileLabel, :position)")
    void insertTileOrderNoMerge(long siteId, String userId, String tileLabel, int position);

    /**
     * Clear all stored preference tile records of a user at a site.
     */
    @Query("DELETE FROM preference_tile_order WHERE site_id = :siteId AND user_id = :userId")
    void clearAllItemsForUser(long siteId, String userId);

    /**
     * Clear all stored preference tile records of a site.
     */
    @Query("DELETE FROM preference_tile_order WHERE site_id = :siteId")
    void clearAllItemsForSite(long siteId);

    /**
     * Clear all stored preference tile records.
     */
    @Query("DELETE FROM preference_tile_order")
    void helper_clearAllItems();

    // ========================= Utility =========================
    @Query("SELECT * FROM preference_tile_order")
    List<PreferenceTileOrderEntity> helper_findAllItems();

    /**
     * Returns the number of rows across all sites and users.
     */
    @Query("SELECT count(*) FROM preference_tile_order")
    int helper_sizeOfItems();
}
