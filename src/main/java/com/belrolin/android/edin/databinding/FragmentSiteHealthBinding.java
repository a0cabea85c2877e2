/*
 * Binds fragment_site_health, which has an EmptyRecyclerView of errors and a label_no_errors text
 * view, both required, and exposes the root under a second name. bind checks the list first and
 * the label second, then throws naming whichever is missing first.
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

/** A view binding class for the layout 'fragment_site_health.xml'. */
public final class FragmentSiteHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyRecyclerView errorsListRecyclerView;

  /**
   * Same object as rootView, because bind sets both from one cast of the root.
   */
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final TextView labelNoErrors;

  private FragmentSiteHealthBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final EmptyRecyclerView errorsListRecyclerView,
      final ConstraintLayout frameLayout2, @NonNull final TextView labelNoErrors) {
    this.rootView = rootView;
    this.errorsListRecyclerView = errorsListRecyclerView;
    this.frameLayout2 = frameLayout2;
    this.labelNoErrors = labelNoErrors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteHealthBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteHealthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent provides layout params only; attaching is left to the step below.
    final View root = inflater.inflate(R.layout.fragment_site_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteHealthBinding bind(@NonNull final View rootView) {
    int id = R.id.errors_list_recyclerView;
    final EmptyRecyclerView errorsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (errorsListRecyclerView != null) {
      // The cast comes after the list lookup and leaves id unchanged; it throws ClassCastException
      // if the root is not a ConstraintLayout.
      final ConstraintLayout frameLayout2 = (ConstraintLayout) rootView;

      id = R.id.label_no_errors;
      final TextView labelNoErrors = ViewBindings.findChildViewById(rootView, id);
      if (labelNoErrors != null) {
        return new FragmentSiteHealthBinding((ConstraintLayout) rootView, errorsListRecyclerView, frameLayout2, labelNoErrors);
      }
    }
    // If the list is missing, id is still R.id.errors_list_recyclerView. If only the label is
    // missing, id has moved on to R.id.label_no_errors.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
