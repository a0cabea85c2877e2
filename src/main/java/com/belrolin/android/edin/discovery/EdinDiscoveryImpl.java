package com.belrolin.android.edin.discovery;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrolin.android.edin.common.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state for discovery back ends: the site list is one mutable list, and a copy of it is
 * posted to observers on each change.
 */
public abstract class EdinDiscoveryImpl implements EdinDiscovery {
    protected static final String TAG = "EdinDiscoveryImpl";
    protected static final String EDIN_SERVICE = "_edin._tcp.";
    protected static final String EDINNPU_SERVICE = "_edinnpu._tcp.";

    protected final List<SiteInfo> siteList = new ArrayList<>();
    /**
     * Observers receive a copy of the list at each change, since the list changes on the
     * resolver's thread.
     */
    protected final MutableLiveData<List<SiteInfo>> liveSiteList = new MutableLiveData<>(new ArrayList<>());
    protected SiteInfo manualSite = null;
    protected final MutableLiveData<SiteInfo> liveManualSite = new MutableLiveData<>();

    public EdinDiscoveryImpl() {
    }

    @Override
    public void setManualSite(SiteInfo site) {
        manualSite = site;
        // postValue lets this be called from any thread; observers see the site after the main
        // thread runs.
        liveManualSite.postValue(site);
    }

    @Override
    public SiteInfo getCurrentManualSite() {
        return manualSite;
    }

    @Override
    public LiveData<SiteInfo> getManualSite() {
        return liveManualSite;
    }

    @Override
    public List<SiteInfo> getCurrentSiteList() {
        return siteList;
    }

    @Override
    public LiveData<List<SiteInfo>> getAvailableSites() {
        return liveSiteList;
    }

    @Override
    public void restartDiscovery() {
        Log.i(TAG, "Start Discovery");
        // Clearing before reposting makes observers drop sites from the previous run before new
        // ones arrive.
        synchronized (siteList) {
            siteList.clear();
            liveSiteList.postValue(new ArrayList<>(siteList));
        }
        _startDiscovery();
    }
    
    @Override
    public void startDiscovery() {
        Log.i(TAG, "Restart Discovery");
        _startDiscovery();
    }

    abstract protected void _startDiscovery();

    @Override
    public void stopDiscovery() {
        // Only logs when a running discovery was actually stopped.
        if(_stopDiscovery()) {
            Log.i(TAG, "Stop Discovery");
        }
    }

    abstract protected boolean _stopDiscovery();
}
