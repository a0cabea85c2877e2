/*
 * Mutable copy of an AreaInfo used while reordering tiles. The id, name and scene flag are fixed
 * at construction, and the user order comes from the source but can be changed. The edit order and
 * edited flag start at zero and false. The view model sorts on the user order and copies the edit
 * order into it when saving.
 */
package com.belrolin.android.edin.ui.edittiles;

import com.belrolin.android.edin.common.AreaInfo;

public class SortableAreaInfoItem implements AreaInfo {

    private final long areaId;

    private final String areaName;

    private final boolean hasScenes;

    private int userOrder;

    /**
     * Position assigned on save or on a single-item edit; zero when not set.
     */
    private int editOrder;

    private boolean edited;

    public SortableAreaInfoItem(AreaInfo areaInfo) {
        this.areaId = areaInfo.getAreaId();
        this.areaName = areaInfo.getAreaName();
        this.hasScenes = areaInfo.hasScenes();
        this.userOrder = areaInfo.getUserOrder();
        this.editOrder = 0;
        this.edited = false;
    }

    @Override
    public long getAreaId() {
        return areaId;
    }

    @Override
    public String getAreaName() {
        return areaName;
    }

    @Override
    public boolean hasScenes() {
        return hasScenes;
    }

    @Override
    public void setUserOrder(int order) {
        userOrder = order;
    }

    @Override
    public int getUserOrder() {
        return userOrder;
    }

    public void setEditOrder(int order) {
        this.editOrder = order;
    }

    public int getEditOrder() {
        return editOrder;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public boolean isEdited() {
        return edited;
    }

}
