/*
 * Channel with a current level and a separate base level.
 */
package com.belrolin.android.edin.common;

public interface SceneLevelChannel extends SceneChannel {
    int getCurrentLevel();
    void setCurrentLevel(int level);
    int getBaseLevel();
    void setBaseLevel(int level);
}
