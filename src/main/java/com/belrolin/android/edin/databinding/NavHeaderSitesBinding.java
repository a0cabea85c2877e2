/*
 * Wraps the nav_header_sites layout, whose only bound view is its ConstraintLayout root, exposed
 * both through getRoot and as navHeaderSites. bind looks up no children, so it fails only on a
 * null root or a root of another type.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belrolin.android.edin.R;

public final class NavHeaderSitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout navHeaderSites;

  private NavHeaderSitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout navHeaderSites) {
    this.rootView = rootView;
    this.navHeaderSites = navHeaderSites;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderSitesBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException naming the parameter, since bind
    // does no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a ConstraintLayout fails here with
    // ClassCastException.
    ConstraintLayout navHeaderSites = (ConstraintLayout) rootView;

    return new NavHeaderSitesBinding((ConstraintLayout) rootView, navHeaderSites);
  }
}
