/*
 * Immutable link between a tag number and an area link number for one npuId, with all three values
 * set once in the constructor.
 */
package com.belrolin.android.edin.net;

public class AreaTagLinkItem {

	private final long npuId;

	private final int tagNo;
	private final int areaLinkNo;

	public AreaTagLinkItem(long npuId, int tagNo, int areaLinkNo) {
		this.npuId = npuId;
		this.tagNo = tagNo;
		this.areaLinkNo = areaLinkNo;
	}

	public long getNpuId() {
		return this.npuId;
	}

	public int getTagNo() {
		return this.tagNo;
	}

	public int getAreaLinkNo() {
		return this.areaLinkNo;
	}

}
