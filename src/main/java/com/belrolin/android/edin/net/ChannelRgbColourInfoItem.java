/*
 * Holds a scene channel's colour as either a palette code or a raw RGB value. A code of 0 means
 * the raw value is in use, and each setter zeroes the other field, so after a setter only one form
 * is set.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SceneRgbChannel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelRgbColourInfoItem extends ChannelSetInfoItem implements SceneRgbChannel {

	public static final Pattern PATTERN_RAW_RGB = Pattern.compile("^#([0-9A-Fa-f]{6})$");

	/**
	 * For example "#FF8000" gives 0xFF8000 (16744448). Any string that does not match the pattern,
	 * such as "FF8000" or "#FFF", gives 0.
	 */
	public static int parseRawColour(String gatewayValue) {
		Matcher matcher = PATTERN_RAW_RGB.matcher(gatewayValue);
		return matcher.matches() ? Integer.parseInt(matcher.group(1), 16) : 0;
	}

	private int code;
	private int raw;

	public ChannelRgbColourInfoItem(long npuId, ChannelType channelType, int address, int deviceCode, String channelNo, int code, int rawColour) {
		super(npuId, channelType, address, deviceCode, channelNo);
		this.code = code;
		this.raw = rawColour;
	}

	@Override
	public boolean isRawColour() {
		// Palette mode is recognised only by a non-zero code, so setPaletteColour(0) leaves the
		// item reporting raw mode with a raw value of 0.
		return this.code == 0;
	}

	@Override
	public boolean isPaletteColour() {
		return !this.isRawColour();
	}

	@Override
	public int getRawColour() {
		return this.raw;
	}

	@Override
	public int getPaletteColour() {
		return this.code;
	}

	@Override
	public void setPaletteColour(int code) {
		this.raw = 0;
		this.code = code;
	}

	@Override
	public void setRawColour(int raw) {
		this.code = 0;
		this.raw = raw;
	}

}
