/*
 * Holds one immutable scene_items row that links an npu's scene number to a scene id and an area
 * id; Room builds rows through the five-argument constructor and reads them through the getters.
 * The primary key (npu_id, scene_number) and the unique (npu_id, scene_id) index together make
 * each npu map its scene numbers to scene ids one-to-one.
 */
package com.belrolin.android.edin.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

@Entity(tableName = "scene_items", primaryKeys = { "npu_id", "scene_number" },
        indices = { @Index(value = {"npu_id","scene_number"}) ,
                    @Index(value = {"npu_id","scene_id"},unique = true) ,
                    @Index(value = "area_id") })
public class SceneItemEntity {

@ColumnInfo(name = "scene_number")
private final int sceneNo;

@ColumnInfo(name = "npu_id")
private final long npuId;

@ColumnInfo(name = "scene_name")
private final String sceneName;

@ColumnInfo(name = "scene_id")
private final long sceneId;

@ColumnInfo(name = "area_id")
private final long areaId;

public SceneItemEntity(long npuId, int sceneNo, String sceneName, long sceneId, long areaId){
    this.npuId = npuId;
    this.sceneNo = sceneNo;
    this.sceneName = sceneName;
    this.sceneId = sceneId;
    this.areaId = areaId;
}

public long getNpuId() {
    return npuId;
}

public int getSceneNo() {
    return sceneNo;
}

public String getSceneName() {
    return sceneName;
}

public long getSceneId() {
    return sceneId;
}

public long getAreaId() {
    return areaId;
}
}
