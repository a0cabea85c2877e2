package com.belrolin.android.edin.ui.sitesdiscover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.EmptyRecyclerView;
import com.belrolin.android.edin.ui.navigation.HostActions;

/**
 * Fragment representing a discover site user interface.
 * The use of a MVVM and RecyclerView is used for displaying the content.
 */
public class DiscoveredSitesFragment extends Fragment {

    private static final String ARG_SITE = "current_site";
    /**
     * Long.MAX_VALUE means no site has been selected.
     */
    private long currentSiteId = Long.MAX_VALUE;

    private DiscoveredSitesAdapter sitesAdapter; // Underlying data handler
    private DiscoveredSitesViewModel sitesViewModel; // View state data model
    private HostActions actions;  // Host navigation

    /**
     * Create a new DiscoveredSitesFragment.
     * @param siteId The identifier of the site to show as selected.
     * @return A new instance of DiscoveredSitesFragment.
     */
    public static DiscoveredSitesFragment newInstance(long siteId) {
        DiscoveredSitesFragment fragment = new DiscoveredSitesFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SITE, siteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Get the site from the saved instance state of the fragment
         * (e.g. in the case of changes like screen orientation).
         */
        if (savedInstanceState != null) {
            // Saved state takes precedence over the arguments so a restored fragment keeps its own
            // value.
            currentSiteId = savedInstanceState.getLong(ARG_SITE, Long.MAX_VALUE);
        }
        else if (getArguments() != null) {
            currentSiteId = getArguments().getLong(ARG_SITE, Long.MAX_VALUE);
        }

        sitesAdapter = new DiscoveredSitesAdapter();
        // Scoped to the activity, so the view model and its live list outlive this fragment.
        sitesViewModel = new ViewModelProvider(requireActivity()).get(DiscoveredSitesViewModel.class);
        // The hosting activity must implement HostActions or this cast throws.
        actions = (HostActions)requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View emptyView = view.findViewById(R.id.label_no_sites);
        SwipeRefreshLayout layout = view.findViewById(R.id.sites_list_container);
        layout.setColorSchemeResources(R.color.edin_blue);
        layout.setOnRefreshListener(() -> {
            // Pull to refresh restarts the discovery of sites
            sitesViewModel.stopDiscovery();
            sitesViewModel.startDiscovery();
            // The spinner is dismissed at once; it does not wait for results.
            layout.setRefreshing(false);
        });

        EmptyRecyclerView sitesListView = view.findViewById(R.id.sites_list_recyclerView);
        sitesListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        sitesListView.setEmptyView(emptyView);
        sitesListView.setAdapter(sitesAdapter);
        // Scroll state is only restored once items exist, since the list arrives asynchronously.
        sitesAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // Set before the list arrives; the notifies then target NO_POSITION and the mark shows on
        // the first bind.
        sitesAdapter.setSelectedSite(currentSiteId);
        sitesAdapter.setSelectedListener(selectedValue -> {
            // Changes the state of the activity to indicate the selected site
            actions.navigateTo(HostActions.Actions.SiteSelected, selectedValue.getSiteId(), selectedValue.getSiteName());
        });

        // Screen will receive an event in the case any sites are discovered or lost
        sitesViewModel.getLiveSitesList().observe(getViewLifecycleOwner(), siteList -> {
            // Observing the view lifecycle owner stops updates when the view is destroyed, even
            // while the fragment lives on.
            sitesAdapter.setSiteList(siteList);
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
            // Stores the value from creation; selecting a site through the adapter does not update
            // currentSiteId.
            outState.putLong( ARG_SITE, currentSiteId);
    }

    @Override
    public void onResume() {
        // Discovery runs only while the fragment is resumed, paired with the stop in onPause.
        sitesViewModel.startDiscovery(); // Allow to discovered services now we are onscreen
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sitesViewModel.stopDiscovery(); // Stop discovery now as we are no longer onscreen
    }
}
