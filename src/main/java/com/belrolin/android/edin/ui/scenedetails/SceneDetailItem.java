/*
 * Holds a mutable copy of a scene's id, name and area id, taken from any SceneInfo, plus an area
 * name that is set on its own.
 */
package com.belrolin.android.edin.ui.scenedetails;

import com.belrolin.android.edin.common.SceneInfo;

public class SceneDetailItem implements SceneInfo {
    private long sceneId = 0;
    private String sceneName = "";
    private long areaId = 0;
    private String areaName = "";

    /**
     * Copies three fields only; areaName is left untouched, so it must be set separately through
     * setAreaName.
     */
    public void setInfo (SceneInfo aScene) {
        sceneId = aScene.getSceneId();
        sceneName = aScene.getSceneName();
        areaId = aScene.getAreaId();
    }

    @Override
    public long getSceneId() {
        return sceneId;
    }

    @Override
    public String getSceneName() {
        return sceneName;
    }

    @Override
    public long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
    public void setAreaName (String newName) {
        areaName = newName;
    }

}
