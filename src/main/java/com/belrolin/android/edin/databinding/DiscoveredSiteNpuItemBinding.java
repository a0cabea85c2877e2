/*
 * Binds the discovered_site_npu_item layout, whose whole tree is a single text view, so there are
 * no children to look up. bind checks the given view for null and wraps it without any id search.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrolin.android.edin.R;

public final class DiscoveredSiteNpuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as the root, because the layout's only view serves as both.
   */
  @NonNull
  public final TextView txtNpuDetails;

  private DiscoveredSiteNpuItemBinding(@NonNull TextView rootView,
      @NonNull TextView txtNpuDetails) {
    this.rootView = rootView;
    this.txtNpuDetails = txtNpuDetails;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveredSiteNpuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveredSiteNpuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discovered_site_npu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveredSiteNpuItemBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup runs that would fail first; a null root
    // gives a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtNpuDetails = (TextView) rootView;

    return new DiscoveredSiteNpuItemBinding((TextView) rootView, txtNpuDetails);
  }
}
