/*
 * Wraps an inflated layout whose root view is itself a ComposeView, exposing that single view both
 * as the binding root and as the public composeView field.
 */
package com.jalveno.app.ui.feature.alertsmovement.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import binding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private FragmentComposeViewBinding(ComposeView rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  /**
   * Rejects null with a NullPointerException naming rootView; a view that is not a ComposeView
   * fails the cast with ClassCastException.
   */
  public static FragmentComposeViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the compose view itself.
    ComposeView composeView = (ComposeView) rootView;
    return new FragmentComposeViewBinding(composeView, composeView);
  }
}
