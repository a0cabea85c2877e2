/*
 * Binds the fragment_home_tiles layout: a LinearLayoutCompat root with an EmptyRecyclerView of
 * areas, a no-areas label, a Material toolbar, an expanded zones panel and a chip group of zones.
 * inflate turns the resource into views and hands the root to bind, which looks up the five
 * children by id in field order. Either every view is found and the binding is returned, or the
 * search stops at the first absent id and a NullPointerException names it.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.EmptyRecyclerView;

public final class FragmentHomeTilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Because the field is typed as EmptyRecyclerView, the view at area_list must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView areaList;

  @NonNull
  public final TextView labelNoAreas;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final ConstraintLayout viewZonesExpanded;

  @NonNull
  public final ChipGroup zonesList;

  private FragmentHomeTilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EmptyRecyclerView areaList, @NonNull TextView labelNoAreas,
      @NonNull MaterialToolbar toolBar, @NonNull ConstraintLayout viewZonesExpanded,
      @NonNull ChipGroup zonesList) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.labelNoAreas = labelNoAreas;
    this.toolBar = toolBar;
    this.viewZonesExpanded = viewZonesExpanded;
    this.zonesList = zonesList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the LinearLayoutCompat root comes back for bind; the parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_home_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTilesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.area_list;
      EmptyRecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.label_no_areas;
      TextView labelNoAreas = ViewBindings.findChildViewById(rootView, id);
      if (labelNoAreas == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_zones_expanded;
      ConstraintLayout viewZonesExpanded = ViewBindings.findChildViewById(rootView, id);
      if (viewZonesExpanded == null) {
        break missingId;
      }

      id = R.id.zones_list;
      // This is the last required lookup; reaching the return below means all five views were
      // found.
      ChipGroup zonesList = ViewBindings.findChildViewById(rootView, id);
      if (zonesList == null) {
        break missingId;
      }

      return new FragmentHomeTilesBinding((LinearLayoutCompat) rootView, areaList, labelNoAreas,
          toolBar, viewZonesExpanded, zonesList);
    }
    // For example, in a layout lacking view_zones_expanded, the first three lookups pass, id stays
    // at R.id.view_zones_expanded and zones_list is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
