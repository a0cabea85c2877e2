/*
 * Holds a scene channel's colour temperature as either a direct kelvin value or a preset code,
 * with a code of 0 meaning direct. Each setter zeroes the other field, so only one of the two is
 * ever non-zero.
 */
package com.belrolin.android.edin.demo;

import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneKelvinChannel;

public class SceneKelvinChannelItem extends SceneChannelBaseItem implements SceneKelvinChannel {
    private int code = 0;
    private int kelvin = 0;

    public SceneKelvinChannelItem(SceneChannel channelSetInfo) {
        super(channelSetInfo);
    }

    @Override
    public int getMaximumKelvin() {
        // The limits are fixed, and setDirectKelvin stores its argument as given.
        return 7_000;
    }

    @Override
    public int getMinimumKelvin() {
        return 1_800;
    }

    @Override
    public boolean isDirectKelvin() {
        return code == 0;
    }

    @Override
    public boolean isPresetCode() {
        return !isDirectKelvin();
    }

    @Override
    public int getDirectKelvin() {
        return kelvin;
    }

    @Override
    public int getPresetCode() {
        return code;
    }

    @Override
    public void setPresetCode(int code) {
        // setPresetCode(0) leaves both fields at 0, so isDirectKelvin then reports true with a
        // kelvin of 0.
        kelvin = 0;
        this.code = code;
    }

    @Override
    public void setDirectKelvin(int kelvin) {
        code = 0;
        this.kelvin = kelvin;
    }
}
