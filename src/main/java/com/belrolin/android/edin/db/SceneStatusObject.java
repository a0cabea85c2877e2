/*
 * Read-only scene status built from a numeric state. A state of at least 0.999 counts as active,
 * and an inactive scene reports level 0 whatever level was stored.
 */
package com.belrolin.android.edin.db;

import com.belrolin.android.edin.common.SceneStatus;

public class SceneStatusObject implements SceneStatus {
    private final long sceneId;
    private final double sceneState;
    private final int sceneLevel;

    public SceneStatusObject(
            long sceneId,
            double sceneState,
            int sceneLevel)
    {
        this.sceneId = sceneId;
        this.sceneState = sceneState;
        this.sceneLevel = sceneLevel;
    }

    @Override
    public long getSceneId() { return sceneId; }

    @Override
    public boolean isSceneActive() {
        return sceneState >= 0.999;
    }

    public double getSceneState() {
        return sceneState;
    }

    @Override
    public int getSceneLevel() {
        // For example, state 0.5 with level 80 returns 0, while state 1.0 with level 80 returns
        // 80.
        if (isSceneActive()) {
           return sceneLevel;
        } else {
            return 0;
        }
    }
}
