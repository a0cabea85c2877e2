/*
 * Lists the demo sites with one selected row and reports a tapped site to the host activity. The
 * selected id comes from saved state when the fragment is recreated, otherwise from the
 * newInstance arguments, and onSaveInstanceState writes it back. The view model comes from the
 * activity's store. onViewCreated subscribes the adapter to the view model's site list for as long
 * as the view lives. A tap records the new id and calls the host's navigateTo with the site's id
 * and name.
 */
package com.belrolin.android.edin.ui.sitesdemo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.EmptyRecyclerView;
import com.belrolin.android.edin.ui.navigation.HostActions;

public class DemoSitesFragment extends Fragment {

    /**
     * One key serves both the arguments and the saved state, so onCreate reads either source the
     * same way.
     */
    private static final String ARG_SITE = "current_site";

    private DemoSitesViewModel sitesViewModel;
    private DemoSitesAdapter sitesAdapter;
    private HostActions actions;

    // === Base Attributes ===
    private long currentSiteId = Long.MAX_VALUE;

    // === Constructor ===
    public DemoSitesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param currentSiteId The id of the Site to select
     * @return A new instance of fragment DemoSitesFragment.
     */
    public static DemoSitesFragment newInstance(long currentSiteId) {
        DemoSitesFragment fragment = new DemoSitesFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SITE, currentSiteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // === retrieve parameters ===
        if (savedInstanceState != null) {
            // Saved state takes priority so recreation keeps the last tapped site; a missing key
            // gives Long.MAX_VALUE, which selects no row unless some site has that id.
            currentSiteId = savedInstanceState.getLong(ARG_SITE, Long.MAX_VALUE);
        } else if (getArguments() != null) {
            currentSiteId = getArguments().getLong(ARG_SITE, Long.MAX_VALUE);
        }

        sitesAdapter = new DemoSitesAdapter();
        // Scoped to the activity, so the instance outlives this fragment's recreation.
        sitesViewModel = new ViewModelProvider(requireActivity()).get(DemoSitesViewModel.class);
        // The activity must implement HostActions; otherwise this cast throws ClassCastException.
        actions = (HostActions)requireActivity();
    }

    /**
     * Uses the saved-sites layout, so the list and empty-label ids looked up below are the same as
     * on that screen.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sites_saved, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View emptyView = view.findViewById(R.id.label_no_sites);
        EmptyRecyclerView recyclerView = view.findViewById(R.id.sites_list_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(sitesAdapter);
        // Holds back the saved scroll position until the adapter has items, since items arrive
        // only through the observer.
        sitesAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // Stored before any list exists; rows compare against it when they are bound.
        sitesAdapter.setSelectedSite(currentSiteId);
        sitesAdapter.setSelectedListener( item -> {
            // Kept so that a later onSaveInstanceState saves the last tapped site.
            this.currentSiteId = item.getSiteId();
            this.actions.navigateTo(HostActions.Actions.SiteSelected, item.getSiteId(), item.getSiteName());
        });

        // === Observe the list of demo edin Sites and fill the list ===
        sitesViewModel.getLiveSitesList().observe(getViewLifecycleOwner(),
                siteItems -> sitesAdapter.setSiteList(siteItems));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong(ARG_SITE, currentSiteId);
    }

}
