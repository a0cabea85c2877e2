/*
 * Serves the app's repository calls from built-in demo data instead of a network: three fixed
 * sites, each backed by a string-array resource that GatewayParser turns into areas, tags, scenes
 * and channels. connectToSiteById loads a site through refreshSiteData, which fills the full
 * parsed lists and publishes the named areas and the tags. setCurrentArea then publishes that
 * area's scenes and the site's scene statuses, and setCurrentScene parses the chosen scene's
 * channels. Recall and level calls rebuild or edit scene status in memory only. logout and
 * disconnectFromSite clear the published lists and the parsed state, and calls that read the full
 * lists expect a site to be loaded first.
 */
package com.belrolin.android.edin.demo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrolin.android.edin.R;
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
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.live.AreaTagInfoObject;
import com.belrolin.android.edin.live.NpuInfoItem;
import com.belrolin.android.edin.live.SiteInfoItem;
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
import com.belrolin.android.edin.net.gateway.GatewayParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

///
/// Access to internal data stores of all kinds.
///
/// Currently there is no production functionality in here - just the
/// framework for keeping the demo data.
///
public class EdinRepositoryDemo implements EdinRepository
{
  /// The Context currently provides a string to identify
  /// this particular demo.
  private final Context ctx;

  /**
   * The only list of sites; nothing in this class adds or removes entries after construction, so
   * addSite and deleteSite leave it as it is.
   */
  private final MutableLiveData<List<SiteItem>> liveSiteList = new MutableLiveData<>(new ArrayList<>());
  /**
   * Last site looked up by name or ID; a name that matches no demo leaves the previous value in
   * place, while an unknown ID sets it to null.
   */
  private final MutableLiveData<SiteInfo> liveSiteInfo = new MutableLiveData<>(null);
  private final MutableLiveData<List<SiteError>> liveSiteErrorList = new MutableLiveData<>(new ArrayList<>());
  private final MutableLiveData<List<AreaInfo>> liveAreaList = new MutableLiveData<>(new ArrayList<>());
  private final MutableLiveData<List<AreaTagInfo>> liveTagList = new MutableLiveData<>(new ArrayList<>());
  /**
   * Scenes of the current area only, rebuilt by setCurrentArea; getSceneInfoFromId and both recall
   * methods search this list, not the full one.
   */
  private final MutableLiveData<List<SceneInfo>> liveCurrentAreaSceneInfoList = new MutableLiveData<>(new ArrayList<>());
  /**
   * Status of every scene on the site, not just the current area; set by setCurrentArea and the
   * recall methods, and edited in place by adjustSceneLevel.
   */
  private final MutableLiveData<List<SceneStatus>> liveCurrentAreaSceneStatusList = new MutableLiveData<>(new ArrayList<>());
  /**
   * Channels of the current scene, rebuilt by setChannelListForScene whenever setCurrentScene gets
   * a new ID.
   */
  private final MutableLiveData<List<SceneChannel>> liveCurrentSceneChannelList = new MutableLiveData<>(new ArrayList<>());

  private UserCredentials User;
  /**
   * Stays UNKNOWN_ID until refreshSiteData accepts a demo ID from 1 to 3; disconnectFromSite
   * resets it, logout does not.
   */
  private long currentSiteId;
  private long currentAreaId;
  private long currentSceneId;
  private SiteItemObject currentSite;
  private AreaInfo currentArea;
  private final List<NpuInfoItem> npuList;

  /**
   * nameId and dataId are scratch results shared by getSiteInfoFromName, getSiteInfo and
   * refreshSiteData; each call overwrites them, and 0 in both means no demo site matched.
   */
  private int nameId;
  private int dataId;
  private float npuGatewayVersion;
  /**
   * Joined text of the current site's resource lines; every GatewayParser call reads from it,
   * including the per-scene channel parsing.
   */
  private String dataMessages;

  // Lists for query processing
  private List<AreaInfoItem> fullAreaList;
  /**
   * Scenes of all areas; setCurrentArea filters it per area, and the recall methods build one new
   * status per entry from it.
   */
  private List<SceneInfoItem> fullSceneInfoList;
  private List<SceneStatusItem> fullSceneStatusList;
  private List<AreaTagInfoItem> fullTagInfoList;
  /**
   * Each link row ties a tag number to an area link number; refreshSiteData groups these into each
   * tag's area list.
   */
  private List<AreaTagLinkItem> fullTagLinkList;

  // We give every NPU a unique (simulated) ID number.
  // This demo only needs one ID, so as it doesn't matter what it is, we'll
  // just use 1.
  private final static long NPU_ID = 1;
  private final static int NUDGE_STEP = 12;
  /**
   * Floor for the level produced by adjustSceneLevel, with 255 as the ceiling.
   */
  private final static int MIN_NUDGE_LEVEL = 28;

  ///
  /// === EdinRepository compliance ==============================================================
  ///

  public EdinRepositoryDemo(Context ctx)
  {
    this.ctx = ctx;
    // Starts disconnected: no site, area or scene is chosen until connectToSiteById and the
    // setCurrent calls pick them.
    this.currentSiteId = UNKNOWN_ID;
    this.currentAreaId = UNKNOWN_ID;
    this.currentSceneId = UNKNOWN_ID;
    this.currentSite = null;
    this.User = null;
    this.npuList = new ArrayList<>();

    List<SiteItem> siteList = new ArrayList<>(1);
    // The IDs 1 to 3 must match the cases in getSiteInfo and refreshSiteData, and the names must
    // match getSiteInfoFromName, or a listed site could not be loaded.
    siteList.add(new SiteItemObject(1L, ctx.getString(R.string.demo_name_demo1)));
    siteList.add(new SiteItemObject(2L, ctx.getString(R.string.demo_name_demo2)));
    siteList.add(new SiteItemObject(3L, ctx.getString(R.string.demo_name_demo3)));
    // postValue can be called off the main thread; the value reaches the LiveData later, so a
    // getValue straight after construction may still see the empty list.
    liveSiteList.postValue(siteList);

    this.npuGatewayVersion = 0.0F;
    this.dataMessages = "";
  }

  @Override
  public LiveData<Long> addSite(SiteInfo siteToAdd)
  {
    // Nothing is stored; the returned LiveData just echoes the site's own ID.
    return new MutableLiveData<>(siteToAdd.getSiteId());
  }

  @Override
  public void deleteSite(long siteId)
  {
    // No site is removed; this only drops the current connection and its parsed data.
    disconnectFromSite();
  }

  @Override
  public void modifySite(SiteInfo site)
  {
    disconnectFromSite();
  }

  @Override
  public LiveData<List<SiteItem>> getSavedSiteItems(boolean refreshList)
  {
    // refreshList is not read; the same LiveData is returned each time.
    return liveSiteList;
  }

  @Override
  public void checkSiteHealth()
  {
    // do nothing
  }

  @Override
  public LiveData<SiteInfo> getSiteInfoFromName(String siteName)
  {
    long siteId;
    // Names are compared with the same resource strings the constructor used for the site list, so
    // names taken from that list resolve here.
    if (siteName.equals(ctx.getString(R.string.demo_name_demo1)))
    {
      nameId = R.string.demo_name_demo1;
      dataId = R.array.demo_data_demo1;
      siteId = 1L;
    }
    else if (siteName.equals(ctx.getString(R.string.demo_name_demo2)))
    {
      nameId = R.string.demo_name_demo2;
      dataId = R.array.demo_data_demo2;
      siteId = 2L;
    }
    else if (siteName.equals(ctx.getString(R.string.demo_name_demo3)))
    {
      nameId = R.string.demo_name_demo3;
      dataId = R.array.demo_data_demo3;
      siteId = 3L;
    }
    else
    {
      nameId = 0;  // null, there is no demo site by this name
      dataId = 0;
      siteId = 0L;
    }

    SiteInfoItem demoSite = null;
    if (nameId != 0)
    {
      demoSite = new SiteInfoItem(siteId, ctx.getString(nameId));

      // We simulate having an attached NPU at the site. Its ID is NPU_ID.
      // We are currently assuming one (and only one) NPU.
      demoSite.getNpuList().add(new NpuInfoItem(NPU_ID, "demo_mode", 0));

      // update the MutableLiveData
      liveSiteInfo.setValue(demoSite);
    }

    return liveSiteInfo;
  }

  private SiteInfo getSiteInfo(long siteId)
  {
    switch ((int) siteId)
    {
      case (1):
        nameId = R.string.demo_name_demo1;
        dataId = R.array.demo_data_demo1;
        break;

      case (2):
        nameId = R.string.demo_name_demo2;
        dataId = R.array.demo_data_demo2;
        break;

      case (3):
        nameId = R.string.demo_name_demo3;
        dataId = R.array.demo_data_demo3;
        break;

      default:
        nameId = 0;  // null, there is no demo site with this ID
        dataId = 0;
        break;
    }

    SiteInfoItem demoSite = null;
    if (nameId != 0)
    {
      demoSite = new SiteInfoItem(siteId, ctx.getString(nameId));

      // We simulate having an attached NPU at the site. Its ID is NPU_ID.
      // We are currently assuming one (and only one) NPU.
      demoSite.getNpuList().add(new NpuInfoItem(NPU_ID, "demo_mode", 0));

      // update the MutableLiveData
      liveSiteInfo.setValue(demoSite);
    }

    return demoSite;
  }

  @Override
  public LiveData<SiteInfo> getSiteInfoFromId(long siteId)
  {
    SiteInfo demoSite = getSiteInfo(siteId);
    // Sets the value again, so an unknown ID publishes null even though getSiteInfo skipped its
    // own update.
    liveSiteInfo.setValue(demoSite);
    return liveSiteInfo;
  }

  @Override
  public LiveData<ResultCode> checkConnection(SiteInfo site)
  {
    // We know the connection works
    return new MutableLiveData<>(ResultCode.RESULT_OK);
  }

  @Override
  public LiveData<ResultCode> connectToSiteById(long siteId, UserCredentials user)
  {
    // Switching sites clears everything from the old one first; reconnecting to the same ID skips
    // the clear and reloads its data over the current lists, keeping the area and scene IDs.
    if (siteId != currentSiteId)
    {
      disconnectFromSite();
    }
    refreshSiteData(siteId);

    // After an unknown ID currentSiteId stays at -1, so no user is recorded.
    if (currentSiteId != UNKNOWN_ID)
    {
      // We ignore the credentials, but we keep a record of what they
      // are anyway
      if (user != User)
      {
        User = user;
      }
    }

    // Returned whatever the ID, even when refreshSiteData loaded nothing.
    return new MutableLiveData<>(ResultCode.RESULT_OK);
  }

  @Override
  public LiveData<ResultCode> connectToNewSite(SiteInfo site, UserCredentials user)
  {
    // Only the built-in demo sites can be connected; any new site reports RESULT_FAILED.
    return new MutableLiveData<>(ResultCode.RESULT_FAILED);
  }

  @Override
  public void disconnectFromSite()
  {
    // logout clears areas, tags, scenes and channels; the site ID and name are cleared only here.
    logout();
    currentSiteId = UNKNOWN_ID;
    currentSite = null;
  }

  @Override
  public void logout()
  {
    // Clear all the site data
    User = null;
    // setValue delivers at once and must run on the main thread; fresh empty lists rather than
    // null are published.
    liveAreaList.setValue(new ArrayList<>());
    liveTagList.setValue(new ArrayList<>());
    liveCurrentAreaSceneInfoList.setValue(new ArrayList<>());
    liveCurrentAreaSceneStatusList.setValue(new ArrayList<>());
    liveCurrentSceneChannelList.setValue(new ArrayList<>());
    // The full parsed lists go back to null, which setCurrentArea checks before filtering.
    this.fullTagInfoList = null;
    this.fullTagLinkList = null;
    this.fullAreaList = null;
    this.fullSceneInfoList = null;
    this.fullSceneStatusList = null;
    // With the IDs at UNKNOWN_ID, the next setCurrentArea or setCurrentScene call with a real ID
    // counts as a change and rebuilds its list.
    currentAreaId = UNKNOWN_ID;
    currentArea = null;
    currentSceneId = UNKNOWN_ID;
  }

  @Override
  public boolean isSiteDataValid()
  {
    // The demo data is always valid
    return true;
  }

  /**
   * Picks the resource array for the ID, joins its lines, reads the gateway version, then parses
   * areas, tags, tag links, scenes and scene statuses from the joined text. Areas and tags are
   * published at once; scenes wait for setCurrentArea. An ID outside 1 to 3 changes nothing, so
   * any earlier site's data stays.
   */
  private void refreshSiteData(long siteId)
  {
    switch ((int) siteId)
    {
      case (1):
        nameId = R.string.demo_name_demo1;
        dataId = R.array.demo_data_demo1;
        break;

      case (2):
        nameId = R.string.demo_name_demo2;
        dataId = R.array.demo_data_demo2;
        break;

      case (3):
        nameId = R.string.demo_name_demo3;
        dataId = R.array.demo_data_demo3;
        break;

      default:
        nameId = 0;  // null, there is no demo site with this ID
        dataId = 0;
        break;
    }

    if (dataId != 0)
    {
      currentSiteId = siteId;
      currentSite = new SiteItemObject(siteId, ctx.getString(nameId));
      String demoDataLines[] = ctx.getResources().getStringArray(dataId);
      // Lines are joined with no separator, e.g. entries "ab" and "cd" give "abcd".
      StringBuilder sb = new StringBuilder();
      for (String line: demoDataLines)
      {
        sb.append(line);
      }
      dataMessages = sb.toString();

      String versionString = GatewayParser.parseForVersionString(dataMessages);
      float foundVersion;
      try
      {
        foundVersion = Float.parseFloat(versionString);
        // A parsed version below 1.0, such as 0.5, is stored as 0.0, the same as a string that
        // does not parse as a float; 2.5 would be kept as 2.5.
        if (foundVersion < 1.0f)
        {
          npuGatewayVersion = 0.0f;
        }
        else
        {
          npuGatewayVersion = foundVersion;
        }
      }
      catch (NumberFormatException e)
      {
        npuGatewayVersion = 0.0f;
      }

      fullAreaList = GatewayParser.parseForAreaInfo(dataMessages, npuGatewayVersion, NPU_ID);
      // The full list keeps every area, while the published list drops empty names: areas named
      // "Hall", "" and "Office" publish only "Hall" and "Office", but all three stay available for
      // lookups by ID or number.
      List<AreaInfo> areaList = fullAreaList.stream().filter(item -> !item.getAreaName().isEmpty()).collect(Collectors.toList());
      liveAreaList.setValue(areaList);

      fullTagInfoList = GatewayParser.parseForAreaTagInfo(dataMessages, NPU_ID);
      List<AreaTagInfo> tagList = fullTagInfoList
              .stream()
              .map(item -> new AreaTagInfoObject(item.getTagId(), item.getTagName()))
              .collect(Collectors.toList());
      fullTagLinkList = GatewayParser.parseForAreaTagLink(dataMessages, NPU_ID);
      // A tag's area list holds the area link number of every row whose tag number equals its ID,
      // e.g. rows (tag 2, area 5) and (tag 2, area 7) give tag 2 the list [5, 7]; the cast holds
      // because every entry was built as an AreaTagInfoObject.
      for (int i = 0; i < tagList.size(); ++i)
      {
        AreaTagInfo info = tagList.get(i);
        ((AreaTagInfoObject)info).setTagAreas(fullTagLinkList
                  .stream()
                  .filter(item -> item.getTagNo() == info.getTagId())
                  .map(item -> (long) item.getAreaLinkNo())
                  .collect(Collectors.toList()));
      }
      // Published only after every tag has its areas, so observers receive complete tags.
      liveTagList.setValue(tagList);

      // Kept but not published; setCurrentArea copies them into the live lists.
      fullSceneInfoList = GatewayParser.parseForSceneInfo(dataMessages, npuGatewayVersion, NPU_ID);
      fullSceneStatusList = GatewayParser.parseForSceneStatus(dataMessages, NPU_ID);
    }
  }

  @Override
  public void updateSiteData()
  {
    // Re-reads the connected site's resources and reparses them, replacing the areas, tags and
    // full scene lists.
    refreshSiteData(currentSiteId);
  }

  @Override
  public LiveData<List<SiteError>> getSiteErrorList()
  {
    return liveSiteErrorList;
  }

  @Override
  public long getCurrentSiteId()
  {
    return currentSiteId;
  }

  @Override
  public String getCurrentSiteName()
  {
    return (currentSite != null ? currentSite.getSiteName() : null);
  }

  @Override
  public UserCredentials getCurrentUser()
  {
    return User;
  }

  @NonNull
  @Override
  public List<NpuInfo> getCurrentNpuList()
  {
    // Returns a copy, so callers can change the returned list without touching npuList.
    return new ArrayList<>(npuList);
  }

  @Override
  public long getCurrentAreaId()
  {
    return currentAreaId;
  }

  @Override
  public String getCurrentAreaName()
  {
    return (currentArea != null ? currentArea.getAreaName() : null);
  }

  @Override
  public long getCurrentSceneId()
  {
    return currentSceneId;
  }

  @Override
  public void setCurrentArea(long areaId)
  {
    // Repeating the current area ID republishes nothing.
    if (areaId != currentAreaId)
    {
      currentAreaId = areaId;
      // Looked up in the full area list, so an area with an empty name can still become current;
      // with no site loaded it is null.
      currentArea = (fullAreaList != null ? fullAreaList.stream().filter(item -> item.getAreaId() == areaId).findAny().orElse(null) : null);
      // Only scenes whose area ID equals areaId; with no site loaded the list is empty rather than
      // null.
      List<SceneInfo> sceneList = (fullSceneInfoList != null ? fullSceneInfoList.stream().filter(item -> item.getAreaId() == areaId).collect(Collectors.toList()) : new ArrayList<>());
      liveCurrentAreaSceneInfoList.setValue(sceneList);
      // The status of every scene of the site; observers pick the area's scenes. Null when no
      // site is loaded.
      liveCurrentAreaSceneStatusList.setValue(fullSceneStatusList != null ? new ArrayList<>(fullSceneStatusList) : null);
    }
  }

  @Override
  public void setCurrentScene(long sceneId)
  {
    // Repeating the current scene skips reparsing; a different ID, or a logout that resets it,
    // forces the channel list to rebuild.
    if (currentSceneId != sceneId)
    {
      currentSceneId = sceneId;

      setChannelListForScene(sceneId);
    }
  }

  @Override
  public LiveData<List<AreaInfo>> getAreaInfo()
  {
    return liveAreaList;
  }

  @Override
  public LiveData<List<AreaTagInfo>> getAreaTagInfo()
  {
    return liveTagList;
  }

  @Override
  public void saveUserOrder(List<AreaInfo> itemList)
  {
    // Edits the AreaInfo objects already in the live list instead of replacing them; areas missing
    // from itemList keep their order.
    List<AreaInfo> originalList = liveAreaList.getValue();
    if (originalList != null)
    {
      for (AreaInfo info : originalList)
      {
        // Matched by area ID; if itemList holds an ID twice, findAny may take either entry's
        // order.
        AreaInfo found = itemList.stream().filter(item -> item.getAreaId() == info.getAreaId()).findAny().orElse(null);
        if (found != null)
        {
          info.setUserOrder(found.getUserOrder());
        }
      }
    }
    // Setting the same list object again notifies observers of the changed orders.
    liveAreaList.setValue(originalList);
  }

  @Override
  public LiveData<String> getAreaNameFromId(long areaId)
  {
    // Answers at once through a new LiveData that already holds the result.
    MutableLiveData<String> areaName = new MutableLiveData<>();
    if (liveAreaList.getValue() != null)
    {
      // Only the published, named areas are searched, so the ID of an unnamed area, or of no area,
      // gives "".
      for (AreaInfo info : liveAreaList.getValue())
      {
        if (info.getAreaId() == areaId)
        {
          areaName.setValue(info.getAreaName());
          return areaName;
        }
      }
    }
    areaName.setValue("");
    return areaName;
  }

  @Override
  public LiveData<SceneInfo> getSceneInfoFromId(long sceneId)
  {
    // Only scenes of the current area are searched; a scene from another area, or any scene before
    // setCurrentArea, gives null.
    MutableLiveData<SceneInfo> myScene = new MutableLiveData<>();
    if (liveCurrentAreaSceneInfoList.getValue() != null)
    {
      for (SceneInfo info : liveCurrentAreaSceneInfoList.getValue())
      {
        if (info.getSceneId() == sceneId)
        {
          myScene.setValue(info);
          return myScene;
        }
      }
    }
    myScene.setValue(null);
    return myScene;
  }

  @Override
  public LiveData<List<SceneInfo>> getCurrentAreaSceneInfo()
  {
    return liveCurrentAreaSceneInfoList;
  }

  @Override
  public LiveData<List<SceneStatus>> getCurrentAreaSceneStatus()
  {
    return liveCurrentAreaSceneStatusList;
  }

  @Override
  public LiveData<List<SceneChannel>> getCurrentSceneChannels()
  {
    return liveCurrentSceneChannelList;
  }

  /**
   * Replaces every scene's status with newly built items rather than editing the old ones; needs a
   * loaded site, because fullSceneInfoList is null before refreshSiteData and after logout.
   * updateSceneStatus is not read.
   */
  @Override
  public void recallScene(long sceneId, boolean updateSceneStatus)
  {
    // Get the area ID for the selected scene
    List<SceneInfo> currentAreaScenes = liveCurrentAreaSceneInfoList.getValue();
    // Stays 0 when the scene is not in the current area's list; then only a scene with that ID and
    // area ID 0 is turned on.
    long areaId = 0;
    if (currentAreaScenes != null)
    {
      SceneInfo selectedScene = currentAreaScenes
              .stream()
              .filter(item -> item.getSceneId() == sceneId)
              .findFirst()
              .orElse(null);
      if (selectedScene != null)
      {
        areaId = selectedScene.getAreaId();
      }
    }

    // Copied into a final local so the lambda below can read it.
    final long finalAreaId = areaId;

    // Loop through the full list of scenes for ALL areas, switching every
    // scene off except the selected scene in the selected area, which is
    // set to max
    fullSceneStatusList = fullSceneInfoList
            .stream()
            .map(item ->
                    {
                      int sNo = item.getSceneNo();
                      boolean state = item.getSceneId() == sceneId && item.getAreaId() == finalAreaId;
                      // The chosen scene gets state true and level 255; every other scene on the
                      // site, in every area, gets false and 0.
                      int level = state ? 255 : 0;
                      return new SceneStatusItem(NPU_ID, sNo, 0, 0, state, level);
                    })
            .collect(Collectors.toList());

    // postValue can be called from any thread; observers get a copy of fullSceneStatusList.
    liveCurrentAreaSceneStatusList.postValue(new ArrayList<>(fullSceneStatusList));
  }

  /**
   * Same as recallScene but the chosen scene takes the given level, e.g. 128 gives it true at 128
   * while all others are false at 0; fadeTime is not read.
   */
  @Override
  public void recallSceneAtLevel(long sceneId, int level, int fadeTime)
  {
    // Get the area ID for the selected scene
    List<SceneInfo> currentAreaScenes = liveCurrentAreaSceneInfoList.getValue();
    long areaId = 0;
    if (currentAreaScenes != null)
    {
      SceneInfo selectedScene = currentAreaScenes
              .stream()
              .filter(item -> item.getSceneId() == sceneId)
              .findFirst()
              .orElse(null);
      if (selectedScene != null)
      {
        areaId = selectedScene.getAreaId();
      }
    }

    final long finalAreaId = areaId;

    // Loop through the full list of scenes for ALL areas, switching every
    // scene off except the selected scene in the selected area, which is
    // set to the given level
    fullSceneStatusList = fullSceneInfoList
            .stream()
            .map(item ->
                 {
                   int sNo = item.getSceneNo();
                   boolean state = item.getSceneId() == sceneId && item.getAreaId() == finalAreaId;
                   int level1 = state ? level : 0;
                   return new SceneStatusItem(NPU_ID, sNo, 0, 0, state, level1);
                 })
            .collect(Collectors.toList());

    liveCurrentAreaSceneStatusList.postValue(new ArrayList<>(fullSceneStatusList));
  }

  @Override
  public void fastRecallScene(long sceneId, boolean updateSceneStatus)
  {
    // Simulate fast recall by just using a normal recall
    recallScene(sceneId, updateSceneStatus);
  }

  /**
   * Edits one scene's status in place. The adjustment is subtracted, so a positive value dims and
   * a negative one brightens, then the result is clamped to MIN_NUDGE_LEVEL..255: level 100 with
   * 12 gives 88, 30 with 12 gives 18 raised to 28, and 250 with -12 gives 262 cut to 255.
   */
  @Override
  public void adjustSceneLevel(long sceneId, int adjustment)
  {
    List<SceneStatus> currentStatusList = liveCurrentAreaSceneStatusList.getValue();
    if (currentStatusList != null)
    {
      // The cast needs every entry to be a SceneStatusItem, as those built by the recall methods
      // and GatewayParser are.
      SceneStatusItem selectedStatus = (SceneStatusItem) currentStatusList
              .stream()
              .filter(item -> item.getSceneId() == sceneId)
              .findFirst()
              .orElse(null);

      // An unknown scene ID changes no level, but the list is still posted again.
      if (selectedStatus != null)
      {
        int level = selectedStatus.getSceneLevel() - adjustment;
        if (level < MIN_NUDGE_LEVEL)  { level = MIN_NUDGE_LEVEL; }
        else if (level > 255)  { level = 255; }
        boolean state = (level > 0);
        selectedStatus.setSceneLevel(level);
        selectedStatus.setSceneState(state);
      }

      // Posts a copy of the list that holds the edited item.
      liveCurrentAreaSceneStatusList.postValue(new ArrayList<>(currentStatusList));
    }
  }

  /**
   * Sets each level channel's current level to its base level times currentSceneLevel over 255
   * with integer division: base 200 at level 128 gives 25600 / 255 = 100. Other channel types are
   * untouched, sceneId is not read, and the live list is not set again.
   */
  @Override
  public void updateCurrentSceneChannelStates(long sceneId, int currentSceneLevel)
  {
    // Scale each level channel's base level by the scene level
    List<SceneChannel> currentChannelList = liveCurrentSceneChannelList.getValue();
    if (currentChannelList != null)
    {
      for (SceneChannel item : currentChannelList)
      {
        if (item instanceof SceneLevelChannel)
        {
          SceneLevelChannel levelChannel = (SceneLevelChannel)item;
          levelChannel.setCurrentLevel(levelChannel.getBaseLevel() * currentSceneLevel / 255);
        }
      }
    }
  }

  @Override
  public void saveScene()
  {
    // Nothing to do here
  }

  @Override
  public void setChannelToLevel(@NonNull SceneChannel channel, int value, int fadeTime, boolean notify)
  {
    // We have no real connection here, so we do nothing
  }

  @Override
  public void setChannelToKelvin(@NonNull SceneChannel channel, int value, int fadeTime, boolean notify)
  {
    // We have no real connection here, so we do nothing
  }

  @Override
  public void setChannelToRGBColour(@NonNull SceneChannel channel, int value, int fadeTime, boolean notify)
  {
    // We have no real connection here, so we do nothing
  }

  /**
   * Builds one scene's channels from the stored site text: settings from parseForChannelInfo,
   * names from parseForChannelNames, then each channel takes the name and area name of the row
   * with the same address, device code and channel number. A negative scene ID gives an empty
   * list.
   */
  private void setChannelListForScene(long sceneId)
  {
    Collection<ChannelSetInfoItem> channelNameInfoCollection;
    Collection<ChannelSetInfoItem> channelBaseInfoCollection;
    if (sceneId > -1)
    {
      channelNameInfoCollection = GatewayParser.parseForChannelNames(dataMessages, npuGatewayVersion, NPU_ID, (int)sceneId);
      channelBaseInfoCollection = GatewayParser.parseForChannelInfo(dataMessages, npuGatewayVersion, NPU_ID, (int)sceneId);
    }
    else
    {
      channelNameInfoCollection = new ArrayList<>();
      channelBaseInfoCollection = new ArrayList<>();
    }

    List<SceneChannel> channelInfoList = channelBaseInfoCollection
            .stream()
            .map(item ->
                 {
                   SceneChannel channel = null;
                   // Each parsed item becomes the channel class for its runtime type; any other
                   // type maps to null and is dropped by the nonNull filter below.
                   if (item instanceof ChannelLevelInfoItem)
                   {
                     SceneLevelChannel levelChannel = new SceneLevelChannelItem(item);
                     levelChannel.setBaseLevel(((ChannelLevelInfoItem) item).getBaseLevel());
                     channel = levelChannel;
                   }
                   else if (item instanceof ChannelRgbColourInfoItem)
                   {
                     SceneRgbChannel rgbChannel = new SceneRgbChannelItem(item);
                     // Only the colour form the parsed item reports, palette or raw, is copied.
                     if (((ChannelRgbColourInfoItem) item).isPaletteColour())
                     {
                       rgbChannel.setPaletteColour(((ChannelRgbColourInfoItem) item).getPaletteColour());
                     }
                     else
                     {
                       rgbChannel.setRawColour(((ChannelRgbColourInfoItem) item).getRawColour());
                     }
                     channel = rgbChannel;
                   }
                   else if (item instanceof ChannelTWColourInfoItem)
                   {
                     SceneKelvinChannel kelvinChannel = new SceneKelvinChannelItem(item);
                     if (kelvinChannel.isPresetCode())
                     {
                       kelvinChannel.setPresetCode(((ChannelTWColourInfoItem) item).getPresetCode());
                     }
                     else
                     {
                       kelvinChannel.setDirectKelvin(((ChannelTWColourInfoItem) item).getDirectKelvin());
                     }
                     channel = kelvinChannel;
                   }
                   return channel;
                 })
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
    for (SceneChannel c : channelInfoList)
    {
      // The cast needs each channel class built above to extend SceneChannelBaseItem, which
      // supplies the name setters.
      SceneChannelBaseItem cItem = (SceneChannelBaseItem)c;
      // Fetch the channel name matching this one
      ChannelNameInfoItem chName = channelNameInfoCollection
              .stream()
              .map(item -> (ChannelNameInfoItem) item)
              .filter(Objects::nonNull)
              .filter(item -> item.getAddress() == c.getAddress() && item.getDeviceCode() == c.getDeviceCode() && item.getChannelNo().equals(c.getChannelNo()))
              .findFirst()
              .orElse(null);
      // Channels with no matching name row keep the empty name and area name set by
      // SceneChannelBaseItem.
      if (chName != null)
      {
        cItem.setChannelName(chName.getChannelName());
        // The area is found by area number in the full list, so an unnamed area gives an empty
        // area name; no match leaves it empty.
        AreaInfo a = fullAreaList.stream().filter(item -> item.getAreaNo() == chName.getAreaNo()).findFirst().orElse(null);
        if (a != null) { cItem.setAreaName(a.getAreaName()); }
      }
    }
    liveCurrentSceneChannelList.setValue(channelInfoList);
  }
}
