/*
 * Turns the repository's current site id into a LiveData of SiteInfo drawn from one of three
 * sources. Each getCurrentSiteItem call replaces the liveSite field with a new LiveData, so
 * callers must observe the instance it returns.
 */
package com.belrolin.android.edin.ui.siteinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.ui.editsite.EditableSiteDetails;

public class SiteInfoViewModel extends AndroidViewModel {

    private LiveData<SiteInfo> liveSite;

    private final EdinApp app;

    public SiteInfoViewModel(@NonNull Application application) {
        super(application);

        app = (EdinApp)application;

        // Live Site Information
        liveSite = new MutableLiveData<>();
    }

    /**
     * Long.MAX_VALUE or Long.MIN_VALUE yields an empty LiveData that never emits. A negative id
     * reads discovered sites, zero reads the manual site, and a positive id reads the repository.
     */
    public LiveData<SiteInfo> getCurrentSiteItem() {
        long siteId = app.edinRepository.getCurrentSiteId();

        if(siteId == Long.MAX_VALUE || siteId == Long.MIN_VALUE) {
            liveSite = new MutableLiveData<>();
        } else {
            if(siteId < 0) {
                // The filter runs again on each change to the discovered list. For id -3, the
                // first site with id -3 is wrapped in EditableSiteDetails, and if no site matches
                // the value becomes null.
                liveSite = Transformations.map(app.edinDiscovery.getAvailableSites(), list -> list.stream()
                        .filter(item -> item.getSiteId() == siteId)
                        .findFirst()
                        .map(EditableSiteDetails::new)
                        .orElse(null));

            } else if(siteId == 0) {
                // The identity map returns a new LiveData that follows the manual site rather than
                // handing back the source itself.
                liveSite = Transformations.map(app.edinDiscovery.getManualSite(), siteInfo -> siteInfo);
            } else {
                liveSite = Transformations.map(app.edinRepository.getSiteInfoFromId(siteId), site -> site);
            }
        }

        return liveSite;
    }

    public boolean isDemoModeActive() {
        return app.isDemoModeActive();
    }
}
