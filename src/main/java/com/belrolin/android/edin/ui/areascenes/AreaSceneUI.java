/*
 * Holds one scene's fixed id and name with LiveData for its active flag and level, so a view can
 * follow one scene's changes without the list being rebuilt.
 */
package com.belrolin.android.edin.ui.areascenes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class AreaSceneUI {

    private final long sceneId;
    private final String sceneName;
    private final MutableLiveData<Boolean> liveSceneActive;
    private final MutableLiveData<Integer> liveSceneLevel;

    public AreaSceneUI(long sceneId, String sceneName) {
        // New scenes start inactive at level 0.
        this(sceneId, sceneName, false, 0);
    }

    public AreaSceneUI(long sceneId, String sceneName, boolean sceneActive, int sceneLevel) {
        this.sceneId = sceneId;
        this.sceneName = sceneName;

        liveSceneActive = new MutableLiveData<>(sceneActive);
        liveSceneLevel = new MutableLiveData<>(sceneLevel);
    }

    public long getSceneId() {
        return sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public LiveData<Boolean> getSceneActive() {
        return liveSceneActive;
    }
    public void updateSceneActive(boolean active) {
        // postValue can be called from any thread and delivers on the main thread later, so
        // getValue straight after may still return the old value.
        liveSceneActive.postValue(active);
    }

    public LiveData<Integer> getSceneLevel() {
        return liveSceneLevel;
    }
    public void updateSceneLevel(int level) {
        liveSceneLevel.postValue(level);
    }
}
