/*
 * A tag with its id, name and the ids of its areas.
 */
package com.belrolin.android.edin.common;

import java.util.List;

public interface AreaTagInfo {
    long getTagId();
    String getTagName();
    List<Long> getTagAreas();
}
