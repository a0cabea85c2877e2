/*
 * Mutable record of one NPU's connection details and its firmware and gateway versions. It also
 * holds two sets of serial number, edit stamp and adjust stamp: one live and one saved. The
 * constructor sets every string except the hostname to an empty value and the gateway version to
 * zero, and the setters then update fields as information arrives. checkDataValid compares the
 * live set with the saved set; its result is separate from the DataInvalid flag, which changes
 * only through setDataInvalid.
 */
package com.belrolin.android.edin.live;

import com.belrolin.android.edin.common.NpuInfo;

public class NpuInfoItem implements NpuInfo {
    private long ConnectionId;
    private String Hostname;
    private String HostAddress;
    private int Port;
    /**
     * Offline and DataInvalid start false and change only through their setters.
     */
    private boolean Offline, DataInvalid;
    private String FirmwareVersion;
    private String MBusAddress;
    private float GatewayVersion;

    /**
     * Each live field pairs with the saved field of the same kind, and checkDataValid needs all
     * three pairs to be equal.
     */
    private String LiveEditStamp, LiveAdjustStamp, LiveSerialNumber;
    private String SavedEditStamp, SavedAdjustStamp, SavedSerialNumber;

    @Override
    public long getNpuId() { return  ConnectionId; }

    public void setConnectionId(long connId) { ConnectionId = connId; }

    public boolean isOffline() { return Offline; }

    public void setOffline(boolean offline) { Offline = offline; }

    public boolean isDataInvalid() { return DataInvalid; }

    public void setDataInvalid(boolean invalidData) { DataInvalid = invalidData; }

    // Live data is valid only if serial number and both stamps match the saved ones
    public boolean checkDataValid() {
        // Comparison calls String.equals on the live values and stops at the first mismatch. With
        // the constructor's empty defaults, a fresh record reports true.
        return getLiveSerialNo().equals(getSavedSerialNo())
                && getLiveEditStamp().equals(getSavedEditStamp())
                && getLiveAdjustStamp().equals(getSavedAdjustStamp());
    }

    @Override
    public String getHostname() { return Hostname; }

    public void setHostname(String hostname) { Hostname = hostname; }

    @Override
    public String getHostAddress() { return HostAddress; }

    public void setHostAddress(String addr) { HostAddress = addr; }

    @Override
    public int getPort() { return Port; }

    public void setPort(int port) { Port = port; }

    @Override
    public String getFirmwareVersion() { return FirmwareVersion; }

    public void setFirmwareVersion(String version) { FirmwareVersion = version; }

    @Override
    public String getMBusAddress() { return MBusAddress; }

    public void setMBusAddress(String addr) { MBusAddress = addr; }

    @Override
    public float getGatewayVersion() { return GatewayVersion; }

    /**
     * The text goes through parseVersionString, so unparsable, null or below-1.0 text stores 0.0.
     */
    public void setGatewayVersionString(String gatewayVersionString) {
        GatewayVersion = parseVersionString(gatewayVersionString);
    }

    public void setGatewayVersion(float gatewayVersion) { this.GatewayVersion = gatewayVersion; }

    @Override
    public String getLiveEditStamp() { return LiveEditStamp; }

    public void setLiveEditStamp(String editStamp) { LiveEditStamp = editStamp; }

    @Override
    public String getLiveAdjustStamp() { return LiveAdjustStamp; }

    public void setLiveAdjustStamp(String adjustStamp) { LiveAdjustStamp = adjustStamp; }

    @Override
    public String getLiveSerialNo() { return LiveSerialNumber; }

    public void setLiveSerialNo(String serialNo) { LiveSerialNumber = serialNo; }

    @Override
    public String getSavedEditStamp() { return SavedEditStamp; }

    public void setSavedEditStamp(String editStamp) { SavedEditStamp = editStamp; }

    @Override
    public String getSavedAdjustStamp() { return SavedAdjustStamp; }

    public void setSavedAdjustStamp(String adjustStamp) { SavedAdjustStamp = adjustStamp; }

    @Override
    public String getSavedSerialNo() { return SavedSerialNumber; }

    public void setSavedSerialNo(String serialNo) { SavedSerialNumber = serialNo; }

    /**
     * Turns version text into a float: "2.5" gives 2.5, "0.9" gives 0.0 through the lower bound,
     * and "abc" or null gives 0.0 from the caught exception.
     */
    private static float parseVersionString(String versionString) {
        float version;
        try {
            version = Float.parseFloat(versionString);
        } catch (NumberFormatException | NullPointerException e) {
            version = 0.0f;
        }
        // Values below 1.0, including negatives, collapse to 0.0, so 0.0 is the single value
        // meaning no usable version.
        if (version < 1.0f) version = 0.0f;
        return version;
    }

    /**
     * Initialise new NPU information record
     */
    public NpuInfoItem(long connId, String inetAddress, int port ) {
        // Hostname is not set here and stays null until setHostname is called.
        ConnectionId = connId;
        HostAddress = inetAddress;
        Port = port;
        Offline = false;
        DataInvalid = false;
        FirmwareVersion = "";
        MBusAddress = "";
        GatewayVersion = 0.0f;
        LiveEditStamp = "";
        LiveAdjustStamp = "";
        LiveSerialNumber = "";
        SavedEditStamp = "";
        SavedAdjustStamp = "";
        SavedSerialNumber = "";
    }
}
