/*
 * Minimal site entry of id and name, as listed by getSavedSiteItems.
 */
package com.belrolin.android.edin.common;

public interface SiteItem {
    long getSiteId();
    String getSiteName();
}
