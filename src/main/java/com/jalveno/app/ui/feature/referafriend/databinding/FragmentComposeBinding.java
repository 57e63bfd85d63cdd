/*
 * Wraps a fragment root that is itself a ComposeView behind the ViewBinding interface; bind casts
 * the given view once and stores it as both root and composeView.
 */
package com.jalveno.app.ui.feature.referafriend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {

  @NonNull
  private final ComposeView root;

  @NonNull
  public final ComposeView composeView;

  private FragmentComposeBinding(
          @NonNull ComposeView root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @NonNull
  @Override
  public ComposeView getRoot() {
    return root;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentComposeBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, and casting null succeeds, so a null view is rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    ComposeView composeView = (ComposeView) rootView;
    return new FragmentComposeBinding(
        (ComposeView) rootView, composeView);
  }
}
