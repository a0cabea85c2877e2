/*
 * Declares the Room queries on the site_items table: inserting a site, updating one site's user,
 * name or initialised flag by site_id, deleting one or all sites, and reading sites by id, by name
 * or in full. The insert and the user and name updates skip a row that would break a constraint
 * instead of failing.
 */
package com.belrolin.android.edin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface SiteItemDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(SiteItemEntity site);

    @Transaction
    @Query("UPDATE OR IGNORE site_items SET synced_user = :userCredentials WHERE site_id = :siteId")
    void updateUser(long siteId, String userCredentials);

    /**
     * Renaming a site also sets synced_user to null, so the stored user is dropped whenever the
     * name changes.
     */
    @Transaction
    @Query("UPDATE OR IGNORE site_items SET site_name = :siteName, synced_user = null WHERE site_id = :siteId")
    void updateName(long siteId, String siteName);

    @Transaction
    @Query("UPDATE site_items SET initialised = :initialised WHERE site_id = :siteId")
    void updateInitialised(long siteId, boolean initialised);

    @Transaction
    @Query("DELETE FROM site_items WHERE site_id = :siteId")
    void delete(long siteId);

    @Transaction
    @Query("DELETE FROM site_items")
    void clearAllSiteItems();

    @Query("SELECT site_id, site_name, synced_user, initialised FROM site_items")
    List<SiteItemEntity> findAllSiteItems();

    @Query("SELECT site_id, site_name, synced_user, initialised  FROM site_items WHERE site_name = :siteName LIMIT 1")
    SiteItemEntity findSiteByName(String siteName);

    @Query("SELECT site_id, site_name, synced_user, initialised  FROM site_items WHERE site_id = :siteId LIMIT 1")
    SiteItemEntity findSiteById(long siteId);


    /** Helper Functions */

    @Query("SELECT count(*) FROM site_items")
    int helper_sizeOfSiteItems();
}
