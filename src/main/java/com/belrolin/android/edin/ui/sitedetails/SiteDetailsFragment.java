package com.belrolin.android.edin.ui.sitedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.common.UserCredentials;
import com.belrolin.android.edin.ui.login.LoginFragment;
import com.belrolin.android.edin.ui.navigation.HostActions;

/**
 * Shows one site and its NPU list; the site id tells the view model which source the details come
 * from.
 */
public class SiteDetailsFragment extends Fragment
{
    private HostActions actions;

    private NpuListAdapter npuListAdapter;

    private static final String ARG_SITE_ID = "siteId";
    private static final String ARG_SITE_NAME = "siteName";

    private SiteDetailsViewModel siteDetailsViewModel;
    private LiveData<SiteInfo> liveSite;
    /**
     * Long.MAX_VALUE marks "no site"; it hides the login button and the toolbar.
     */
    private long siteId = Long.MAX_VALUE;
    private String siteName;

    public SiteDetailsFragment()
    {
    }

    public static SiteDetailsFragment newInstance(long siteId, String siteName)
    {
        SiteDetailsFragment fragment = new SiteDetailsFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_SITE_ID, siteId);
        args.putString(ARG_SITE_NAME, siteName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            siteId = savedInstanceState.getLong(ARG_SITE_ID, Long.MAX_VALUE);
            siteName = savedInstanceState.getString(ARG_SITE_NAME, getString(R.string.default_site_name));
        }
        else if (getArguments() != null)
        {
            siteId = getArguments().getLong(ARG_SITE_ID, Long.MAX_VALUE);
            siteName = getArguments().getString(ARG_SITE_NAME, getString(R.string.default_site_name));
        }

        // Get the view model instance for use
        siteDetailsViewModel = new ViewModelProvider(requireActivity()).get(SiteDetailsViewModel.class);

        // liveSite will change when a new site id is requested
        liveSite = siteDetailsViewModel.getSiteItem(siteId);

        // Create the interface list adapter instance
        npuListAdapter = new NpuListAdapter();

        // Get the host action interface
        actions = (HostActions)requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_site_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Get the site name text field so it can be updated with the name of this site
        TextView siteNameText = view.findViewById(R.id.txt_site_name);

        // Observe the live site for changes to user site details
        liveSite.observe(getViewLifecycleOwner(), siteInfo ->
        {
            // Check if we have a change of site
            if (siteInfo != null)
            {
                // Display the site name
                siteNameText.setText(siteInfo.getSiteName());

                // Update the displayed NPU interfaces (which NPU units are available on this site
                // with what hostname, network address).
                npuListAdapter.setNpuList(siteInfo.getNpuList());
            }
        });

        RecyclerView npuRecyclerView = view.findViewById(R.id.npu_list_recyclerView);
        // The list's own size does not follow its contents, which lets RecyclerView skip a
        // relayout when the adapter changes.
        npuRecyclerView.setHasFixedSize(true);
        npuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        npuRecyclerView.setAdapter(npuListAdapter);

        // Get the fab action button so we can hide or show it as needed
        ExtendedFloatingActionButton floatingActionButton = view.findViewById(R.id.floating_action_button);

        // Hide or show the users login button as required
        if (siteId == Long.MAX_VALUE)
        {
            floatingActionButton.hide();
        }
        else
        {
            floatingActionButton.show();
        }

        // Set click handler for user login
        floatingActionButton.setOnClickListener(v ->
        {
            // Login starts as the guest user for this site; the dialog belongs to this fragment's
            // child manager.
            LoginFragment.newInstance(siteId, UserCredentials.GUEST_USER)
                    .show(getChildFragmentManager(), "FragmentLogin");
        });

        MaterialToolbar toolBar = view.findViewById(R.id.tool_bar);

        // Demo mode and both sentinel ids hide the toolbar, so delete and edit are never offered
        // for them.
        if (siteDetailsViewModel.isDemoModeActive() || ((siteId == Long.MAX_VALUE) || (siteId == Long.MIN_VALUE)))
        {
            // Hide this menu toolbar
            toolBar.setVisibility(View.INVISIBLE);
        }
        else
        {
            toolBar.setVisibility(View.VISIBLE);

            MenuItem delete = toolBar.getMenu().findItem(R.id.menu_site_delete);
            if (delete != null)
            {
                // Only positive ids are saved sites; zero (manual search) and negative
                // (discovered) ids cannot be deleted.
                delete.setEnabled(siteId > 0);
            }

            toolBar.setOnMenuItemClickListener(item ->
            {
                switch (item.getItemId())
                {
                    case R.id.menu_site_delete:
                        // Delete this site
                        siteDetailsViewModel.delete(siteId);

                        // Navigate to site selection list
                        onAction(HostActions.Actions.SiteChange, Long.MAX_VALUE, null);
                        return true;
                    case R.id.menu_site_edit:
                        // Navigate to site edit details
                        onAction(HostActions.Actions.SiteEdit, siteId, null);
                        return true;
                }
                // Any other menu item goes to the fragment's normal options handling.
                return super.onOptionsItemSelected(item);
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        bundle.putLong(ARG_SITE_ID, siteId);
        bundle.putString(ARG_SITE_NAME, siteName);
    }

    private void onAction(HostActions.Actions action, long id, String arg)
    {
        actions.navigateTo(action, id, arg);
    }
}
