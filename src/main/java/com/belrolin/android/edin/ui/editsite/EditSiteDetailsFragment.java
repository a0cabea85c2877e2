/*
 * Provides a screen for editing a site's name and its list of NPU addresses. onCreate resolves the
 * site id and obtains LiveData of an EditableSiteDetails from the activity-scoped view model.
 * onViewCreated wires the name field, the NPU RecyclerView, the add button and the toolbar. Every
 * edit mutates the single siteToEdit object in place, and the adapter holds that object's NPU list
 * by reference. Save validates the object, passes it to the view model and navigates through
 * HostActions; cancel navigates without saving.
 */
package com.belrolin.android.edin.ui.editsite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.navigation.HostActions;

/**
 * Suppresses the lint warning about switching on resource ids, which are not constants in library
 * modules.
 */
@SuppressLint("NonConstantResourceId")
public class EditSiteDetailsFragment extends Fragment {

    /**
     * One key serves both the creation arguments and the saved instance state.
     */
    private static final String ARG_SITE_ID = "siteId";
    private static final String ARG_SITE_NAME = "siteName";
    /**
     * The sign selects the source in the view model: positive ids are saved sites, negative ids
     * are discovered ones and zero is manual entry. If the key is absent, the value falls back to
     * Long.MAX_VALUE.
     */
    private long siteId;
    private EditSiteDetailsViewModel siteDetailsViewModel;
    private LiveData<EditableSiteDetails> liveSiteToEdit;
    /**
     * This stays null until the LiveData first emits, so every handler below checks it first.
     */
    private EditableSiteDetails siteToEdit;
    private HostActions actions;
    EditableNpuListAdapter npuListAdapter;

    public static EditSiteDetailsFragment newInstance(long siteIdToEdit) {
        EditSiteDetailsFragment fragment = new EditSiteDetailsFragment();
        Bundle args = new Bundle();

        args.putLong(ARG_SITE_ID, siteIdToEdit);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Saved state takes priority over the arguments after recreation; both use the same
            // key.
            siteId = savedInstanceState.getLong(ARG_SITE_ID, Long.MAX_VALUE);
        } else if (getArguments() != null) {
            siteId = getArguments().getLong(ARG_SITE_ID, Long.MAX_VALUE);
        }

        if (siteDetailsViewModel == null) {
            // The view model is scoped to the activity, so it outlives this fragment and is shared
            // with other fragments of the same activity.
            siteDetailsViewModel = new ViewModelProvider(requireActivity()).get(EditSiteDetailsViewModel.class);
        }
        liveSiteToEdit = siteDetailsViewModel.getLiveSiteFromId(siteId);

        if (npuListAdapter == null) {
            npuListAdapter = new EditableNpuListAdapter();
        }

        // The host activity must implement HostActions, or this cast throws.
        actions = (HostActions) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_site_edit_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextInputEditText text = view.findViewById(R.id.input_site_name);
        final TextInputLayout inputLayout = view.findViewById(R.id.layout_site_name);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do here
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing to do here
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing before the first emission is ignored. The observer's setText also fires
                // this watcher and writes the same name back. The site-name error is cleared on
                // every change and set again only on save.
                if (siteToEdit != null) {
                    siteToEdit.setSiteName(s.toString());
                    inputLayout.setError(null);
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.npu_list_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        npuListAdapter.setOnDeleteListener((npuId, npuView) -> {
            if (siteToEdit != null) {
                // The position comes from the row view and is read before the NPU is marked
                // deleted. The adapter then drops that row from its filtered list.
                int adapterIndex = recyclerView.getChildAdapterPosition(npuView);
                // Deletion only marks the NPU deleted; the entry stays in the full list.
                siteToEdit.deleteNpu(npuId);
                npuListAdapter.notifyItemRemoved(adapterIndex);
            }
        });
        recyclerView.setAdapter(npuListAdapter);

        MaterialButton addButton = view.findViewById(R.id.button_add_npu);
        addButton.setOnClickListener(v -> {
            if (siteToEdit != null) {
                // addNpu appends to the list the adapter already references, so a full rebind is
                // enough to show the new row.
                siteToEdit.addNpu();
                npuListAdapter.notifyDataSetChanged();
            }
        });

        // The parameter shadows the field. Each later emission replaces the object being edited
        // and resets the name field and list to it.
        liveSiteToEdit.observe(getViewLifecycleOwner(), siteToEdit -> {
            if (siteToEdit != null) {
                this.siteToEdit = siteToEdit;
                text.setText(siteToEdit.getSiteName());
                // The adapter receives the full list, deleted entries included, and filters it
                // itself. It shares this instance, so addNpu and deleteNpu changes are visible to
                // it.
                npuListAdapter.setNpuList(this.siteToEdit.getFullNpuList());
            }
        });

        MaterialToolbar toolBar = view.findViewById(R.id.tool_bar);
        toolBar.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.action_save:
                            // Save before the first LiveData value arrives has nothing to save.
                            if (siteToEdit == null) {
                                return true;
                            }
                            // validate recomputes both the name flag and every active NPU's
                            // address validity before the result is read.
                            if (siteToEdit.validate()) {
                                siteDetailsViewModel.saveSite(siteToEdit);
                                // Navigation uses the original id, even though saveSite turns a
                                // negative id into 0.
                                actions.navigateTo(HostActions.Actions.SiteEditSaved, siteId, null);
                            } else {
                                TextInputLayout layout = view.findViewById(R.id.layout_site_name);
                                if (siteToEdit.isSiteNameValid()) {
                                    layout.setError(null);
                                } else {
                                    layout.setError(view.getContext().getString(R.string.error_site_name));
                                }
                                // Rebinding every row makes each NPU show its freshly computed
                                // address error.
                                npuListAdapter.notifyDataSetChanged();
                            }
                            return true;
                        case R.id.action_cancel:
                            actions.navigateTo(HostActions.Actions.SiteEditCancelled, siteId, null);
                            return true;
                    }
                    // Returning false lets other handlers process the remaining menu items.
                    return false;
                }
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Without this, a recreated fragment would fall back to the arguments.
        outState.putLong(ARG_SITE_ID, siteId);
    }
}
