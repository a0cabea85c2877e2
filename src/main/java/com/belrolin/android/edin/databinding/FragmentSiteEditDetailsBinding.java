/*
 * Binds fragment_site_edit_details: a toolbar, a site name text field inside its TextInputLayout,
 * an add-NPU button, an NPU list and a text view. inflate builds the view tree and hands it to
 * bind. bind checks the six children in order and throws on the first one that is missing. The
 * private constructor only stores references, so each field is non-null once a binding exists.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolin.android.edin.R;

/** A view binding class for the layout 'fragment_site_edit_details.xml'. */
public final class FragmentSiteEditDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonAddNpu;

  /**
   * The edit text and its TextInputLayout are looked up separately, and bind requires both.
   */
  @NonNull
  public final TextInputEditText inputSiteName;

  @NonNull
  public final TextInputLayout layoutSiteName;

  @NonNull
  public final RecyclerView npuListRecyclerView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentSiteEditDetailsBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final MaterialButton buttonAddNpu,
      @NonNull final TextInputEditText inputSiteName,
      @NonNull final TextInputLayout layoutSiteName,
      @NonNull final RecyclerView npuListRecyclerView, @NonNull final TextView textView4,
      @NonNull final MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.buttonAddNpu = buttonAddNpu;
    this.inputSiteName = inputSiteName;
    this.layoutSiteName = layoutSiteName;
    this.npuListRecyclerView = npuListRecyclerView;
    this.textView4 = textView4;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteEditDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteEditDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attachToRoot false yields correct layout params without attaching;
    // the attach step below is optional.
    final View root = inflater.inflate(R.layout.fragment_site_edit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteEditDetailsBinding bind(@NonNull final View rootView) {
    // id tracks the current lookup. For example, if button_add_npu and input_site_name are found
    // but layout_site_name is not, id equals R.id.layout_site_name at the throw.
    int id = R.id.button_add_npu;
    final MaterialButton buttonAddNpu = ViewBindings.findChildViewById(rootView, id);
    if (buttonAddNpu != null) {
      id = R.id.input_site_name;
      final TextInputEditText inputSiteName = ViewBindings.findChildViewById(rootView, id);
      if (inputSiteName != null) {
        id = R.id.layout_site_name;
        final TextInputLayout layoutSiteName = ViewBindings.findChildViewById(rootView, id);
        if (layoutSiteName != null) {
          id = R.id.npu_list_recyclerView;
          final RecyclerView npuListRecyclerView = ViewBindings.findChildViewById(rootView, id);
          if (npuListRecyclerView != null) {
            id = R.id.textView4;
            final TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 != null) {
              id = R.id.tool_bar;
              final MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
              if (toolBar != null) {
                // Reached only after all six lookups succeed; the root cast throws
                // ClassCastException for a non-CoordinatorLayout root.
                return new FragmentSiteEditDetailsBinding((CoordinatorLayout) rootView, buttonAddNpu, inputSiteName, layoutSiteName, npuListRecyclerView, textView4, toolBar);
              }
            }
          }
        }
      }
    }
    // This single throw serves every failed check, and the message is built from the id that was
    // not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
