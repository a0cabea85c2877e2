package com.belrolin.android.edin.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.belrolin.android.edin.common.NpuInfo;

/**
 * Information about a known NPU.
 */
@Entity(tableName="npu_info")
public class NpuInfoEntity implements NpuInfo {

    /**
     * Port used when a constructor does not take one.
     */
    public static final int NPUINFO_DEFAULT_PORT = 80;

    private long siteId;                // constant unique ID of the site
    /**
     * An npuId of 0 means not yet stored; the DAO insert turns it into NULL so SQLite picks the
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private long npuId;                 // constant unique ID of the npu
    private String hostAddress;         // host address for the npu
    private String hostname;            // optional human-readable description of the NPU
    private int port;                   // port of the NPU (defaults to NPUINFO_DEFAULT_PORT)
    private String savedSerialNo;       // serial number saved from the last successful contact
    private String savedEditStamp;      // edit stamp saved from the last successful contact
    private String savedAdjustStamp;    // adjustment stamp saved from the last successful contact
    private String firmwareVersion;     // firmware version of the npu
    private String mBusAddress;         // mbus address of the npu

    public NpuInfoEntity() {
        // used by the generated DAO to build entities from database rows
        this(0, 0, "", NPUINFO_DEFAULT_PORT);
    }

    public NpuInfoEntity(long siteId, String hostAddress) {
        this(0, siteId, hostAddress, NPUINFO_DEFAULT_PORT);
    }

    public NpuInfoEntity(long siteId, String hostAddress, int port) {
        this(0, siteId, hostAddress, port);
    }

    /**
     * Every optional string starts as "" rather than null, so a new entity saved without setters
     * stores empty strings, not NULL.
     */
    public NpuInfoEntity(long npuId, long siteId, String hostAddress, int port) {
        this.npuId = npuId;
        this.siteId = siteId;
        this.hostAddress = hostAddress;
        this.port = port;

        this.hostname = "";
        this.savedSerialNo = "";
        this.savedEditStamp = "";
        this.savedAdjustStamp = "";
        this.firmwareVersion = "";
        this.mBusAddress = "";
    }

    /******** getters and setters **********/

    public long getSiteId() {
        return this.siteId;
    }

    @Override
    public long getNpuId() {
        return this.npuId;
    }

    @Override
    public String getHostname() {
        return this.hostname;
    }

    @Override
    public String getHostAddress() {
        return this.hostAddress;
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public String getSavedSerialNo() { return this.savedSerialNo; }

    @Override
    public String getSavedEditStamp() { return this.savedEditStamp; }

    @Override
    public String getSavedAdjustStamp() { return this.savedAdjustStamp; }

    @Override
    public String getFirmwareVersion() { return this.firmwareVersion; }

    @Override
    public String getMBusAddress() { return this.mBusAddress; }

    /**
     * The live values are not stored in this table, so this entity always answers with a fixed 0
     * or "".
     */
    @Override
    public float getGatewayVersion() { return 0.0f; }

    @Override
    public String getLiveAdjustStamp() { return ""; }

    @Override
    public String getLiveEditStamp() { return ""; }

    @Override
    public String getLiveSerialNo() { return ""; }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setNpuId(long npuId) {
        this.npuId = npuId;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSavedSerialNo(String serialNo) { this.savedSerialNo = serialNo; }

    public void setSavedEditStamp(String editId) { this.savedEditStamp = editId; }

    public void setSavedAdjustStamp(String adjustId) { this.savedAdjustStamp = adjustId; }

    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }

    public void setMBusAddress(String mbusAddress) { this.mBusAddress = mbusAddress; }
}
