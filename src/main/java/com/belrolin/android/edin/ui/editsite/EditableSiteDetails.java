/*
 * Holds a mutable SiteInfo used for editing. It keeps the name and the full list of
 * EditableNpuDetails, including entries marked deleted. Name validity is cached in a flag that
 * only validateSiteName updates; address validity lives on each NPU. Deletion only marks an entry,
 * so the list never shrinks and ids stay in place. The SiteInfo and active-list getters filter the
 * marked entries out.
 */
package com.belrolin.android.edin.ui.editsite;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EditableSiteDetails implements SiteInfo {
    private String siteName;
    private long siteId;
    private final List<EditableNpuDetails> npuList;
    private boolean isSiteNameValid;

    /**
     * A blank site starts with its name flag true, even though the name is empty, until
     * validateSiteName runs.
     */
    public EditableSiteDetails(long siteId) {
        this.siteId = siteId;
        this.siteName = "";
        this.npuList = new ArrayList<>();
        this.isSiteNameValid = true;
    }

    /**
     * A copied site is validated at once, so any invalid name or address shows on the first bind.
     */
    public EditableSiteDetails(SiteInfo siteInfo) {
        siteId = siteInfo.getSiteId();
        siteName = siteInfo.getSiteName();
        npuList = siteInfo.getNpuList().stream()
                .map(npu -> new EditableNpuDetails(npu))
                .collect(Collectors.toList());
        validateSiteName();
        validateNpuList();
    }

    @Override
    public long getSiteId() {
        return siteId;
    }

    @Override
    public String getSiteName() {
        return siteName;
    }

    public void convertToManualEntryId() {
        siteId = 0;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public boolean isSiteNameValid() {
        return isSiteNameValid;
    }

    public void validateSiteName() {
        isSiteNameValid = siteName != null && !siteName.isEmpty();
    }

    @Override
    public List<NpuInfo> getNpuList() {
        // This is the same filter as getActiveNpuList, typed as NpuInfo to satisfy SiteInfo.
        return npuList.stream().filter(npu -> !npu.isDeleted()).collect(Collectors.toList());
    }

    public List<EditableNpuDetails> getActiveNpuList() {
        return npuList.stream().filter(npu -> !npu.isDeleted()).collect(Collectors.toList());
    }

    public List<EditableNpuDetails> getFullNpuList() {
        // This returns the live list itself, which the fragment and adapter share, not a copy.
        return npuList;
    }

    public void addNpu() {
        // Deleted entries still count toward the size. For example, a list of two entries, one of
        // them deleted, gives the new NPU the id -3.
        long newNpuId = -(npuList.size() + 1);

        npuList.add(new EditableNpuDetails(newNpuId));
    }

    public void deleteNpu(long npuId) {
        // Only the first entry with a matching id is marked; an unknown id changes nothing.
        npuList.stream().filter(npu -> npu.getNpuId() == npuId)
                .findFirst()
                .ifPresent(EditableNpuDetails::setDeleted);
    }

    public void validateNpuList() {
        npuList.stream().filter(npu -> !npu.isDeleted())
                .forEach(npu -> npu.validateHostAddress(false));
    }

    public boolean isNpuListValid() {
        return npuList.stream().filter(npu -> !npu.isDeleted())
                .allMatch(npu -> npu.isValidHostAddress());
    }

    public boolean isValid() {
        // This reads the cached name flag, so validate must run first to reflect later name edits.
        return isSiteNameValid &&
                isNpuListValid()
                ;
    }

    public boolean validate() {
        validateSiteName();
        validateNpuList();
        return isValid();
    }
}
