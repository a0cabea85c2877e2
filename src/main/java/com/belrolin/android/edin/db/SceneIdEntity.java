package com.belrolin.android.edin.db;

import static androidx.room.ForeignKey.CASCADE;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.belrolin.android.edin.common.SceneInfo;

/**
 * Each scene id links to one area through area_id; the foreign key actions follow the referenced
 * area.
 */
@Entity(tableName = "scene_ids",
        foreignKeys = {@ForeignKey(entity = AreaIdEntity.class,
                parentColumns = {"area_id"},
                childColumns = {"area_id"},
                // When deleting any referred area item, also delete this scene id
                onDelete = CASCADE,
                // When updating the referred area id, also update the link in the scene id
                onUpdate = CASCADE)})
public class SceneIdEntity implements SceneInfo {
    // An id of 0 on insert lets SQLite assign the next rowid.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "scene_id") private long sceneId;
    @ColumnInfo(name = "scene_name") @Nullable private String sceneName;
    // Indexed because queries and the foreign key filter by area_id.
    @ColumnInfo(name = "area_id", index = true) private long areaId;

    // Room ignores this constructor and uses the two-argument one, then sets the id.
    @Ignore
    public SceneIdEntity(long sceneId, String sceneName, long areaId) {
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        this.areaId = areaId;
    }

    // Scene id is left at 0 so the database can generate it
    public SceneIdEntity(String sceneName, long areaId) {
        this(0, sceneName, areaId);
    }

    // Room calls this to fill in the stored id after construction.
    public void setSceneId(long sceneId) { this.sceneId = sceneId; }
    public void setSceneName(String sceneName) { this.sceneName = sceneName; }
    public void setAreaId(long areaId) { this.areaId = areaId; }

    @Override public long getSceneId() { return sceneId; }
    @Override public String getSceneName() { return sceneName; }
    @Override public long getAreaId() { return areaId; }
}
