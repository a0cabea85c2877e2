/*
 * Shows the current site's name and its NPU list. onCreate gets the activity-scoped
 * SiteInfoViewModel and asks it for the current site's LiveData, so the site shown is the one that
 * was current when the fragment was created. onViewCreated observes that LiveData, putting the
 * name into a text view and handing the NPU list to NpuListAdapter, then sets up the recycler
 * view.
 */
package com.belrolin.android.edin.ui.siteinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.ui.navigation.HostActions;

public class SiteInfoFragment extends Fragment {
    private static final String ARG_SITE_NAME = "siteName";
    private static final String ARG_SITE_ID = "siteId";

    private String siteName;
    private final long siteId;

    private HostActions actions;

    private LiveData<SiteInfo> liveSite;

    private SiteInfoViewModel siteInfoViewModel;

    private NpuListAdapter npuListAdapter;

    /**
     * Attaches an empty arguments Bundle.
     */
    public static SiteInfoFragment newInstance() {
        SiteInfoFragment fragment = new SiteInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, which fixes
     * siteId at Long.MAX_VALUE.
     */
    public SiteInfoFragment() {
        // Required public no-argument constructor
        siteId = Long.MAX_VALUE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        siteInfoViewModel = new ViewModelProvider(requireActivity()).get(SiteInfoViewModel.class);
        // The view model reads the current site id only during this call, so a later change of
        // current site reaches this fragment only after it is recreated.
        liveSite = siteInfoViewModel.getCurrentSiteItem();

        npuListAdapter = new NpuListAdapter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView siteNameView = view.findViewById(R.id.txt_site_name);

        // The view model maps a site that is absent from the discovered list to null; such values
        // are skipped, leaving the last name and NPU list on screen.
        liveSite.observe(getViewLifecycleOwner(), siteInfo -> {
            if (siteInfo != null) {
                siteNameView.setText(siteInfo.getSiteName());
                npuListAdapter.setNpuList(siteInfo.getNpuList());
            }
        });

        RecyclerView npuListView = view.findViewById(R.id.npu_list_recyclerView);
        // The list's own size does not depend on its contents, so item changes need no relayout of
        // the RecyclerView itself.
        npuListView.setHasFixedSize(true);
        npuListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        npuListView.setAdapter(npuListAdapter);
    }
}
