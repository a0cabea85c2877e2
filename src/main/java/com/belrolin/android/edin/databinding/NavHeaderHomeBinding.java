/*
 * Wraps the nav_header_home layout, a ConstraintLayout root that is also exposed as navHeaderHome,
 * with two icon images and three TextViews for a site name, a site NPU name and a user name. bind
 * resolves the five children by id and breaks out at the first absent one to throw. A returned
 * binding therefore has no null field.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconSitename;

  @NonNull
  public final ImageView iconUsername;

  /**
   * The root view itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout navHeaderHome;

  @NonNull
  public final TextView txtSiteName;

  @NonNull
  public final TextView txtSiteNpuName;

  @NonNull
  public final TextView txtUserName;

  private NavHeaderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSitename, @NonNull ImageView iconUsername,
      @NonNull ConstraintLayout navHeaderHome, @NonNull TextView txtSiteName,
      @NonNull TextView txtSiteNpuName, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.iconSitename = iconSitename;
    this.iconUsername = iconUsername;
    this.navHeaderHome = navHeaderHome;
    this.txtSiteName = txtSiteName;
    this.txtSiteNpuName = txtSiteNpuName;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; when attachToParent is true, parent must
    // be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress, and a null result jumps past the block, so the
    // message names that view. With icon_username absent, icon_sitename is found, the root cast
    // and the three text lookups are skipped, and icon_username is reported.
    missingId: {
      id = R.id.icon_sitename;
      ImageView iconSitename = ViewBindings.findChildViewById(rootView, id);
      if (iconSitename == null) {
        break missingId;
      }

      id = R.id.icon_username;
      ImageView iconUsername = ViewBindings.findChildViewById(rootView, id);
      if (iconUsername == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step never sets id or breaks out.
      ConstraintLayout navHeaderHome = (ConstraintLayout) rootView;

      id = R.id.txt_site_name;
      TextView txtSiteName = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteName == null) {
        break missingId;
      }

      id = R.id.txt_site_npu_name;
      TextView txtSiteNpuName = ViewBindings.findChildViewById(rootView, id);
      if (txtSiteNpuName == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new NavHeaderHomeBinding((ConstraintLayout) rootView, iconSitename, iconUsername,
          navHeaderHome, txtSiteName, txtSiteNpuName, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
