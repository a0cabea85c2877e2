/*
 * Exposes the repository's live site error list to the UI. The LiveData is fetched once at
 * construction, and each getLiveErrorList call first asks the repository to check site health,
 * then returns that same LiveData.
 */
package com.belrolin.android.edin.ui.sitehealth;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SiteError;

import java.util.List;

public class SiteHealthViewModel extends AndroidViewModel {

    private final EdinApp app;

    private final LiveData<List<SiteError>> liveErrorList;

    public SiteHealthViewModel(@NonNull Application application) {
        super(application);

        app = (EdinApp)application;

        // Live site error list
        liveErrorList = app.edinRepository.getSiteErrorList();
    }

    /**
     * Every call triggers checkSiteHealth, so each new observer setup in the fragment starts
     * another check.
     */
    public LiveData<List<SiteError>> getLiveErrorList() {
        app.edinRepository.checkSiteHealth();

        return liveErrorList;
    }

}
