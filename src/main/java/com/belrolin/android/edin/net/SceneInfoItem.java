/*
 * Holds one scene for an npuId: number, owning area number, name and access value, all fixed at
 * construction. The scene id and area id reported through SceneInfo are the plain numbers widened
 * to long.
 */
package com.belrolin.android.edin.net;

import com.belrolin.android.edin.common.SceneInfo;

public class SceneInfoItem implements SceneInfo {

	private final long sceneId;

	private final long npuId;
	private final int sceneNo;

	private final int areaNo;

	private final String sceneName;

	private final int sceneAccess;

	public SceneInfoItem(long npuId, int sceneNo, int sceneAccess, int areaNo, String sceneName) {
		this.sceneId = sceneNo;
		this.npuId = npuId;
		this.sceneNo = sceneNo;
		this.areaNo = areaNo;
		this.sceneName = sceneName;
		this.sceneAccess = sceneAccess;
	}

	@Override
	public long getSceneId() {
		return this.sceneId;
	}

	@Override
	public String getSceneName() {
		return this.sceneName;
	}

	/**
	 * Returns the area number itself, so it equals an AreaInfoItem's id only while setAreaId has
	 * not changed that item.
	 */
	@Override
	public long getAreaId() {
		return this.areaNo;
	}

	public long getNpuId() {
		return this.npuId;
	}

	public int getSceneNo() {
		return this.sceneNo;
	}

	public int getAreaNo() {
		return this.areaNo;
	}

	/**
	 * Protected, so the access value is readable only from subclasses and this package.
	 */
	protected int getSceneAccess() {
		return this.sceneAccess;
	}

}
