/*
 * Site with a fixed id and name and an NPU list that starts empty. getNpuList returns the list
 * itself, so callers such as the NSD resolver add NPUs to it directly.
 */
package com.belrolin.android.edin.discovery;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteInfo;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoItem implements SiteInfo {
    private final long siteId;
    private final String siteName;
    private final List<NpuInfo> npuList;

    public SiteInfoItem(long siteId, String siteName) {
        this.siteId = siteId;
        this.siteName = siteName;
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
}
