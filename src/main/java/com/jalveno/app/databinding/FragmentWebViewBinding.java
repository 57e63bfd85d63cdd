/*
 * Gives typed access to a layout whose root is a FrameLayout holding a ComposeView. bind finds the
 * ComposeView by id and wraps the root, and getRoot returns that same root.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout container;

  private FragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path. id still holds the id that
    // was not found when it gets there.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // container is not a separate child but the root itself, cast to FrameLayout, so it and
      // getRoot return the same object. A root of any other type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new FragmentWebViewBinding((FrameLayout) rootView, composeView, container);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
