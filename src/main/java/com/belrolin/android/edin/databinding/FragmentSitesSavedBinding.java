/*
 * Wraps the fragment_sites_saved layout, whose ConstraintLayout root is also exposed as
 * layoutSavedSites, together with a no-sites label and an EmptyRecyclerView list. inflate builds
 * the tree and hands the root to bind. bind checks the label and the list by id and throws on the
 * first one missing, so a returned binding has every field set.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.EmptyRecyclerView;

public final class FragmentSitesSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelNoSites;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutSavedSites;

  @NonNull
  public final EmptyRecyclerView sitesListRecyclerView;

  private FragmentSitesSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelNoSites, @NonNull ConstraintLayout layoutSavedSites,
      @NonNull EmptyRecyclerView sitesListRecyclerView) {
    this.rootView = rootView;
    this.labelNoSites = labelNoSites;
    this.layoutSavedSites = layoutSavedSites;
    this.sitesListRecyclerView = sitesListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitesSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitesSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; a true attachToParent
    // with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.fragment_sites_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitesSavedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.label_no_sites;
      TextView labelNoSites = ViewBindings.findChildViewById(rootView, id);
      if (labelNoSites == null) {
        break missingId;
      }

      // The root itself is used here with no lookup, so this step can never break out; a root that
      // is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout layoutSavedSites = (ConstraintLayout) rootView;

      id = R.id.sites_list_recyclerView;
      EmptyRecyclerView sitesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sitesListRecyclerView == null) {
        break missingId;
      }

      return new FragmentSitesSavedBinding((ConstraintLayout) rootView, labelNoSites,
          layoutSavedSites, sitesListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
