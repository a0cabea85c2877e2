/*
 * Binds the edit_tile_btn_layout layout, a frame layout that wraps one AreaTileView found by the
 * area_button id. inflate builds the views and calls bind, which either returns a binding holding
 * that tile view or throws when it is absent.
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

public final class EditTileBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AreaTileView areaButton;

  private EditTileBtnLayoutBinding(@NonNull FrameLayout rootView,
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
  public static EditTileBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTileBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the frame layout itself, which bind casts; parent, if
    // given, only shapes the layout parameters until the addView below.
    View root = inflater.inflate(R.layout.edit_tile_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTileBtnLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set.
    int id;
    missingId: {
      id = R.id.area_button;
      // The search covers the descendants of rootView, not rootView itself, so the tile must sit
      // inside the frame.
      AreaTileView areaButton = ViewBindings.findChildViewById(rootView, id);
      if (areaButton == null) {
        break missingId;
      }

      return new EditTileBtnLayoutBinding((FrameLayout) rootView, areaButton);
    }
    // The numeric id is turned into its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
