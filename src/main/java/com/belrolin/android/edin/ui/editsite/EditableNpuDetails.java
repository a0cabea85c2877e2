package com.belrolin.android.edin.ui.editsite;

import android.util.Patterns;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.live.NpuInfoItem;

/**
 * Mutable copy of an NPU's details for editing, with a deleted flag and a check of its host
 * address: an IP address, optionally followed by ":port".
 */
public class EditableNpuDetails extends NpuInfoItem {
    private boolean isDeleted;
    private boolean isValidHostAddress;

    public EditableNpuDetails(long npuId) {
        super(npuId, "", 0);
        // A new NPU counts as valid until validateHostAddress runs, like a new site's name.
        isValidHostAddress = true;
    }

    /**
     * Copies the npu's details into a new item, so edits stay here; an existing NPU's address
     * starts as valid.
     */
    public EditableNpuDetails(NpuInfo npu) {
        super(npu.getNpuId(), npu.getHostAddress(), npu.getPort());
        setHostname(npu.getHostname());
        setFirmwareVersion(npu.getFirmwareVersion());
        setMBusAddress(npu.getMBusAddress());
        setGatewayVersion(npu.getGatewayVersion());
        isValidHostAddress = true;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted() {
        isDeleted = true;
    }

    public boolean isValidHostAddress() {
        return isValidHostAddress;
    }

    /**
     * An empty address is only an error when forced, so a row the user has not filled in yet is
     * not shown as wrong.
     */
    public void validateHostAddress(boolean force) {
        String address = getHostAddress() != null ? getHostAddress() : "";
        if (address.isEmpty()) {
            isValidHostAddress = !force;
            return;
        }
        int portStart = address.lastIndexOf(':');
        String host = (portStart < 0) ? address : address.substring(0, portStart);
        boolean isValidPort = true;
        if (portStart >= 0) {
            try {
                int port = Integer.parseInt(address.substring(portStart + 1));
                // Ports 1 to 65535 pass. A trailing colon with nothing after it fails to parse and
                // is invalid.
                isValidPort = port > 0 && port <= 0xFFFF;
            } catch (NumberFormatException e) {
                isValidPort = false;
            }
        }
        // The host must match Patterns.IP_ADDRESS, so a host name is rejected even with a valid
        // port.
        isValidHostAddress = isValidPort && Patterns.IP_ADDRESS.matcher(host).matches();
    }
}
