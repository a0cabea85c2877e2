/*
 * Stores a scene channel's base and current levels as plain values, both starting at 0. The
 * setters do no range checks, and the two values change independently.
 */
package com.belrolin.android.edin.demo;

import com.belrolin.android.edin.common.SceneLevelChannel;
import com.belrolin.android.edin.net.ChannelSetInfoItem;

public class SceneLevelChannelItem extends SceneChannelBaseItem implements SceneLevelChannel {
    private int baseLevel = 0;
    private int currentLevel = 0;

    public SceneLevelChannelItem(ChannelSetInfoItem channelSetInfo) {
        super(channelSetInfo);
    }

    @Override
    public int getBaseLevel() {
        return baseLevel;
    }

    @Override
    public void setBaseLevel(int baseLevel) {
        this.baseLevel = baseLevel;
    }

    @Override
    public int getCurrentLevel() {
        return currentLevel;
    }

    @Override
    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }
}
