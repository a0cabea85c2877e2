/*
 * Binds the area_scene_btn_layout, a ConstraintLayout root carrying two buttons. inflate loads the
 * layout and hands the root to bind, which checks adjust_button and then scene_button and throws a
 * NullPointerException naming the first that is absent. The root is exposed twice, as getRoot and
 * as frameLayout.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belrolin.android.edin.R;

public final class AreaSceneBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton adjustButton;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final MaterialButton sceneButton;

  private AreaSceneBtnLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton adjustButton, @NonNull ConstraintLayout frameLayout,
      @NonNull MaterialButton sceneButton) {
    this.rootView = rootView;
    this.adjustButton = adjustButton;
    this.frameLayout = frameLayout;
    this.sceneButton = sceneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSceneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaSceneBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.area_scene_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSceneBtnLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed; if adjust_button is present but
    // scene_button is not, the message names scene_button.
    missingId: {
      id = R.id.adjust_button;
      MaterialButton adjustButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustButton == null) {
        break missingId;
      }

      // frameLayout is the root itself, not a child; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout, and runs only after adjust_button has been found.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.scene_button;
      MaterialButton sceneButton = ViewBindings.findChildViewById(rootView, id);
      if (sceneButton == null) {
        break missingId;
      }

      return new AreaSceneBtnLayoutBinding((ConstraintLayout) rootView, adjustButton, frameLayout,
          sceneButton);
    }
    // Shared exit for every failed lookup in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
