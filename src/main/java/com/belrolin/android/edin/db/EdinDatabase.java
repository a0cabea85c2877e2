/*
 * Declares the Room database over eleven entity tables and exposes one accessor per DAO, whose
 * implementation Room supplies bound to this database. Changing any entity's columns or keys means
 * raising version 3 and giving Room a way to carry existing data forward. With exportSchema false
 * no schema file is written.
 */
package com.belrolin.android.edin.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(
        entities = {
                // NPU App
                SiteItemEntity.class,
                NpuInfoEntity.class,
                AreaItemEntity.class,
                SceneItemEntity.class,

                // Status
                SceneStatusEntity.class,

                // Preferences
                PreferenceTileOrderEntity.class,

                // Room
                AreaTagIdEntity.class,
                AreaTagItemEntity.class,
                AreaTagLinkEntity.class,

                AreaIdEntity.class,
                SceneIdEntity.class,
        },
        exportSchema = false,
        version = 3

)
public abstract class EdinDatabase extends RoomDatabase {
    public abstract SiteItemDao siteItemDao();
    public abstract NpuInfoDao npuInfoDao();
    public abstract AreaItemDao areaItemDao();
    public abstract SceneItemDao sceneItemDao();
    public abstract SceneStatusDao sceneStatusDao();
    public abstract PreferenceTileOrderDao tileOrderDao();

    // The tag item and tag link DAOs look up area_tag_ids by site, so their site-wide clears
    // depend on this table's rows.
    public abstract AreaTagIdDao tagIdDao();
    public abstract AreaTagItemDao tagItemDao();
    public abstract AreaTagLinkDao tagLinkDao();

    public abstract AreaIdDao areaIdDao();
    public abstract SceneIdDao sceneIdDao();
}
