/*
 * Wraps the view tree of the fragment_manage_sites layout so callers reach its views through typed
 * fields instead of repeated lookups. Callers either inflate, which builds the tree and then binds
 * it, or bind a tree that is already inflated. Both paths end in bind, which checks that the
 * required text view exists before the private constructor stores the references.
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

/** A view binding class for the layout 'fragment_manage_sites.xml'. */
public final class FragmentManageSitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from one cast of the root; it is
   * never checked for null on its own.
   */
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final TextView textView;

  private FragmentManageSitesBinding(
      @NonNull final ConstraintLayout rootView, final ConstraintLayout frameLayout3,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSitesBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSitesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false; the root is added
    // to the parent below, and only when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_manage_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSitesBinding bind(@NonNull final View rootView) {
    // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    final ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

    final TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    // A missing view ends binding with a NullPointerException that names the resource, so callers
    // never receive a half-filled binding.
    if (textView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentManageSitesBinding((ConstraintLayout) rootView, frameLayout3, textView);
  }
}
