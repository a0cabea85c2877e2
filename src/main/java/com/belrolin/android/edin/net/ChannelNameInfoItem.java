/*
 * Adds a channel name and an area number to a scene channel, and both are filled in through
 * setters after construction.
 */
package com.belrolin.android.edin.net;

public class ChannelNameInfoItem extends ChannelSetInfoItem {

	private String channelName;
	private int areaNo;

	public ChannelNameInfoItem(long npuId, ChannelType channelType, int address, int deviceCode, String channelNo) {
		super(npuId, channelType, address, deviceCode, channelNo);
	}

	/**
	 * Replaces the base class's fixed null, though this still returns null until setChannelName is
	 * called.
	 */
	@Override
	public String getChannelName() {
		return this.channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public int getAreaNo() {
		return this.areaNo;
	}

	public void setAreaNo(int areaNo) {
		this.areaNo = areaNo;
	}

}
