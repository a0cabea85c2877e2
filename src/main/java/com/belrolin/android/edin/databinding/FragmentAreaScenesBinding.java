/*
 * Binds the fragment_area_scenes layout: a constraint layout root holding a scene list inside a
 * swipe-to-refresh container, two nudge buttons and two area-name text views. inflate produces the
 * tree and passes its root to bind, which resolves the six children by id in field order. The
 * first absent child stops the search and its name is thrown, so only a full set yields a binding.
 * Holders of the binding reach every view through its final fields, and getRoot returns the
 * constraint layout.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;

public final class FragmentAreaScenesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView areaSceneList;

  @NonNull
  public final SwipeRefreshLayout areaSceneListContainer;

  @NonNull
  public final Button btnNudgeDown;

  @NonNull
  public final Button btnNudgeUp;

  @NonNull
  public final TextView labelAreaName;

  @NonNull
  public final TextView txtAreaName;

  /**
   * The constructor is private, so bindings come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentAreaScenesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView areaSceneList,
      @NonNull SwipeRefreshLayout areaSceneListContainer, @NonNull Button btnNudgeDown,
      @NonNull Button btnNudgeUp, @NonNull TextView labelAreaName,
      @NonNull TextView txtAreaName) {
    this.rootView = rootView;
    this.areaSceneList = areaSceneList;
    this.areaSceneListContainer = areaSceneListContainer;
    this.btnNudgeDown = btnNudgeDown;
    this.btnNudgeUp = btnNudgeUp;
    this.labelAreaName = labelAreaName;
    this.txtAreaName = txtAreaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_area_scenes, parent, false);
    // A true attachToParent requires a non-null parent; the root is added by hand because the
    // inflate call above never attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaScenesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set.
    int id;
    missingId: {
      // The list and its refresh container are looked up separately; finding the list does not
      // depend on the container, because the search covers all of rootView's descendants.
      id = R.id.areaSceneList;
      RecyclerView areaSceneList = ViewBindings.findChildViewById(rootView, id);
      if (areaSceneList == null) {
        break missingId;
      }

      id = R.id.areaSceneListContainer;
      SwipeRefreshLayout areaSceneListContainer = ViewBindings.findChildViewById(rootView, id);
      if (areaSceneListContainer == null) {
        break missingId;
      }

      id = R.id.btnNudgeDown;
      Button btnNudgeDown = ViewBindings.findChildViewById(rootView, id);
      if (btnNudgeDown == null) {
        break missingId;
      }

      id = R.id.btnNudgeUp;
      Button btnNudgeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnNudgeUp == null) {
        break missingId;
      }

      id = R.id.label_area_name;
      TextView labelAreaName = ViewBindings.findChildViewById(rootView, id);
      if (labelAreaName == null) {
        break missingId;
      }

      id = R.id.txt_area_name;
      TextView txtAreaName = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaName == null) {
        break missingId;
      }

      return new FragmentAreaScenesBinding((ConstraintLayout) rootView, areaSceneList,
          areaSceneListContainer, btnNudgeDown, btnNudgeUp, labelAreaName, txtAreaName);
    }
    // Example: if btnNudgeUp is absent but the three views before it exist, id is R.id.btnNudgeUp
    // here and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
