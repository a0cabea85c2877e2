package com.belrolin.android.edin.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.belrolin.android.edin.common.SiteItem;

@Entity(tableName = "site_items")
public class SiteItemEntity implements SiteItem {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "site_id")
    private long siteId;

    @ColumnInfo(name = "site_name")
    private String siteName;

    @ColumnInfo(name = "synced_user")
    private String syncedUser;

    @ColumnInfo(name = "initialised")
    private boolean initialised;

    @Ignore
    public SiteItemEntity() {
        this(0, "");
    }

    @Ignore
    public SiteItemEntity(String siteName) {
        this(0, siteName);
    }

    public SiteItemEntity(long siteId, String siteName) {
        this.siteId = siteId;
        this.siteName = siteName;
        // New entities start with no synced user and not initialised, whichever constructor is
        // used.
        this.syncedUser = null;
        this.initialised = false;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    @Override
    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    @Override
    public String getSiteName() {
        return siteName;
    }

    public String getSyncedUser() {
        return syncedUser;
    }

    public void setSyncedUser(String syncedUser) {
        this.syncedUser = syncedUser;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void setInitialised(boolean initialised) {
        this.initialised = initialised;
    }
}
