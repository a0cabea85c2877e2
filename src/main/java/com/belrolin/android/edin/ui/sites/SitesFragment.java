/*
 * Hosts the sites screen in one or two panes, chosen by whether the inflated layout contains a
 * side_pane view. With two panes, the site lists stay in main_pane and site details or the editor
 * go in side_pane; with one, main_pane shows the lists, details or editor alone. singlePaneTracker
 * records which screen is shown, and onViewCreated uses it with siteId and siteName to rebuild the
 * child fragments on a fresh start or a change of pane mode. navigateTo swaps child fragments per
 * action and, in one-pane mode, pushes breadcrumbs onto the application-wide navigation back
 * stack. A back-stack listener attached between onStart and onStop updates the tracker when an
 * entry is popped.
 */
package com.belrolin.android.edin.ui.sites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.MainActivity;
import com.belrolin.android.edin.ui.editsite.EditSiteDetailsFragment;
import com.belrolin.android.edin.ui.navigation.HostActions;
import com.belrolin.android.edin.ui.navigation.MyNavFragment;
import com.belrolin.android.edin.ui.navigation.MyNavigation;
import com.belrolin.android.edin.ui.navigation.MyNavigationItem;
import com.belrolin.android.edin.ui.sitedetails.SiteDetailsFragment;
import com.belrolin.android.edin.ui.sitelists.SiteListsFragment;

/**
 * The list of known sites.
 */
public class SitesFragment extends MyNavFragment {
    private static final String ARG_ACTION = "action";
    private static final String ARG_SITEID = "siteId";
    private static final String ARG_SITENAME = "siteName";
    private static final String ARG_MULTIPANE = "multipane";

    /**
     * Last screen action recorded: in one pane SiteSelected means details, SiteEdit means the
     * editor, and anything else, null included, means the lists.
     */
    private HostActions.Actions singlePaneTracker;
    private long siteId;
    /**
     * Kept in saved state so onViewCreated can tell when the pane mode differs from the previous
     * instance, for example after a rotation.
     */
    private boolean isMultiPane;
    private String siteName;
    private MyNavigation navigation;
    private MyNavigation.OnBackstackChangedListener backstackChangedListener;


    public static SitesFragment newInstance(HostActions.Actions action, long siteId) {
        SitesFragment fragment = new SitesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTION, action);
        args.putLong(ARG_SITEID, siteId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start without arguments the fields keep their Java defaults: a null tracker
        // and site ID 0.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                singlePaneTracker = (HostActions.Actions) getArguments().get(ARG_ACTION);
                siteId = getArguments().getLong(ARG_SITEID);
                isMultiPane = false;
                siteName = null;
            }
        } else {
            singlePaneTracker = (HostActions.Actions) savedInstanceState.get(ARG_ACTION);
            siteId = savedInstanceState.getLong(ARG_SITEID);
            isMultiPane = savedInstanceState.getBoolean(ARG_MULTIPANE, false);
            siteName = savedInstanceState.getString(ARG_SITENAME, null);
        }
        // navigation is held by the application object, so its back stack outlives this fragment.
        navigation = ((EdinApp)requireActivity().getApplication()).navigation;
        backstackChangedListener = new MyNavigation.OnBackstackChangedListener() {
            @Override
            public void onAddToBackstack() {
                // NO OP
            }

            @Override
            public void onClearBackstack() {
                // NO OP
            }

            @Override
            public void onPopBackstack(HostActions.Actions action) {
                // Popping an entry sets the tracker to that entry's action, so the next rebuild
                // shows the screen the user went back to.
                singlePaneTracker = action;
            }
        };

        // With no name from arguments or saved state, the activity title is used.
        if (siteName == null) {
            siteName = getString(R.string.title_activity_main);
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_sites, container, false);
    }


    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View sidePaneView = view.findViewById(R.id.side_pane);
        boolean wasMultiPane = isMultiPane;
        // The layout resource decides the pane mode: a side_pane view is present only in the
        // two-pane variant.
        isMultiPane = sidePaneView != null;
        // Example: an instance saved with isMultiPane false and recreated into a layout with
        // side_pane gives wasMultiPane false and isMultiPane true, so modeChanged is true and the
        // panes are rebuilt.
        boolean modeChanged = savedInstanceState == null  ||  wasMultiPane != isMultiPane;

        // Only load the fragments if we're being created from scratch (savedInstanceState == null)
        // or if the multi-pane setting has changed.
        if (modeChanged) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true);

            if (isMultiPane) {
                SiteListsFragment listFragment = SiteListsFragment.newInstance(siteId, siteName);
                transaction.replace(R.id.main_pane, listFragment);

                Fragment detailsFragment;
                // An edit in progress carries over into the side pane when switching to two panes;
                // otherwise details for siteId are shown.
                if (singlePaneTracker == HostActions.Actions.SiteEdit) {
                    detailsFragment = EditSiteDetailsFragment.newInstance(siteId);
                } else {
                    detailsFragment = SiteDetailsFragment.newInstance(siteId, siteName);
                }
                transaction.replace(R.id.side_pane, detailsFragment);

            } else {
                Fragment fragment;
                // One pane fits a single screen, so the tracker picks details, the editor or, by
                // default, the lists.
                if (singlePaneTracker == HostActions.Actions.SiteSelected) {
                    fragment = SiteDetailsFragment.newInstance(siteId, siteName);
                } else if (singlePaneTracker == HostActions.Actions.SiteEdit) {
                    fragment = EditSiteDetailsFragment.newInstance(siteId);
                } else {
                    fragment = SiteListsFragment.newInstance(siteId, siteName);
                }
                transaction.replace(R.id.main_pane, fragment);
            }

            transaction.commit();

            String title;
            // With no site selected the activity title is shown; otherwise null is passed to
            // setActionBarTitle.
            if (siteId == Long.MAX_VALUE) {
                title = getString(R.string.title_activity_main);
            } else {
                title = null;
            }
            ((MainActivity) requireActivity()).setActionBarTitle(title);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so pops that happen while stopped do not update the
        // tracker.
        navigation.addOnBackStackChangedListener(backstackChangedListener);
    }


    @Override
    public void onStop() {
        super.onStop();
        navigation.removeOnBackStackChangedListener(backstackChangedListener);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARG_ACTION, singlePaneTracker);
        outState.putLong(ARG_SITEID, siteId);
        outState.putBoolean(ARG_MULTIPANE, isMultiPane);
        outState.putString(ARG_SITENAME, siteName);
    }


    /**
     * Controls the contents of this tab.
     * @param action The action to perform
     * @param arg Extra information describing the action
     */
    public void navigateTo(HostActions.Actions action, long arg, String currentSiteName) {
        // Looked up before the switch; SiteChange uses it to decide whether the lists must be put
        // back into main_pane.
        Fragment listFragment = getChildFragmentManager().findFragmentById(R.id.main_pane);
        FragmentTransaction transaction;
        FragmentManager lcm = getChildFragmentManager();

        switch (action) {
            case SiteEditCancelled:
                // The site edit screen was open and the user cancelled out of it.
                if (isMultiPane) {
                    transaction = lcm.beginTransaction()
                            .setReorderingAllowed(true);
                    // Restore the details view for the current site, and track it as SiteEditSaved
                    // does, so a layout change no longer rebuilds the editor.
                    singlePaneTracker = HostActions.Actions.SiteChange;
                    Fragment siteDetailsFragment = SiteDetailsFragment.newInstance(siteId, siteName);
                    transaction.replace(R.id.side_pane, siteDetailsFragment);
                    transaction.commit();
                } else {
                    // In one pane, cancelling is handed to the activity's back handling.
                    FragmentActivity activity = requireActivity();
                    activity.onBackPressed();
                }
                break;

            case SiteChange:
                // SiteChange keeps the current siteId and only takes the new name from the caller;
                // arg is not used.
                siteName = currentSiteName;
                transaction = lcm.beginTransaction()
                        .setReorderingAllowed(true);
                // The lists are re-created only if main_pane holds something else, such as details
                // in one-pane mode; an existing lists fragment receives the action instead.
                if (!(listFragment instanceof SiteListsFragment)) {
                    listFragment = SiteListsFragment.newInstance(siteId, siteName);
                    transaction.replace(R.id.main_pane, listFragment);
                } else {
                    ((SiteListsFragment)listFragment).navigateTo(action, siteId, siteName);
                }

                if (isMultiPane) {
                    Fragment fragment;
                    // The tracker is read before it is overwritten with SiteChange below, so an
                    // open editor stays open in the side pane.
                    if (singlePaneTracker == HostActions.Actions.SiteEdit) {
                        fragment = EditSiteDetailsFragment.newInstance(siteId);
                    } else {
                        fragment = SiteDetailsFragment.newInstance(siteId, siteName);
                    }
                    transaction.replace(R.id.side_pane, fragment);
                }
                transaction.commit();
                singlePaneTracker = action;

                // Falls back to the activity title when no site is selected or no name was given.
                if (siteId == Long.MAX_VALUE  ||  siteName == null) {
                    siteName = getString(R.string.title_activity_main);
                }
                ((MainActivity) requireActivity()).setActionBarTitle(siteName);
                break;

            case SiteSelected:
                // Long.MAX_VALUE clears the selection; SiteListsFragment sends it when the tab
                // changes or demo mode is toggled.
                boolean unselect = (arg == Long.MAX_VALUE);
                siteName = currentSiteName;

                transaction = lcm.beginTransaction()
                        .setReorderingAllowed(true);
                siteId = arg;
                // Clearing swaps only the side pane, in two-pane mode; in one pane the stored ID
                // and name change but no fragment is replaced, and break leaves the switch.
                if (unselect) {
                    siteName = getString(R.string.title_activity_main);
                    Fragment fragment;
                    if (isMultiPane) {
                        fragment = SiteDetailsFragment.newInstance(siteId, siteName);
                        transaction.replace(R.id.side_pane, fragment);
                        transaction.commit();
                        ((MainActivity) requireActivity()).setActionBarTitle(siteName);
                    }
                    break;
                }

                SiteDetailsFragment detailsFragment = SiteDetailsFragment.newInstance(arg, siteName);
                if (isMultiPane) {
                    transaction.replace(R.id.side_pane, detailsFragment);

                } else {
                    // In one pane the details replace the lists, so the tracker is set for a
                    // rebuild to reopen details and a breadcrumb for this site is pushed onto the
                    // navigation back stack.
                    singlePaneTracker = action;
                    transaction.replace(R.id.main_pane, detailsFragment);
                    MyNavigationItem home = new MyNavigationItem(action, siteId, siteName);
                    navigation.addToBackstack(home);
                }
                transaction.commit();
                ((MainActivity) requireActivity()).setActionBarTitle(siteName);
                break;

            case SiteEditSaved:
                // Reset the breadcrumb trail home to the current site.
                navigation.setNewHome(HostActions.Actions.SiteChange, siteId, siteName);
                // The home above takes the previous siteId before arg replaces it; for example,
                // editing from siteId 0 and saving with arg 42 sets home to 0 and shows details
                // for 42.
                siteId = arg;

                SiteDetailsFragment fragment = SiteDetailsFragment.newInstance(arg, siteName);
                transaction = lcm.beginTransaction()
                        .setReorderingAllowed(true);
                if (isMultiPane) {
                    // In two panes the lists stay in place, so the tracker returns to SiteChange
                    // and a rebuild shows details rather than the editor.
                    singlePaneTracker = HostActions.Actions.SiteChange;
                    transaction.replace(R.id.side_pane, fragment);
                } else {
                    // In one pane the tracker becomes SiteSelected so a rebuild shows these
                    // details; the breadcrumb records SiteEditSaved with the new ID.
                    singlePaneTracker = HostActions.Actions.SiteSelected;
                    transaction.replace(R.id.main_pane, fragment);
                    MyNavigationItem crumb = new MyNavigationItem(action, siteId, siteName);
                    navigation.addToBackstack(crumb);
                }
                transaction.commit();
                ((MainActivity) requireActivity()).setActionBarTitle(siteName);
                break;

            case SiteEdit:
                // An arg of 0 is what SiteListsFragment sends to add a new site.
                siteId = arg;
                Fragment editFragment = EditSiteDetailsFragment.newInstance(arg);
                transaction = lcm.beginTransaction()
                        .setReorderingAllowed(true);
                if (isMultiPane) {
                    // Tracked in multi-pane too, so a layout change rebuilds the editor.
                    singlePaneTracker = action;
                    transaction.replace(R.id.side_pane, editFragment);
                } else {
                    singlePaneTracker = action;
                    transaction.replace(R.id.main_pane, editFragment);
                    // In one pane the editor replaces the previous screen, so a breadcrumb for it
                    // is pushed onto the navigation back stack.
                    MyNavigationItem editCrumb = new MyNavigationItem(action, siteId, siteName);
                    navigation.addToBackstack(editCrumb);
                }
                transaction.commit();
                ((MainActivity) requireActivity()).setActionBarTitle(siteName);
                break;
        }
    }
}
