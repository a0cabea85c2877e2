/*
 * Wraps the views of the activity_startup layout, a DrawerLayout root holding a toolbar, a logo
 * image, a fragment container, a navigation view and its layout. The two inflate overloads inflate
 * the layout and hand the root to bind, and bind can also be called on a root inflated elsewhere.
 * bind checks the five children in a fixed order and throws a NullPointerException naming the
 * first missing id. Once built, the holder only exposes the found views through final fields and
 * getRoot; it sets no values or listeners on them.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.belrolin.android.edin.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ConstraintLayout navViewLayout;

  @NonNull
  public final DrawerLayout startupActivityView;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private ActivityStartupBinding(@NonNull DrawerLayout rootView, @NonNull MaterialToolbar appBar,
      @NonNull ImageView modeLogo, @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationView navView, @NonNull ConstraintLayout navViewLayout,
      @NonNull DrawerLayout startupActivityView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.modeLogo = modeLogo;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.navViewLayout = navViewLayout;
    this.startupActivityView = startupActivityView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done explicitly below, and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id it is about to look for, so a break from any step leaves id
    // pointing at the view that was absent.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so the assignment casts the found view; a view with this id
      // but another class throws ClassCastException instead of breaking out.
      MaterialToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.mode_logo;
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_layout;
      ConstraintLayout navViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (navViewLayout == null) {
        break missingId;
      }

      // Unlike activity_main3, the root cast comes after every lookup here, so any missing child
      // is reported before a root of the wrong type is; startupActivityView and rootView end up as
      // the same object.
      DrawerLayout startupActivityView = (DrawerLayout) rootView;

      return new ActivityStartupBinding((DrawerLayout) rootView, appBar, modeLogo, navHostFragment,
          navView, navViewLayout, startupActivityView);
    }
    // Reached only when a lookup broke out; the message ends with the resource name of the id held
    // at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
