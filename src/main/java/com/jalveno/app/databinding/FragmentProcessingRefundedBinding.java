/*
 * Binds a LinearLayout-rooted layout to two required ComposeViews, buttonComposeView and then
 * detailsComposeView. Each lookup either yields the view or leaves the labelled block, after which
 * a NullPointerException is thrown carrying the resource name of the id that failed.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingRefundedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView buttonComposeView;

  public final ComposeView detailsComposeView;

  private FragmentProcessingRefundedBinding(LinearLayout rootView,
      ComposeView buttonComposeView, ComposeView detailsComposeView) {
    this.rootView = rootView;
    this.buttonComposeView = buttonComposeView;
    this.detailsComposeView = detailsComposeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProcessingRefundedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonComposeView;
      ComposeView buttonComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buttonComposeView == null) {
        break missingId;
      }

      // Runs only once the button view exists; when both are missing the exception names the
      // button id, since the break comes before id changes.
      id = R.id.detailsComposeView;
      ComposeView detailsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (detailsComposeView == null) {
        break missingId;
      }

      return new FragmentProcessingRefundedBinding((LinearLayout) rootView, buttonComposeView,
          detailsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
