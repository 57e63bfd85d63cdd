/*
 * Wraps a view that is itself a ComposeView as a view binding, so that one view serves as both the
 * root and composeView.
 */
package com.jalveno.app.ui.feature.languagechoice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentComposeBinding(@NonNull ComposeView rootView,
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
  public static FragmentComposeBinding bind(@NonNull View rootView) {
    // If the argument is null, this check fails with a message naming the parameter, even though
    // the parameter is marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ComposeView, and any other View makes this cast throw ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    // The same object is passed twice, so getRoot() and composeView are identical.
    return new FragmentComposeBinding(composeView, composeView);
  }
}
