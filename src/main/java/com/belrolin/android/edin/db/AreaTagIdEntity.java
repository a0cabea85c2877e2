package com.belrolin.android.edin.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

/**
 * tag_id alone is not the key; uniqueness of a name within a site comes from the separate index.
 */
@Entity(tableName = "area_tag_ids", primaryKeys = { "tag_id", "site_id", "tag_name" },
indices = { @Index(unique = true, value = { "site_id", "tag_name" })
})
public class AreaTagIdEntity
{
    @ColumnInfo(name = "tag_id")
    private long tagId;

    @ColumnInfo(name = "site_id")
    private final long siteId;

    @ColumnInfo(name = "tag_name")
    @NonNull
    private String tagName;

    // Room ignores this constructor and builds rows through the three-argument one, so the final
    // siteId is set too.
    @Ignore
    public AreaTagIdEntity() {
        this(0L, "");
    }

    public AreaTagIdEntity(long tagId, long siteId, @NonNull String tagName) {
        this.tagId = tagId;
        this.siteId = siteId;
        this.tagName = tagName;
    }

    @Ignore
    public AreaTagIdEntity(long siteId, @NonNull String tagName) {
        this(0L, siteId, tagName);
    }

    public void setTagName(@NonNull String tagName) {
        this.tagName = tagName;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long id) {
        this.tagId = id;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getTagName() {
        return tagName;
    }

    // Equality looks only at tagId, so unsaved entities with the default id 0 all compare equal;
    // hashCode follows the same id.
    @Override
    public boolean equals(Object otherObj){
        if (otherObj == null) return false;
        if (otherObj.getClass() != getClass()) {
            return false;
        }
        AreaTagIdEntity other = (AreaTagIdEntity)otherObj;
        return this.tagId == other.tagId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(tagId);
    }
}
