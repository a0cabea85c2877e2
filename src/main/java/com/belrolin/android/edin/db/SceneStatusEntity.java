/*
 * Holds one scene's stored status as a row of the scene_status table, keyed by sceneId, with
 * areaId indexed. The identifying fields are fixed at construction. The on/off state and level
 * start as false and 0 and change only through their setters.
 */
package com.belrolin.android.edin.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "scene_status")
public class SceneStatusEntity {
    @PrimaryKey
    private final long sceneId;

    /**
     * The index lets lookups that filter by areaId avoid scanning the whole table.
     */
    @ColumnInfo(index = true)
    private final long areaId;

    private final long npuId;
    private final int sceneNo;
    private boolean sceneState;
    private int sceneLevel;

    public SceneStatusEntity(long npuId, int sceneNo, long sceneId, long areaId) {
        this.npuId = npuId;
        this.sceneNo = sceneNo;
        this.sceneState = false;
        this.sceneLevel = 0;
        this.sceneId = sceneId;
        this.areaId = areaId;
    }

    public void setSceneState(boolean sceneState) {
        this.sceneState = sceneState;
    }

    public void setSceneLevel(int sceneLevel) {
        this.sceneLevel = sceneLevel;
    }

    public long getNpuId() {
        return npuId;
    }

    public int getSceneNo() {
        return sceneNo;
    }

    public boolean getSceneState() {
        return sceneState;
    }

    public int getSceneLevel() {
        return sceneLevel;
    }

    public long getSceneId() {
        return sceneId;
    }

    public long getAreaId() {
        return areaId;
    }

}
