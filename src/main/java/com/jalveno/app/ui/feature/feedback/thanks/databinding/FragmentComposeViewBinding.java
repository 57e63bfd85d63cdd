/*
 * Wraps an inflated layout whose root view is itself a ComposeView, exposing that one view both as
 * the binding root and as the composeView field.
 */
package com.jalveno.app.ui.feature.feedback.thanks.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {
 private final ComposeView rootView;

 public final ComposeView composeView;

 private FragmentComposeViewBinding(ComposeView rootView, ComposeView composeView
  ) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

 public static FragmentComposeViewBinding bind(View rootView) {
    // A null root is rejected by name, so no binding holds a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a ComposeView; that same object fills both
    // fields.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
  }
}
