/*
 * Immutable error entry tied to an NPU. It is built either by copying the address, device,
 * channel, status and type from a SystemError, or from a bare NPU error code, with the type fixed
 * to NPU and the location fields zeroed. Static helpers turn a status code, an error's source and
 * an NPU into display text using Android string resources. Where nothing specific applies, they
 * fall back to a formatted code label or an empty string.
 */
package com.belrolin.android.edin.live;

import android.content.Context;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteError;
import com.belrolin.android.edin.common.SystemError;

public class SiteErrorItem implements SiteError {
    private final int address;
    private final int deviceCode;
    private final int channelNo;
    private final int statusCode;
    private final SystemError.ErrorType errorType;
    private final NpuInfo npuInfo;

    /**
     * Copies the SystemError's primitive and enum values, so later changes to that object do not
     * show here; npuInfo is kept by reference.
     */
    public SiteErrorItem(SystemError error, NpuInfo npuInfo) {
        this.address = error.getAddress();
        this.deviceCode = error.getDeviceCode();
        this.channelNo = error.getChannelNo();
        this.statusCode = error.getStatusCode();
        this.errorType = error.getErrorType();
        this.npuInfo = npuInfo;
    }

    /**
     * NPU-level errors have no module location, so address, device code and channel are 0 and only
     * the status code carries information.
     */
    public SiteErrorItem(int npuError, NpuInfo npuInfo) {
        this.address = 0;
        this.deviceCode = 0;
        this.channelNo = 0;
        this.statusCode = npuError;
        this.errorType = SystemError.ErrorType.NPU;
        this.npuInfo = npuInfo;
    }

    /**
     * Returns 0 when no NpuInfo was supplied.
     */
    @Override
    public long getNpuId() { return (npuInfo != null)? npuInfo.getNpuId() : 0; }

    @Override
    public int getErrorCode() {
        return statusCode;
    }

    @Override
    public NpuInfo getNpuInfo() {
        return npuInfo;
    }

    @Override
    public int getAddress() {
        return address;
    }

    @Override
    public int getDeviceCode() {
        return deviceCode;
    }

    @Override
    public int getChannelNo() {
        return channelNo;
    }

    @Override
    public SystemError.ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Fills the error_code_label_format resource with the raw code; for example, code 99 gives
     * that label showing 99.
     */
    public static String getStatusCodeAsText(Context context, int statusCode) {
        return context.getString(R.string.error_code_label_format, statusCode);
    }

    public static String getDescriptionFromStatus(Context context, int statusCode) {
        String statusDesc;
        // Known codes map to their own string resources. MISSING_NPU and NPU_OUT_OF_DATE are
        // SystemError constants and the rest are literal codes; any other value, such as 11, falls
        // back to getStatusCodeAsText.
        switch (statusCode) {
            case SystemError.MISSING_NPU:
                statusDesc = context.getString(R.string.status_code_npu_offline);
                break;
            case SystemError.NPU_OUT_OF_DATE:
                statusDesc = context.getString(R.string.status_code_npu_out_of_date);
                break;
            case 2:
                statusDesc = context.getString(R.string.status_code_device_missing);
                break;
            case 3:
                statusDesc = context.getString(R.string.status_code_channel_errors);
                break;
            case 4:
                statusDesc = context.getString(R.string.status_code_bad_device_firmware);
                break;
            case 5:
                statusDesc = context.getString(R.string.status_code_no_mains_ac);
                break;
            case 6:
                statusDesc = context.getString(R.string.status_code_too_hot);
                break;
            case 7:
                statusDesc = context.getString(R.string.status_code_override_active);
                break;
            case 8:
                statusDesc = context.getString(R.string.status_code_internal_failure);
                break;
            case 9:
                statusDesc = context.getString(R.string.status_code_dali_fixture_errors);
                break;
            case 10:
                statusDesc = context.getString(R.string.status_code_channel_load_failure);
                break;
            case 20:
                statusDesc = context.getString(R.string.status_code_dali_no_psu);
                break;
            case 21:
                statusDesc = context.getString(R.string.status_code_dali_no_commissioning_data);
                break;
            case 22:
                statusDesc = context.getString(R.string.status_code_dali_commissioning_problem);
                break;
            case 25:
                statusDesc = context.getString(R.string.status_code_dali_lamp_failure);
                break;
            case 26:
                statusDesc = context.getString(R.string.status_code_dali_missing_ballast);
                break;
            default:
                statusDesc = getStatusCodeAsText(context, statusCode);
        }
        return statusDesc;
    }

    public static String getSourceDescriptionFromSiteError(Context context, SiteError error) {
        // NPU errors have no module or channel, so their source text is empty.
        if (error.getErrorType() == SystemError.ErrorType.NPU) return "";
        // The module label is filled with the error's address and device code, and the
        // type-specific channel text is then appended after a space.
        String moduleName = context.getString(R.string.module_label_format, error.getAddress(), error.getDeviceCode());
        String typeDesc;
        switch (error.getErrorType()) {
            case DALIFIX:
                typeDesc = context.getString(R.string.site_error_dali_fixture_format, error.getChannelNo());
                break;
            case DMX:
                typeDesc = context.getString(R.string.site_error_dmx_format, error.getChannelNo());
                break;
            case DALI:
                typeDesc = context.getString(R.string.site_error_dali_channel_format, error.getChannelNo());
                break;
            case CHAN:
                typeDesc = context.getString(R.string.site_error_channel_format, error.getChannelNo());
                break;
            default:
                // Types without a channel format get an empty part, so the result is the module
                // label followed by a single trailing space.
                typeDesc = "";
        }
        return moduleName + " " + typeDesc;
    }

    public static String getNpuDescriptionFromNpuInfo(Context context, NpuInfo npuInfo) {
        // Prefers "hostname, address" when a hostname is set. A null or empty hostname yields the
        // address alone, and a null NpuInfo yields an empty string.
        if (npuInfo != null) {
            String hostname = npuInfo.getHostname();
            if (hostname != null && !hostname.isEmpty()) {
                return hostname + ", " + npuInfo.getHostAddress();
            } else {
                return npuInfo.getHostAddress();
            }
        }
        return "";
    }
}
