/*
 * Gives typed access to the views of the discovered_site_card layout, whose root is a Material
 * card holding a main layout, an npu_list container, an image and a site-name text. inflate turns
 * the layout resource into views and hands the root to bind. bind finds the four children by id
 * and returns a binding only when all of them are present. The root and fields are set once at
 * construction, so each binding stays tied to one inflated card.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belrolin.android.edin.R;

public final class DiscoveredSiteCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final LinearLayoutCompat npuList;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView txtSiteName;

  private DiscoveredSiteCardBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull LinearLayoutCompat npuList,
      @NonNull ImageView selectedImage, @NonNull TextView txtSiteName) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.npuList = npuList;
    this.selectedImage = selectedImage;
    this.txtSiteName = txtSiteName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveredSiteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveredSiteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the card root; passing parent still lets the card
    // take layout parameters from it before it is added below.
    View root = inflater.inflate(R.layout.discovered_site_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveredSiteCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set.
    int id;
    missingId: {
      // Lookups run in field order and each one overwrites id, so a failure leaves id at the first
      // missing view.
      id = R.id.main_layout;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.npu_list;
      LinearLayoutCompat npuList = ViewBindings.findChildViewById(rootView, id);
      if (npuList == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.txt_site_name;
      TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView, for example when
      // bind is given the root of another layout.
      return new DiscoveredSiteCardBinding((MaterialCardView) rootView, mainLayout, npuList,
          selectedImage, txtSiteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
