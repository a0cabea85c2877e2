/*
 * Keeps a set of saved lighting sites, each with its list of NPUs, in a local database, and acts
 * as the live link to the NPUs of whichever site is connected. Most public calls wrap their work
 * in a task on the shared scheduled executor. That work reads or writes the database and sends
 * gateway requests. Their responses come back to the process* callbacks, which parse the reply,
 * merge it into database tables and repost the matching LiveData list. The current site, area and
 * scene ids, the in-memory NPU list, the site error list and the channel caches for the current
 * scene are shared by all of these paths. A site must be connected through doConnectToSite before
 * area, scene and channel calls have any NPUs to address, and disconnectFromSite or logout reset
 * that state.
 */
package com.belrolin.android.edin.live;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrolin.android.edin.common.AreaInfo;
import com.belrolin.android.edin.common.AreaTagInfo;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneInfo;
import com.belrolin.android.edin.common.SceneKelvinChannel;
import com.belrolin.android.edin.common.SceneLevelChannel;
import com.belrolin.android.edin.common.SceneRgbChannel;
import com.belrolin.android.edin.common.SceneStatus;
import com.belrolin.android.edin.common.SiteError;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.common.SiteItem;
import com.belrolin.android.edin.common.SystemError;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.db.AreaItemEntity;
import com.belrolin.android.edin.db.AreaTagIdEntity;
import com.belrolin.android.edin.db.EdinDatabase;
import com.belrolin.android.edin.db.NpuInfoEntity;
import com.belrolin.android.edin.db.SceneIdEntity;
import com.belrolin.android.edin.db.SiteItemEntity;
import com.belrolin.android.edin.demo.SceneChannelBaseItem;
import com.belrolin.android.edin.demo.SceneKelvinChannelItem;
import com.belrolin.android.edin.demo.SceneLevelChannelItem;
import com.belrolin.android.edin.demo.SceneRgbChannelItem;
import com.belrolin.android.edin.net.AreaInfoItem;
import com.belrolin.android.edin.net.AreaTagInfoItem;
import com.belrolin.android.edin.net.AreaTagLinkItem;
import com.belrolin.android.edin.net.ChannelLevelInfoItem;
import com.belrolin.android.edin.net.ChannelNameInfoItem;
import com.belrolin.android.edin.net.ChannelRgbColourInfoItem;
import com.belrolin.android.edin.net.ChannelSetInfoItem;
import com.belrolin.android.edin.net.ChannelTWColourInfoItem;
import com.belrolin.android.edin.net.SceneInfoItem;
import com.belrolin.android.edin.net.SceneStatusItem;
import com.belrolin.android.edin.net.SystemIdItem;
import com.belrolin.android.edin.net.gateway.GatewayConnection;
import com.belrolin.android.edin.net.gateway.GatewayParser;
import com.belrolin.android.edin.net.gateway.GatewayRequest;
import com.belrolin.android.edin.net.gateway.error.GatewayError;
import com.belrolin.android.edin.net.gateway.error.GatewayNoError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Each public request method that builds a FutureTask stores it in asyncHandlerForTest before
 * submitting it, so getAsyncTestTask returns the most recent such task. Methods that call
 * execService.execute or submit a bare lambda do not touch it: getSceneInfoFromId, updateSiteData,
 * the channel setters, updateCurrentSceneChannelStates and saveScene.
 */
public class EdinRepositoryLive implements EdinRepository {
private static final String TAG = "EdinRepositoryLive";
private final GatewayConnection gateway;
private final ScheduledExecutorService execService;
private final EdinDatabase db;
/**
 * UNKNOWN_ID while no site is connected. doConnectToSite sets it only after the site's NPU list
 * has been loaded and queried, and disconnectFromSite resets it.
 */
protected long currentSiteId;
private long currentAreaId;
private long currentSceneId;
private SiteItem currentSite;
private UserCredentials currentUser;
/**
 * NPUs of the connected site, held as NpuInfoItem so their live and saved stamps and their offline
 * and invalid-data flags can be changed in place. Every request loop walks this list, and every
 * response handler looks its NPU up here. Once disconnectFromSite clears it, late responses find
 * no NPU and are dropped.
 */
private List<NpuInfoItem> npuList;
private AreaInfo currentArea;

/**
 * Most recently submitted request task. It starts as a task that has already run, so a caller
 * waiting on it before any request is made returns at once.
 */
private FutureTask<Object> asyncHandlerForTest;

private final MutableLiveData<List<SiteItem>> liveSiteList;
private final MutableLiveData<SiteInfo> liveSiteInfo;
private final MutableLiveData<List<SiteError>> liveSiteErrorList;
/**
 * The error list last posted to liveSiteErrorList, which getValue() lags behind until delivered.
 * The synchronized handlers read and replace it one at a time.
 */
private List<SiteError> siteErrorList = new ArrayList<>();
/**
 * Periodic health task for the connected site, or null when none is scheduled. disconnectFromSite
 * cancels it, and doConnectToSite cancels it before replacing it.
 */
private ScheduledFuture<?> siteHealthTimer;

private final MutableLiveData<List<AreaInfo>> liveAreaList;
private final MutableLiveData<List<AreaTagInfo>> liveTagList;
private final MutableLiveData<List<SceneInfo>> liveCurrentAreaSceneInfoList;
private final MutableLiveData<List<SceneStatus>> liveCurrentAreaSceneStatusList;
private final MutableLiveData<List<SceneChannel>> liveCurrentSceneChannelList;
/**
 * Channel name lists for the current scene, keyed by NPU id. processChannelNamesResponse fills it
 * and processChannelInfoResponse reads it. It is cleared on scene change and on logout.
 */
private final Map<Long, List<ChannelSetInfoItem>> syncLocalChannelNameCache;
/**
 * The same list object is posted to liveCurrentSceneChannelList each time. It is changed in place,
 * by appends, level updates and clears, so observers always receive this one instance.
 */
private final List<SceneChannel> syncLocalFullChannelInfoList;

/**
 * updateSceneStatus polls status first after 350 ms and then again at 1000 ms spacing.
 */
final int INITIAL_STATUS_DELAY_MS = 350;
final int FOLLOWUP_STATUS_DELAY_MS = 1000;
/**
 * The health timer in doConnectToSite first fires with zero delay and then every 300 seconds.
 */
final int SITE_HEALTH_INITIAL_DELAY_S = 0;
final int SITE_HEALTH_FIXED_DELAY_S = 300;
/**
 * Pause, in milliseconds, after each NPU's scene-info request in doUpdateAllSceneInfo.
 */
final int DELAY_SCENE_INFO_MS = 100;

public EdinRepositoryLive(final EdinDatabase db,
            final GatewayConnection gatewayConnection,
            final ScheduledExecutorService executorService) {
    this.gateway = gatewayConnection;
    this.execService = executorService;
    this.db = db;
    // The gateway's request listener reports to trackNpuConnections. There a GatewayNoError marks
    // the NPU online and any other error marks it offline.
    this.gateway.setRequestListener(error -> this.trackNpuConnections(error));
    currentSiteId = UNKNOWN_ID;
    currentAreaId = UNKNOWN_ID;
    currentSceneId = UNKNOWN_ID;
    currentSite = null;
    currentUser = null;
    npuList = new ArrayList<>();
    currentArea = null;
    // Running the trivial task at once leaves it complete, so getAsyncTestTask never hands out a
    // task that will never finish.
    asyncHandlerForTest = new FutureTask<>(() -> null);
    asyncHandlerForTest.run(); // do nothing task complete!

    // The list LiveData start with empty lists, so observers do not see null before the first
    // post. liveSiteInfo starts with no value.
    liveSiteList = new MutableLiveData<>(new ArrayList<>());
    liveSiteInfo = new MutableLiveData<>();
    liveSiteErrorList = new MutableLiveData<>(new ArrayList<>());
    siteHealthTimer = null;

    liveAreaList = new MutableLiveData<>(new ArrayList<>());
    liveTagList = new MutableLiveData<>(new ArrayList<>());
    liveCurrentAreaSceneInfoList = new MutableLiveData<>(new ArrayList<>());
    liveCurrentAreaSceneStatusList = new MutableLiveData<>(new ArrayList<>());
    liveCurrentSceneChannelList = new MutableLiveData<>(new ArrayList<>());
    // These two caches are wrapped as synchronized collections, so single calls such as put, get,
    // addAll and clear do not interleave.
    syncLocalChannelNameCache = Collections.synchronizedMap(new HashMap<>());
    syncLocalFullChannelInfoList = Collections.synchronizedList(new ArrayList<>());
}

/**
 * Order: drain the executor first, so queued tasks still find the gateway and database open, then
 * close the network side, then the database.
 */
public void shutdown() {
    shutdownAndAwaitTermination(execService);
    gateway.close();
    db.close();
}

/**
 * Two-phase shutdown. It allows up to 60 seconds for queued work, then interrupts the running
 * tasks and waits up to 60 more seconds. If the calling thread is interrupted, it forces shutdown
 * and restores the interrupt flag.
 */
private void shutdownAndAwaitTermination(ScheduledExecutorService pool) {
    pool.shutdown(); // Disable new tasks from being submitted
    try {
        // Wait a while for existing tasks to terminate
        if (!pool.awaitTermination(60, TimeUnit.SECONDS)) {
            pool.shutdownNow(); // Cancel currently executing tasks
            // Wait a while for tasks to respond to being cancelled
            if (!pool.awaitTermination(60, TimeUnit.SECONDS))
                System.err.println("Pool did not terminate");
        }
    } catch (InterruptedException ex) {
        // (Re-)Cancel if current thread also interrupted
        pool.shutdownNow();
        // Preserve interrupt status
        Thread.currentThread().interrupt();
    }
}

/**
 * A null error or an NPU id not in npuList is ignored. The error list is only rebuilt when the
 * NPU's offline flag actually changes. For example, if NPU 7 is online and a non-GatewayNoError
 * arrives for it, it becomes offline, all of its errors are dropped and MISSING_NPU is added. When
 * a GatewayNoError later arrives, all of its errors are removed, and the next health check adds
 * them back.
 */
private synchronized void trackNpuConnections(final GatewayError error) {
    final NpuInfoItem npu;
    if (error != null) {
        npu = helper_findNpuInfoItemFromId(error.npuId);
    } else {
        npu = null;
    }
    if (npu != null) {
        final boolean offline = npu.isOffline();
        final boolean newOffline = !(error instanceof GatewayNoError);
        if (offline != newOffline) {
            npu.setOffline(newOffline);
            // The filter removes every error for this NPU, not only MISSING_NPU. This includes
            // NPU_OUT_OF_DATE and the errors reported by the NPU itself.
            final List<SiteError> newErrorList = siteErrorList.stream()
                    .filter(se -> se.getNpuId() != error.npuId)
                    .collect(Collectors.toList());
            if (newOffline) {
                newErrorList.add(new SiteErrorItem(SystemError.MISSING_NPU, npu));
            }
            // The field is replaced with a new list rather than mutated. siteErrorList then
            // matches exactly what was posted, and the next synchronized handler builds on it even
            // before LiveData delivers the post.
            siteErrorList = newErrorList;
            liveSiteErrorList.postValue(newErrorList);
        }
    }
}

@Override
public LiveData<Long> addSite(final SiteInfo siteToAdd) {
    // Holds -1 until the background task posts the real id.
    final MutableLiveData<Long> newSiteId = new MutableLiveData<>(-1L);
    // A site id of zero or below means the site has not been stored yet, so it is added to the
    // database. A positive id is echoed back unchanged.
    if (siteToAdd.getSiteId() <= 0L) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            // create new site with no ID and pass back the added siteId
            final long siteId = doAddSite(siteToAdd);
            newSiteId.postValue(siteId);
            // Reposts the saved site list so the new or replaced site shows up.
            refreshLiveSiteList();
            return siteId;
        });
    } else {
        asyncHandlerForTest = new FutureTask<>(() -> {
            // site already has an ID, so just pass it back
            final long siteId = siteToAdd.getSiteId();
            newSiteId.postValue(siteId);
            return siteId;
        });
    }
    // Returns at once. The id arrives later through the returned LiveData.
    execService.submit(asyncHandlerForTest);
	return newSiteId;
}

/**
 * Runs in one transaction, and the site name acts as the key. If a site of the same name exists,
 * doDeleteSite wipes all of its data and then a row is inserted that reuses its id. Otherwise a
 * new row gets an id from the database. The NPU rows are then replaced from siteToAdd, and the
 * stored id is returned.
 */
protected long doAddSite(final SiteInfo siteToAdd) {
    return db.runInTransaction(() -> {
        final SiteItemEntity sameName = db.siteItemDao()
                .findSiteByName(siteToAdd.getSiteName());
        final SiteItemEntity newSiteItem;
        if (sameName != null) {
            // doDeleteSite also disconnects if this was the current site, and reposts the site
            // list from inside the transaction.
            doDeleteSite(sameName.getSiteId());
            // replace any existing entity with the same site name, preserving the siteID
            newSiteItem = new SiteItemEntity(sameName.getSiteId(), siteToAdd.getSiteName());
        } else {
            // create a new Entity with a new ID
            newSiteItem = new SiteItemEntity(siteToAdd.getSiteName());
        }
        db.siteItemDao().insert(newSiteItem);
        // Reads the id back by name, because a new entity has no id until the database assigns one
        // on insert.
        final long sId = db.siteItemDao().findSiteByName(siteToAdd.getSiteName()).getSiteId();

        // Clears the old NPU rows first, so adding the same site again does not duplicate them.
        db.npuInfoDao().clearAllNpuInfoForSite(sId);
        for (int i = 0; i < siteToAdd.getNpuList().size(); ++i) {
            final NpuInfo item = siteToAdd.getNpuList().get(i);
            final NpuInfoEntity newNpuItem =
                    new NpuInfoEntity(sId, item.getHostAddress(), item.getPort());
            newNpuItem.setHostname(item.getHostname());
            newNpuItem.setFirmwareVersion(item.getFirmwareVersion());
            newNpuItem.setMBusAddress(item.getMBusAddress());
            db.npuInfoDao().insert(newNpuItem);
        }
        return sId;
    });
}

@Override
public void deleteSite(final long siteId) {
    // A non-positive id still submits a no-op task, so the test task for this call completes.
    if (siteId > 0L) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            doDeleteSite(siteId);
            return 0;
        });
    } else {
        asyncHandlerForTest = new FutureTask<>(() -> 0);
    }
    execService.submit(asyncHandlerForTest);
}

/**
 * Dependent tables are cleared before the site row itself is deleted. The site list is then
 * reposted. Disconnecting first makes sure no in-memory state or health timer refers to a site
 * that no longer exists.
 */
protected void doDeleteSite(final long siteId) {
    // remove all trace of siteId
    if (siteId == currentSiteId) {
        disconnectFromSite();
    }
    doClearSavedSiteData(siteId);
    db.npuInfoDao().clearAllNpuInfoForSite(siteId);
    db.tileOrderDao().clearAllItemsForSite(siteId);

    db.siteItemDao().delete(siteId);
    refreshLiveSiteList();
}

@Override
public void modifySite(final SiteInfo site) {
    final long siteId = site.getSiteId();
    if (siteId > 0L) {
        // The disconnect runs right away on the calling thread, before any database work is
        // queued.
        if (siteId == currentSiteId) {
            disconnectFromSite();
        }
        asyncHandlerForTest = new FutureTask<>(() -> {
            doModifySite(site);
            return 0;
        });
    } else {
        asyncHandlerForTest = new FutureTask<>(() -> 0);
    }
    execService.submit(asyncHandlerForTest);
}

protected void doModifySite(final SiteInfo site) {
    // Acts only when a row with this id exists, and returns -1 otherwise; the caller discards the
    // result. Another site that already has the new name is deleted first. The site is then
    // renamed, its saved area, tag and scene data is cleared and its NPU rows are replaced. As a
    // result, any modification forces a full reload on the next connect.
    db.runInTransaction(() -> {
        final long siteId = site.getSiteId();
        final SiteItemEntity correspond = db.siteItemDao().findSiteById(siteId);
        if (correspond != null) {
            final SiteItemEntity possDuplicate = db.siteItemDao()
                    .findSiteByName(site.getSiteName());
            // A row with the same name and the same id is this site itself, so only a different
            // site with that name is removed.
            if (possDuplicate != null && possDuplicate.getSiteId() != siteId) {
                doDeleteSite(possDuplicate.getSiteId());
            }
            // rename site
            db.siteItemDao().updateName(siteId, site.getSiteName());

            // causes modify to remove any saved adjustments etc!
            doClearSavedSiteData(site.getSiteId());

            // remove old NPUs and add all the new ones (may contain same values)
            db.npuInfoDao().clearAllNpuInfoForSite(site.getSiteId());
            // Same NPU row rebuild as in doAddSite, keyed by the existing site id.
            for (int i = 0; i < site.getNpuList().size(); ++i) {
                final NpuInfo item = site.getNpuList().get(i);
                final NpuInfoEntity newNpuItem =
                        new NpuInfoEntity(siteId, item.getHostAddress(), item.getPort());
                newNpuItem.setHostname(item.getHostname());
                newNpuItem.setFirmwareVersion(item.getFirmwareVersion());
                newNpuItem.setMBusAddress(item.getMBusAddress());
                db.npuInfoDao().insert(newNpuItem);
            }
            // Reposts the site list so the rename is visible.
            refreshLiveSiteList();
            return siteId;
        }
        return -1L;
    });
}

@Override
public LiveData<List<SiteItem>> getSavedSiteItems(final boolean refresh) {
    // With refresh false, no database read happens and the last posted list is returned.
    if (refresh) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            refreshLiveSiteList();
            return true;
        });
        execService.submit(asyncHandlerForTest);
    }
    return liveSiteList;
}

/**
 * Copies the entity rows into a list of SiteItem for the LiveData type.
 */
protected void refreshLiveSiteList() {
    final List<SiteItemEntity> dbList = db.siteItemDao().findAllSiteItems();
    final ArrayList<SiteItem> newList = new ArrayList<>(dbList);
    liveSiteList.postValue(newList);
}

@Override
public LiveData<SiteInfo> getSiteInfoFromName(final String siteName) {
    // Shares liveSiteInfo with getSiteInfoFromId. When no site has this name nothing is posted, so
    // observers keep whatever value either call posted last.
    asyncHandlerForTest = new FutureTask<>(() -> {
        // return ALL NPU info for site with siteName
        final SiteItemEntity thisEntity = db.siteItemDao()
                .findSiteByName(siteName);
        if (thisEntity != null) {
            final long internalId = thisEntity.getSiteId();
            final List<NpuInfoEntity> dbList = db.npuInfoDao()
                    .findAllNpuInfoForSite(internalId);
            final SiteInfoItem newSite = new SiteInfoItem(internalId,
                    thisEntity.getSiteName());
            newSite.setNpuList(new ArrayList<>(dbList));
            liveSiteInfo.postValue(newSite);
            return true;
        } else {
            return false;
        }
    });
    execService.submit(asyncHandlerForTest);
    return liveSiteInfo;
}

@Override
public LiveData<SiteInfo> getSiteInfoFromId(final long siteId) {
    // Same as getSiteInfoFromName but looks the site up by id. A missing id posts nothing and
    // leaves the shared value unchanged.
    asyncHandlerForTest = new FutureTask<>(() -> {
        // return ALL NPU info for siteId
        final SiteItemEntity thisEntity = db.siteItemDao().findSiteById(siteId);
        if (thisEntity != null) {
            final String siteName = thisEntity.getSiteName();
            final List<NpuInfoEntity> dbList = db.npuInfoDao()
                    .findAllNpuInfoForSite(siteId);
            final SiteInfoItem newSite = new SiteInfoItem(siteId, siteName);
            newSite.setNpuList(new ArrayList<>(dbList));
            liveSiteInfo.postValue(newSite);
            return true;
        } else {
            return false;
        }
    });
    execService.submit(asyncHandlerForTest);
    return liveSiteInfo;
}

@Override
public LiveData<ResultCode> checkConnection(final SiteInfo site) {
    // Each NPU's reply is counted down from the list size, and RESULT_OK is posted only when the
    // count reaches zero. For example, with 3 NPUs the successes take it to 2, then 1, then 0, and
    // OK is posted. A failed request or an empty version string posts RESULT_FAILED and closes all
    // connections. With an empty NPU list no request is sent and the result stays RESULT_PENDING.
    final MutableLiveData<ResultCode> connectResult = new MutableLiveData<>(ResultCode.RESULT_PENDING);
    asyncHandlerForTest = new FutureTask<>(() -> {
        // try a query to each NPU in site, return when all have responded
        final AtomicInteger countdown = new AtomicInteger(site.getNpuList().size());
        for (int i = 0; i < site.getNpuList().size(); ++i) {
            final NpuInfo item = site.getNpuList().get(i);
            if (item != null) {
                final GatewayRequest request =
                        GatewayRequest.buildRequestForNpuInfo(null, item);
                gateway.checkConnection(request, gatewayResult -> {
                    if (gatewayResult.failed) {
                        gateway.closeAllConnections("checkConnection");
                        connectResult.postValue(ResultCode.RESULT_FAILED);
                    } else {
                        final String version =
                                GatewayParser.parseForVersionString(gatewayResult.response);
                        if (version.isEmpty()) {
                            gateway.closeAllConnections("checkConnection");
                            connectResult.postValue(ResultCode.RESULT_FAILED);
                        } else {
                            // decrementAndGet is atomic, so two replies handled at the same time
                            // cannot both read the same remaining count.
                            final int remaining = countdown.decrementAndGet();
                            if (remaining <= 0) {
                                // completed success check on all NPUs
                                gateway.closeAllConnections("checkConnection");
                                connectResult.postValue(ResultCode.RESULT_OK);
                            }
                        }
                    }
                }, "checkConnection");
            }
        }
        // The task finishes once the requests are sent. The result is posted later from the reply
        // callbacks.
        return true;
    });
    execService.submit(asyncHandlerForTest);
    return connectResult;
}

@Override
public LiveData<ResultCode> connectToSiteById(final long siteId, final UserCredentials user) {
    // set this as the current site and update all data accordingly
    final MutableLiveData<ResultCode> connectResult = new MutableLiveData<>(ResultCode.RESULT_PENDING);
    // A negative id leaves the result pending and queues nothing. A zero id disconnects and fails
    // at once. Both branches use setValue, which LiveData allows only on the main thread, so this
    // method must be called from there.
    if (siteId < 0L) {
        connectResult.setValue(ResultCode.RESULT_PENDING);
    } else if (siteId == 0L) {
        disconnectFromSite();
        connectResult.setValue(ResultCode.RESULT_FAILED);
    } else if (siteId == currentSiteId && UserCredentials.isSame(user, currentUser)) {
        // trying to connect to same site for same user so just try to refresh data
        asyncHandlerForTest = new FutureTask<>(() -> {
            // local DB has siteId stored for this user, so just refresh existing data
            final SiteItemEntity siteItem = db.siteItemDao().findSiteById(siteId);
            // The stored site vanished, so the in-memory state is reset before reporting failure.
            if (siteItem == null) {
                disconnectFromSite(); // clears data before time out and sets connection fail
                connectResult.postValue(ResultCode.RESULT_FAILED);
                return 0;
            } else {
                // An initialised site is only reloaded from the database into the LiveData lists
                // and health-checked. Otherwise every stamp is saved, the site data is reloaded
                // from the NPUs and a health timer is started if none is running.
                if (siteItem.isInitialised()) {
                    // just refresh data from the previous site config
                    refreshSiteData();
                    doUpdateSiteHealth();
                } else {
                    // do a full reload of site config data as the DB info has been cleared due to
                    // previous user change etc.
                    doUpdateNpuInfo(true);
                    doReloadDBInfo();
                    if (siteHealthTimer == null) {
                        // This timer runs doUpdateSiteHealth every 300 seconds with a first run
                        // after 300 seconds. The doConnectToSite timer instead runs
                        // checkSiteHealth at a fixed rate starting at once.
                        siteHealthTimer = execService.scheduleWithFixedDelay(
                                this::doUpdateSiteHealth,
                                SITE_HEALTH_FIXED_DELAY_S,
                                SITE_HEALTH_FIXED_DELAY_S,
                                java.util.concurrent.TimeUnit.SECONDS);
                    }
                    doUpdateSiteHealth();
                }
                connectResult.postValue(ResultCode.RESULT_OK);
                return siteId;
            }
        });
        execService.submit(asyncHandlerForTest);
    } else {
        // full connect with connection check and reload of data
        asyncHandlerForTest = new FutureTask<>(() -> {
            // update NPUs and read in all site data from the NPU to DB
            final long sId = doConnectToSite(siteId, user);
            if (sId <= 0L) {
                disconnectFromSite(); // clears data before time out and sets connection fail
                connectResult.postValue(ResultCode.RESULT_FAILED);
            } else {
                connectResult.postValue(ResultCode.RESULT_OK);
            }
            return sId;
        });
        execService.submit(asyncHandlerForTest);
    }
    return connectResult;
}

@Override
public LiveData<ResultCode> connectToNewSite(final SiteInfo newSite, final UserCredentials user) {
    final MutableLiveData<ResultCode> connectResult = new MutableLiveData<>(ResultCode.RESULT_PENDING);
    // Stores the site first, replacing any same-named site, and then connects to the id it was
    // given. A database failure reports RESULT_FAILED without any connect attempt.
    asyncHandlerForTest = new FutureTask<>(() -> {
        final long sId = doAddSite(newSite);
        if (sId <= 0L) {
            connectResult.postValue(ResultCode.RESULT_FAILED);
            return 0;
        }
        refreshLiveSiteList();
        // attempt to connect, if ok save and display
        // add site to local DB, update NPUs and read in all site data from the NPU to DB
        final long sId2 = doConnectToSite(sId, user);
        // doConnectToSite starts with disconnectFromSite, so even on failure the earlier in-memory
        // state is already cleared.
        if (sId2 <= 0L) { // caches cleared before timeout
            connectResult.postValue(ResultCode.RESULT_FAILED);
            return 0;
        } else {
            connectResult.postValue(ResultCode.RESULT_OK);
        }
        return sId;
    });
    execService.submit(asyncHandlerForTest);
    return connectResult;
}

/**
 * Full connect, run on the executor. It disconnects first, loads the NPU rows into npuList and
 * queries each NPU's info. It then records the site and user. If the saved synced user differs, it
 * stores the new user and forces a full reload from the NPUs. Otherwise it only reposts the lists
 * from the database. Finally it starts the health timer and asks every NPU for its errors.
 */
private long doConnectToSite(final long siteId, final UserCredentials user) {
    disconnectFromSite();
    SiteItemEntity siteItem = db.siteItemDao().findSiteById(siteId);
    if (siteItem == null) {
        return 0;
    }
    // currentSite is loaded again rather than reusing siteItem. siteItem is the one whose
    // initialised flag may be changed below.
    currentSite = db.siteItemDao().findSiteById(siteId);
	
    final List<NpuInfoEntity> entityList = db.npuInfoDao().findAllNpuInfoForSite(siteId);
    // npuList must be filled before any request is sent, because every response handler finds its
    // NPU by id in this list.
    npuList = entityList.stream().map(this::helper_convertToNpuInfoItem)
			.collect(Collectors.toList());
    // Stamps are saved to the database only when the site is not initialised. The replies arrive
    // asynchronously, so the saved stamps may land after this method returns.
    doUpdateNpuInfo(!siteItem.isInitialised()); // save stamps if not initialised!
	
    // Set only now, after the NPU queries have gone out. Handlers that read currentSiteId, such as
    // the area and tag handlers, see it once their replies arrive.
    currentSiteId = siteId;
    currentUser = user;
    final String savedUserName = siteItem.getSyncedUser();
    final UserCredentials savedUser = new UserCredentials(savedUserName);
	
    // force delete user if not same on change of user
    if (UserCredentials.isSame(user, savedUser)) {
        // nothing to change
    } else {
		
        // A null current user stores null as the synced user. The initialised flag is cleared on
        // the loaded entity, so the check below takes the full-reload branch.
        db.siteItemDao().updateUser(siteId,
                (currentUser != null) ? currentUser.getCredentials() : null);
        // causes refresh/user load of new data
        siteItem.setInitialised(false);
    }
    if (siteItem.isInitialised()) {
        // just refresh lists on previous site config
        refreshSiteData();
    } else {
        // do a full reload of site config data as it has been cleared
        doReloadDBInfo();
    }
    if (siteHealthTimer != null) {
        siteHealthTimer.cancel(true);
    }
    // With a zero initial delay, checkSiteHealth runs as soon as the executor is free and then
    // every 300 seconds. cancel(true) above may interrupt a health check that is already running.
    siteHealthTimer = execService.scheduleAtFixedRate(
            this::checkSiteHealth,
            SITE_HEALTH_INITIAL_DELAY_S,
            SITE_HEALTH_FIXED_DELAY_S,
            java.util.concurrent.TimeUnit.SECONDS);
    doUpdateSiteHealth();
    // The positive site id signals success to both connect paths.
    return siteId;
}

@Override
public void disconnectFromSite() {
    // logout runs first and clears the user, area, scene, error list and caches. The site fields,
    // NPU list and health timer are then reset. Calling this with nothing connected only posts
    // empty lists again.
    logout();
    currentSiteId = UNKNOWN_ID;
    currentSite = null;
    npuList.clear();

    if (siteHealthTimer != null) {
        siteHealthTimer.cancel(true);
        siteHealthTimer = null;
    }
}

@Override
public void logout() {
    // Keeps the connected site and its NPUs but drops everything tied to the user and the current
    // selection.
    currentUser = null;
    currentAreaId = UNKNOWN_ID;
    currentSceneId = UNKNOWN_ID;
    currentArea = null;
    doClearLocalSiteData();
}

@Override
public boolean isSiteDataValid() {
    boolean ok = true;
    for (int i = 0; ok && i < npuList.size(); ++i) {
        final NpuInfo item = npuList.get(i);
        if (item != null) {
            ok = item.getLiveSerialNo().equals(item.getSavedSerialNo())
                    && item.getLiveEditStamp().equals(item.getSavedEditStamp());
            ok = ok && item.getLiveAdjustStamp().equals(item.getSavedAdjustStamp());
        }
    }
    return ok;
}

/**
 * Reposts areas and tags from the database without contacting any NPU.
 */
private void refreshSiteData() {
    refreshAreaList();
    refreshAreaTagList();
}

@Override
public void updateSiteData() {
    // force update all stamps, reload NPU data and check site health
    execService.execute(() -> {
        doUpdateNpuInfo(true);
        doReloadDBInfo();
        doUpdateSiteHealth();
    });
}

/**
 * The error list is reset under the same lock the error handlers use, so a handler cannot rebuild
 * from the old list in between.
 */
protected void doClearLocalSiteData() {
    synchronized (this) {
        siteErrorList = new ArrayList<>();
        liveSiteErrorList.postValue(siteErrorList);
    }

    liveAreaList.postValue(new ArrayList<>());
    liveTagList.postValue(new ArrayList<>());
    liveCurrentAreaSceneInfoList.postValue(new ArrayList<>());
    liveCurrentAreaSceneStatusList.postValue(new ArrayList<>());

    // The channel list observers may hold is emptied in place, without a new post to
    // liveCurrentSceneChannelList.
    syncLocalChannelNameCache.clear();
    syncLocalFullChannelInfoList.clear();
}

/**
 * Clears status, scene, tag and area rows for one site. Per-NPU and link rows are cleared before
 * the id rows.
 */
protected void doClearSavedSiteData(final long siteId) {
    db.sceneStatusDao().clearAllStatusItemsForSite(siteId);
    db.sceneItemDao().clearAllSceneItemsForSite(siteId);
    db.sceneIdDao().clearAllSceneIdsForSite(siteId);
    db.tagLinkDao().clearAllTagLinksForSite(siteId);
    db.tagItemDao().clearAllTagItemsForSite(siteId);
    db.tagIdDao().clearAllTagIdsForSite(siteId);
    db.areaItemDao().clearAllAreaItemsForSite(siteId);
    db.areaIdDao().clearAllAreaIdsForSite(siteId);
}

/**
 * Uses currentSiteId, so it is only meaningful after a site is connected. It wipes that site's
 * saved data, records the current user as the synced user and requests areas, tags and scenes from
 * every NPU. The replies refill the tables asynchronously through the process* handlers.
 */
protected void doReloadDBInfo() {
    final long sId = currentSiteId;
    doClearSavedSiteData(sId);
    db.siteItemDao().updateUser(sId, (currentUser != null) ? currentUser.getCredentials() : null);
    doUpdateAllAreaInfo();
    doUpdateAllAreaTagInfo();
    doUpdateAllSceneInfo();
}

@Override
public void checkSiteHealth() {
    doUpdateSiteHealth();
    doUpdateNpuInfo(false); // refresh live stamps without saving them
}

@Override
public LiveData<List<SiteError>> getSiteErrorList() {
    return liveSiteErrorList;
}

@Override
public long getCurrentSiteId() {
    return currentSiteId;
}

@Override
public String getCurrentSiteName() {
    return (currentSite != null) ? currentSite.getSiteName() : null;
}

@Override
public List<NpuInfo> getCurrentNpuList() {
    // Returns a copy, so callers cannot change the repository's NPU list.
    return new ArrayList<>(npuList);
}

@Override
public UserCredentials getCurrentUser() {
    return currentUser;
}

@Override
public long getCurrentAreaId() {
    return currentAreaId;
}

@Override
public String getCurrentAreaName() {
    return (currentArea != null) ? currentArea.getAreaName() : null;
}

@Override
public long getCurrentSceneId() {
    return currentSceneId;
}

@Override
public void setCurrentArea(final long areaId) {
    // On an area change, the area is looked up in the last delivered area list, and the area's
    // scene lists are cleared at once. Stored scenes and statuses are then reposted from the
    // database and fresh status is asked of the NPUs. Selecting the same area again only
    // re-queries status.
    if (areaId != currentAreaId) {
        currentAreaId = areaId;
        // getValue gives the last delivered value, so an area list posted but not yet delivered is
        // not seen, and currentArea can be null for a valid id.
        List<AreaInfo> list = liveAreaList.getValue();
        if (list != null) {
            currentArea = list.stream()
                            .filter(ai -> (ai.getAreaId() == currentAreaId))
                            .findAny()
                            .orElse(null);
        } else {
            currentArea = null;
        }
        // setValue is only allowed on the main thread and takes effect at once. Other threads must
        // use postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveCurrentAreaSceneInfoList.setValue(new ArrayList<>());
            liveCurrentAreaSceneStatusList.setValue(new ArrayList<>());
        } else {
            liveCurrentAreaSceneInfoList.postValue(new ArrayList<>());
            liveCurrentAreaSceneStatusList.postValue(new ArrayList<>());
        }
        // The areaId parameter is used rather than currentAreaId, so a later area change does not
        // redirect this task.
        asyncHandlerForTest = new FutureTask<>(() -> {
            refreshSceneInfoForArea(areaId);
            refreshSceneStatusForArea(areaId);
            doUpdateSceneStatusForArea(areaId);
            return areaId;
        });
        execService.submit(asyncHandlerForTest);
    } else {
        asyncHandlerForTest = new FutureTask<>(() -> {
            doUpdateSceneStatusForArea(areaId);
            return areaId;
        });
        execService.submit(asyncHandlerForTest);
    }
}

@Override
public void setCurrentScene(final long sceneId) {
    // Only resets state. Channel data for the new scene is fetched on the next
    // updateCurrentSceneChannelStates, when it finds the list empty.
    if (sceneId != currentSceneId) {
        currentSceneId = sceneId;
        syncLocalFullChannelInfoList.clear();
        syncLocalChannelNameCache.clear();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Posts the shared list itself, now empty, so later in-place appends reach the same
            // object observers hold.
            liveCurrentSceneChannelList.setValue(syncLocalFullChannelInfoList);
        } else {
            liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
        }
    }
}

@Override
public LiveData<List<AreaInfo>> getAreaInfo() {
    return liveAreaList;
}

@Override
public LiveData<List<AreaTagInfo>> getAreaTagInfo() {
    return liveTagList;
}

@Override
public void saveUserOrder(final List<AreaInfo> newList) {
    // Replaces this user's tile order for the current site. A null list just clears it. With no
    // user, the order is stored under an empty user name, the same key refreshAreaList reads.
    asyncHandlerForTest = new FutureTask<>(() -> {
        final String userName = (currentUser != null) ? currentUser.getUserName() : "";
        db.tileOrderDao().clearAllItemsForUser(currentSiteId, userName);
        if (newList != null) {
            for (AreaInfo item : newList) {
                db.tileOrderDao().insertTileOrderWithMerge(
                        currentSiteId, userName, item.getAreaName(), item.getUserOrder());
            }
        }
        refreshAreaList();
        return null;
    });
    execService.submit(asyncHandlerForTest);
}

@Override
public LiveData<String> getAreaNameFromId(final long areaId) {
    // Starts as an empty string and stays empty when the area id is unknown.
    final MutableLiveData<String> areaName = new MutableLiveData<>("");
    asyncHandlerForTest = new FutureTask<>(() -> {
        String n = db.areaIdDao().findAreaNameFromId(areaId);
        if (n == null) {
            n = "";
        }
        areaName.postValue(n);
        return n;
    });
    execService.submit(asyncHandlerForTest);
    return areaName;
}

@Override
public LiveData<SceneInfo> getSceneInfoFromId(final long sceneId) {
    final MutableLiveData<SceneInfo> sceneInfo = new MutableLiveData<>();		
    // Runs without a test task. The posted value is whatever the lookup returns.
    execService.execute(() -> {
        final SceneIdEntity sie = db.sceneIdDao().findInfoBySceneId(sceneId);
        sceneInfo.postValue(sie);
    });
    return sceneInfo;
}

@Override
public LiveData<List<SceneInfo>> getCurrentAreaSceneInfo() {
    return liveCurrentAreaSceneInfoList;
}

@Override
public LiveData<List<SceneStatus>> getCurrentAreaSceneStatus() {
    return liveCurrentAreaSceneStatusList;
}

@Override
public LiveData<List<SceneChannel>> getCurrentSceneChannels() {
    return liveCurrentSceneChannelList;
}

private void updateSceneStatus(final long sceneId) {
    // The area is looked up on the calling thread, before any polling is scheduled. Then the same
    // Runnable reschedules itself. Run 0 at 350 ms polls, run 1 at about 1350 ms polls, and run 2
    // at about 2350 ms polls and schedules once more. Run 3 at about 3350 ms neither polls nor
    // reschedules, so polling stops.
    final long areaId = db.sceneIdDao().findInfoBySceneId(sceneId).getAreaId();

    // poll the area's scene status a few times after the initial delay
    final Runnable rt = new Runnable() {
        // An instance field, because the same object is rescheduled and must remember how many
        // times it has run.
        private int runCount = 0;

        @Override
        public void run() {
            if (runCount < 3) {
                doUpdateSceneStatusForArea(areaId);
                execService.schedule(this, FOLLOWUP_STATUS_DELAY_MS,
                        java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            ++runCount;
        }
    };
    execService.schedule(rt, INITIAL_STATUS_DELAY_MS,
            java.util.concurrent.TimeUnit.MILLISECONDS);
}

@Override
public void recallScene(final long sceneId, final boolean updateStatus) {
    // For each NPU, the site-level scene id is translated to that NPU's scene number, and NPUs
    // where the lookup gives 0 are skipped. Replies are only logged. With updateStatus set, the
    // area status is polled afterwards.
    if (sceneId > 0L) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            for (int i = 0; i < npuList.size(); ++i) {
                final NpuInfo npu = npuList.get(i);
                if (npu != null) {
                    final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
                    if (sceneNo != 0) {
                        final GatewayRequest request =
                                GatewayRequest.buildRequestForRecallScene(
                                sceneNo, currentUser, npu);
                        gateway.sendRequest(request, (npuSerial, response) ->
                            Log.i(TAG, "Response:" + response)
                        );
                    }
                }
            }
            if(updateStatus) {
                updateSceneStatus(sceneId);
            }
            return true;
        });
        execService.submit(asyncHandlerForTest);
    }
}

@Override
public void recallSceneAtLevel(final long sceneId, final int level, int fadeTime) {
    // Sends to every non-null NPU with whatever number the lookup returns. There is no zero check
    // and no status poll. Replies are only logged.
    if (sceneId > 0L) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            for (int i = 0; i < npuList.size(); ++i) {
                final NpuInfo npu = npuList.get(i);
                if (npu != null) {
                    final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
                    final GatewayRequest request =
                            GatewayRequest.buildRequestForRecallSceneAtLevel(
                            sceneNo, level, fadeTime, currentUser, npu);
                    gateway.sendRequest(request, (npuSerial, response) ->
                        Log.i(TAG, "Response:" + response)
                    );
                }
            }
            return true;
        });
execService.submit(asyncHandlerForTest);
    }
}

@Override
public void fastRecallScene(final long sceneId, final boolean updateStatus) {
    // Same flow as recallScene, but builds a fast-recall request and sends it without the
    // zero-number check.
    if (sceneId > 0L) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            for (int i = 0; i < npuList.size(); ++i) {
                final NpuInfo npu = npuList.get(i);
                if (npu != null) {
                    final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
                    final GatewayRequest request =
                            GatewayRequest.buildRequestForFastRecallScene(
                                sceneNo, currentUser, npu);
                    gateway.sendRequest(request, (npuSerial, response) ->
                        Log.i(TAG, "Response:" + response)
                    );
                }
            }
            if(updateStatus) {
                updateSceneStatus(sceneId);
            }
            return true;
        });
        execService.submit(asyncHandlerForTest);
    }
}

@Override
public void adjustSceneLevel(final long sceneId, final int adjustment) {
    // The adjustment goes to every non-null NPU with its translated scene number. Replies are only
    // logged.
    if (sceneId > 0L) {
        asyncHandlerForTest = new FutureTask<>(() -> {
            for (int i = 0; i < npuList.size(); ++i) {
                final NpuInfo npu = npuList.get(i);
                if (npu != null) {
                    final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
                    final GatewayRequest request =
                            GatewayRequest.buildRequestForSceneAdjustLevel(
                            sceneNo, adjustment, currentUser, npu);
                    gateway.sendRequest(request, (npuSerial, response) ->
                        Log.i(TAG, "Response:" + response)
                    );
                }
            }
            return true;
        });
        execService.submit(asyncHandlerForTest);
    }
}

@Override
public void updateCurrentSceneChannelStates(final long sceneId, final int sceneLevel) {
    if (sceneId > 0L) {
        // If the channel cache is empty, names and channel data are fetched in full. Otherwise
        // NPUs older than gateway v2.4.2 are asked for channel info again, which is merged by
        // processLegacyChannelInfoResponse. Newer NPUs have their level channels recomputed
        // locally from the scene level without a request.
        execService.execute(() -> { // can't take too long as user is waiting
            if (syncLocalFullChannelInfoList.isEmpty()) {
                doGetChannelInfoForScene(sceneId);
            } else {
                for (int i = 0; i < npuList.size(); ++i) {
                    final NpuInfo npu = npuList.get(i);
                    if (npu != null) {
                        if (npu.getGatewayVersion() < NpuInfo.VERSION_v2_4_2) {
                            final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
                            final GatewayRequest request =
                                    GatewayRequest.buildRequestForChannelInfo(
                                    sceneNo, currentUser, npu);
                            gateway.sendRequest(request, (npuSerial, response) -> {
                                processLegacyChannelInfoResponse(npuSerial, sceneNo, response);
                            });
                        } else {
                            refreshSceneChannelStates(npu, sceneLevel);
                        }
                    }
                }
            }
        });
    }
}

/**
 * Integer arithmetic, multiplied before dividing to keep precision. For example, base 200 at scene
 * level 128 gives 200*128 = 25600, and 25600/255 = 100 after truncation. A scene level of 255
 * restores the base level exactly. Each call posts the whole list, so with several NPUs it is
 * posted once per NPU.
 */
private void refreshSceneChannelStates(final NpuInfo npu, final int sceneLevel) {
    // scale each level channel's base level by the current scene level (0-255)
    final long npuId = npu.getNpuId();
    for (SceneChannel channel : syncLocalFullChannelInfoList) {
        if (channel.getNpuId() != npuId || !(channel instanceof SceneLevelChannel)) {
            // only level channels of this NPU are scaled
            continue;
        }
        final SceneLevelChannel levelChannel = (SceneLevelChannel) channel;
        final int ideal = levelChannel.getBaseLevel() * sceneLevel / 255;
        levelChannel.setCurrentLevel(ideal);
    }
    liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
}

@Override
public void setChannelToLevel(final SceneChannel originChannel, final int newLevel,
                            final int fadeTime, final boolean executeUpdate) {
    // send to all NPUs, then update cache if matching originChannel is found
    execService.execute(() -> {
        for (int i = 0; i < npuList.size(); ++i) {
            final NpuInfo npu = npuList.get(i);
            if (npu != null) {
                final GatewayRequest request =
                        GatewayRequest.buildRequestForSetChannelToLevel(
                        originChannel, newLevel, fadeTime, currentUser, npu);
                gateway.sendRequest(request, null);
            }
        }
        // findChannelInChannelList only returns an entry of the same channel kind as its argument,
        // so for a level channel the result is a level channel or null.
        final SceneLevelChannel origLevel = (SceneLevelChannel)
                findChannelInChannelList(originChannel);
        if (origLevel != null) {
            origLevel.setBaseLevel(newLevel);
            origLevel.setCurrentLevel(newLevel);
            if (executeUpdate) {
                liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
            }
        }
    });
}

@Override
public void setChannelToRGBColour(final SceneChannel originChannel, final int newColour,
                                final int fadeTime, final boolean executeUpdate) {
    // send to all NPUs, then update cache if matching originChannel is found
    execService.execute(() -> {
        for (int i = 0; i < npuList.size(); ++i) {
            final NpuInfo npu = npuList.get(i);
            if (npu != null) {
                final GatewayRequest request =
                        GatewayRequest.buildRequestForSetChannelToRawColour(
                        originChannel, newColour, fadeTime, currentUser, npu);
                gateway.sendRequest(request, null);
            }
        }
        final SceneRgbChannel origRgb = (SceneRgbChannel)
                findChannelInChannelList(originChannel);
        if (origRgb != null) {
            origRgb.setRawColour(newColour);
            if (executeUpdate) {
                liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
            }
        }
    });
}

@Override
public void setChannelToKelvin(final SceneChannel originChannel, final int newKelvin,
                            final int fadeTime, final boolean executeUpdate) {
    // send to all NPUs, then update cache if matching originChannel is found
    execService.execute(() -> {
        for (int i = 0; i < npuList.size(); ++i) {
            final NpuInfo npu = npuList.get(i);
            if (npu != null) {
                final GatewayRequest request =
                        GatewayRequest.buildRequestForSetChannelToDirectKelvin(
                        originChannel, newKelvin, fadeTime, currentUser, npu);
                gateway.sendRequest(request, null);
            }
        }
        final SceneKelvinChannel origKelvin =
                (SceneKelvinChannel) findChannelInChannelList(originChannel);
        if (origKelvin != null) {
            origKelvin.setDirectKelvin(newKelvin);
            if (executeUpdate) {
                liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
            }
        }
    });
}

@Override
public void saveScene() {
    if (currentSceneId > 0L) {
        // The channels, scene id and user are captured on the calling thread. Channel edits or
        // scene changes after this call then do not alter what is saved. npuList is still read
        // when the task runs.
        final List<SceneChannel> cachedChannels = new ArrayList<>(syncLocalFullChannelInfoList);
        final long sceneId = currentSceneId;
        final UserCredentials user = currentUser;
        execService.submit(() -> {
            for (int i = 0; i < npuList.size(); ++i) {
                final NpuInfo npu = npuList.get(i);
                if (npu != null) {
                    final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
                    final GatewayRequest request =
                            GatewayRequest.buildRequestForSceneSave(
                            sceneNo, cachedChannels, user, npu);
                    gateway.sendRequest(request, (npuSerial, response) ->
                        Log.i(TAG, "Response:" + response)
                    );
                }
            }
        });
    }
}

/**
 * Returns the most recently stored request task, so a caller can wait on get() until that work has
 * been queued and run.
 */
protected FutureTask<Object> getAsyncTestTask() {
    return asyncHandlerForTest;
}

/**
 * Asks every non-null NPU for its version, serial number and stamps. Each reply goes to
 * processNpuInfo, which also saves the stamps when saveStamp is true.
 */
private void doUpdateNpuInfo(final boolean saveStamp) {
    // queries the NPU To Verify Connection and Gateway Version
    // Reads Stamps!
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final GatewayRequest request = GatewayRequest.buildRequestForNpuInfo(null, npu);
            gateway.sendRequest(request, (npuId, response) -> {
                processNpuInfo(npuId, response, saveStamp);
            });
        }
    }
}

/**
 * Synchronized with the other error-list handlers. The live version and stamps are set from the
 * reply and, when saving, written to the database and copied to the saved fields. The error list
 * is rebuilt only when validity changes. For example, if the edit stamp moves while saveStamp is
 * false, the data turns invalid and NPU_OUT_OF_DATE is added for this NPU. Other errors for it are
 * kept.
 */
private synchronized void processNpuInfo(final long npuId, final String response, final boolean saveStamp) {
    final NpuInfoItem npu = helper_findNpuInfoItemFromId(npuId);
    if (npu != null) {
        final String version = GatewayParser.parseForVersionString(response);
        final SystemIdItem systemInfo = GatewayParser.parseForSystemId(response);
        npu.setGatewayVersionString(version);
        npu.setLiveSerialNo(systemInfo.getSerialNo());
        npu.setLiveEditStamp(systemInfo.getEditStamp());
        npu.setLiveAdjustStamp(systemInfo.getAdjustStamp());
        if (saveStamp) {
            db.npuInfoDao().updateSystemStamps(npu.getNpuId(), npu.getLiveEditStamp(),
                    npu.getLiveAdjustStamp(), npu.getLiveSerialNo());
            npu.setSavedSerialNo(systemInfo.getSerialNo());
            npu.setSavedEditStamp(systemInfo.getEditStamp());
            npu.setSavedAdjustStamp(systemInfo.getAdjustStamp());
        }
        // check whether saved data still matches the live stamps
        final boolean lastValid = !npu.isDataInvalid();
        final boolean validData = npu.checkDataValid();
        if (lastValid != validData) {
            npu.setDataInvalid(!validData);
            // force update npu invalid data error
            final List<SiteError> newErrorList = siteErrorList.stream()
                    .filter(e -> !(e.getNpuId() == npu.getNpuId()
                    && e.getErrorCode() == SystemError.NPU_OUT_OF_DATE))
                    .collect(Collectors.toList());
            if (!validData) {
                newErrorList.add(new SiteErrorItem(SystemError.NPU_OUT_OF_DATE, npu));
            }
            siteErrorList = newErrorList;
            liveSiteErrorList.postValue(newErrorList);
        }
    } else {
        Log.e(TAG, "processNpuInfo() not found npu with npuId =" + npuId);
    }
}

/**
 * Asks every non-null NPU for its current errors. Each reply replaces that NPU's entries in
 * processSystemErrorResponse.
 */
protected void doUpdateSiteHealth() {
    // gets all errors
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final GatewayRequest request =
                    GatewayRequest.buildRequestForSystemErrors(currentUser, npu);
            gateway.sendRequest(request, this::processSystemErrorResponse);
        }
    }
}

/**
 * All errors for this NPU are replaced, including MISSING_NPU, since a reply came back. The parsed
 * errors are added, each linked to the NpuInfo matching its own npuId, or to null if none matches.
 * NPU_OUT_OF_DATE is added back if the NPU's data is still flagged invalid. A reply from an NPU
 * not in npuList changes nothing.
 */
protected synchronized void processSystemErrorResponse(final long npuId, final String response) {
    final NpuInfoItem npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    // remove all the old errors for this npu
    final List<SiteError> newErrorList = siteErrorList.stream()
            .filter(e -> e.getNpuId() != npuId)
            .collect(Collectors.toList());
    final List<SiteError> errorList = GatewayParser.parseForSystemErrors(response, npuId)
            .stream()
            .map(e -> {
                final NpuInfo siteNpu = npuList.stream()
                        .filter(item -> item.getNpuId() == e.getNpuId())
                        .findFirst()
                        .orElse(null);
                return new SiteErrorItem(e, siteNpu);
            })
            .collect(Collectors.toList());
    // append the extras
    newErrorList.addAll(errorList);
    if (npu.isDataInvalid()) {
        newErrorList.add(new SiteErrorItem(SystemError.NPU_OUT_OF_DATE, npu));
    }
    siteErrorList = newErrorList;
    liveSiteErrorList.postValue(newErrorList);
}

protected void doUpdateAllAreaInfo() {
    // query response is processed ASYNCHRONOUSLY after NET read
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final GatewayRequest request =
                    GatewayRequest.buildRequestForAllAreaInfo(currentUser, npu);
            gateway.sendRequest(request, this::processAreaInfoResponse);
        }
    }
}

/**
 * Area names that are empty are dropped. Area ids are written before the per-NPU area rows. The id
 * row is passed only the site and the name, while each per-NPU row stores that NPU's own area
 * number for the name. The area list is then reposted for the current user.
 */
protected void processAreaInfoResponse(final long npuId, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    final List<AreaInfoItem> areaList =
            GatewayParser.parseForAreaInfo(response, npu.getGatewayVersion(), npuId)
            .stream()
            .filter(a -> !a.getAreaName().isEmpty())
            .collect(Collectors.toList());
    db.runInTransaction(() -> {
        for (AreaInfoItem item : areaList) {
            db.areaIdDao().insertAreaIdWithMerge(currentSiteId, item.getAreaName());
        }
    });
    db.runInTransaction(() -> {
        for (AreaInfoItem item : areaList) {
            db.areaItemDao().insertAreaItemWithMerge(item.getNpuId(), item.getAreaNo(),
                item.getAreaName());
        }
    });
    refreshAreaList();
}

/**
 * Reads the areas with this user's saved tile order. No user maps to an empty name, the same key
 * saveUserOrder writes under.
 */
private void refreshAreaList() {
    final String userName = (currentUser != null) ? currentUser.getUserName() : "";
    final List<? extends AreaInfo> dbResult = db.areaIdDao()
            .findAllAreaInfoForUser(currentSiteId, userName);

    final ArrayList<AreaInfo> newList = new ArrayList<>(dbResult);
    liveAreaList.postValue(newList);
}

/**
 * Tag definitions are requested from every NPU first, then tag-to-area links. Replies are handled
 * asynchronously in any order, and each handler reposts the tag list, so the list may be posted
 * several times while data is still arriving.
 */
protected void doUpdateAllAreaTagInfo() {
    // query response is processed ASYNCHRONOUSLY after NET read
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final GatewayRequest request =
                    GatewayRequest.buildRequestForAllAreaTagInfo(currentUser, npu);
            gateway.sendRequest(request, this::processAreaTagInfoResponse);
        }
    }
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final GatewayRequest request =
                    GatewayRequest.buildRequestForAllAreaTagLinks(currentUser, npu);
            gateway.sendRequest(request, this::processAreaTagLinkResponse);
        }
    }
}

/**
 * Drops empty tag names, writes site-level tag ids, then each NPU's tag number for the name, and
 * reposts the tag list.
 */
protected void processAreaTagInfoResponse(final long npuId, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    final List<AreaTagInfoItem> tagList =
            GatewayParser.parseForAreaTagInfo(response, npuId)
            .stream()
            .filter(a -> !a.getTagName().isEmpty())
            .collect(Collectors.toList());
    db.runInTransaction(() -> {
        for (AreaTagInfoItem item : tagList) {
            db.tagIdDao().insertTagIdWithMerge(currentSiteId, item.getTagName());
        }
    });
    db.runInTransaction(() -> {
        for (AreaTagInfoItem item : tagList) {
            db.tagItemDao().insertTagItemWithMerge(item.getNpuId(), item.getTagNo(),
                    item.getTagName());
        }
    });
    refreshAreaTagList();
}

/**
 * Link rows are stored by NPU, tag number and linked area number, then the tag list is reposted.
 */
protected void processAreaTagLinkResponse(final long npuId, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    final List<AreaTagLinkItem> linkList =
            GatewayParser.parseForAreaTagLink(response, npuId);
    db.runInTransaction(() -> {
        for (AreaTagLinkItem item : linkList) {
            db.tagLinkDao().insertTagLink(item.getNpuId(),
                    item.getTagNo(), item.getAreaLinkNo());
        }
    });
    refreshAreaTagList();
}

/**
 * Runs one extra query per tag to attach its linked areas, so the cost grows with the number of
 * tags.
 */
private void refreshAreaTagList() {
    final List<AreaTagIdEntity> dbTagList = db.tagIdDao().findAllTagIdsForSite(currentSiteId);

    final List<AreaTagInfo> newList = dbTagList.stream()
            .map(t -> {
                final AreaTagInfoObject tag = new AreaTagInfoObject(t.getTagId(), t.getTagName());
                tag.setTagAreas(db.tagLinkDao().findAreasByTagId(t.getTagId()));
                return tag;
            })
            .collect(Collectors.toList());
    liveTagList.postValue(newList);
}

/**
 * Sleeps 100 ms on the executor thread after each NPU's request. An interrupt keeps its flag and
 * skips the remaining NPUs.
 */
private void doUpdateAllSceneInfo() {
    // query response is processed ASYNCHRONOUSLY after NET read
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final GatewayRequest request =
                    GatewayRequest.buildRequestForAllSceneInfo(currentUser, npu);
            gateway.sendRequest(request, this::processSceneInfoResponse);
            // Blocks the executor thread for 100 ms after each NPU's request. An interrupt keeps
            // its flag and ends the loop.
            try {
                Thread.sleep(DELAY_SCENE_INFO_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

/**
 * Scenes with empty names are dropped and the rest sorted by scene id. Ids are stored first. Then
 * the per-NPU scene rows and matching status rows are stored together, so later status replies
 * have rows to update. Finally the area list and the current area's scene list are reposted.
 */
protected void processSceneInfoResponse(final long npuId, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    // get sceneList and save to db
    final List<SceneInfoItem> sceneList =
            GatewayParser.parseForSceneInfo(response, npu.getGatewayVersion(), npuId)
            .stream()
            .filter(s -> !s.getSceneName().isEmpty())
            .sorted((s1, s2) -> (int) (s1.getSceneId() - s2.getSceneId()))
            .collect(Collectors.toList());

    db.runInTransaction(() -> {
        for (SceneInfoItem item : sceneList) {
            db.sceneIdDao().insertSceneIdWithMerge(item.getNpuId(), item.getSceneName(),
                    item.getAreaNo());
        }
    });
    db.runInTransaction(() -> {
        for (SceneInfoItem item : sceneList) {
            db.sceneItemDao().insertSceneItemWithMerge(item.getNpuId(), item.getSceneNo(),
                    item.getAreaNo(), item.getSceneName());
            db.sceneStatusDao().insertSceneStatusWithMerge(item.getNpuId(), item.getSceneNo(),
                    item.getAreaNo(), item.getSceneName());
        }
    });
    refreshAreaList();
    // Uses currentAreaId as it is when the reply is handled, not when the request was sent.
    final List<SceneIdEntity> dbSceneList = db.sceneIdDao().findAllInfoByAreaId(currentAreaId);

    final ArrayList<SceneInfo> newList = new ArrayList<>(dbSceneList);
    liveCurrentAreaSceneInfoList.postValue(newList);
}

/**
 * The site-level area id is translated to each NPU's own area number before the status request is
 * built.
 */
private void doUpdateSceneStatusForArea(final long areaId) {
    // query response is processed ASYNCHRONOUSLY after NET read
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final int translateAreaNo = translateAreaIdToNo(npu.getNpuId(), areaId);
            final GatewayRequest request =
                    GatewayRequest.buildRequestForSceneStatusForArea(
                    translateAreaNo, currentUser, npu);
            gateway.sendRequest(request, this::processSceneStatusResponse);
        }
    }
}

/**
 * Only updates existing status rows, which processSceneInfoResponse created. It then reposts the
 * status of the area selected now, which may differ from the one requested.
 */
protected void processSceneStatusResponse(final long npuId, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    // get the new status and save to db
    final List<SceneStatusItem> statusList =
            GatewayParser.parseForSceneStatus(response, npuId);
    db.runInTransaction(() -> {
        for (SceneStatusItem item : statusList) {
            db.sceneStatusDao().updateSceneStatus(item.getNpuId(), item.getSceneNo(),
                    item.isSceneActive(), item.getSceneLevel());
        }
    });
    // replace scene list on currently selected area ONLY to refresh from db
    refreshSceneStatusForArea(currentAreaId);
}

/**
 * All name requests are sent before any channel-info request. processChannelInfoResponse reads the
 * name cache when it runs, so channels handled before their NPU's names are stored keep no name.
 */
private void doGetChannelInfoForScene(final long sceneId) {
    // responses are processed ASYNCHRONOUSLY after NET read

    // first request the channel names from each NPU
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
            final GatewayRequest request =
                    GatewayRequest.buildRequestForChannelNames(
                    sceneNo, currentUser, npu);
            gateway.sendRequest(request, (npuId, response) ->
                processChannelNamesResponse(npuId, sceneNo, response));
        }
    }
    // then request the channel info from each NPU
    for (int i = 0; i < npuList.size(); ++i) {
        final NpuInfo npu = npuList.get(i);
        if (npu != null) {
            final int sceneNo = translateSceneIdToNo(npu.getNpuId(), sceneId);
            final GatewayRequest request =
                    GatewayRequest.buildRequestForChannelInfo(
                    sceneNo, currentUser, npu);
            gateway.sendRequest(request, (npuId, response) ->
                processChannelInfoResponse(npuId, sceneNo, response));
        }
    }
}

/**
 * Replaces any earlier names for this NPU. The cache is keyed by NPU only, not by scene number.
 */
protected void processChannelNamesResponse(final long npuId, final int sceneNo, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    final List<ChannelSetInfoItem> channelList =
            GatewayParser.parseForChannelNames(
            response, npu.getGatewayVersion(), npuId, sceneNo);
    syncLocalChannelNameCache.put(npuId, channelList);
}

/**
 * Each parsed entry becomes a level, RGB or Kelvin scene channel. RGB entries with a raw colour of
 * 0 and entries of any other type are dropped. Names are then filled in from the name cache by
 * address, device code and channel number. The area name is filled in from this NPU's stored areas
 * by area number. The result is appended to the shared list and posted.
 */
protected void processChannelInfoResponse(final long npuId, final int sceneNo, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    final List<ChannelSetInfoItem> channelList = new ArrayList<>();
    channelList.addAll(GatewayParser.parseForChannelInfo(response, npu.getGatewayVersion(),
            npuId, sceneNo));
    List<ChannelSetInfoItem> nameCache = syncLocalChannelNameCache.get(npuId);
    if (nameCache == null) {
        nameCache = new ArrayList<>();
    }
    List<AreaItemEntity> areas = db.areaItemDao().findAllAreaItemsByNpuId(npuId);
    if (areas == null) {
        areas = new ArrayList<>();
    }
    final List<AreaItemEntity> finalAreas = areas;
    // convert to scene channels, skipping RGB channels without a raw colour
    final List<SceneChannel> originalAllChannels = channelList.stream()
            .map(b -> {
                if (b instanceof ChannelLevelInfoItem) {
                    final ChannelLevelInfoItem level = (ChannelLevelInfoItem) b;
                    final SceneLevelChannel c = new SceneLevelChannelItem(b);
                    c.setBaseLevel(level.getBaseLevel());
                    c.setCurrentLevel(level.getCurrentLevel());
                    return c;
                } else if (b instanceof ChannelRgbColourInfoItem) {
                    final ChannelRgbColourInfoItem colour = (ChannelRgbColourInfoItem) b;
                    final SceneRgbChannel c = new SceneRgbChannelItem(b);
                    // Checked after the channel object is built. The object is simply discarded
                    // when the raw colour is 0.
                    if (colour.getRawColour() == 0) {
                        return null;
                    }
                    c.setPaletteColour(colour.getPaletteColour());
                    c.setRawColour(colour.getRawColour());
                    return c;
                } else if (b instanceof ChannelTWColourInfoItem) {
                    final ChannelTWColourInfoItem colour = (ChannelTWColourInfoItem) b;
                    final SceneKelvinChannel c = new SceneKelvinChannelItem(b);
                    c.setPresetCode(colour.getPresetCode());
                    c.setDirectKelvin(colour.getDirectKelvin());
                    return c;
                }
                return null;
            })
            .filter(Objects::nonNull)
            .collect(Collectors.toList());

    // fill in channel and area names from the name cache
    for (SceneChannel item : originalAllChannels) {
        final SceneChannelBaseItem bitem = (SceneChannelBaseItem) item;
        // Name cache entries are cast to ChannelNameInfoItem, and the first entry whose address,
        // device code and channel number all match is taken.
        final ChannelNameInfoItem n = nameCache.stream()
            .map(a -> (ChannelNameInfoItem) a)
            .filter(Objects::nonNull)
            .filter(info -> info.getAddress() == item.getAddress()
            && info.getDeviceCode() == item.getDeviceCode()
            && info.getChannelNo().equals(item.getChannelNo()))
            .findFirst().orElse(null);
        if (n != null) {
            // apply found name!
            bitem.setChannelName(n.getChannelName());
            // set the area name too
            final AreaItemEntity foundAreaItem = finalAreas.stream()
                    .filter(a -> a.getAreaNo() == n.getAreaNo())
                    .findFirst().orElse(null);
            if (foundAreaItem != null) {
                bitem.setAreaName(foundAreaItem.getAreaName());
            }
        }
    }
    // Appends rather than replaces, so every reply for this scene adds its channels to the list.
    syncLocalFullChannelInfoList.addAll(originalAllChannels);
    liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
}

/**
 * A cached entry matches on NPU id, address, device code, channel number and channel type, and
 * must also be the same kind (level, Kelvin or RGB) as the argument. The first match is returned,
 * or null when there is none.
 */
private SceneChannel findChannelInChannelList(SceneChannel item) {
    return syncLocalFullChannelInfoList.stream()
            .filter(e -> item.getNpuId() == e.getNpuId()
            && item.getAddress() == e.getAddress()
            && item.getDeviceCode() == e.getDeviceCode()
            && item.getChannelNo().equals(e.getChannelNo())
            && item.getChannelType() == e.getChannelType())
            .filter(e -> (item instanceof SceneLevelChannel
            && e instanceof SceneLevelChannel)
            || (item instanceof SceneKelvinChannel
            && e instanceof SceneKelvinChannel)
            || (item instanceof SceneRgbChannel
            && e instanceof SceneRgbChannel))
            .findFirst().orElse(null);
}

/**
 * Used for NPUs older than gateway v2.4.2. Each parsed entry updates the matching cached channel
 * in place, and entries with no cached match are ignored. The whole list is then posted once.
 */
protected void processLegacyChannelInfoResponse(final long npuId, final int sceneNo, final String response) {
    final NpuInfo npu = helper_findNpuInfoItemFromId(npuId);
    if (npu == null) {
        return;
    }
    final List<ChannelSetInfoItem> channelList =
            GatewayParser.parseForChannelInfo(response, npu.getGatewayVersion(), npuId, sceneNo);

    // match each entry to the cached channel and update its values
    for (ChannelSetInfoItem setInfo : channelList) {
        final SceneChannel item = findChannelInChannelList(setInfo);
        if (item != null) {
            if (item instanceof SceneLevelChannel) {
                final ChannelLevelInfoItem level = (ChannelLevelInfoItem) setInfo;
                final SceneLevelChannel i = (SceneLevelChannel) item;
                i.setBaseLevel(level.getBaseLevel());
                i.setCurrentLevel(level.getCurrentLevel());
            } else if (item instanceof SceneRgbChannel) {
                final ChannelRgbColourInfoItem colour = (ChannelRgbColourInfoItem) setInfo;
                final SceneRgbChannel i = (SceneRgbChannel) item;
                i.setPaletteColour(colour.getPaletteColour());
                i.setRawColour(colour.getRawColour());
            } else if (item instanceof SceneKelvinChannel) {
                final ChannelTWColourInfoItem colour = (ChannelTWColourInfoItem) setInfo;
                final SceneKelvinChannel i = (SceneKelvinChannel) item;
                i.setPresetCode(colour.getPresetCode());
                i.setDirectKelvin(colour.getDirectKelvin());
            }
        }
    }
    liveCurrentSceneChannelList.postValue(syncLocalFullChannelInfoList);
}

/**
 * Reposts the stored scenes for the given area id.
 */
private void refreshSceneInfoForArea(final long areaId) {
    final List<SceneIdEntity> dbValue = db.sceneIdDao().findAllInfoByAreaId(areaId);
    final ArrayList<SceneInfo> newList = new ArrayList<>(dbValue);
    liveCurrentAreaSceneInfoList.postValue(newList);
}

/**
 * Reposts the stored scene statuses for the given area id.
 */
private void refreshSceneStatusForArea(final long areaId) {
    final List<? extends SceneStatus> dbValue = db.sceneStatusDao().findAllStatusByAreaId(areaId);
    final ArrayList<SceneStatus> newList = new ArrayList<>(dbValue);
    liveCurrentAreaSceneStatusList.postValue(newList);
}

/**
 * Maps a site-level scene id to that NPU's own scene number. The recall methods treat a 0 from
 * here differently.
 */
private int translateSceneIdToNo(final long npuId, final long sceneId) {
    return db.sceneItemDao().findSceneNoByNpuId(npuId, sceneId);
}

private int translateAreaIdToNo(final long npuId, final long areaId) {
    return db.areaItemDao().findAreaNoByNpuId(npuId, areaId);
}

/**
 * Returns null when the id is not in npuList, for example after a disconnect has cleared it. Every
 * response handler returns early in that case.
 */
private NpuInfoItem helper_findNpuInfoItemFromId(final long npuId) {
    return npuList.stream()
            .filter(item -> item.getNpuId() == npuId)
            .findAny().orElse(null);
}

/**
 * An existing NpuInfoItem is reused as is. Any other NpuInfo gets a new NpuInfoItem with its
 * address, stamps, version and hardware fields copied; the offline and invalid-data flags are not
 * copied.
 */
private NpuInfoItem helper_convertToNpuInfoItem(final NpuInfo item) {
    final NpuInfoItem npu;
    if (item instanceof NpuInfoItem) {
        npu = (NpuInfoItem) item;
    } else {
        npu = new NpuInfoItem(item.getNpuId(),
                item.getHostAddress(), item.getPort());
        npu.setHostname(item.getHostname());
        npu.setGatewayVersion(item.getGatewayVersion());
        npu.setLiveEditStamp(item.getLiveEditStamp());
        npu.setLiveAdjustStamp(item.getLiveAdjustStamp());
        npu.setLiveSerialNo(item.getLiveSerialNo());
        npu.setSavedEditStamp(item.getSavedEditStamp());
        npu.setSavedAdjustStamp(item.getSavedAdjustStamp());
        npu.setSavedSerialNo(item.getSavedSerialNo());
        npu.setFirmwareVersion(item.getFirmwareVersion());
        npu.setMBusAddress(item.getMBusAddress());
    }
    return npu;
}

}
