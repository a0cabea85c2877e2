/*
 * Holds a tunable-white scene channel's colour temperature as either a preset code or a direct
 * kelvin value. A code of 0 means the kelvin value is in use, and each setter zeroes the other
 * field. The reported range is fixed at 1800 to 7000 kelvin for every item.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SceneKelvinChannel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelTWColourInfoItem extends ChannelSetInfoItem implements SceneKelvinChannel {

	private static final Pattern PATTERN_KELVIN_VALUE = Pattern.compile("^#(\\d+)K$");

	/**
	 * For example "#2700K" gives 2700, while "2700K" or "#2700" give 0. A digit run too long for
	 * an int makes parseInt throw NumberFormatException.
	 */
	public static int parseDirectKelvin(String gatewayValue) {
		Matcher matcher = PATTERN_KELVIN_VALUE.matcher(gatewayValue);
		return matcher.matches() ? Integer.parseInt(matcher.group(1)) : 0;
	}

	private int code;
	private int kelvin;

	/**
	 * Both values are stored as given, so a non-zero code and a non-zero kelvin can coexist until
	 * one of the setters runs.
	 */
	public ChannelTWColourInfoItem(long npuId, ChannelType channelType, int address, int deviceCode, String channelNo, int code, int kelvin) {
		super(npuId, channelType, address, deviceCode, channelNo);
		this.code = code;
		this.kelvin = kelvin;
	}

	@Override
	public boolean isDirectKelvin() {
		return this.code == 0;
	}

	@Override
	public boolean isPresetCode() {
		return !this.isDirectKelvin();
	}

	@Override
	public int getDirectKelvin() {
		return this.kelvin;
	}

	@Override
	public int getPresetCode() {
		return this.code;
	}

	@Override
	public void setPresetCode(int code) {
		this.kelvin = 0;
		this.code = code;
	}

	@Override
	public void setDirectKelvin(int kelvin) {
		this.code = 0;
		this.kelvin = kelvin;
	}

	/**
	 * These limits are not applied by setDirectKelvin or parseDirectKelvin, which store or return
	 * any int.
	 */
	@Override
	public int getMaximumKelvin() {
		return 7000;
	}

	@Override
	public int getMinimumKelvin() {
		return 1800;
	}

}
