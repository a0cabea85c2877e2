/*
 * Base scene channel recording the npuId, channel type, address, device code and channel number.
 * The subclasses add level, colour or name state on top. parseChannelType maps a gateway reply id
 * to a ChannelType by prefix before an item is built.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SceneChannel;

public class ChannelSetInfoItem implements SceneChannel {

	/**
	 * Returns UNKNOWN when no prefix matches. Both "SCNDMX12" and "DMX12" give DMX.
	 */
	public static ChannelType parseChannelType(String gatewayReplyId) {
		// scene-prefixed ids are checked first, then the plain channel ids
		ChannelType ty = ChannelType.UNKNOWN;
		if (gatewayReplyId.startsWith("SCNCHAN")) {
			ty = ChannelType.CHAN;
		} else if (gatewayReplyId.startsWith("SCNDMX")) {
			ty = ChannelType.DMX;
		} else if (gatewayReplyId.startsWith("SCNDALI")) {
			ty = ChannelType.DALI;
		} else if (gatewayReplyId.startsWith("CHAN")) {
			ty = ChannelType.CHAN;
		} else if (gatewayReplyId.startsWith("DMX")) {
			ty = ChannelType.DMX;
		} else if (gatewayReplyId.startsWith("DALI")) {
			ty = ChannelType.DALI;
		}
		return ty;
	}

	private final long npuId;
	private final ChannelType type;
	private final int address;
	private final int deviceCode;
	private final String chanNo;

	public ChannelSetInfoItem(long npuId, ChannelType channelType, int address, int deviceCode, String channelNo) {
		this.npuId = npuId;
		this.type = channelType;
		this.address = address;
		this.deviceCode = deviceCode;
		this.chanNo = channelNo;
	}

	@Override
	public long getNpuId() {
		return this.npuId;
	}

	@Override
	public ChannelType getChannelType() {
		return this.type;
	}

	@Override
	public int getAddress() {
		return this.address;
	}

	@Override
	public int getDeviceCode() {
		return this.deviceCode;
	}

	@Override
	public String getChannelNo() {
		return this.chanNo;
	}

	/**
	 * Null for every channel of this base class. ChannelNameInfoItem overrides only
	 * getChannelName, so the area name stays null there too.
	 */
	@Override
	public String getAreaName() {
		return null;
	}

	@Override
	public String getChannelName() {
		return null;
	}

}
