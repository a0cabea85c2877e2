/*
 * Adds a base level and a current level to a scene channel. The current level starts equal to the
 * base level, and after that the two change separately through their setters.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SceneLevelChannel;

public class ChannelLevelInfoItem extends ChannelSetInfoItem implements SceneLevelChannel {

	private int baseLevel;
	private int currentLevel;

	public ChannelLevelInfoItem(long npuId, ChannelType channelType, int address, int deviceCode, String channelNo, int baseLevel) {
		super(npuId, channelType, address, deviceCode, channelNo);
		this.baseLevel = baseLevel;
		// Until setCurrentLevel is called, getCurrentLevel returns the same value as getBaseLevel.
		this.currentLevel = baseLevel;
	}

	@Override
	public int getBaseLevel() {
		return this.baseLevel;
	}

	@Override
	public void setBaseLevel(int level) {
		this.baseLevel = level;
	}

	@Override
	public int getCurrentLevel() {
		return this.currentLevel;
	}

	@Override
	public void setCurrentLevel(int level) {
		this.currentLevel = level;
	}

}
