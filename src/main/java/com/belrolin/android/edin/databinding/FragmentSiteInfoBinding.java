/*
 * Wraps the fragment_site_info layout, whose root is a CoordinatorLayout, and exposes its two
 * label TextViews, the site-name TextView and the RecyclerView as final fields. Either inflate
 * builds the view tree and passes its root to bind, or a caller hands an existing root straight to
 * bind. bind resolves every child by id and throws if one is missing, so any binding returned has
 * all four views set.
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

import com.belrolin.android.edin.R;

public final class FragmentSiteInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView labelNpuList;

  @NonNull
  public final TextView labelSiteName;

  @NonNull
  public final RecyclerView npuListRecyclerView;

  @NonNull
  public final TextView txtSiteName;

  private FragmentSiteInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView labelNpuList, @NonNull TextView labelSiteName,
      @NonNull RecyclerView npuListRecyclerView, @NonNull TextView txtSiteName) {
    this.rootView = rootView;
    this.labelNpuList = labelNpuList;
    this.labelSiteName = labelSiteName;
    this.npuListRecyclerView = npuListRecyclerView;
    this.txtSiteName = txtSiteName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, with parent
    // only supplying layout params; attaching is done by hand afterward, and parent must be
    // non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.fragment_site_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and the block is left on the first null, so the code after it
    // reports exactly that view; if label_site_name is absent, for example, the later two lookups
    // never run and the message names label_site_name.
    missingId: {
      id = R.id.label_npu_list;
      TextView labelNpuList = ViewBindings.findChildViewById(rootView, id);
      if (labelNpuList == null) {
        break missingId;
      }

      id = R.id.label_site_name;
      TextView labelSiteName = ViewBindings.findChildViewById(rootView, id);
      if (labelSiteName == null) {
        break missingId;
      }

      id = R.id.npu_list_recyclerView;
      RecyclerView npuListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (npuListRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_site_name;
      TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteName == null) {
        break missingId;
      }

      return new FragmentSiteInfoBinding((CoordinatorLayout) rootView, labelNpuList, labelSiteName,
          npuListRecyclerView, txtSiteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
