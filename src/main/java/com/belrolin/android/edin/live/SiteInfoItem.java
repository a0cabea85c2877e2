/*
 * Describes a site by its id and name, plus the list of NPUs that belong to it.
 */
package com.belrolin.android.edin.live;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteInfo;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoItem implements SiteInfo {
    private final long siteId;
    private final String siteName;

    private List<NpuInfo> npuList;

    // Creator for site with no NPUs added yet
    public SiteInfoItem(long siteId, String siteName) {
        this.siteId = siteId;
        this.siteName = siteName;
        // Starts with an empty mutable list, so getNpuList does not return null unless setNpuList
        // is given null.
        this.npuList = new ArrayList<>();
    }

    @Override
    public long getSiteId() {
        return siteId;
    }

    @Override
    public String getSiteName() {
        return siteName;
    }

    @Override
    public List<NpuInfo> getNpuList() {
        return npuList;
    }

    public void setNpuList(List<NpuInfo> npuList) {
        // Stores the caller's list itself, so later changes to that list show through getNpuList.
        this.npuList = npuList;
    }
}
