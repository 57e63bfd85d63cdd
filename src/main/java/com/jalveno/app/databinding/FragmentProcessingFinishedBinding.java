/*
 * Binds a LinearLayout-rooted layout to two required ComposeViews, first buttonComposeView and
 * then detailsComposeView. When a lookup returns null, the labelled block is left and a
 * NullPointerException is thrown with that id's resource name; otherwise the root is cast and the
 * binding returned.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingFinishedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView buttonComposeView;

  public final ComposeView detailsComposeView;

  private FragmentProcessingFinishedBinding(LinearLayout rootView,
      ComposeView buttonComposeView, ComposeView detailsComposeView) {
    this.rootView = rootView;
    this.buttonComposeView = buttonComposeView;
    this.detailsComposeView = detailsComposeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProcessingFinishedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonComposeView;
      ComposeView buttonComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buttonComposeView == null) {
        break missingId;
      }

      // Reached only after the button view is found; if both are missing, id still holds the
      // button id and the exception names that view.
      id = R.id.detailsComposeView;
      ComposeView detailsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (detailsComposeView == null) {
        break missingId;
      }

      return new FragmentProcessingFinishedBinding((LinearLayout) rootView, buttonComposeView,
          detailsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
