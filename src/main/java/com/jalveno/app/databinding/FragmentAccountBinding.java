/*
 * Binds a layout whose root is a FrameLayout, exposing its child ComposeView by id and the root
 * itself again as container. bind looks up the one required child and throws a
 * NullPointerException naming the resource if it is absent, so callers get either a complete
 * binding or an exception.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ComposeView composeView;

  public final FrameLayout container;

  private FragmentAccountBinding(FrameLayout rootView,
      ComposeView composeView, FrameLayout container) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // container is the root cast again rather than a separate child, so container and getRoot
      // return the same FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new FragmentAccountBinding((FrameLayout) rootView, composeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
