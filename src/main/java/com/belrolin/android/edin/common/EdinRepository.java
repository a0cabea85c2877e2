/*
 * Declares the operations the app's screens call to list, add, change and connect to saved sites,
 * and to browse and control the site's areas, scenes and channels. Most queries hand back
 * LiveData, so callers observe results instead of blocking; a few, such as getCurrentNpuList and
 * getCurrentUser, return values directly. Getters for the current site, area and scene pair with
 * calls such as connectToSiteById, setCurrentArea and setCurrentScene, and methods like
 * getCurrentAreaSceneInfo and getCurrentSceneChannels are named for that current selection.
 */
package com.belrolin.android.edin.common;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface EdinRepository {
    /**
     * Sentinel value -1 for an id that is not known.
     */
    long UNKNOWN_ID = -1;

    void logout();

    boolean isSiteDataValid();
    void checkSiteHealth();

    LiveData<List<SiteItem>> getSavedSiteItems(boolean refreshList);
    UserCredentials getCurrentUser();
    LiveData<ResultCode> connectToSiteById(long siteId, UserCredentials userCredentials);
    LiveData<ResultCode> connectToNewSite(SiteInfo savedSiteInfo, UserCredentials userCredentials);
    LiveData<ResultCode> checkConnection(SiteInfo siteInfo);
    void disconnectFromSite();

    long getCurrentSiteId();
    String getCurrentSiteName();
    LiveData<SiteInfo> getSiteInfoFromId(long siteId);
    LiveData<SiteInfo> getSiteInfoFromName(String siteName);
    LiveData<Long> addSite(SiteInfo site);
    void modifySite(SiteInfo site);
    void deleteSite(long siteId);

    List<NpuInfo> getCurrentNpuList();
    LiveData<List<SiteError>> getSiteErrorList();

    void updateSiteData();

    long getCurrentAreaId();
    String getCurrentAreaName();
    LiveData<List<AreaInfo>> getAreaInfo();
    void setCurrentArea(long areaId);
    /**
     * With notify set, observers of the current scene's channels are told of the change.
     */
    void setChannelToRGBColour(SceneChannel channel, int rgb, int fadeTime, boolean notify);
    void setChannelToLevel(SceneChannel channel, int level, int fadeTime, boolean notify);
    void setChannelToKelvin(SceneChannel channel, int kelvin, int fadeTime, boolean notify);
    void updateCurrentSceneChannelStates(long sceneId, int sceneLevel);
    LiveData<String> getAreaNameFromId(long id);
    void saveUserOrder(List<AreaInfo> areaInfo);
    LiveData<List<AreaTagInfo>> getAreaTagInfo();

    long getCurrentSceneId();
    LiveData<SceneInfo> getSceneInfoFromId(long id);
    LiveData<List<SceneInfo>> getCurrentAreaSceneInfo();
    LiveData<List<SceneStatus>> getCurrentAreaSceneStatus();
    void setCurrentScene(long sceneId);
    void recallScene(long id, boolean updateSceneStatus);
    void fastRecallScene(long id, boolean updateSceneStatus);
    void recallSceneAtLevel(long sceneId, int level, int fadeTime);
    void adjustSceneLevel(long id, int adjustment);
    void saveScene();
    LiveData<List<SceneChannel>> getCurrentSceneChannels();

    /**
     * Outcome values that connectToSiteById, connectToNewSite and checkConnection publish through
     * their LiveData results, with RESULT_PENDING as a separate state from success and failure.
     */
    enum ResultCode {RESULT_PENDING, RESULT_OK, RESULT_FAILED}
}
