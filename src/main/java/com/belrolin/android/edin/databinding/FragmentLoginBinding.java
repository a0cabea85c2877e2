/*
 * Binds the fragment_login layout, a constraint layout root holding username and password text
 * input layouts with their edit texts and a stay-logged-in switch. inflate builds the tree from
 * the resource and passes the root to bind. bind resolves the five children in a fixed order and
 * throws on the first one it cannot find. The resulting binding holds all five as non-null final
 * fields, so each TextInputLayout and each TextInputEditText can be reached directly.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrolin.android.edin.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText passwordEditText;

  /**
   * Kept separate from passwordEditText because the input layout and the edit text are distinct
   * views, bound by distinct ids.
   */
  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final SwitchMaterial stayLoggedInCheckbox;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final TextInputLayout usernameTextInput;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput,
      @NonNull SwitchMaterial stayLoggedInCheckbox, @NonNull TextInputEditText usernameEditText,
      @NonNull TextInputLayout usernameTextInput) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.stayLoggedInCheckbox = stayLoggedInCheckbox;
    this.usernameEditText = usernameEditText;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the constraint layout root; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set.
    int id;
    missingId: {
      // Each edit text is looked up by its own id rather than through its input layout, because
      // the search runs over all of rootView's descendants.
      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_text_input;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.stay_logged_in_checkbox;
      // If the view found under this id is not a SwitchMaterial, the assignment throws
      // ClassCastException instead of the missing-view error.
      SwitchMaterial stayLoggedInCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stayLoggedInCheckbox == null) {
        break missingId;
      }

      id = R.id.username_edit_text;
      TextInputEditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      TextInputLayout usernameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextInput == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, passwordEditText,
          passwordTextInput, stayLoggedInCheckbox, usernameEditText, usernameTextInput);
    }
    // Example: with the switch absent, the two password lookups succeed, id holds
    // R.id.stay_logged_in_checkbox and the username views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
