/*
 * Channel that can carry a preset code or a direct Kelvin value, each with a flag query, plus
 * minimum and maximum Kelvin getters.
 */
package com.belrolin.android.edin.common;

public interface SceneKelvinChannel extends SceneChannel {
    boolean isPresetCode();
    void setPresetCode(int presetCode);
    int getPresetCode();
    boolean isDirectKelvin();
    void setDirectKelvin(int directKelvin);
    int getDirectKelvin();
    int getMinimumKelvin();
    int getMaximumKelvin();
}
