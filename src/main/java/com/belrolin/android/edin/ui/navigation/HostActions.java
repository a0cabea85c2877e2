/*
 * Defines the destinations a host can switch to and the single navigateTo call that receives one
 * with a numeric parameter and title.
 */
package com.belrolin.android.edin.ui.navigation;

/**
 * Enable behavior currently associated with Host Activity
 */

public interface HostActions {

	public enum Actions {
		None,
		SiteChange,
		SiteEdit,
		SiteEditCancelled,
		SiteEditSaved,
		SiteSelected,
		SiteLogin,
		AreaHome,
		AreaSelected,
		AreaEdit,
		SceneChannels,
		AppSettings,
		SiteSettings,
		SiteInfo,
		SiteHealth,
		NpuWebSite
	}

	void navigateTo(Actions action, long param, String title);

}
