/*
 * Immutable pair of a tag id and a tag link id, exposed read-only through the AreaTagLink
 * interface.
 */
package com.belrolin.android.edin.live;

import com.belrolin.android.edin.common.AreaTagLink;

public class AreaTagLinkObject implements AreaTagLink {
    private final long tagId;
    private final long tagLinkId;

    public AreaTagLinkObject(long tagId, long tagLinkId) {
        this.tagId = tagId;
        this.tagLinkId = tagLinkId;
    }

    @Override
    public long getTagId() {
        return tagId;
    }

    @Override
    public long getTagLinkId() {
        return tagLinkId;
    }
}
