/*
 * Discovery contract: the LiveData getters let callers observe site-list and manual-site changes,
 * and the getCurrent methods return the present values directly.
 */
package com.belrolin.android.edin.discovery;

import androidx.lifecycle.LiveData;

import com.belrolin.android.edin.common.SiteInfo;

import java.util.List;

public interface EdinDiscovery {
    LiveData<List<SiteInfo>> getAvailableSites();
    void startDiscovery();
    void restartDiscovery();
    void stopDiscovery();

    void setManualSite(SiteInfo site);
    SiteInfo getCurrentManualSite();
    List<SiteInfo> getCurrentSiteList();
    LiveData<SiteInfo> getManualSite();
}
