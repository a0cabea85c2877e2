package com.belrolin.android.edin.db;

import com.belrolin.android.edin.common.AreaInfo;

/**
 * Describe an area info object based on the information in the AreaId and SceneId tables.
 * The rest is derived by the respective select statement
 */
@SuppressWarnings({"CanBeFinal", "RedundantSuppression"})
public class AreaInfoObject implements AreaInfo {
    // Built from the area queries: hasScenes comes from counting scenes of the area, and userOrder
    // from the user's tile order row.
    private final long areaId;
    private final long siteId;
    private final String areaName;
    private final boolean hasScenes;
    // userOrder is 0 when no user was given or no order row exists; it is the only field that can
    // change after construction.
    private int userOrder; //derived from the user field, 0 if no user

    public AreaInfoObject(long areaId, long siteId, String areaName, boolean hasScenes, int userOrder)
    {
        this.areaId = areaId;
        this.siteId = siteId;
        this.areaName = areaName;
        this.hasScenes = hasScenes;
        this.userOrder = userOrder;
    }

    @Override //From AreaInfo
    public long getAreaId() { return areaId; }

    public long getSiteId() { return siteId; }

    @Override //From AreaInfo
    public String getAreaName() { return areaName; }

    @Override //From AreaInfo
    public boolean hasScenes() { return hasScenes; }

    @Override //From AreaInfo
    public int getUserOrder() { return userOrder; }

    @Override //From AreaInfo
    public void setUserOrder(int order) { userOrder = order; }
}
