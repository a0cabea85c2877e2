package com.belrolin.android.edin.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.live.SiteInfoItem;

/**
 * Connects the login dialog to the repository and the site discovery held by EdinApp. The sign of
 * the site id picks the source: positive ids are stored sites looked up in the repository,
 * negative ids are matched in the discovery list, and zero is the manually entered site. Results
 * come back as LiveData for the caller to observe.
 */
public class LoginViewModel extends AndroidViewModel {
    private final EdinApp app;
    private LiveData<SiteInfo> liveSite;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        app = (EdinApp) application;
        // An empty MutableLiveData, so getSiteItem returns a LiveData with no value until it is
        // called with a positive id.
        liveSite = new MutableLiveData<>();
    }

    public boolean isDemoModeActive() { return app.isDemoModeActive(); }
    public void setStayLoggedInSetting(boolean isStayLoggedIn) { }

    /**
     * For a positive id, the stored LiveData is replaced with an identity mapping of the
     * repository lookup. Any other id returns whichever LiveData was stored last.
     */
    public LiveData<SiteInfo> getSiteItem(long siteId) {
        if (siteId > 0) {
            liveSite = Transformations.map(app.edinRepository.getSiteInfoFromId(siteId), site -> {
                return site;
            });
        }
        return liveSite;
    }

    public long getCurrentSiteId() { return app.edinRepository.getCurrentSiteId(); }
    public String getCurrentSiteName() { return app.edinRepository.getCurrentSiteName(); }
    public UserCredentials getCurrentUser() { return app.edinRepository.getCurrentUser(); }
    public void logout() { app.edinRepository.logout(); }

    public LiveData<EdinRepository.ResultCode> loginWithUser(long siteId, UserCredentials user) {
        if (siteId > 0) {
            return app.edinRepository.connectToSiteById(siteId, user);
        }
        else {
            LiveData<SiteInfo> siteItem;
            // Negative ids are discovered sites, zero is the manually entered site.
            if (siteId < 0)
                siteItem =
                    Transformations.map(app.edinDiscovery.getAvailableSites(), list ->
                        list != null ?
                        list.stream()
                            .filter(s -> s.getSiteId() == siteId)
                            .findFirst()
                            .orElse(new SiteInfoItem(0L, "")) : null
                    );
            else
                siteItem = app.edinDiscovery.getManualSite();

            // Every new site value starts a new connectToNewSite call, and switchMap drops the
            // previous one. The connection therefore begins only once a site value arrives and the
            // result is being observed.
            return Transformations.switchMap(siteItem, site -> {
                return app.edinRepository.connectToNewSite(site, user);
            });
        }
    }

    /**
     * Uses the same sign-based selection as loginWithUser, but a discovered id that is not in the
     * list gives null instead of a placeholder site.
     */
    public LiveData<SiteInfo> getLiveSiteFromId(long siteId) {
        return siteId > 0 ?
            app.edinRepository.getSiteInfoFromId(siteId) :
            siteId < 0 ?
                Transformations.map(app.edinDiscovery.getAvailableSites(), listSites -> {
                    return listSites != null ?
                            listSites.stream()
                                    .filter(s -> s.getSiteId() == siteId)
                                    .findFirst()
                                    .orElse(null) :
                            null;
                }) :
                app.edinDiscovery.getManualSite();  //id == 0

    }
}
