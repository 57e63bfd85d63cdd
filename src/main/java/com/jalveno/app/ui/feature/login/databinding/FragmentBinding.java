/*
 * Wraps a view that is itself a ComposeView as a view binding, so that one view serves as both the
 * root and composeView.
 */
package com.jalveno.app.ui.feature.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentBinding(@NonNull ComposeView rootView,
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
  public static FragmentBinding bind(@NonNull View rootView) {
    // A null argument fails here with a message naming the parameter, even though the parameter is
    // marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View that is not a ComposeView makes this cast throw ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    // Passing the same object twice makes getRoot() and composeView identical.
    return new FragmentBinding(composeView, composeView);
  }
}
