/*
 * Contract for storing a manually chosen site and reading it back.
 */
package com.belrolin.android.edin.discovery;

import com.belrolin.android.edin.common.SiteInfo;

public interface EdinManualDiscovery {
    void setManualSite(SiteInfo siteInfo);
    SiteInfo getManualSite();
}
