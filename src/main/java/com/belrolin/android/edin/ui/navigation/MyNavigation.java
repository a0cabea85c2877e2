/*
 * Keeps a stack of navigation items above a home destination and tells registered listeners of
 * each change. Callers push items with addToBackstack; popBackstack drops the top and asks the
 * root host to show the new top, or the home destination once the stack is empty. setNewHome
 * replaces the home and empties the stack, and setRoot must have been called before any pop,
 * because popping calls the root.
 */
package com.belrolin.android.edin.ui.navigation;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Project specific navigation support
 */

public class MyNavigation {

	private MyBackstackClass backstack = null;
	private final ArrayList<OnBackstackChangedListener> backstackChangeListeners = new ArrayList<>();
	/**
	 * Home destination shown when a pop empties the stack; its action is null until setNewHome is
	 * called.
	 */
	private HostActions.Actions homeAction;
	private long homeParam;
	private String homeTitle;
	private HostActions root;

	public void setRoot(HostActions root) { this.root = root; }

	public void addOnBackStackChangedListener(OnBackstackChangedListener listener) {
		backstackChangeListeners.add(listener);
	}

	public void removeOnBackStackChangedListener(OnBackstackChangedListener listener) {
		backstackChangeListeners.remove(listener);
	}

	public void addToBackstack(MyNavigationItem item) {
		// popBackstack navigates to the item left on top, which pushes it again; it is kept once,
		// or Back would never get past it.
		MyNavigationItem top = getBackstack().isEmpty() ? null : getBackstack().peek();
		// Only action and param are compared, so an item differing just in title is not pushed.
		if (top != null && top.action == item.action && top.param == item.param) {
			return;
		}
		getBackstack().push(item);
		reportAddToBackstack();
	}

	public int getBackstackItemCount() {
		return getBackstack().size();
	}

	public void popBackstack() {
		// Stack.pop throws EmptyStackException on an empty stack, so a pop with no items fails
		// before any navigation or listener call.
		getBackstack().pop();
		HostActions.Actions action = homeAction;
		if (getBackstack().isEmpty()) {
			root.navigateTo(homeAction, homeParam, homeTitle);
		} else {
			MyNavigationItem item = getBackstack().peek();
			// Example: with [AreaHome, AreaSelected 5], popping removes AreaSelected and re-shows
			// AreaHome, whose push is then dropped by the duplicate check in addToBackstack.
			root.navigateTo(item.action, item.param, item.title);
			action = item.action;
		}
		// Listeners receive the action that was navigated to, the home one once the stack is empty.
		reportPopBackstack(action);
	}

	public void setNewHome(HostActions.Actions homeAction, long homeParam, String homeTitle) {
		this.homeAction = homeAction;
		this.homeParam = homeParam;
		this.homeTitle = homeTitle;
		// Items pushed under the previous home are discarded, so Back cannot return past the new
		// home.
		getBackstack().clear();
		reportClearBackstack();
	}

	private MyBackstackClass getBackstack() {
		// Create the backstack lazily on first use
		if (backstack == null) backstack = new MyBackstackClass();
		return backstack;
	}

	private void reportAddToBackstack() {
		// The size is read on each pass, so a listener added during notification is also called.
		for (int i = 0; i < backstackChangeListeners.size(); i++) {
			OnBackstackChangedListener listener = backstackChangeListeners.get(i);
			listener.onAddToBackstack();
		}
	}

	private void reportPopBackstack(HostActions.Actions action) {
		for (int i = 0; i < backstackChangeListeners.size(); i++) {
			OnBackstackChangedListener listener = backstackChangeListeners.get(i);
			listener.onPopBackstack(action);
		}
	}

	private void reportClearBackstack() {
		for (int i = 0; i < backstackChangeListeners.size(); i++) {
			OnBackstackChangedListener listener = backstackChangeListeners.get(i);
			listener.onClearBackstack();
		}
	}

	private static class MyBackstackClass extends Stack<MyNavigationItem> {}

	public interface OnBackstackChangedListener {

		void onAddToBackstack();
		void onPopBackstack(HostActions.Actions action);
		void onClearBackstack();

	}

}
