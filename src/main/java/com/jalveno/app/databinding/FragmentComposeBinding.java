/*
 * Wraps a layout whose root is itself the ComposeView, so rootView and composeView hold the same
 * object and no child lookup is needed.
 */
package com.jalveno.app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private FragmentComposeBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentComposeBinding bind(View rootView) {
    // A null root is rejected here; a root of any other type fails the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeBinding((ComposeView) rootView, composeView);
  }
}
