/*
 * Wraps the item_edit_npu_address layout, whose root is a TextInputLayout exposed both by getRoot
 * and as inputIpLayout, plus the TextInputEditText inside it. bind needs only the edit text to be
 * present; the layout field is the root itself, so a returned binding always has both fields set.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolin.android.edin.R;

public final class ItemEditNpuAddressBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputIpAddress;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final TextInputLayout inputIpLayout;

  private ItemEditNpuAddressBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText inputIpAddress, @NonNull TextInputLayout inputIpLayout) {
    this.rootView = rootView;
    this.inputIpAddress = inputIpAddress;
    this.inputIpLayout = inputIpLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditNpuAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditNpuAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the TextInputLayout root; attaching to parent
    // happens by hand and only when asked.
    View root = inflater.inflate(R.layout.item_edit_npu_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditNpuAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.input_ip_address;
      TextInputEditText inputIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputIpAddress == null) {
        break missingId;
      }

      TextInputLayout inputIpLayout = (TextInputLayout) rootView;

      return new ItemEditNpuAddressBinding((TextInputLayout) rootView, inputIpAddress,
          inputIpLayout);
    }
    // Only input_ip_address can be missing at this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
