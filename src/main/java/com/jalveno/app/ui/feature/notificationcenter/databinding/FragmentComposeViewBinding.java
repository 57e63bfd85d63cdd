/*
 * Gives ViewBinding access to a view that is itself a ComposeView. bind checks the view for null,
 * casts it, and stores it as both root and composeView, so the two fields always hold the same
 * object.
 */
package com.jalveno.app.ui.feature.notificationcenter.databinding;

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

  @NonNull
  public static FragmentComposeViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails this cast with a ClassCastException, so bind works only when
    // the root is a ComposeView.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
  }
}
