/*
 * A thin layer between the scene-channel screen and the repository held by EdinApp, plus LiveData
 * derivations for a scene's status and detail. Several calls set the repository's current scene
 * (getChannelList, setCurrentScene, refreshChannelStates), and saveScene resets it to -1 after
 * saving, so call order decides which scene the repository treats as current. Every recall and
 * channel change here passes a zero fade time.
 */
package com.belrolin.android.edin.ui.scenechannels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneStatus;
import com.belrolin.android.edin.ui.scenedetails.SceneDetailItem;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

public class SceneChannelsViewModel extends AndroidViewModel {

    /**
     * Passed as the fade time to every repository call here that takes one, so changes apply
     * without a fade.
     */
    private final int DEFAULT_FADETIME_MS = 0;
    private final EdinApp app;

    public SceneChannelsViewModel(Application application) {
        super(application);
        // Assumes the Application is EdinApp; any other class throws ClassCastException here.
        app = (EdinApp)application;
    }

    public LiveData<SceneStatus> getSceneStatus(long sceneId) {
        // Picks the first entry in the current area's status list whose id matches. Both a null
        // list and no match give null.
        return Transformations.map(app.edinRepository.getCurrentAreaSceneStatus(),
                input -> {
            if (input != null) {
                Optional<SceneStatus> status = input.stream()
                        .filter(item -> item.getSceneId() == sceneId)
                        .findFirst();
                return status.orElse(null);
            }
            return null;
        });
    }

    public LiveData<List<SceneChannel>> getChannelList(long sceneId) {
        // The current scene must be set first, because the returned LiveData carries the channels
        // of whatever scene is current.
        app.edinRepository.setCurrentScene(sceneId);
        return app.edinRepository.getCurrentSceneChannels();
    }

    public LiveData<SceneDetailItem> getSceneDetail(long sceneId) {
        MediatorLiveData<SceneDetailItem> liveDetail = new MediatorLiveData<>();
        // One item is mutated and reposted on every update, so observers receive the same instance
        // each time.
        SceneDetailItem detail = new SceneDetailItem();
        // The area name source added for the latest info, removed when a later info replaces it
        AtomicReference<LiveData<String>> liveAreaName = new AtomicReference<>();
        liveDetail.addSource(app.edinRepository.getSceneInfoFromId(sceneId), info -> {
            if (info != null) {
                long areaId = info.getAreaId();
                detail.setInfo(info);
                // postValue may coalesce several quick posts, leaving observers only the latest.
                liveDetail.postValue(detail);
                // Runs on every non-null info emission, in place of the source the last one added.
                LiveData<String> oldAreaName = liveAreaName.getAndSet(app.edinRepository.getAreaNameFromId(areaId));
                // Dropping the previous area's source stops a late name from an old area
                // overwriting the name of the area now shown.
                if (oldAreaName != null) {
                    liveDetail.removeSource(oldAreaName);
                }
                liveDetail.addSource(liveAreaName.get(), areaName -> {
                    if (areaName != null) {
                        detail.setAreaName(areaName);
                        liveDetail.postValue(detail);
                    }
                });
            }
        });
        return liveDetail;
    }

    public void setCurrentScene(long sceneId) {
        app.edinRepository.setCurrentScene(sceneId);
    }

    public void recallScene(long sceneId) {
        app.edinRepository.recallScene(sceneId, false);
    }

    public void recallSceneAtLevel(long sceneId, int level) {
        app.edinRepository.recallSceneAtLevel(sceneId, level, DEFAULT_FADETIME_MS);
    }

    public void setChannelLevel(SceneChannel channel, int level) {
        app.edinRepository.setChannelToLevel(channel, level, DEFAULT_FADETIME_MS, false);
    }

    public void setChannelRGBColour(SceneChannel channel, int RGBcolour) {
        app.edinRepository.setChannelToRGBColour(channel, RGBcolour, DEFAULT_FADETIME_MS, false);
    }

    public void setChannelKelvin(SceneChannel channel, int kelvin) {
        app.edinRepository.setChannelToKelvin(channel, kelvin, DEFAULT_FADETIME_MS, false);
    }

    /**
     * Sets the scene as current, recalls it at the given level, then updates the channel states at
     * that same level. The fragment passes 255.
     */
    public void refreshChannelStates(long sceneId, int currentSceneLevel) {
        app.edinRepository.setCurrentScene(sceneId);
        app.edinRepository.recallSceneAtLevel(sceneId, currentSceneLevel, DEFAULT_FADETIME_MS);
        app.edinRepository.updateCurrentSceneChannelStates(sceneId, currentSceneLevel);
    }

    public void saveScene() {
        app.edinRepository.saveScene();
        // After saving, -1 clears the current scene, so a later getChannelList or setCurrentScene
        // must set it again.
        app.edinRepository.setCurrentScene(-1L);
    }
}
