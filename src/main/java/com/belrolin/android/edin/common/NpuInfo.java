/*
 * One NPU with both saved and live serial and stamp values for comparison. The VERSION_ codes are
 * floats rising from 0 upward.
 */
package com.belrolin.android.edin.common;

public interface NpuInfo {
    long getNpuId();
    String getHostname();
    String getSavedSerialNo();
    String getSavedEditStamp();
    String getSavedAdjustStamp();
    String getLiveSerialNo();
    String getLiveEditStamp();
    String getLiveAdjustStamp();
    String getHostAddress();
    String getMBusAddress();
    int getPort();
    String getFirmwareVersion();
    float getGatewayVersion();

    float VERSION_UNKNOWN = 0F;
    float VERSION_v2_3 = 1.0F;
    float VERSION_v2_4_1 = 2.0F;
    float VERSION_v2_4_2 = 2.04F;
}
