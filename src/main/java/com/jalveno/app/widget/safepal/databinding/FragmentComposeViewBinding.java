/*
 * Wraps a layout whose root view is itself a ComposeView, exposing that view both as the binding
 * root and as the composeView field.
 */
package com.jalveno.app.widget.safepal.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {
  public final ComposeView composeView;

  private final ComposeView root;

  private FragmentComposeViewBinding(ComposeView rootView,
      ComposeView composeView) {
    this.root = rootView;
    this.composeView = composeView;
  }

  public static FragmentComposeViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ComposeView; root and composeView
    // end up as the same object.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
  }

  @Override
  public ComposeView getRoot() {
    return root;
  }
}
