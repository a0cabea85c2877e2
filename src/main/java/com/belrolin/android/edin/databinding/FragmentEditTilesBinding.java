/*
 * Binds the fragment_edit_tiles layout, a LinearLayoutCompat root with an area list, a Material
 * toolbar and a help text. inflate creates the tree and bind resolves those three children in
 * order. bind returns a binding holding all three, or throws with the name of the first one
 * missing.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belrolin.android.edin.R;

public final class FragmentEditTilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView areaList;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView txtEditHelp;

  private FragmentEditTilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView areaList, @NonNull MaterialToolbar toolBar,
      @NonNull TextView txtEditHelp) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.toolBar = toolBar;
    this.txtEditHelp = txtEditHelp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value at the layout root so the cast in bind holds;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_edit_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTilesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set.
    int id;
    missingId: {
      // The lookup is scoped to rootView, so another layout that also uses the area_list id does
      // not interfere.
      id = R.id.area_list;
      RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.txt_edit_help;
      TextView txtEditHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtEditHelp == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, which matches the @NonNull fields.
      return new FragmentEditTilesBinding((LinearLayoutCompat) rootView, areaList, toolBar,
          txtEditHelp);
    }
    // The message is built from the resource name of the id that failed, so a missing tool_bar
    // reports that entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
