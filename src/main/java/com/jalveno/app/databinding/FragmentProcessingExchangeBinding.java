/*
 * Binds a layout whose root is a NestedScrollView to its one required ComposeView child. bind
 * looks up that child by id and throws a NullPointerException with the id's resource name when it
 * is missing; otherwise it casts the root and returns the binding.
 */
package com.jalveno.app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingExchangeBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ComposeView composeView;

  private FragmentProcessingExchangeBinding(NestedScrollView rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentProcessingExchangeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type surfaces here as a
      // ClassCastException.
      return new FragmentProcessingExchangeBinding((NestedScrollView) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
