/*
 * Holds a scene channel's colour as either a raw value or a palette code, with a code of 0 meaning
 * raw. Each setter clears the other field.
 */
package com.belrolin.android.edin.demo;

import com.belrolin.android.edin.common.SceneChannel;
import com.belrolin.android.edin.common.SceneRgbChannel;

public class SceneRgbChannelItem extends SceneChannelBaseItem implements SceneRgbChannel {
    private int code = 0;
    private int raw = 0;

    public SceneRgbChannelItem(SceneChannel channelSetInfo) {
        super(channelSetInfo);
    }

    @Override
    public boolean isRawColour() {
        return code == 0;
    }

    @Override
    public boolean isPaletteColour() {
        return !isRawColour();
    }

    @Override
    public int getRawColour() {
        return raw;
    }

    @Override
    public int getPaletteColour() {
        return code;
    }

    @Override
    public void setPaletteColour(int code) {
        // setPaletteColour(5) sets raw to 0 and makes isPaletteColour true, but
        // setPaletteColour(0) reads back as raw colour 0.
        raw = 0;
        this.code = code;
    }

    @Override
    public void setRawColour(int raw) {
        code = 0;
        this.raw = raw;
    }

}
