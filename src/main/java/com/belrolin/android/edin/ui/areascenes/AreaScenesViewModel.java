package com.belrolin.android.edin.ui.areascenes;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.AreaInfo;
import com.belrolin.android.edin.common.SceneInfo;
import com.belrolin.android.edin.common.SceneStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Builds the scene list for the current area and keeps each scene's active state and level in step
 * with status updates.
 */
public class AreaScenesViewModel extends AndroidViewModel {

    private final EdinApp app;
    private MediatorLiveData<List<AreaSceneUI>> scenesForArea;
    private final long currentAreaId = Long.MAX_VALUE;

    public static final int NUDGE_STEP=5;

    public AreaScenesViewModel(@NonNull Application application) {
        super(application);
        app = (EdinApp) application;
    }

    public LiveData<AreaInfo> getCurrentAreaInfo() {
        // The area id is read once, so the mapping keeps using that id even if the current area
        // changes later.
        long areaId = app.edinRepository.getCurrentAreaId();
        return Transformations.map(app.edinRepository.getAreaInfo(), areaInfo ->
            areaInfo.stream().filter(info -> (info.getAreaId() == areaId)).findFirst().orElse(null));
    }

    public LiveData<List<AreaSceneUI>> getScenesForCurrentArea() {
        LiveData<List<SceneInfo>> sceneInfo = app.edinRepository.getCurrentAreaSceneInfo();
        LiveData<List<SceneStatus>> sceneStatus = app.edinRepository.getCurrentAreaSceneStatus();
        // A new mediator is made on every call, replacing the field; callers should observe the
        // returned instance.
        scenesForArea = new MediatorLiveData<>();

        // Each new scene list gives fresh AreaSceneUI objects with the latest status, or inactive
        // state and level 0 for a scene that has none yet.
        scenesForArea.addSource(sceneInfo, allScenes -> {
            // We first get a list of scenes from the server. We sort it by id to ensure keyboard
            // mapping.
            List<SceneInfo> sortedScenes = allScenes.stream().sorted((x1, x2) -> (int) (x1.getSceneId() - x2.getSceneId()))
                            .collect(Collectors.toList());
            List<AreaSceneUI> sceneAreaList = new ArrayList<>();
            for (SceneInfo scene : sortedScenes) {
                // Add each scene to the list.
                SceneStatus status = (sceneStatus.getValue() == null) ? null : sceneStatus.getValue().stream()
                        .filter(item -> item.getSceneId() == scene.getSceneId()).findFirst().orElse(null);
                sceneAreaList.add((status == null) ? new AreaSceneUI(scene.getSceneId(), scene.getSceneName())
                        : new AreaSceneUI(scene.getSceneId(), scene.getSceneName(), status.isSceneActive(), status.getSceneLevel()));
            }

            // Update UI scenes
            scenesForArea.setValue(sceneAreaList);
        });

        // Status is applied to the current list; status arriving before any scene list is applied
        // when the list arrives.
        scenesForArea.addSource(sceneStatus, allScenesStatus -> {
            List<AreaSceneUI> sceneAreas = scenesForArea.getValue();
            // A null status list resets only scenes whose active value has been set.
            if (allScenesStatus == null) {
                // control has been disconnected so reset scenes to default
                if (sceneAreas != null) {
                    for (AreaSceneUI scene : sceneAreas) {
                        if (scene.getSceneActive().getValue() != null) {
                            scene.updateSceneActive(false);
                            scene.updateSceneLevel(0);
                        }
                    }
                }
            } else {
                if (sceneAreas != null) {
                    for (SceneStatus sceneStatusUpdate : allScenesStatus) {
                        // Now find the matching scene in the status list
                        AreaSceneUI sceneUI = sceneAreas.stream().filter(sceneStatusUI -> sceneStatusUI.getSceneId() == sceneStatusUpdate.getSceneId()).findFirst().orElse(null);
                        // And if an entry is found, override the active state
                        if (sceneUI != null) {
                            sceneUI.updateSceneActive(sceneStatusUpdate.isSceneActive());
                            sceneUI.updateSceneLevel(sceneStatusUpdate.getSceneLevel());
                        }
                    }
                }
            }
        });
        return scenesForArea;
    }

    public void updateSceneStatesForCurrentArea() {
        long id = app.edinRepository.getCurrentAreaId();
        app.edinRepository.setCurrentArea(id);
    }

    public void recallScene(long sceneId) {
        app.edinRepository.recallScene(sceneId, true);
    }

    public void fastRecallScene(long sceneId) {
        app.edinRepository.fastRecallScene(sceneId, true);
    }

    public void snapToScene(long sceneId) {
        // Recalls the scene at level 255 with the last argument 0, before the channels screen
        // opens.
        app.edinRepository.recallSceneAtLevel(sceneId, 255, 0);
    }

    public void nudgeUpScene(long sceneId) {
        // Nudges change the level by NUDGE_STEP (5) each press, negative for down.
        app.edinRepository.adjustSceneLevel(sceneId, NUDGE_STEP);
    }

    public void nudgeDownScene(long sceneId) {
        app.edinRepository.adjustSceneLevel(sceneId, -NUDGE_STEP);
    }
}
