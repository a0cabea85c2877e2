/*
 * Binds the area_tile_btn_layout, a FrameLayout root that must contain one AreaTileView. inflate
 * loads the layout and passes it to bind, which looks that view up and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.areatiles.AreaTileView;

public final class AreaTileBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AreaTileView areaButton;

  private AreaTileBtnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AreaTileView areaButton) {
    this.rootView = rootView;
    this.areaButton = areaButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaTileBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaTileBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.area_tile_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaTileBtnLayoutBinding bind(@NonNull View rootView) {
    // With a single required child no labelled block is needed: a null result goes straight to the
    // exception, with the id written out again for the message.
    AreaTileView areaButton = ViewBindings.findChildViewById(rootView, R.id.area_button);
    if (areaButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.area_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; another type throws ClassCastException here, after the child
    // check has passed.
    return new AreaTileBtnLayoutBinding((FrameLayout) rootView, areaButton);
  }
}
