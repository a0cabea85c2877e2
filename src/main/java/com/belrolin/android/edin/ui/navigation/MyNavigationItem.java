package com.belrolin.android.edin.ui.navigation;

/**
 * Items that can be added to the navigation backstack
 */

public class MyNavigationItem {

	final HostActions.Actions action;
	final long param;
	final String title;

	/**
	 * Values are stored as given; title may be null and is later passed directly to navigateTo.
	 */
	public MyNavigationItem(HostActions.Actions action, long param, String title) {
		this.action = action;
		this.param = param;
		this.title = title;
	}

}
