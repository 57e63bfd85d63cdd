/*
 * View binding for a layout whose root is itself a ComposeView: bind wraps an existing view, and
 * getRoot and composeView both expose that same view.
 */
package com.jalveno.app.ui.feature.feedback.rateus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {
  @NonNull
  private final ComposeView root;

  @NonNull
  public final ComposeView composeView;

  private FragmentComposeViewBinding(@NonNull ComposeView root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return root;
  }

  /**
   * Throws NullPointerException naming rootView when given null, and ClassCastException when the
   * view is not a ComposeView; the single cast view fills both fields.
   */
  @NonNull
  public static FragmentComposeViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
  }
}
