/*
 * Wraps a layout whose root view is itself a ComposeView and exposes that one view both as the
 * binding root and as composeView.
 */
package com.jalveno.app.ui.feature.buy.states.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class BuyCountryStatesBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private BuyCountryStatesBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static BuyCountryStatesBinding bind(View rootView) {
    if (rootView == null) {
      // Fails early with the message rootView before the cast below is tried.
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the only view. The cast throws
    // ClassCastException if the root is any other view type.
    ComposeView composeView = (ComposeView) rootView;

    return new BuyCountryStatesBinding(composeView, composeView);
  }
}
