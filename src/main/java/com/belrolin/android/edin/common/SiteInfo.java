/*
 * A site's id, name and the NPUs listed under it.
 */
package com.belrolin.android.edin.common;

import java.util.List;

public interface SiteInfo {
    long getSiteId();
    String getSiteName();
    List<NpuInfo> getNpuList();
}
