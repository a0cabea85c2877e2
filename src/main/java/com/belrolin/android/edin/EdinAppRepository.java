/*
 * Implements EdinRepository by forwarding each call, unchanged, to whichever of two wrapped
 * repositories is active. The constructor starts in live mode, and setDemoMode swaps the target
 * reference for every later call. No LiveData is published on a switch, so LiveData objects
 * returned earlier keep coming from the repository that created them.
 */
package com.belrolin.android.edin;

import androidx.lifecycle.LiveData;

import com.belrolin.android.edin.common.AreaInfo;
import com.belrolin.android.edin.common.AreaTagInfo;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneInfo;
import com.belrolin.android.edin.common.SceneStatus;
import com.belrolin.android.edin.common.SiteError;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.common.SiteItem;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.demo.EdinRepositoryDemo;
import com.belrolin.android.edin.live.EdinRepositoryLive;

import java.util.List;

/*
   Pass-through repository that switches between live and demo modes.
 */

public class EdinAppRepository implements EdinRepository {
    /**
     * Fixed at construction, so setDemoMode can only choose between these two. Neither is checked
     * for null, so a null one fails only when that mode is active and a call is made.
     */
    private final EdinRepository liveRepository;
    private final EdinRepository demoRepository;
    /**
     * The active delegate, read afresh by every forwarding method, so a switch takes effect on the
     * next call.
     */
    private EdinRepository repository;

    public EdinAppRepository(EdinRepositoryLive live, EdinRepositoryDemo demo) {
        liveRepository = live;
        demoRepository = demo;
        // Starts live, so isDemoModeActive returns false until setDemoMode(true) is called.
        repository = live;
    }

    public void setDemoMode(boolean demoMode) {
        // Passing the current mode again reassigns the same reference and changes nothing.
        repository = demoMode ? demoRepository : liveRepository;
    }

    public boolean isDemoModeActive() {
        // Compares references: it is true whenever the active delegate is not the live instance.
        return (repository != liveRepository);
    }

    /*
       Data Loading and Saving
     */

    @Override
    public LiveData<Long> addSite(SiteInfo siteData) {
        // Returns the delegate's LiveData itself, so observers stay tied to the repository that
        // was active when this was called.
        return repository.addSite(siteData);
    }

    @Override
    public void deleteSite(long siteId) {
        repository.deleteSite(siteId);
    }

    @Override
    public void modifySite(SiteInfo siteData) {
        repository.modifySite(siteData);
    }

    @Override
    public LiveData<List<SiteItem>> getSavedSiteItems(boolean refreshList) {
        // refreshList is forwarded untouched, and any reload it triggers is decided by the
        // delegate.
        return repository.getSavedSiteItems(refreshList);
    }

    @Override
    public LiveData<SiteInfo> getSiteInfoFromName(String siteName) {
        return repository.getSiteInfoFromName(siteName);
    }

    @Override
    public LiveData<SiteInfo> getSiteInfoFromId(long siteId) {
        return repository.getSiteInfoFromId(siteId);
    }

    /*
       Connection
     */

    @Override
    public LiveData<ResultCode> checkConnection(SiteInfo siteData) {
        // Nothing is cached here, so a check made in one mode and a connect made in another go to
        // two different repositories.
        return repository.checkConnection(siteData);
    }

    @Override
    public LiveData<ResultCode> connectToSiteById(long siteId, UserCredentials userData) {
        return repository.connectToSiteById(siteId, userData);
    }

    @Override
    public LiveData<ResultCode> connectToNewSite(SiteInfo siteData, UserCredentials userData) {
        return repository.connectToNewSite(siteData, userData);
    }

    @Override
    public void disconnectFromSite() {
        // Only the active delegate is disconnected; the inactive one receives no call.
        repository.disconnectFromSite();
    }

    @Override
    public void logout() {
        repository.logout();
    }

    @Override
    public boolean isSiteDataValid() {
        return repository.isSiteDataValid();
    }

    @Override
    public void updateSiteData() {
        repository.updateSiteData();
    }

    @Override
    public void checkSiteHealth() {
        repository.checkSiteHealth();
    }

    @Override
    public LiveData<List<SiteError>> getSiteErrorList() {
        return repository.getSiteErrorList();
    }

    /*
       Current Site State
     */

    @Override
    public long getCurrentSiteId() {
        // These getters read the active delegate at call time, so values read before and after a
        // mode switch can come from different repositories.
        return repository.getCurrentSiteId();
    }

    @Override
    public String getCurrentSiteName() {
        return repository.getCurrentSiteName();
    }

    @Override
    public UserCredentials getCurrentUser() {
        return repository.getCurrentUser();
    }

    @Override
    public List<NpuInfo> getCurrentNpuList() {
        return repository.getCurrentNpuList();
    }

    @Override
    public long getCurrentAreaId() {
        return repository.getCurrentAreaId();
    }

    @Override
    public String getCurrentAreaName() {
        return repository.getCurrentAreaName();
    }

    @Override
    public long getCurrentSceneId() {
        return repository.getCurrentSceneId();
    }

    @Override
    public void setCurrentArea(long areaId) {
        // Only the active delegate receives the new area or scene selection.
        repository.setCurrentArea(areaId);
    }

    @Override
    public void setCurrentScene(long sceneId) {
        repository.setCurrentScene(sceneId);
    }

    @Override
    public LiveData<List<AreaInfo>> getAreaInfo() {
        return repository.getAreaInfo();
    }

    @Override
    public LiveData<List<AreaTagInfo>> getAreaTagInfo() {
        return repository.getAreaTagInfo();
    }

    @Override
    public void saveUserOrder(List<AreaInfo> areaInfoList) {
        repository.saveUserOrder(areaInfoList);
    }

    @Override
    public LiveData<List<SceneInfo>> getCurrentAreaSceneInfo() {
        return repository.getCurrentAreaSceneInfo();
    }

    @Override
    public LiveData<List<SceneStatus>> getCurrentAreaSceneStatus() {
        return repository.getCurrentAreaSceneStatus();
    }

    @Override
    public LiveData<List<SceneChannel>> getCurrentSceneChannels() {
        return repository.getCurrentSceneChannels();
    }

    @Override
    public LiveData<String> getAreaNameFromId(long areaId) {
        return repository.getAreaNameFromId(areaId);
    }

    @Override
    public LiveData<SceneInfo> getSceneInfoFromId(long sceneId) {
        return repository.getSceneInfoFromId(sceneId);
    }

    /**
     * Takes a scene id and forwards it as is.
     */
    @Override
    public void recallScene(long sceneId, boolean updateSceneStatus) {
        repository.recallScene(sceneId, updateSceneStatus);
    }

    @Override
    public void recallSceneAtLevel(long sceneId, int level, int fadeTime) {
        // level and fadeTime pass through here without range checks, so any limits are applied by
        // the delegate.
        repository.recallSceneAtLevel(sceneId, level, fadeTime);
    }

    @Override
    public void fastRecallScene(long sceneId, boolean updateSceneStatus) {
        repository.fastRecallScene(sceneId, updateSceneStatus);

    }

    @Override
    public void adjustSceneLevel(long sceneId, int adjustment) {
        repository.adjustSceneLevel(sceneId, adjustment);
    }

    @Override
    public void updateCurrentSceneChannelStates(long sceneId, int currentSceneLevel) {
        repository.updateCurrentSceneChannelStates(sceneId, currentSceneLevel);
    }

    @Override
    public void setChannelToLevel(SceneChannel channel, int level, int fadeTime, boolean notify) {
        // fadeTime and the notify flag are forwarded as given; the RGB and kelvin setters below
        // work the same way.
        repository.setChannelToLevel(channel, level, fadeTime, notify);
    }

    @Override
    public void setChannelToRGBColour(SceneChannel channel, int rgb, int fadeTime, boolean notify) {
        repository.setChannelToRGBColour(channel,rgb, fadeTime, notify);
    }

    @Override
    public void setChannelToKelvin(SceneChannel channel, int kelvin, int fadeTime, boolean notify) {
        repository.setChannelToKelvin(channel, kelvin, fadeTime, notify);
    }

    @Override
    public void saveScene() {
        // Saves only through the active delegate, so in demo mode nothing reaches the live
        // repository.
        repository.saveScene();
    }
}
