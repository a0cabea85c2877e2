/*
 * Holds one area tag for an npuId: tag number and name, fixed at construction. The tag id reported
 * through AreaTagInfo is the tag number widened to long.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.AreaTagInfo;

import java.util.List;

public class AreaTagInfoItem implements AreaTagInfo {

	private final long npuId;
	private final int tagNo;

	private final String tagName;

	private final List<Long> tagAreas;

	public AreaTagInfoItem(long npuId, int tagNo, String tagName) {
		this.npuId = npuId;
		this.tagNo = tagNo;
		this.tagName = tagName;
		// The field is final and set to null here, so getTagAreas returns null for every item of
		// this class.
		this.tagAreas = null;
	}

	public long getNpuId() {
		return this.npuId;
	}

	public int getTagNo() {
		return this.tagNo;
	}

	@Override
	public long getTagId() {
		return this.tagNo;
	}

	@Override
	public String getTagName() {
		return this.tagName;
	}

	@Override
	public List<Long> getTagAreas() {
		return this.tagAreas;
	}

}
