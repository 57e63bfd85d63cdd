package com.jalveno.app.ui.feature.alertslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import ka.ViewBinding;

/**
 * A view binding whose root is a single ComposeView.
 */
public final class FragmentComposeViewBinding implements ViewBinding {
  public final @NonNull ComposeView composeView;

  private final @NonNull ComposeView root;

  private FragmentComposeViewBinding(
      @NonNull ComposeView root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override public @NonNull ComposeView getRoot() {
    return root;
  }

  /**
   * Binds a view binding to the given root view.
   * @return A view binding for the given view.
   */
  public static @NonNull FragmentComposeViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null root fail with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the root view is itself a ComposeView; root and composeView
    // are always the same object.
    ComposeView root = (ComposeView)rootView;
    ComposeView composeView = (ComposeView)rootView;
    return new FragmentComposeViewBinding(root, composeView);
  }
}
