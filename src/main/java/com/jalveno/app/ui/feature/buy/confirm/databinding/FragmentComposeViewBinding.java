/*
 * Wraps a layout whose root view is itself a ComposeView, so the root and the composeView field
 * are the same object.
 */
package com.jalveno.app.ui.feature.buy.confirm.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class FragmentComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentComposeViewBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeViewBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming "rootView"
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other View type.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
  }
}
