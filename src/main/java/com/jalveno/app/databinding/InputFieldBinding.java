/*
 * Binds the input_field layout: a ConstraintLayout root holding an AppCompatEditText, its
 * TextInputLayout wrapper and a plain View box above them. inflate builds the layout and hands the
 * new root to bind, which resolves the three children in the order input, input_wrapper,
 * top_extra_box and throws a NullPointerException naming the first one missing.
 */
package com.jalveno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalveno.app.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatEditText inputField;

  public final TextInputLayout inputWrapper;

  public final View topExtraBox;

  private InputFieldBinding(ConstraintLayout rootView,
      AppCompatEditText inputField, TextInputLayout inputWrapper,
      View topExtraBox) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputWrapper = inputWrapper;
    this.topExtraBox = topExtraBox;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InputFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, so bind
    // receives the layout's own ConstraintLayout; attaching is then done by hand.
    View root = inflater.inflate(R.layout.input_field, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputFieldBinding bind(View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids: inputField comes from input, inputWrapper from
      // input_wrapper and topExtraBox from top_extra_box.
      id = R.id.input;
      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_wrapper;
      TextInputLayout inputWrapper = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputWrapper == null) {
        break missingId;
      }

      id = R.id.top_extra_box;
      // topExtraBox is kept as a plain View with no cast, so any view type under this id is
      // accepted.
      View topExtraBox = ViewBindings.findChildViewById(rootView, id);
      if (topExtraBox == null) {
        break missingId;
      }

      return new InputFieldBinding((ConstraintLayout) rootView, inputField, inputWrapper,
          topExtraBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
