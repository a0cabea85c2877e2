/*
 * Inflates or wraps a card layout and exposes its four text views as fields next to the root
 * ConstraintLayout. Both inflate overloads end in bind, which looks up each child by ID. It either
 * builds the holder or throws with the name of the first absent ID, so a holder never carries a
 * null view.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrolin.android.edin.R;

public final class SiteErrorCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorNumber;

  @NonNull
  public final TextView errorSource;

  @NonNull
  public final TextView sourceNpu;

  @NonNull
  public final TextView titleError;

  private SiteErrorCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorNumber, @NonNull TextView errorSource, @NonNull TextView sourceNpu,
      @NonNull TextView titleError) {
    this.rootView = rootView;
    this.errorNumber = errorNumber;
    this.errorSource = errorSource;
    this.sourceNpu = sourceNpu;
    this.titleError = titleError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the parent supply layout parameters for the
    // root; attaching then happens explicitly, and only when asked.
    View root = inflater.inflate(R.layout.site_error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteErrorCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the missing view, checked in the fixed order error_number, error_source, source_npu,
    // title_error.
    missingId: {
      id = R.id.error_number;
      TextView errorNumber = ViewBindings.findChildViewById(rootView, id);
      if (errorNumber == null) {
        break missingId;
      }

      id = R.id.error_source;
      TextView errorSource = ViewBindings.findChildViewById(rootView, id);
      if (errorSource == null) {
        break missingId;
      }

      id = R.id.source_npu;
      TextView sourceNpu = ViewBindings.findChildViewById(rootView, id);
      if (sourceNpu == null) {
        break missingId;
      }

      id = R.id.title_error;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new SiteErrorCardBinding((ConstraintLayout) rootView, errorNumber, errorSource,
          sourceNpu, titleError);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
