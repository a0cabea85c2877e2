/*
 * Shows site lists in three tabs (demo, saved, discovered) and swaps the child fragment for the
 * selected tab into tab_contents. onCreate restores the site ID, site name and tab from saved
 * state or from the arguments. onViewCreated wires the logo, the add button and the tabs. Each
 * user action goes through onAction, which records the site ID and forwards the action to the host
 * activity. Demo mode, read from the activity-scoped SitesViewModel, decides which tabs are
 * visible: only the demo tab when it is on, and saved and discovered when it is off.
 */
package com.belrolin.android.edin.ui.sitelists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.navigation.HostActions;
import com.belrolin.android.edin.ui.sitesaved.SavedSitesFragment;
import com.belrolin.android.edin.ui.sitesaved.SitesViewModel;
import com.belrolin.android.edin.ui.sitesdemo.DemoSitesFragment;
import com.belrolin.android.edin.ui.sitesdiscover.DiscoveredSitesFragment;

import java.util.Objects;

/**
 * The 3 tabbed lists of known sites.
 */
public class SiteListsFragment extends Fragment {
    private final static String TAG = "com.belrolin.android.edin.ui.sites.SitesFragment";
    /**
     * These keys serve both the creation arguments and the saved state, so onCreate reads the same
     * names from either bundle.
     */
    private static final String ARG_SITE_ID = "currentSiteId";
    private static final String ARG_SITE_NAME = "currentSiteName";
    private static final String ARG_TAB = "current_tab";
    /**
     * Tab positions must match the order of tabs in the layout's TabLayout; resyncTabs fetches
     * each tab by these indexes and throws if one is missing.
     */
    private static final int TAB_INDEX_DEMO = 0;
    private static final int TAB_INDEX_SAVED = 1;
    private static final int TAB_INDEX_DISCOVER = 2;

    private SitesViewModel sitesViewModel;
    private HostActions actions;

    /**
     * Child panes are created once per instance of this fragment and then reused, so each keeps
     * the site ID it was given when first created.
     */
    private Fragment fragmentDemoSites;
    private Fragment fragmentManualSites;
    private Fragment fragmentSavedSites;
    private Fragment fragmentDiscoveredSites;

    private TabLayout tabLayout;
    private ExtendedFloatingActionButton fabAddManualSite;

    /**
     * Long.MAX_VALUE means no site is selected; it is also the value sent with SiteSelected to
     * clear a selection.
     */
    private long currentSiteId = Long.MAX_VALUE;
    private String siteName;
    private int currentTabIndex;


    /**
     * Only the site ID and name are stored; onCreate derives the starting tab from the sign of the
     * ID.
     */
    public static SiteListsFragment newInstance(long currentSiteId, String currentSiteName) {
        SiteListsFragment fragment = new SiteListsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SITE_ID, currentSiteId);
        args.putString(ARG_SITE_NAME, currentSiteName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a recreated fragment returns to the tab the user
        // last had rather than one derived from the ID.
        if (savedInstanceState != null) {
            currentSiteId = savedInstanceState.getLong(ARG_SITE_ID, Long.MAX_VALUE);
            siteName = savedInstanceState.getString(ARG_SITE_NAME, getString(R.string.default_site_name));
            currentTabIndex = savedInstanceState.getInt(ARG_TAB, TAB_INDEX_DEMO);
        } else {
            if (getArguments() != null) {
                currentSiteId = getArguments().getLong(ARG_SITE_ID, Long.MAX_VALUE);
                siteName = getArguments().getString(ARG_SITE_NAME, getString(R.string.default_site_name));
                // The sign of the ID picks the tab: 7 opens saved, -3 opens discovered, and 0 or
                // Long.MAX_VALUE opens saved.
                if (currentSiteId > 0L) {
                    currentTabIndex = TAB_INDEX_SAVED;
                } else if (currentSiteId < 0L) {
                    currentTabIndex = TAB_INDEX_DISCOVER;
                } else {
                    currentTabIndex = TAB_INDEX_SAVED;
                }
            } else {
                currentSiteId = Long.MAX_VALUE;
                currentTabIndex = TAB_INDEX_SAVED;
                siteName = getString(R.string.default_site_name);
            }
        }
        // The view model is scoped to the activity, so the demo-mode flag is shared with other
        // fragments of that activity; the cast below throws ClassCastException unless the activity
        // implements HostActions.
        sitesViewModel = new ViewModelProvider(requireActivity()).get(SitesViewModel.class);
        actions = (HostActions) requireActivity();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_site_lists, container, false);
    }


    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imgBelroLin = view.findViewById(R.id.logo_mode_lighting);
        // A long press toggles demo mode, clears the selected site through the host, then shows
        // the tab set for the new mode.
        imgBelroLin.setOnLongClickListener(v -> {
            boolean newDemoMode = !sitesViewModel.getDemoMode();
            sitesViewModel.setDemoMode(newDemoMode);
            onAction(HostActions.Actions.SiteSelected, Long.MAX_VALUE, null);
            resyncTabs();
            return true;
        });

        fabAddManualSite = view.findViewById(R.id.fab_add_manual_site);
        if (fabAddManualSite != null) {
            // ID 0 is sent with SiteEdit to open the editor for a new site.
            fabAddManualSite.setOnClickListener(v -> onAction(HostActions.Actions.SiteEdit, 0L, null));
        }

        tabLayout = view.findViewById(R.id.tablayout_lists);
        // resyncTabs may move currentTabIndex (to demo in demo mode, or off demo otherwise), so it
        // runs before setTabView loads that tab's pane.
        resyncTabs();
        currentSiteId = setTabView(currentTabIndex, currentSiteId);

        // The listener is attached after the first selection, so setup sends no SiteSelected to
        // the host; selections made later by resyncTabs do reach it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                currentSiteId = setTabView(index, Long.MAX_VALUE);        // Ignore current site ID when selecting a different tab
                // The host is told of the switch with Long.MAX_VALUE, which clears any selected
                // site.
                onAction(HostActions.Actions.SiteSelected, currentSiteId, null);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // NO OP
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                currentSiteId = setTabView(index, currentSiteId);         // Preserve the current site ID
            }
        });
    }


    /**
     * Displays the appropriate tab.
     * @param index The index of the tab's pane to display.
     */
    private long setTabView(int index, long siteId) {
        // Returns siteId unchanged so callers can assign it to currentSiteId in one step. Unknown
        // indexes fall through to the saved tab. The siteId only reaches a pane when that pane is
        // first created; later calls reuse the cached fragment.
        currentTabIndex = index;
        Fragment fragment;
        switch (index) {
            case TAB_INDEX_DEMO:
                if (fragmentDemoSites == null) {
                    fragmentDemoSites = DemoSitesFragment.newInstance(siteId);
                }
                fragment = fragmentDemoSites;
                break;

            case TAB_INDEX_SAVED:
            default:
                if (fragmentSavedSites == null) {
                    fragmentSavedSites = SavedSitesFragment.newInstance(siteId);
                }
                fragment = fragmentSavedSites;
                break;

            case TAB_INDEX_DISCOVER:
                if (fragmentDiscoveredSites == null) {
                    fragmentDiscoveredSites = DiscoveredSitesFragment.newInstance(siteId);
                }
                fragment = fragmentDiscoveredSites;
                break;
        }

        // replace removes whatever pane is in tab_contents, so one tab pane is attached at a time.
        getChildFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.tab_contents, fragment)
                .commit();
        return siteId;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_SITE_ID, currentSiteId);
        outState.putString(ARG_SITE_NAME, siteName);
        outState.putInt(ARG_TAB, currentTabIndex);
    }


    /**
     * Applies demo mode to the tab strip: it shows the add button only outside demo mode and
     * selects a tab that is visible in the current mode. Tabs are hidden through their views
     * rather than removed, so the indexes stay fixed.
     */
    private void resyncTabs() {
        if (sitesViewModel.getDemoMode()) {
            if (fabAddManualSite != null) {
                fabAddManualSite.hide();
            }
            currentTabIndex = TAB_INDEX_DEMO;
            // Selecting redraws the tabs whose selection changes and shows them again, so the tab
            // is selected before the others are hidden.
            tabLayout.selectTab(tabLayout.getTabAt(currentTabIndex));

            Objects.requireNonNull(tabLayout.getTabAt(TAB_INDEX_SAVED)).view.setVisibility(View.GONE);
            Objects.requireNonNull(tabLayout.getTabAt(TAB_INDEX_DISCOVER)).view.setVisibility(View.GONE);
            Objects.requireNonNull(tabLayout.getTabAt(TAB_INDEX_DEMO)).view.setVisibility(View.VISIBLE);

        } else {
            if (fabAddManualSite != null) {
                fabAddManualSite.show();
            }
            // Leaving demo mode moves off the now-hidden demo tab, so index 0 becomes 1 (saved),
            // while 2 (discovered) is kept.
            if (currentTabIndex == TAB_INDEX_DEMO) {
                currentTabIndex = TAB_INDEX_SAVED;
            }
            tabLayout.selectTab(tabLayout.getTabAt(currentTabIndex));

            Objects.requireNonNull(tabLayout.getTabAt(TAB_INDEX_DEMO)).view.setVisibility(View.GONE);
            Objects.requireNonNull(tabLayout.getTabAt(TAB_INDEX_SAVED)).view.setVisibility(View.VISIBLE);
            Objects.requireNonNull(tabLayout.getTabAt(TAB_INDEX_DISCOVER)).view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles the triggering of actions from this class and any of its child forms.
     * Most actions are not handled here but passed up to our container to be handled.
     * @param action A constant representing the action to be performed
     * @param arg Extra data to assist with executing the action
     */
    private void onAction(HostActions.Actions action, long arg, String currentSiteName) {
        // Only SiteSelected and SiteEdit change the stored ID; every action is then forwarded to
        // the host, whether or not this switch handles it.
        switch (action) {
            case SiteChange:
                // NO OP
                break;

            case SiteSelected:
                currentSiteId = arg;
                break;

            case SiteEdit:
                currentSiteId = arg;
                break;

            case SiteEditCancelled:
                // NO OP
                break;

            case SiteEditSaved:
                // NO OP
                break;
        }
        actions.navigateTo(action, arg, currentSiteName);
    }


    /**
     * Receives navigation requests from the container; currently ignored.
     * @param action The action to perform
     * @param arg Extra information describing the action
     */
    public void navigateTo(HostActions.Actions action, long arg, String currentSiteName) {
        // NO OP
    }
}
