/*
 * Holds a tag's id and name; its list of area ids is attached later through setTagAreas.
 */
package com.belrolin.android.edin.live;

import com.belrolin.android.edin.common.AreaTagInfo;

import java.util.List;

public class AreaTagInfoObject implements AreaTagInfo {
    private final long tagId;
    private final String tagName;
    private List<Long> tagAreas;

    public AreaTagInfoObject(long tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
        // The area list starts as null, so getTagAreas returns null until setTagAreas is called.
        this.tagAreas = null;
    }

    @Override
    public long getTagId() {
        return tagId;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public List<Long> getTagAreas() {
        return tagAreas;
    }

    public void setTagAreas(List<Long> areas) { tagAreas = areas; }
}
