/*
 * Supplies the saved-site list from the application's repository and moves to whatever repository
 * the application holds after demo mode changes. Repository changes go through a LiveData that the
 * site list is switch-mapped from. Creating this view model turns demo mode off.
 */
package com.belrolin.android.edin.ui.sitesaved;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.common.SiteItem;

import java.util.List;

public class SitesViewModel extends AndroidViewModel {

    private final EdinApp app;
    private final MutableLiveData<EdinRepository> liveRepository;

    public SitesViewModel(Application application) {
        super(application);

        this.app = (EdinApp) application;
        // Starts with the current repository so observers get a list before any postValue is
        // delivered.
        liveRepository = new MutableLiveData<>(this.app.edinRepository);
        this.setDemoMode(false);
    }

    public LiveData<List<SiteItem>> getLiveSitesList() {
        // switchMap stops following the old repository's list and follows the new one each time
        // liveRepository changes.
        return Transformations.switchMap(
                liveRepository,
                (repository) -> repository.getSavedSiteItems(true)
        );
    }

    public void setDemoMode(boolean demo) {
        this.app.setDemoMode(demo);
        // postValue delivers later on the main thread, so this may be called from a background
        // thread.
        liveRepository.postValue(this.app.edinRepository);
    }

    public boolean getDemoMode(){
        return this.app.isDemoModeActive();
    }

}
