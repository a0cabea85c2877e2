/*
 * Holds a scene's live status for an npuId. Whether the scene is active and its level can be
 * updated through setters, while the mode and flags stay fixed at construction. The scene id is
 * the scene number widened to long, the same rule SceneInfoItem uses, so status and info for one
 * scene number share an id.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SceneStatus;

public class SceneStatusItem implements SceneStatus {

	private final long sceneId;

	private final long npuId;
	private final int sceneNo;

	private final int sceneMode;

	private final int sceneFlags;

	/**
	 * The only mutable fields, changed in place by setSceneState and setSceneLevel rather than by
	 * building a new item.
	 */
	private boolean sceneState;
	private int sceneLevel;

	public SceneStatusItem(long npuId, int sceneNo, int sceneMode, int sceneFlags, boolean sceneState, int sceneLevel) {
		this.sceneId = sceneNo;
		this.npuId = npuId;
		this.sceneNo = sceneNo;
		this.sceneMode = sceneMode;
		this.sceneFlags = sceneFlags;
		this.sceneState = sceneState;
		this.sceneLevel = sceneLevel;
	}

	@Override
	public long getSceneId() {
		return this.sceneId;
	}

	@Override
	public boolean isSceneActive() {
		return this.sceneState;
	}

	public void setSceneState(boolean sceneState) {
		this.sceneState = sceneState;
	}

	@Override
	public int getSceneLevel() {
		return this.sceneLevel;
	}

	public void setSceneLevel(int sceneLevel) {
		this.sceneLevel = sceneLevel;
	}

	public long getNpuId() {
		return this.npuId;
	}

	public int getSceneNo() {
		return this.sceneNo;
	}

	/**
	 * Protected, like getSceneFlags, so mode and flags are readable only from subclasses and this
	 * package.
	 */
	protected int getSceneMode() {
		return this.sceneMode;
	}

	protected int getSceneFlags() {
		return this.sceneFlags;
	}

}
