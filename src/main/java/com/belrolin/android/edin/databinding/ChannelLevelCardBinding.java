/*
 * Binds the channel_level_card layout, a LinearLayoutCompat root with one level slider, nudge down
 * and up buttons, and text views for the area name, channel name and slider value. inflate loads
 * the layout and passes its root to bind, and bind can also wrap a root inflated elsewhere. bind
 * checks the six children in order and throws a NullPointerException naming the first one not
 * found. No values or listeners are set here; the holder just keeps final references for callers.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.belrolin.android.edin.R;

public final class ChannelLevelCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Slider channelLevelSlider;

  @NonNull
  public final MaterialButton nudgeDownButton;

  @NonNull
  public final MaterialButton nudgeUpButton;

  @NonNull
  public final TextView txtAreaName;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtSliderValue;

  /**
   * Private so that instances can only be built by bind after every lookup has succeeded.
   */
  private ChannelLevelCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Slider channelLevelSlider, @NonNull MaterialButton nudgeDownButton,
      @NonNull MaterialButton nudgeUpButton, @NonNull TextView txtAreaName,
      @NonNull TextView txtChannelName, @NonNull TextView txtSliderValue) {
    this.rootView = rootView;
    this.channelLevelSlider = channelLevelSlider;
    this.nudgeDownButton = nudgeDownButton;
    this.nudgeUpButton = nudgeUpButton;
    this.txtAreaName = txtAreaName;
    this.txtChannelName = txtChannelName;
    this.txtSliderValue = txtSliderValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelLevelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelLevelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; a true attachToParent needs a non-null parent, since
    // addView is called on it below.
    View root = inflater.inflate(R.layout.channel_level_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelLevelCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break from any step leaves id naming the
    // absent view, for example R.id.nudge_up_button when the slider and nudge down button exist
    // but that button does not.
    missingId: {
      id = R.id.channel_level_slider;
      // The generic lookup casts on assignment; a view with this id of another class throws
      // ClassCastException instead of breaking out.
      Slider channelLevelSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelLevelSlider == null) {
        break missingId;
      }

      id = R.id.nudge_down_button;
      MaterialButton nudgeDownButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeDownButton == null) {
        break missingId;
      }

      id = R.id.nudge_up_button;
      MaterialButton nudgeUpButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeUpButton == null) {
        break missingId;
      }

      id = R.id.txt_area_name;
      TextView txtAreaName = ViewBindings.findChildViewById(rootView, id);
      if (txtAreaName == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txt_slider_value;
      TextView txtSliderValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSliderValue == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat comes after all six lookups, so missing children are
      // reported before a wrong root type.
      return new ChannelLevelCardBinding((LinearLayoutCompat) rootView, channelLevelSlider,
          nudgeDownButton, nudgeUpButton, txtAreaName, txtChannelName, txtSliderValue);
    }
    // Shared exit for any missing child, using the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
