/*
 * Binds the fragment_manual_entry_site layout to typed references, chiefly its list view of sites.
 * Inflating routes through bind, which casts the root, looks up the required list by id and throws
 * if the list is absent. As a result, every binding that exists holds a list.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;

/** A view binding class for the layout 'fragment_manual_entry_site.xml'. */
public final class FragmentManualEntrySiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind sets both from the one cast of the root view.
   */
  public final ConstraintLayout layoutManualSite;

  @NonNull
  public final RecyclerView sitesListRecyclerView;

  private FragmentManualEntrySiteBinding(@NonNull final ConstraintLayout rootView,
      final ConstraintLayout layoutManualSite,
      @NonNull final RecyclerView sitesListRecyclerView) {
    this.rootView = rootView;
    this.layoutManualSite = layoutManualSite;
    this.sitesListRecyclerView = sitesListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualEntrySiteBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualEntrySiteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent lends layout params only; the root is attached by hand below when attachToParent
    // is true, so it is never added twice.
    final View root = inflater.inflate(R.layout.fragment_manual_entry_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualEntrySiteBinding bind(@NonNull final View rootView) {
    // Throws ClassCastException if the inflated root is some other view type.
    final ConstraintLayout layoutManualSite = (ConstraintLayout) rootView;

    // findChildViewById returns null rather than throwing when no descendant has the id, which is
    // why the result is checked before use.
    final RecyclerView sitesListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.sites_list_recyclerView);
    if (sitesListRecyclerView == null) {
      // Turns the numeric id into its resource name so the failure message says which view the
      // layout lacks.
      final String missingId = rootView.getResources().getResourceName(R.id.sites_list_recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentManualEntrySiteBinding((ConstraintLayout) rootView, layoutManualSite, sitesListRecyclerView);
  }
}
