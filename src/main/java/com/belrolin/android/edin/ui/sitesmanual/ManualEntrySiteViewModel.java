package com.belrolin.android.edin.ui.sitesmanual;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.discovery.SiteInfoItem;
import com.belrolin.android.edin.live.NpuInfoItem;

/**
 * View model using MVVM to provide lifecycle, attaching a datastream to the view.
 * There is a single manual site.
 */
public class ManualEntrySiteViewModel extends AndroidViewModel {

    private final EdinApp app;

    public ManualEntrySiteViewModel(Application application) {
        super(application);
        app = (EdinApp) application;
    }

    /**
     * Retrieves the single manually added site.
     * If there is none set, then a default site will be created as the first entry.
     * This ensures there is always a default to display.
     * @return A site for editing from the manual entry UX.
     */
    public SiteInfo getManualSite() {
        // Get the site for updating the UX (or setup a default if none is set).
        SiteInfo manualSite = app.edinDiscovery.getCurrentManualSite();
        // Creates the default only once: storing it means later calls return the same site.
        if (manualSite == null) {
            String defaultSiteName = app.getApplicationContext().getString(R.string.default_site_name);
            String defaultNpuAddress = app.getApplicationContext().getString(R.string.default_site_address);
            // The default site uses id 0 and one NPU at the default address on port 80.
            manualSite = new SiteInfoItem(0L, defaultSiteName);
            manualSite.getNpuList().add(new NpuInfoItem(0L, defaultNpuAddress, 80));
            // Stored before returning so callers always edit the site held by discovery.
            app.edinDiscovery.setManualSite(manualSite);
        }
        return manualSite;
    }

}
