/*
 * Binds the channel_kelvin_card layout, a LinearLayoutCompat root holding a slider, a pair of
 * nudge buttons and three text views. Both inflate overloads end in bind, which finds the six
 * children in a fixed order and throws a NullPointerException naming the first missing one. The
 * holder only exposes the views through final fields and getRoot; it sets no values, ranges or
 * listeners, so any behaviour of the slider or buttons is attached by whoever uses the binding.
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

public final class ChannelKelvinCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Slider channelKelvinSlider;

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
   * Private, so every instance comes from bind with all six children present.
   */
  private ChannelKelvinCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Slider channelKelvinSlider, @NonNull MaterialButton nudgeDownButton,
      @NonNull MaterialButton nudgeUpButton, @NonNull TextView txtAreaName,
      @NonNull TextView txtChannelName, @NonNull TextView txtSliderValue) {
    this.rootView = rootView;
    this.channelKelvinSlider = channelKelvinSlider;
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
  public static ChannelKelvinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelKelvinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.channel_kelvin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelKelvinCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup; if, say, txt_area_name is missing, the break leaves id as
    // R.id.txt_area_name, the three views already found are dropped, and that name appears in the
    // message.
    missingId: {
      id = R.id.channel_kelvin_slider;
      // The generic lookup casts to Slider on assignment, so a view with this id but another class
      // throws ClassCastException rather than breaking out.
      Slider channelKelvinSlider = ViewBindings.findChildViewById(rootView, id);
      if (channelKelvinSlider == null) {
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

      // The root cast runs only once all six lookups succeed, so a missing child is reported ahead
      // of a root of the wrong type, which would throw ClassCastException here.
      return new ChannelKelvinCardBinding((LinearLayoutCompat) rootView, channelKelvinSlider,
          nudgeDownButton, nudgeUpButton, txtAreaName, txtChannelName, txtSliderValue);
    }
    // Reached only by a break; getResourceName gives the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
