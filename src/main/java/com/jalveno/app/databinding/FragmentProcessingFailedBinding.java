/*
 * Binds a layout with a LinearLayout root to two required ComposeViews, buttonComposeView and
 * detailsComposeView, looked up in that order. A missing child stops the lookup and leads to a
 * NullPointerException naming its resource; when both exist the root is cast and the binding
 * returned.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView buttonComposeView;

  public final ComposeView detailsComposeView;

  private FragmentProcessingFailedBinding(LinearLayout rootView,
      ComposeView buttonComposeView, ComposeView detailsComposeView) {
    this.rootView = rootView;
    this.buttonComposeView = buttonComposeView;
    this.detailsComposeView = detailsComposeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProcessingFailedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonComposeView;
      ComposeView buttonComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buttonComposeView == null) {
        break missingId;
      }

      // Only reached once the button view is found, so with both children absent the message names
      // the button id, not this one.
      id = R.id.detailsComposeView;
      ComposeView detailsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (detailsComposeView == null) {
        break missingId;
      }

      return new FragmentProcessingFailedBinding((LinearLayout) rootView, buttonComposeView,
          detailsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
