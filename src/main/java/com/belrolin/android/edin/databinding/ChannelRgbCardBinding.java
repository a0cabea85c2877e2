/*
 * Binds the channel_rgb_card layout, a LinearLayoutCompat root with two sliders, four nudge
 * buttons (down and up for each slider) and three text views. inflate loads the layout and hands
 * the root to bind, which finds all nine children in a fixed order and throws a
 * NullPointerException naming the first one missing. Unlike the level and kelvin cards there are
 * two sliders but still a single slider value text view. The holder sets nothing on the views; it
 * only exposes them through final fields and getRoot.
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

public final class ChannelRgbCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Slider channelHueSlider;

  @NonNull
  public final Slider channelSatSlider;

  @NonNull
  public final MaterialButton nudgeDownHueButton;

  @NonNull
  public final MaterialButton nudgeDownSatButton;

  @NonNull
  public final MaterialButton nudgeUpHueButton;

  @NonNull
  public final MaterialButton nudgeUpSatButton;

  @NonNull
  public final TextView txtAreaName;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtSliderValue;

  /**
   * Private, so each instance has passed the nine checks in bind.
   */
  private ChannelRgbCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Slider channelHueSlider, @NonNull Slider channelSatSlider,
      @NonNull MaterialButton nudgeDownHueButton, @NonNull MaterialButton nudgeDownSatButton,
      @NonNull MaterialButton nudgeUpHueButton, @NonNull MaterialButton nudgeUpSatButton,
      @NonNull TextView txtAreaName, @NonNull TextView txtChannelName,
      @NonNull TextView txtSliderValue) {
    this.rootView = rootView;
    this.channelHueSlider = channelHueSlider;
    this.channelSatSlider = channelSatSlider;
    this.nudgeDownHueButton = nudgeDownHueButton;
    this.nudgeDownSatButton = nudgeDownSatButton;
    this.nudgeUpHueButton = nudgeUpHueButton;
    this.nudgeUpSatButton = nudgeUpSatButton;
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
  public static ChannelRgbCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelRgbCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; with attachToParent true it must be non-null, because
    // addView is called on it afterwards.
    View root = inflater.inflate(R.layout.channel_rgb_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelRgbCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the nine lookups, so the break leaves it on the first absent one:
    // with both sliders present but nudge_down_hue_button missing, the message names that button
    // and the later six are never looked up.
    missingId: {
      id = R.id.channel_hue_slider;
      // The generic lookup casts to Slider on assignment; a view with this id of another class
      // throws ClassCastException rather than breaking out.
      Slider channelHueSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelHueSlider == null) {
        break missingId;
      }

      id = R.id.channel_sat_slider;
      Slider channelSatSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelSatSlider == null) {
        break missingId;
      }

      id = R.id.nudge_down_hue_button;
      MaterialButton nudgeDownHueButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeDownHueButton == null) {
        break missingId;
      }

      id = R.id.nudge_down_sat_button;
      MaterialButton nudgeDownSatButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeDownSatButton == null) {
        break missingId;
      }

      id = R.id.nudge_up_hue_button;
      MaterialButton nudgeUpHueButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeUpHueButton == null) {
        break missingId;
      }

      id = R.id.nudge_up_sat_button;
      MaterialButton nudgeUpSatButton = ViewBindings.findChildViewById(rootView, id);
      if (nudgeUpSatButton == null) {
        break missingId;
      }

      // The three text view ids also appear in the level and kelvin cards, but each lookup only
      // searches under this root.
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

      // The root cast runs only after every child is found, so a root of the wrong type is
      // reported by ClassCastException only when nothing is missing.
      return new ChannelRgbCardBinding((LinearLayoutCompat) rootView, channelHueSlider,
          channelSatSlider, nudgeDownHueButton, nudgeDownSatButton, nudgeUpHueButton,
          nudgeUpSatButton, txtAreaName, txtChannelName, txtSliderValue);
    }
    // Reached only by a break; the message carries the full resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
