package com.belrolin.android.edin.discovery;

import android.content.Context;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.live.NpuInfoItem;

import java.util.ArrayList;

public class EdinDiscoveryImpl_test extends EdinDiscoveryImpl {
    public EdinDiscoveryImpl_test(Context context) {
        super();
    }

    @Override
    protected void _startDiscovery() {
        // Fills in three fixed sites with ids -1 to -3, one unit each on port 80.
        for(int foo = 1; foo <= 3; ++foo) {
            SiteInfo siteInfo = new SiteInfoItem(-foo, "Test Edin" + foo);
            NpuInfo npuInfo = new NpuInfoItem(0,"192.168.15."+foo, 80);
            siteInfo.getNpuList().add(npuInfo);
            siteList.add(siteInfo);
        }
        liveSiteList.postValue(new ArrayList<>(siteList));
    }

    @Override
    protected boolean _stopDiscovery() {
        // Nothing to stop, so it always reports success.
        return true;
    }
}
