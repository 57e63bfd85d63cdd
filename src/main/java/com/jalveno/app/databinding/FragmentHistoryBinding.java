/*
 * Wraps a layout whose root is the ComposeView itself, so rootView and composeView always refer to
 * the same view.
 */
package com.jalveno.app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHistoryBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private FragmentHistoryBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentHistoryBinding bind(View rootView) {
    // A null root is rejected explicitly; any root that is not a ComposeView fails the following
    // cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new FragmentHistoryBinding((ComposeView) rootView, composeView);
  }
}
