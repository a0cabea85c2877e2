/*
 * Per-scene state: whether the scene is active and its level.
 */
package com.belrolin.android.edin.common;

public interface SceneStatus {
    long getSceneId();
    boolean isSceneActive();
    int getSceneLevel();
}
