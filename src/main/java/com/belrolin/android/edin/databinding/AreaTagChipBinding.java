/*
 * Binds the area_tag_chip layout, whose whole content is a single Chip, so the holder has no child
 * fields and getRoot returns that Chip.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.belrolin.android.edin.R;

public final class AreaTagChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private AreaTagChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaTagChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaTagChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.area_tag_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaTagChipBinding bind(@NonNull View rootView) {
    // No children are looked up, so the only check is on the argument itself; a root that is not a
    // Chip throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip view = (Chip) rootView;
    return new AreaTagChipBinding(view);
  }
}
