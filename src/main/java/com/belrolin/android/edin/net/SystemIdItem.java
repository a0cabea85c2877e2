/*
 * Immutable holder for a serial number and two stamp strings, edit and adjust, set once in the
 * constructor and only read afterwards.
 */
package com.belrolin.android.edin.net;

public class SystemIdItem {

	private final String serialNo;
	private final String editStamp;
	private final String adjustStamp;

	public SystemIdItem(String serialNo, String editStamp, String adjustStamp) {
		this.serialNo = serialNo;
		this.editStamp = editStamp;
		this.adjustStamp = adjustStamp;
	}

	public String getSerialNo() {
		return this.serialNo;
	}

	public String getEditStamp() {
		return this.editStamp;
	}

	public String getAdjustStamp() {
		return this.adjustStamp;
	}

}
