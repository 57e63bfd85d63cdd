/*
 * Binds a layout whose root is a ComposeView, so getRoot and composeView both return that one
 * view.
 */
package com.jalveno.app.ui.feature.buy.countries.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class BuyCountriesBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private BuyCountriesBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCountriesBinding bind(@NonNull View rootView) {
    // An explicit null check comes first, so a missing view fails with a NullPointerException
    // whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ComposeView fails here with ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new BuyCountriesBinding((ComposeView) rootView, composeView);
  }
}
