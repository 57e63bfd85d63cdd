/*
 * Binds a layout whose root is a FrameLayout to its required child ComposeView, and also exposes
 * the root a second time as container. bind throws a NullPointerException with the resource name
 * of the composeView id when that child cannot be found.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeView;

  public final FrameLayout container;

  private FragmentSettingsBinding(FrameLayout rootView, ComposeView composeView,
      FrameLayout container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // container is the same FrameLayout as the root, not a child found by id.
      FrameLayout container = (FrameLayout) rootView;

      return new FragmentSettingsBinding((FrameLayout) rootView, composeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
