/*
 * Binds a layout with a LinearLayout root to two required ComposeViews, looked up as
 * detailsComposeView first and floatingButtonsComposeView second. The first child that cannot be
 * found stops the search, and its resource name is put into the NullPointerException thrown after
 * the labelled block.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingHoldBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView detailsComposeView;

  public final ComposeView floatingButtonsComposeView;

  private FragmentProcessingHoldBinding(LinearLayout rootView,
      ComposeView detailsComposeView,
      ComposeView floatingButtonsComposeView) {
    this.rootView = rootView;
    this.detailsComposeView = detailsComposeView;
    this.floatingButtonsComposeView = floatingButtonsComposeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProcessingHoldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detailsComposeView;
      ComposeView detailsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (detailsComposeView == null) {
        break missingId;
      }

      // Here the details view is checked before the buttons view, so if both are missing the
      // exception names the details view, the reverse of the other processing bindings.
      id = R.id.floatingButtonsComposeView;
      ComposeView floatingButtonsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonsComposeView == null) {
        break missingId;
      }

      return new FragmentProcessingHoldBinding((LinearLayout) rootView, detailsComposeView,
          floatingButtonsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
