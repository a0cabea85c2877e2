/*
 * Binds the fragment_scene_details layout to typed fields: a level slider with its value label,
 * nudge up and down buttons, a content container, area and scene name labels, and an edit-channels
 * button. inflate builds the tree and delegates to bind. bind reads the edit-channels button first
 * without requiring it, then checks the seven required views in order and throws on the first one
 * that is missing. fabEditChannels is the only field that can be null in a finished binding, so
 * code that uses it must test it first.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.belrolin.android.edin.R;

/** A view binding class for the layout 'fragment_scene_details.xml'. */
public final class FragmentSceneDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * May be null; this is the one field bind stores without requiring it.
   */
  @Nullable
  public final ExtendedFloatingActionButton fabEditChannels;

  @NonNull
  public final MaterialButton nudgeDownButton;

  @NonNull
  public final MaterialButton nudgeUpButton;

  @NonNull
  public final ConstraintLayout sceneContent;

  @NonNull
  public final Slider sceneLevelSlider;

  @NonNull
  public final TextView txtAreaName;

  @NonNull
  public final TextView txtSceneName;

  @NonNull
  public final TextView txtSliderValue;

  private FragmentSceneDetailsBinding(@NonNull final CoordinatorLayout rootView,
      @Nullable final ExtendedFloatingActionButton fabEditChannels,
      @NonNull final MaterialButton nudgeDownButton, @NonNull final MaterialButton nudgeUpButton,
      @NonNull final ConstraintLayout sceneContent, @NonNull final Slider sceneLevelSlider,
      @NonNull final TextView txtAreaName, @NonNull final TextView txtSceneName,
      @NonNull final TextView txtSliderValue) {
    this.rootView = rootView;
    this.fabEditChannels = fabEditChannels;
    this.nudgeDownButton = nudgeDownButton;
    this.nudgeUpButton = nudgeUpButton;
    this.sceneContent = sceneContent;
    this.sceneLevelSlider = sceneLevelSlider;
    this.txtAreaName = txtAreaName;
    this.txtSceneName = txtSceneName;
    this.txtSliderValue = txtSliderValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed for layout params only; the root is attached manually below when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_scene_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneDetailsBinding bind(@NonNull final View rootView) {
    // Optional view: not present in every layout variant, so it is not null-checked
    final ExtendedFloatingActionButton fabEditChannels = ViewBindings.findChildViewById(rootView, R.id.fab_edit_channels);
    // The optional button is looked up before this point and never assigned to id, so it can never
    // be the view named in the error message.
    int id = R.id.nudge_down_button;
    final MaterialButton nudgeDownButton = ViewBindings.findChildViewById(rootView, id);
    if (nudgeDownButton != null) {
      id = R.id.nudge_up_button;
      final MaterialButton nudgeUpButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeUpButton != null) {
        id = R.id.scene_content;
        final ConstraintLayout sceneContent = ViewBindings.findChildViewById(rootView, id);
        if (sceneContent != null) {
          id = R.id.scene_level_slider;
          final Slider sceneLevelSlider = ViewBindings.findChildViewById(rootView, id);
          if (sceneLevelSlider != null) {
            id = R.id.txt_area_name;
            final TextView txtAreaName = ViewBindings.findChildViewById(rootView, id);
            if (txtAreaName != null) {
              id = R.id.txt_scene_name;
              final TextView txtSceneName = ViewBindings.findChildViewById(rootView, id);
              if (txtSceneName != null) {
                // Last required lookup; if only this one fails, id is R.id.txt_slider_value when
                // the throw below runs.
                id = R.id.txt_slider_value;
                final TextView txtSliderValue = ViewBindings.findChildViewById(rootView, id);
                if (txtSliderValue != null) {
                  // The root is cast to CoordinatorLayout here, which throws ClassCastException
                  // for any other root type.
                  return new FragmentSceneDetailsBinding((CoordinatorLayout) rootView, fabEditChannels, nudgeDownButton, nudgeUpButton, sceneContent, sceneLevelSlider, txtAreaName, txtSceneName, txtSliderValue);
                }
              }
            }
          }
        }
      }
    }
    // Every failed check falls through to here; id then holds the first required id that was not
    // found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
