package com.belrolin.android.edin.ui.sitesdiscover;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SiteInfo;

import java.util.List;

/**
 * View model using MVVM to provide lifecycle, attaching a datastream to the view.
 */
public class DiscoveredSitesViewModel extends AndroidViewModel {

    private final EdinApp app;
    private final LiveData<List<SiteInfo>> liveSiteList;

    public DiscoveredSitesViewModel(Application application) {
        super(application);
        app = (EdinApp) application;
        // The same LiveData from the application's discovery object is shared by every observer.
        liveSiteList = app.edinDiscovery.getAvailableSites();
    }

    /**
     * Retrieves an observable live stream with the sites list.
     * This will dispatch the latest state to observers.
     * @return The current known list of sites.
     */
    public LiveData<List<SiteInfo>> getLiveSitesList() {
        return liveSiteList;
    }

    /**
     * Restarts the discovery of sites.
     */
    public void startDiscovery() {
        // Restarting rather than starting means calling this while discovery runs is expected.
        app.edinDiscovery.restartDiscovery();
    }

    /**
     * Stops the discovery of sites.
     */
    public void stopDiscovery() {
        app.edinDiscovery.stopDiscovery();
    }
}
