/*
 * Link record pairing its own id with a tag id.
 */
package com.belrolin.android.edin.common;

public interface AreaTagLink {
    long getTagLinkId();
    long getTagId();
}
