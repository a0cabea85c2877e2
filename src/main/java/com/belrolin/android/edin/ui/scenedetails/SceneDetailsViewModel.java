/*
 * Connects the scene detail screen to the app repository, which it reaches by casting the
 * Application to EdinApp. Read methods return LiveData built from repository streams. Action
 * methods forward scene recalls and channel changes with a fixed zero fade time. Scene detail
 * joins two streams into one item: scene info first, then the area name looked up by that info's
 * area id. Several methods set the repository's current scene before reading or refreshing data
 * for that scene.
 */
package com.belrolin.android.edin.ui.scenedetails;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneInfo;
import com.belrolin.android.edin.common.SceneStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SceneDetailsViewModel extends AndroidViewModel
{
    // 0.0s default fade time in milliseconds
    private final int DEFAULT_FADETIME_MS = 0;

    /**
     * Set once in the constructor; the cast throws ClassCastException if the application class is
     * not EdinApp.
     */
    private final EdinApp app;

    public SceneDetailsViewModel(@NonNull Application application)
    {
        super(application);
        // Get the application instance
        app = (EdinApp)application;
    }

    public LiveData<SceneStatus> getSceneStatus(long sceneId)
    {
        // Emits the first status whose scene id equals sceneId, and null when the list is null or
        // has no match; for example, a list with ids 3 and 7 yields null for sceneId 5.
        return Transformations.map(app.edinRepository.getCurrentAreaSceneStatus(),
                currentAreaSceneStatus ->
        {
            return ((currentAreaSceneStatus != null) ?
                            currentAreaSceneStatus.stream()
                                    .filter(item -> item.getSceneId() == sceneId)
                                    .findFirst().orElse(null) :
                            null);
        });
    }

    public LiveData<SceneDetailItem> getSceneDetail(long sceneId)
    {
        // Each call makes a new mediator and one SceneDetailItem, which every update changes and
        // posts again, so observers get the same instance each time.
        MediatorLiveData<SceneDetailItem> mld = new MediatorLiveData<>();

        SceneDetailItem sceneDetailItem = new SceneDetailItem();

        LiveData<SceneInfo> infoLd = app.edinRepository.getSceneInfoFromId(sceneId);
        // The area name source added for the latest info, removed when a later info replaces it
        AtomicReference<LiveData<String>> areaNameLd = new AtomicReference<>();

        mld.addSource(infoLd, sceneInfo ->
        {
            if (sceneInfo != null)
            {
                // Record this info
                long areaId = sceneInfo.getAreaId();
                sceneDetailItem.setInfo(sceneInfo);

                // Posted before the area name arrives, so observers may first see the new info
                // together with the name from an earlier info, or with no name.
                mld.postValue(sceneDetailItem);

                // Refresh the area name for this sceneInfo based on the areaId
                LiveData<String> oldAreaNameLd = areaNameLd.getAndSet(app.edinRepository.getAreaNameFromId(areaId));
                // Removing the previous area name source leaves only the latest area id driving
                // the name, so an older area's name cannot overwrite the current one.
                if (oldAreaNameLd != null)
                {
                    mld.removeSource(oldAreaNameLd);
                }
                mld.addSource(areaNameLd.get(), areaName ->
                {
                    if (areaName != null)
                    {
                        sceneDetailItem.setAreaName(areaName);
                        // postValue hands the item to the main thread; if several posts come
                        // before it runs, only the last one is delivered.
                        mld.postValue(sceneDetailItem);
                    }
                });
            }
        });

        return mld;
    }

    public void setCurrentScene(long sceneId)
    {
        app.edinRepository.setCurrentScene(sceneId);
    }

    public LiveData<List<SceneChannel>> getChannelList(long sceneId)
    {
        app.edinRepository.setCurrentScene(sceneId);
        return app.edinRepository.getCurrentSceneChannels();
    }

    public void recallScene(long sceneId)
    {
        app.edinRepository.recallScene(sceneId, true);
    }

    public void recallSceneAtLevel(long sceneId, int level)
    {
        // Uses DEFAULT_FADETIME_MS, so every level recall from this screen asks for no fade.
        app.edinRepository.recallSceneAtLevel(sceneId, level, DEFAULT_FADETIME_MS);
    }

    public void setChannelLevel(SceneChannel channel, int level)
    {
        app.edinRepository.setChannelToLevel(channel, level, DEFAULT_FADETIME_MS, false);
    }

    public void setChannelRGBColour(SceneChannel channel, int rgb)
    {
        app.edinRepository.setChannelToRGBColour(channel, rgb, DEFAULT_FADETIME_MS, false);
    }

    public void setChannelKelvin(SceneChannel channel, int kelvin)
    {
        app.edinRepository.setChannelToKelvin(channel, kelvin, DEFAULT_FADETIME_MS, false);
    }

    public void refreshChannelStates(long sceneId, int currentSceneLevel)
    {
        // Ensure interface knows which scene is the current scene
        app.edinRepository.setCurrentScene(sceneId);

        // Refresh the channel display states so they have the correct live states on display
        app.edinRepository.updateCurrentSceneChannelStates(sceneId, currentSceneLevel);
    }

    public void saveLiveScene()
    {
        app.edinRepository.saveScene();
    }
}
