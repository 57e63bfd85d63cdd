/*
 * Wraps a layout whose root is a single ComposeView, exposing it both through getRoot and as the
 * composeView field. bind rejects a null root with an explicit NullPointerException, then casts
 * the root; a root of another type throws ClassCastException.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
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
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the content view is the root itself.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeBinding((ComposeView) rootView, composeView);
  }
}
