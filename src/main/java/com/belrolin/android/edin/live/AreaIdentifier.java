/*
 * Immutable key pairing an NPU id with an area number. Equality is value-based, so two instances
 * built from the same pair match as map keys or set members.
 */
package com.belrolin.android.edin.live;

import java.util.Objects;

public class AreaIdentifier {
    private final long npuId;
    public long getNpuId() { return npuId; }
    private final int areaNo;
    public int getAreaNo() { return  areaNo; }

    public AreaIdentifier(long npuId, int areaNo) {
        this.npuId = npuId;
        this.areaNo = areaNo;
    }

    @Override
    public int hashCode() {
        // The hash combines both fields, which keeps it consistent with equals.
        return Objects.hash(npuId, areaNo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AreaIdentifier areaIdentifier = (AreaIdentifier) obj;
        return npuId == areaIdentifier.getNpuId() &&
                areaNo == areaIdentifier.getAreaNo();
    }
}
