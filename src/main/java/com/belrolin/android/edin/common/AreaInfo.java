/*
 * Area summary with a user-set sort position; the HAS_ flags are distinct bits: 1, 2 and 4.
 */
package com.belrolin.android.edin.common;

public interface AreaInfo {
    long getAreaId();
    String getAreaName();
    int getUserOrder();
    void setUserOrder(int order);
    boolean hasScenes();

    int HAS_CHANNELS = 1;
    int HAS_SCENES = 2;
    int HAS_PLATES = 4;
}
