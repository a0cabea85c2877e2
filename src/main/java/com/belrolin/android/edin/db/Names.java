package com.belrolin.android.edin.db;

/**
 * Table and column names that the DAO queries build their SQL from.
 */
public final class Names {
    public static final String NAME_SCENE_ITEMS = "scene_items";
    public static final String NAME_AREA_ITEMS = "area_items";
    public static final String NAME_SITE_ID = "site_id";
    public static final String NAME_NPU_ID = "npu_id";
    public static final String NAME_AREA_NUMBER = "area_number";
    public static final String NAME_SCENE_NUMBER = "scene_number";
    public static final String NAME_SCENE_NAME = "scene_name";

    /**
     * Holds only constants, so it is never instantiated.
     */
    private Names() {
    }
}
