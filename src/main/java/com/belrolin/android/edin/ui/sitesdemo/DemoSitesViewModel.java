/*
 * Gives the demo site list by switching the application into demo mode and then returning the
 * repository's LiveData of saved site items.
 */
package com.belrolin.android.edin.ui.sitesdemo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SiteItem;

import java.util.List;

public class DemoSitesViewModel extends AndroidViewModel {

    private final EdinApp app;

    public DemoSitesViewModel(Application application) {
        super(application);

        this.app = (EdinApp) application;
    }

    public LiveData<List<SiteItem>> getLiveSitesList() {
        // Each call turns demo mode on before the repository field is read, so that read sees the
        // application after the switch.
        this.app.setDemoMode(true);
        return this.app.edinRepository.getSavedSiteItems(true);
    }

}
