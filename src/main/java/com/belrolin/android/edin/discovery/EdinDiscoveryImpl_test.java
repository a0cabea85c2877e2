/*
 * Produces three fixed sites with ids -1 to -3, named Test Edin1 to Test Edin3, each with one NPU
 * at 192.168.15.N on port 80. It appends them to the shared list and posts a copy.
 */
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
        // startDiscovery appends three more sites on each call, while restartDiscovery clears the
        // list first.
        for(int siteNo = 1; siteNo <= 3; ++siteNo) {
            SiteInfo siteInfo = new SiteInfoItem(-siteNo, "Test Edin" + siteNo);
            NpuInfo npuInfo = new NpuInfoItem(0,"192.168.15."+siteNo, 80);
            siteInfo.getNpuList().add(npuInfo);
            siteList.add(siteInfo);
        }
        liveSiteList.postValue(new ArrayList<>(siteList));
    }

    @Override
    protected boolean _stopDiscovery() {
        return true;
    }
}
