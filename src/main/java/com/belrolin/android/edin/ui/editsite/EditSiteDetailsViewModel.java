/*
 * Maps a site id to LiveData of an editable copy of that site and saves edited copies back. The
 * id's sign picks the source: positive ids come from the repository's saved sites, negative ids
 * from discovery's available sites, and zero from discovery's manual site. When the source has no
 * matching site, a default blank manual-entry site with one NPU takes its place.
 */
package com.belrolin.android.edin.ui.editsite;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.SiteInfo;

public class EditSiteDetailsViewModel extends AndroidViewModel {

    private final EdinApp app;

    public EditSiteDetailsViewModel(@NonNull Application application) {
        super(application);

        this.app = (EdinApp) application;
    }

    /**
     * Example: siteId -3 searches the available sites for id -3. If there is no match, or the list
     * is null, the default manual site is emitted instead.
     */
    public LiveData<EditableSiteDetails> getLiveSiteFromId(long siteId) {
        LiveData<EditableSiteDetails> siteDetailsLive;
        if (siteId > 0) {
            siteDetailsLive =
                    Transformations.map(app.edinRepository.getSiteInfoFromId(siteId), site -> {
                        EditableSiteDetails editable = site != null ? new EditableSiteDetails(site) : null;
                        if (editable == null) {
                            editable = createDefaultManualEntrySite();
                        }
                        return editable;
                    });
        } else if (siteId < 0) {
            siteDetailsLive =
                    Transformations.map(app.edinDiscovery.getAvailableSites(), sites -> {
                        EditableSiteDetails editable = sites != null ? sites.stream().filter(siteInfo -> siteInfo.getSiteId() == siteId).findFirst().map(EditableSiteDetails::new).orElse(null) : null;
                        if (editable == null) {
                            editable = createDefaultManualEntrySite();
                        }
                        return editable;
                    });
        } else {
            LiveData<SiteInfo> manualEntry = app.edinDiscovery.getManualSite();
            siteDetailsLive = Transformations.map(manualEntry, site -> site != null ? new EditableSiteDetails(site) : createDefaultManualEntrySite());

            // give the manual site an initial value if it has none yet
            if (manualEntry.getValue() == null) {
                // Transformations.map emits only once its source has a value. Without this call
                // the fragment would not receive a site to edit.
                app.edinDiscovery.setManualSite(null);
            }
        }
        return siteDetailsLive;
    }

    /**
     * The default site has id 0 and a null name, so validateSiteName fails until a name is typed.
     * It has one NPU, whose id is -1.
     */
    private EditableSiteDetails createDefaultManualEntrySite() {
        EditableSiteDetails siteDetails = new EditableSiteDetails(0);
        siteDetails.setSiteName(null);
        siteDetails.addNpu();
        return siteDetails;
    }

    public void saveSite(EditableSiteDetails siteToSave) {

        // Ids of zero and below both end up as the manual site. A negative id is first rewritten
        // to 0, so an edited discovered site becomes the manual entry. Only positive ids modify a
        // saved site.
        if (siteToSave.getSiteId() == 0) {
            app.edinDiscovery.setManualSite(siteToSave);
        } else if (siteToSave.getSiteId() < 0) {
            siteToSave.convertToManualEntryId();
            app.edinDiscovery.setManualSite(siteToSave);
        } else {
            app.edinRepository.modifySite(siteToSave);
        }
    }
}
