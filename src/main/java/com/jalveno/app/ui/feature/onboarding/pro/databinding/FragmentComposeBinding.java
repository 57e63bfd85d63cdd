/*
 * View binding for a layout whose root is a ComposeView. bind wraps an already inflated root, and
 * afterwards getRoot() and the public composeView field refer to the same object.
 */
package com.jalveno.app.ui.feature.onboarding.pro.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private FragmentComposeBinding(
      ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException. A root of any other view type fails the cast below
   * with ClassCastException.
   */
  public static FragmentComposeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the compose view
    ComposeView composeView = (ComposeView) rootView;
    // The one view is passed for both constructor parameters, so rootView and composeView always
    // hold the same reference.
    return new FragmentComposeBinding(composeView, composeView);
  }
}
