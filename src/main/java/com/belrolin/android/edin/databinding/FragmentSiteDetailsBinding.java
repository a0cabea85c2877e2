/*
 * Binds the fragment_site_details layout to typed fields: a toolbar, a site name label and value,
 * an NPU list with its label, and a floating action button. Callers go through inflate, which
 * builds the tree and calls bind, or call bind directly on a tree they already hold. bind checks
 * all six child views in order and throws on the first one missing, so a constructed binding never
 * holds a null field.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belrolin.android.edin.R;

/** A view binding class for the layout 'fragment_site_details.xml'. */
public final class FragmentSiteDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButton;

  @NonNull
  public final TextView labelNpuList;

  @NonNull
  public final TextView labelSiteName;

  @NonNull
  public final RecyclerView npuListRecyclerView;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView txtSiteName;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private FragmentSiteDetailsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ExtendedFloatingActionButton floatingActionButton,
      @NonNull final TextView labelNpuList, @NonNull final TextView labelSiteName,
      @NonNull final RecyclerView npuListRecyclerView, @NonNull final MaterialToolbar toolBar,
      @NonNull final TextView txtSiteName) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.labelNpuList = labelNpuList;
    this.labelSiteName = labelSiteName;
    this.npuListRecyclerView = npuListRecyclerView;
    this.toolBar = toolBar;
    this.txtSiteName = txtSiteName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the layout params; attaching happens below,
    // and only when requested.
    final View root = inflater.inflate(R.layout.fragment_site_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteDetailsBinding bind(@NonNull final View rootView) {
    // Each step records the id it is about to look up. For example, if tool_bar is the first
    // missing view, the four ids before it were found and id equals R.id.tool_bar at the throw.
    int id = R.id.floating_action_button;
    final ExtendedFloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
    if (floatingActionButton != null) {
      id = R.id.label_npu_list;
      final TextView labelNpuList = ViewBindings.findChildViewById(rootView, id);
      if (labelNpuList != null) {
        id = R.id.label_site_name;
        final TextView labelSiteName = ViewBindings.findChildViewById(rootView, id);
        if (labelSiteName != null) {
          id = R.id.npu_list_recyclerView;
          final RecyclerView npuListRecyclerView = ViewBindings.findChildViewById(rootView, id);
          if (npuListRecyclerView != null) {
            id = R.id.tool_bar;
            final MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar != null) {
              id = R.id.txt_site_name;
              final TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
              if (txtSiteName != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // CoordinatorLayout.
                return new FragmentSiteDetailsBinding((CoordinatorLayout) rootView, floatingActionButton, labelNpuList, labelSiteName, npuListRecyclerView, toolBar, txtSiteName);
              }
            }
          }
        }
      }
    }
    // Any failed check falls through to here, and the message names the resource left in id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
