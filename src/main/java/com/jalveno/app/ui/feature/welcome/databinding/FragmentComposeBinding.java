/*
 * Wraps a root view that must itself be a ComposeView, and exposes that one object both as the
 * binding root and as the composeView field, where callers set Compose content.
 */
package com.jalveno.app.ui.feature.welcome.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private FragmentComposeBinding(ComposeView rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentComposeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null view throws NullPointerException with the message rootView, and a view that is not a
    // ComposeView fails this cast with ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeBinding((ComposeView) rootView, composeView);
  }
}
