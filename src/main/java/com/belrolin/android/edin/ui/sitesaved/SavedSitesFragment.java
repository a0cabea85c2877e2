/*
 * Shows the saved sites in a vertical list with one row marked as selected, and tells the host
 * activity when the user picks a site. onCreate takes the selected id from saved state, or else
 * from the factory arguments. It also gets a view model scoped to the activity, so fragments of
 * that activity share it. onViewCreated connects the adapter to the list and passes it each site
 * list the view model emits. A tap stores the new id and calls the host's navigation, and
 * onSaveInstanceState writes the id back so a recreated fragment selects the same row.
 */
package com.belrolin.android.edin.ui.sitesaved;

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

public class SavedSitesFragment extends Fragment {

    /**
     * One Bundle key is used for the factory arguments and for the saved state, so onCreate reads
     * either source the same way.
     */
    private static final String ARG_SITE = "current_site";

    private SitesViewModel sitesViewModel;
    private SitesAdapter sitesAdapter;
    private HostActions actions;

    // === Base Attributes ===
    private long currentSiteId = Long.MAX_VALUE;

    // === Constructor ===
    public SavedSitesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param currentSiteId The id of the Site to select
     * @return A new instance of fragment SavedSitesFragment.
     */
    public static SavedSitesFragment newInstance(long currentSiteId) {
        SavedSitesFragment fragment = new SavedSitesFragment();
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
            // Saved state takes priority over the arguments, so after recreation the last tapped
            // row stays selected rather than the one passed to newInstance. A missing key gives
            // Long.MAX_VALUE, which matches no row unless a site has that id.
            currentSiteId = savedInstanceState.getLong(ARG_SITE, Long.MAX_VALUE);
        } else if (getArguments() != null) {
            currentSiteId = getArguments().getLong(ARG_SITE, Long.MAX_VALUE);
        }

        sitesAdapter = new SitesAdapter();
        // Scoped to the activity, so the same instance outlives this fragment's recreation and is
        // shared with other fragments of the activity.
        sitesViewModel = new ViewModelProvider(requireActivity()).get(SitesViewModel.class);
        // The hosting activity must implement HostActions, or this cast throws ClassCastException.
        actions = (HostActions)requireActivity();
    }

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
        // Holds back the saved scroll position until the adapter has items, since the site list
        // only arrives later through LiveData.
        sitesAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // Stored before any list exists; the id is compared with each row only when rows are
        // bound, so the marker appears once setSiteList fills the adapter.
        sitesAdapter.setSelectedSite(currentSiteId);
        sitesAdapter.setSelectedListener( item -> {
            // Kept so that onSaveInstanceState writes the last tapped site rather than the one
            // first passed in.
            this.currentSiteId = item.getSiteId();
            this.actions.navigateTo(HostActions.Actions.SiteSelected, item.getSiteId(), item.getSiteName());
        });

        // === Observe the list of saved edin Sites and fill the list ===
        sitesViewModel.getLiveSitesList().observe(getViewLifecycleOwner(),
                siteItems -> sitesAdapter.setSiteList(siteItems));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onCreate when the fragment is recreated.
        outState.putLong(ARG_SITE, currentSiteId);
    }

}
