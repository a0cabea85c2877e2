/*
 * Fixed pair of site id and site name for the SiteItem contract. Both values are set once in the
 * constructor.
 */
package com.belrolin.android.edin.demo;

import com.belrolin.android.edin.common.SiteItem;

public class SiteItemObject implements SiteItem {
    private final long siteId;
    private final String siteName;

    public SiteItemObject(long siteId, String siteName) {
        this.siteId = siteId;
        this.siteName = siteName;
    }

    @Override
    public long getSiteId() { return siteId; }

    @Override
    public String getSiteName() { return siteName; }

}
