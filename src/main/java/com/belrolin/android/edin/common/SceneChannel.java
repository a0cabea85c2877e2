/*
 * Common fields of a scene channel: its NPU id, channel type, address and names, which the level,
 * RGB and Kelvin channel types extend.
 */
package com.belrolin.android.edin.common;

public interface SceneChannel {
    enum ChannelType {UNKNOWN, CHAN, DMX, DALI}

    long getNpuId();
    ChannelType getChannelType();
    int getAddress();
    int getDeviceCode();
    String getChannelName();
    String getAreaName();
    String getChannelNo();

}
