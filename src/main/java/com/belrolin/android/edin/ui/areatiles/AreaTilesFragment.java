/*
 * Hosts the area tile grid and a collapsible row of tag chips that filter it. The area list and
 * the selected area flow from an activity-scoped view model into the adapter. Tile taps go back to
 * the view model as the current area and on to the host activity for navigation. The chip row is
 * rebuilt whenever the tag list changes. A listener registered on the view model keeps the chips'
 * checked states in step with the tag selection, and it is removed again when the view is
 * destroyed.
 */
package com.belrolin.android.edin.ui.areatiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.AreaTagInfo;
import com.belrolin.android.edin.ui.EmptyRecyclerView;
import com.belrolin.android.edin.ui.navigation.HostActions;

import java.util.Set;

public class AreaTilesFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the area id.
     */
    private static final String ARG_AREA = "areaId";

    private AreaTilesAdapter tilesAdapter;

    private AreaTilesViewModel tilesViewModel;

    private HostActions actions;

    public static AreaTilesFragment newInstance(long areaId ) {
        AreaTilesFragment fragment = new AreaTilesFragment();
        Bundle args = new Bundle();

        args.putLong(ARG_AREA, areaId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tilesAdapter = new AreaTilesAdapter();

        // Scoped to the activity, so selection, sort and tag state outlive this fragment's view
        // and are shared with other fragments of the same activity.
        tilesViewModel = new ViewModelProvider(this.requireActivity()).get(AreaTilesViewModel.class);

        // The host activity must implement HostActions, or this cast throws ClassCastException.
        actions = (HostActions)this.requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_home_tiles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        //use a grid layoutManager
        final int columns = getResources().getInteger(R.integer.area_span_count);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), columns, RecyclerView.VERTICAL, false);


        View emptyView = v.findViewById(R.id.label_no_areas);
        EmptyRecyclerView recyclerView = v.findViewById(R.id.area_list);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(tilesAdapter);

        tilesAdapter.setAreaClickedListener(areaInfo -> {
            // With no area, Long.MAX_VALUE is passed on, which the view model stores as -1; the
            // caption then falls back to the home title.
            long areaId = (areaInfo != null) ? areaInfo.getAreaId() : Long.MAX_VALUE;
            tilesViewModel.setSelectedAreaId(areaId);
            String caption = (areaInfo != null) ? areaInfo.getAreaName() : getString(R.string.title_home);
            actions.navigateTo(HostActions.Actions.AreaSelected, areaId, caption);
        });

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again for the next view.
        tilesViewModel.getLiveSelectedArea().observe(getViewLifecycleOwner(), areaInfo -> {
            tilesAdapter.setSelectedArea(areaInfo);
        });

        tilesViewModel.getLiveAreaList().observe(getViewLifecycleOwner(), areaInfos -> {
            tilesAdapter.setAreaList(areaInfos);
        });

        // Must come after getLiveAreaList above, which creates the list that updateSelectedArea
        // searches; this restores the highlight for the repository's current area on a recreated
        // view.
        tilesViewModel.updateSelectedArea();

        // Applies the stored panel visibility to the freshly inflated view.
        zones_edit_show(v);

        MaterialToolbar toolbar = v.findViewById(R.id.tool_bar);
        MenuCompat.setGroupDividerEnabled(toolbar.getMenu(), true);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            // Hiding the panel also clears the tag selection in the view model, which filters the
            // list again.
            if (menuItem.getItemId() == R.id.action_zones) {
                final boolean tagSelectionVisible = tilesViewModel.isTagSelectionVisible();
                tilesViewModel.setTagSelectionVisible(!tagSelectionVisible);
                zones_edit_show(requireView());
                return true;
            }
            // The checked item marks the active sort; setUserSort re-sorts through the view
            // model's sort source.
            if (menuItem.getItemId() == R.id.action_sort_lex) {
                menuItem.setChecked(true);
                tilesViewModel.setUserSort(false);
                return true;
            }
            if (menuItem.getItemId() == R.id.action_sort_userorder) {
                menuItem.setChecked(true);
                tilesViewModel.setUserSort(true);
                return true;
            }
            if (menuItem.getItemId() == R.id.action_edit_userorder) {
                // Clears the current area before the editor opens with no area id.
                tilesViewModel.setSelectedAreaId(Long.MAX_VALUE);
                actions.navigateTo(HostActions.Actions.AreaEdit, Long.MAX_VALUE, null);
                return true;
            }
            return false;

        });

        ChipGroup zonesChipGroup = v.findViewById(R.id.zones_list);

        // The chip row is rebuilt from scratch on each tag list; the selection listener below
        // relies on child 0 being the "All" chip and every later child carrying its AreaTagInfo as
        // tag.
        tilesViewModel.getAreaTags().observe(getViewLifecycleOwner(), areaTagInfo -> {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            zonesChipGroup.removeAllViews();
            final Set<AreaTagInfo> selectedTags = tilesViewModel.getSelectedTags();

            Chip allChip = (Chip)inflater.inflate(R.layout.area_tag_chip, zonesChipGroup, false);
            allChip.setText(R.string.tags_all);
            // The "All" chip's tag is a string resource id, not an AreaTagInfo, which is why the
            // sync loops start at index 1.
            allChip.setTag(R.string.tags_all);
            allChip.setChecked(tilesViewModel.isSelectedTagsEmpty());
            zonesChipGroup.addView(allChip);
            // The view model clears the selection only when it is not already empty; the checked
            // states are then set by the selection listener.
            allChip.setOnClickListener(v1 -> tilesViewModel.clearTagSelection());


            if (areaTagInfo != null && !areaTagInfo.isEmpty()) {
                for(int tagNo = 0; tagNo < areaTagInfo.size(); ++tagNo) {
                    final AreaTagInfo areaTag = areaTagInfo.get(tagNo);
                    // Membership uses AreaTagInfo equality with the objects held in the view
                    // model's set.
                    final boolean chipSelected = selectedTags.contains(areaTag);
                    Chip chip = (Chip)inflater.inflate(R.layout.area_tag_chip, zonesChipGroup, false);
                    chip.setText(areaTag.getTagName());
                    chip.setTag(areaTag);
                    chip.setChecked(chipSelected);
                    zonesChipGroup.addView(chip);

                    // Attached after setChecked, so restoring state while building does not call
                    // back; later programmatic setChecked calls do fire it, but setSelectedTag
                    // reports nothing when the set is unchanged, which ends the echo.
                    chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        final AreaTagInfo tagInfo = (AreaTagInfo)buttonView.getTag();

                        tilesViewModel.setSelectedTag(tagInfo, isChecked);
                    });

                }
            }

        });

        // Runs after each actual change of the tag selection. An empty set checks only "All";
        // otherwise "All" is unchecked and each tag chip mirrors set membership, for example
        // unchecking the last selected tag rechecks "All".
        tilesViewModel.setTagSelectionChangedListener(() -> {

            Set<AreaTagInfo> selectedTags = tilesViewModel.getSelectedTags();

            if (selectedTags.size() == 0) {
                Chip allChip = (Chip)zonesChipGroup.getChildAt(0);
                allChip.setChecked(true);
                for(int cNo = 1; cNo < zonesChipGroup.getChildCount(); ++cNo) {
                    Chip chip = (Chip)zonesChipGroup.getChildAt(cNo);
                    chip.setChecked(false);
                }
            }
            else {
                Chip allChip = (Chip)zonesChipGroup.getChildAt(0);
                allChip.setChecked(false);
                for(int cNo = 1; cNo < zonesChipGroup.getChildCount(); ++cNo) {
                    Chip chip = (Chip)zonesChipGroup.getChildAt(cNo);
                    final AreaTagInfo tag = (AreaTagInfo)chip.getTag();

                    chip.setChecked(selectedTags.contains(tag));
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener holds this view's chip group, which the view model would otherwise keep.
        tilesViewModel.setTagSelectionChangedListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void navigateTo(HostActions.Actions action, long selectedId, String selectedName) {
    }

    /**
     * Shows or collapses the chip panel according to the flag kept in the view model.
     */
    public void zones_edit_show(@NonNull View v) {
        View zones_ll = v.findViewById(R.id.view_zones_expanded);
        if (tilesViewModel.isTagSelectionVisible())
            zones_ll.setVisibility(View.VISIBLE);
        else
            zones_ll.setVisibility(View.GONE);

    }
}
