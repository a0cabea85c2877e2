/*
 * Binds the fragment_site_discovery layout, in which a swipe-refresh container wraps an
 * EmptyRecyclerView of sites, alongside a label_no_sites text view. inflate builds the tree and
 * passes it to bind. bind requires the label, the container and the list, in that order, and
 * throws naming the first one that is absent.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.EmptyRecyclerView;

/** A view binding class for the layout 'fragment_site_discovery.xml'. */
public final class FragmentSiteDiscoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelNoSites;

  /**
   * Refers to the root itself, because bind fills it with the same cast that sets rootView.
   */
  public final ConstraintLayout layoutDiscoveredSites;

  @NonNull
  public final SwipeRefreshLayout sitesListContainer;

  @NonNull
  public final EmptyRecyclerView sitesListRecyclerView;

  private FragmentSiteDiscoveryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView labelNoSites,
      final ConstraintLayout layoutDiscoveredSites,
      @NonNull final SwipeRefreshLayout sitesListContainer,
      @NonNull final EmptyRecyclerView sitesListRecyclerView) {
    this.rootView = rootView;
    this.labelNoSites = labelNoSites;
    this.layoutDiscoveredSites = layoutDiscoveredSites;
    this.sitesListContainer = sitesListContainer;
    this.sitesListRecyclerView = sitesListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteDiscoveryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteDiscoveryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; the root is attached to it below when attachToParent
    // is true.
    final View root = inflater.inflate(R.layout.fragment_site_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteDiscoveryBinding bind(@NonNull final View rootView) {
    int id = R.id.label_no_sites;
    final TextView labelNoSites = ViewBindings.findChildViewById(rootView, id);
    if (labelNoSites != null) {
      // The cast runs only after the label is found and does not change id; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      final ConstraintLayout layoutDiscoveredSites = (ConstraintLayout) rootView;

      id = R.id.sites_list_container;
      final SwipeRefreshLayout sitesListContainer = ViewBindings.findChildViewById(rootView, id);
      if (sitesListContainer != null) {
        // If the container exists but the list does not, id ends as R.id.sites_list_recyclerView
        // and the message names that resource.
        id = R.id.sites_list_recyclerView;
        final EmptyRecyclerView sitesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (sitesListRecyclerView != null) {
          return new FragmentSiteDiscoveryBinding((ConstraintLayout) rootView, labelNoSites, layoutDiscoveredSites, sitesListContainer, sitesListRecyclerView);
        }
      }
    }
    // Reached from any failed check, with id holding the first view that was missing.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
