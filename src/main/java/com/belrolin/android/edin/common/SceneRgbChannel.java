/*
 * Channel that can carry a raw colour or a palette colour, each with its own flag query and
 * setter.
 */
package com.belrolin.android.edin.common;

public interface SceneRgbChannel extends SceneChannel {
    boolean isRawColour();
    void setRawColour(int rawColour);
    int getRawColour();
    boolean isPaletteColour();
    void setPaletteColour(int paletteColour);
    int getPaletteColour();
}
