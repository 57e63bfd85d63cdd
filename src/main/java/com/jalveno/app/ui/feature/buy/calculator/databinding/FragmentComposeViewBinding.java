/*
 * Exposes one ComposeView through two references, getRoot() and the public composeView field,
 * which always point to the same view.
 */
package com.jalveno.app.ui.feature.buy.calculator.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

/**
 * View binding whose root view is a single ComposeView.
 */
public final class FragmentComposeViewBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private FragmentComposeViewBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentComposeViewBinding bind(View rootView) {
    // A null view throws NullPointerException carrying the message "rootView" instead of passing
    // null on; a non-null view that is not a ComposeView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeViewBinding(composeView, composeView);
  }
}
