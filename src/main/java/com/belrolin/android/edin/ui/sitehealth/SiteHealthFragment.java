/*
 * Hosts the site error list screen. onCreate builds the adapter and fetches the view model scoped
 * to the activity, so it survives this fragment's recreation. onViewCreated wires the recycler
 * view and its empty label, then observes the view model's list and hands each update to the
 * adapter. The observer is tied to the view lifecycle, so updates stop when the view is destroyed.
 */
package com.belrolin.android.edin.ui.sitehealth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.EmptyRecyclerView;

public class SiteHealthFragment extends Fragment {
    private SiteHealthViewModel healthViewModel;
    private SiteHealthAdapter healthAdapter;

    public static SiteHealthFragment newInstance() {
        return new SiteHealthFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance and reused whenever the view is recreated, so it
        // keeps the last list it received.
        healthAdapter = new SiteHealthAdapter();
        healthViewModel = new ViewModelProvider(requireActivity()).get(SiteHealthViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site_health, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View labelNoErrors = view.findViewById(R.id.label_no_errors);

        EmptyRecyclerView errorsList = view.findViewById(R.id.errors_list_recyclerView);
        errorsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        errorsList.setEmptyView(labelNoErrors);
        errorsList.setAdapter(healthAdapter);
        // RecyclerView holds back restoring the saved scroll position until the adapter has items,
        // which matters because the list arrives asynchronously.
        healthAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // getLiveErrorList also starts a site health check, so one runs each time this view is
        // created.
        healthViewModel.getLiveErrorList().observe(getViewLifecycleOwner(), healthAdapter::setErrorList);
    }
}
