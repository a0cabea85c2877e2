/*
 * Read-only scene record: its id, area id and name.
 */
package com.belrolin.android.edin.common;

public interface SceneInfo {
    long getSceneId();
    long getAreaId();
    String getSceneName();
}
