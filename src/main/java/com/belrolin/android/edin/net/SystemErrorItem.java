/*
 * Holds one error report for an npuId: the address, device code and channel number it names, its
 * error type and a status code, all fixed at construction. parseErrorType picks the type from the
 * reply id's prefix before the item is built.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SystemError;

public class SystemErrorItem implements SystemError {

	/**
	 * Returns UNKNOWN when no prefix matches. "DMXERR3" gives DMX, while a plain "CHAN12" gives
	 * UNKNOWN here even though ChannelSetInfoItem.parseChannelType maps it to CHAN.
	 */
	public static ErrorType parseErrorType(String gatewayReplyId) {
		ErrorType ty = ErrorType.UNKNOWN;
		if (gatewayReplyId.startsWith("CHANERR")) {
			ty = ErrorType.CHAN;
		} else if (gatewayReplyId.startsWith("DMXERR")) {
			ty = ErrorType.DMX;
		} else if (gatewayReplyId.startsWith("DALIERR")) {
			ty = ErrorType.DALI;
		} else if (gatewayReplyId.startsWith("MODULERR")) {
			ty = ErrorType.MODULE;
		}
		return ty;
	}

	private final long npuId;
	private final int address;
	private final int deviceCode;
	/**
	 * An int here, unlike the String channel number kept by ChannelSetInfoItem.
	 */
	private final int channelNo;
	private final ErrorType errorType;
	private final int statusCode;

	public SystemErrorItem(long npuId, int address, int deviceCode, int channelNo, ErrorType errorType, int statusCode) {
		this.npuId = npuId;
		this.address = address;
		this.deviceCode = deviceCode;
		this.channelNo = channelNo;
		this.errorType = errorType;
		this.statusCode = statusCode;
	}

	@Override
	public long getNpuId() {
		return this.npuId;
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
	public int getChannelNo() {
		return this.channelNo;
	}

	@Override
	public ErrorType getErrorType() {
		return this.errorType;
	}

	@Override
	public int getStatusCode() {
		return this.statusCode;
	}

}
