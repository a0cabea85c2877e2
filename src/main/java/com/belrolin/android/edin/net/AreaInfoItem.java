/*
 * Holds one area as reported for an npuId, and exposes it through AreaInfo. The area id starts
 * equal to the area number and can be replaced later with setAreaId. The user order can also
 * change, while the name, access value and content flags stay fixed after construction.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.AreaInfo;

public class AreaInfoItem implements AreaInfo {

	/**
	 * Not final, because setAreaId may replace it after construction.
	 */
	private long areaId;

	private final long npuId;
	private final int areaNo;

	private final String areaName;
	private final int areaAccess;
	private final int areaContentFlags;

	private int userOrder;

	public AreaInfoItem(long npuId, int areaNo, int areaAccess, int areaContentFlags, String areaName) {
		// The int area number widens to long, so a new item's id equals its area number until
		// setAreaId is called.
		this.areaId = areaNo;
		this.npuId = npuId;
		this.areaNo = areaNo;
		this.areaName = areaName;
		this.areaAccess = areaAccess;
		this.areaContentFlags = areaContentFlags;
		// Every item starts at order 0 until setUserOrder assigns one.
		this.userOrder = 0;
	}

	@Override
	public long getAreaId() {
		return this.areaId;
	}

	@Override
	public String getAreaName() {
		return this.areaName;
	}

	@Override
	public boolean hasScenes() {
		// bit 1 of the content flags marks an area that has scenes
		return (this.areaContentFlags & HAS_SCENES) != 0;
	}

	@Override
	public int getUserOrder() {
		return this.userOrder;
	}

	@Override
	public void setUserOrder(int userOrder) {
		this.userOrder = userOrder;
	}

	public long getNpuId() {
		return this.npuId;
	}

	public int getAreaNo() {
		return this.areaNo;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public int getAreaAccess() {
		return this.areaAccess;
	}

	public int getAreaContentFlags() {
		return this.areaContentFlags;
	}

}
