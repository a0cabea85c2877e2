/*
 * Binds the fragment_home layout, whose constraint layout root also serves as the main container
 * and holds a required main fragment pane and an optional side pane. bind treats only the main
 * pane as mandatory: its absence throws, while a missing side pane leaves that field null.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FragmentContainerView mainPane;

  /**
   * This field is null whenever the inflated layout has no side_pane view, so check it before use.
   */
  @Nullable
  public final FragmentContainerView sidePane;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the root is returned for bind to cast.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set; the side pane is optional.
    int id;
    missingId: {
      // mainContainer is the root itself, so it and rootView refer to the same object and need no
      // lookup.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.main_pane;
      FragmentContainerView mainPane = ViewBindings.findChildViewById(rootView, id);
      if (mainPane == null) {
        break missingId;
      }

      id = R.id.side_pane;
      // There is no null check here: a missing side pane is allowed and is passed on as null.
      FragmentContainerView sidePane = ViewBindings.findChildViewById(rootView, id);

      return new FragmentHomeBinding((ConstraintLayout) rootView, mainContainer, mainPane,
          sidePane);
    }
    // This is reached only when main_pane is missing, because the side_pane lookup never breaks
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
