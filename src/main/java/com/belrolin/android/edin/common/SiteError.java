/*
 * Fault record with SystemError's location fields plus an error code and its NpuInfo.
 */
package com.belrolin.android.edin.common;

public interface SiteError {
    long getNpuId();
    int getAddress();
    int getChannelNo();
    int getDeviceCode();
    SystemError.ErrorType getErrorType();
    int getErrorCode();
    NpuInfo getNpuInfo();
}
