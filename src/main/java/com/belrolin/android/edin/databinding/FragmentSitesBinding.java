/*
 * Wraps the fragment_sites layout, whose ConstraintLayout root doubles as mainContainer, and
 * exposes a required main pane and an optional side pane, both fragment containers. Only the main
 * pane is checked: bind throws if it is absent but stores null for a missing side pane. Code
 * reading sidePane must therefore test it for null first.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;

public final class FragmentSitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FragmentContainerView mainPane;

  /**
   * Null whenever the bound layout has no side_pane view; bind never checks it.
   */
  @Nullable
  public final FragmentContainerView sidePane;

  private FragmentSitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull FragmentContainerView mainPane,
      @Nullable FragmentContainerView sidePane) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainPane = mainPane;
    this.sidePane = sidePane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSitesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout mainContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.main_pane;
      FragmentContainerView mainPane = ViewBindings.findChildViewById(rootView, id);
      if (mainPane == null) {
        break missingId;
      }

      // The side pane is optional and may be absent in some layout variants.
      id = R.id.side_pane;
      // No null test follows, so an absent side pane yields a binding with sidePane null instead
      // of an exception.
      FragmentContainerView sidePane = ViewBindings.findChildViewById(rootView, id);

      return new FragmentSitesBinding((ConstraintLayout) rootView, mainContainer, mainPane,
          sidePane);
    }
    // Only main_pane can reach this point, since it is the sole view whose absence breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
