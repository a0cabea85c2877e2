package com.belrolin.android.edin.ui.sitedetails;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.ui.editsite.EditableSiteDetails;

/**
 * Maps a site id to the matching source: sentinel, discovered, manual or saved.
 */
public class SiteDetailsViewModel extends AndroidViewModel
{
    private final EdinApp app;
    private LiveData<SiteInfo> liveSite;

    public SiteDetailsViewModel(@NonNull Application application)
    {
        super(application);
        app = (EdinApp)application;
        liveSite = new MutableLiveData<>();
    }

    public LiveData<SiteInfo> getSiteItem(long siteId)
    {
        // Is the requested site ID invalid?
        if ((siteId == Long.MAX_VALUE) || (siteId == Long.MIN_VALUE))
        {
            // Then return an empty site LiveData object
            liveSite = new MutableLiveData<>();
        }
        // Is the requested site ID a discovered site option?
        else if (siteId < 0)
        {
            // Then get the list of available discoverable sites
            liveSite = Transformations.map(app.edinDiscovery.getAvailableSites(),
                    sites ->
            {
                // Filter the list of current discoverable sites to find the matching site ID
                return sites.stream()
                        .filter(item -> item.getSiteId() == siteId)
                        .findFirst()
                        .map(EditableSiteDetails::new)
                        .orElse(null);
            });
        }
        // Is the requested site ID the manual site search option?
        else if (siteId == 0)
        {
            // Then return the details for the manual discovery option
            liveSite = Transformations.map(app.edinDiscovery.getManualSite(),
                    siteInfo -> siteInfo);
        }
        else
        {
            // Then get the details for this saved site
            liveSite = Transformations.map(app.edinRepository.getSiteInfoFromId(siteId),
                    siteInfo -> siteInfo);
        }
        // The field is replaced on each call, so it always holds the LiveData from the most recent
        // request.
        return liveSite;
    }

    public void delete(long siteId)
    {
        app.edinRepository.deleteSite(siteId);
    }

    public boolean isDemoModeActive()
    {
        return app.isDemoModeActive();
    }
}
