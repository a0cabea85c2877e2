/*
 * Status report located by NPU id, address and channel, typed by ErrorType; MISSING_NPU and
 * NPU_OUT_OF_DATE are negative special codes.
 */
package com.belrolin.android.edin.common;

public interface SystemError {
    enum ErrorType {UNKNOWN, NPU, MODULE, CHAN, DMX, DALI, DALIFIX}
    long getNpuId();
    int getAddress();
    int getChannelNo();
    int getDeviceCode();
    ErrorType getErrorType();
    int getStatusCode();

    int MISSING_NPU = -1;
    int NPU_OUT_OF_DATE = -2;
}
