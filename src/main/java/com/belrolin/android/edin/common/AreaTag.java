/*
 * Read-only view of a tag: its id and display name.
 */
package com.belrolin.android.edin.common;

public interface AreaTag {
    long getTagId();
    String getTagName();
}
