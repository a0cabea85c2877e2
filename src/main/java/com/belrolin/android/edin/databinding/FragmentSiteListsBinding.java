/*
 * Wraps the fragment_site_lists layout under a CoordinatorLayout root and exposes ten of its
 * views: a content frame, two logo images, an extended floating action button, a fragment
 * container, three tab items, their tab layout and a text view. inflate creates the tree and
 * forwards the root to bind, and getRoot returns that same CoordinatorLayout. bind resolves each
 * view by id in a fixed order and stops at the first absent one, so a returned binding never holds
 * a null field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.belrolin.android.edin.R;

public final class FragmentSiteListsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentFrame;

  @NonNull
  public final ImageView edinLogo;

  @NonNull
  public final ExtendedFloatingActionButton fabAddManualSite;

  /**
   * Filled from the view whose id is logo_mode_lighting; the field name does not follow that id.
   */
  @NonNull
  public final ImageView logoBelroLin;

  @NonNull
  public final FragmentContainerView tabContents;

  @NonNull
  public final TabItem tabDemoSites;

  @NonNull
  public final TabItem tabDiscoveredSites;

  @NonNull
  public final TabItem tabSavedSites;

  @NonNull
  public final TabLayout tablayoutLists;

  @NonNull
  public final TextView textView3;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentSiteListsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentFrame, @NonNull ImageView edinLogo,
      @NonNull ExtendedFloatingActionButton fabAddManualSite, @NonNull ImageView logoBelroLin,
      @NonNull FragmentContainerView tabContents, @NonNull TabItem tabDemoSites,
      @NonNull TabItem tabDiscoveredSites, @NonNull TabItem tabSavedSites,
      @NonNull TabLayout tablayoutLists, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.edinLogo = edinLogo;
    this.fabAddManualSite = fabAddManualSite;
    this.logoBelroLin = logoBelroLin;
    this.tabContents = tabContents;
    this.tabDemoSites = tabDemoSites;
    this.tabDiscoveredSites = tabDiscoveredSites;
    this.tabSavedSites = tabSavedSites;
    this.tablayoutLists = tablayoutLists;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached and gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's root rather than parent;
    // when attachToParent is true the root is added afterward, which needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_site_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteListsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id first and breaks out on null, so the code past this block sees
    // the id of the first missing view. With edin_logo absent, for instance, content_frame is
    // found, edin_logo fails, the eight later lookups are skipped and the error names edin_logo.
    missingId: {
      id = R.id.content_frame;
      ConstraintLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.edin_logo;
      ImageView edinLogo = ViewBindings.findChildViewById(rootView, id);
      if (edinLogo == null) {
        break missingId;
      }

      id = R.id.fab_add_manual_site;
      ExtendedFloatingActionButton fabAddManualSite = ViewBindings.findChildViewById(rootView, id);
      if (fabAddManualSite == null) {
        break missingId;
      }

      id = R.id.logo_mode_lighting;
      ImageView logoBelroLin = ViewBindings.findChildViewById(rootView, id);
      if (logoBelroLin == null) {
        break missingId;
      }

      id = R.id.tab_contents;
      FragmentContainerView tabContents = ViewBindings.findChildViewById(rootView, id);
      if (tabContents == null) {
        break missingId;
      }

      id = R.id.tab_demo_sites;
      TabItem tabDemoSites = ViewBindings.findChildViewById(rootView, id);
      if (tabDemoSites == null) {
        break missingId;
      }

      id = R.id.tab_discovered_sites;
      TabItem tabDiscoveredSites = ViewBindings.findChildViewById(rootView, id);
      if (tabDiscoveredSites == null) {
        break missingId;
      }

      id = R.id.tab_saved_sites;
      TabItem tabSavedSites = ViewBindings.findChildViewById(rootView, id);
      if (tabSavedSites == null) {
        break missingId;
      }

      id = R.id.tablayout_lists;
      TabLayout tablayoutLists = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutLists == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; casting the root fails with ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      return new FragmentSiteListsBinding((CoordinatorLayout) rootView, contentFrame, edinLogo,
          fabAddManualSite, logoBelroLin, tabContents, tabDemoSites, tabDiscoveredSites,
          tabSavedSites, tablayoutLists, textView3);
    }
    // Turns the numeric id into its full resource name so the exception message is readable, then
    // reports the absent view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
