/*
 * Wraps the views of the activity_main3 layout, whose root is a DrawerLayout, in a holder with one
 * final field per required child. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * each child up by id in a fixed order and stops at the first one that is absent, raising a
 * NullPointerException that names that id. All fields are set once in the private constructor and
 * never change afterwards.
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

public final class ActivityMain3Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialToolbar appBar;

  @NonNull
  public final DrawerLayout mainActivityView;

  @NonNull
  public final ImageView modeLogo;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ConstraintLayout navViewLayout;

  @NonNull
  public final FragmentContainerView topPane;

  /**
   * Private so that instances come only from bind, after every required child has been found.
   */
  private ActivityMain3Binding(@NonNull DrawerLayout rootView, @NonNull MaterialToolbar appBar,
      @NonNull DrawerLayout mainActivityView, @NonNull ImageView modeLogo,
      @NonNull NavigationView navView, @NonNull ConstraintLayout navViewLayout,
      @NonNull FragmentContainerView topPane) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mainActivityView = mainActivityView;
    this.modeLogo = modeLogo;
    this.navView = navView;
    this.navViewLayout = navViewLayout;
    this.topPane = topPane;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent while leaving attachment to the step below; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // of the view that was missing and the message below can name it.
    missingId: {
      id = R.id.app_bar;
      MaterialToolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root itself is the DrawerLayout, and this cast throws ClassCastException for any other
      // root type. Because it comes after the app_bar lookup, a missing app_bar is reported first,
      // while a wrong root with app_bar present fails here before mode_logo and the later ids are
      // checked.
      DrawerLayout mainActivityView = (DrawerLayout) rootView;

      id = R.id.mode_logo;
      ImageView modeLogo = ViewBindings.findChildViewById(rootView, id);
      if (modeLogo == null) {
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

      id = R.id.top_pane;
      FragmentContainerView topPane = ViewBindings.findChildViewById(rootView, id);
      if (topPane == null) {
        break missingId;
      }

      return new ActivityMain3Binding((DrawerLayout) rootView, appBar, mainActivityView, modeLogo,
          navView, navViewLayout, topPane);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
