/*
 * Wraps the item_npu_address layout, a MaterialCardView root holding a LinearLayoutCompat, a
 * selection image and two TextViews for a host name and an address. inflate creates the tree and
 * passes the root to bind. bind resolves the four children by id in order and throws on the first
 * missing one, so every field of a returned binding is non-null.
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

public final class ItemNpuAddressBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView txtHostname;

  @NonNull
  public final TextView txtNpuAddress;

  /**
   * Private: bind is the only caller, after each argument has been found.
   */
  private ItemNpuAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat mainLayout, @NonNull ImageView selectedImage,
      @NonNull TextView txtHostname, @NonNull TextView txtNpuAddress) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.selectedImage = selectedImage;
    this.txtHostname = txtHostname;
    this.txtNpuAddress = txtNpuAddress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNpuAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the card is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNpuAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_npu_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNpuAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and the block is left on the first null; if txt_hostname is
    // missing, main_layout and selected_image are found, txt_npu_address is never looked up, and
    // the message names txt_hostname.
    missingId: {
      id = R.id.main_layout;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.txt_hostname;
      TextView txtHostname = ViewBindings.findChildViewById(rootView, id);
      if (txtHostname == null) {
        break missingId;
      }

      id = R.id.txt_npu_address;
      TextView txtNpuAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtNpuAddress == null) {
        break missingId;
      }

      return new ItemNpuAddressBinding((MaterialCardView) rootView, mainLayout, selectedImage,
          txtHostname, txtNpuAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
