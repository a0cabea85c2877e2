package com.belrolin.android.edin.ui.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Generic navigation support for fragments
 */
 
public class MyNavFragment extends Fragment {

	// Argument 'action' for accessing the currently set action
	protected static final String ARG_ACTION = "action";

	/**
	 * Keeps any arguments already set and adds or replaces only the action entry, so other
	 * arguments survive.
	 */
	public void setMyAction(HostActions.Actions action) {
		Bundle args = getArguments();
		if (args == null) args = new Bundle();
		args.putSerializable(ARG_ACTION, action);
		setArguments(args);
	}

}
