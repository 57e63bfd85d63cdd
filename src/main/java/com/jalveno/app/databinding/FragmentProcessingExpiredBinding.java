/*
 * Binds a layout with a LinearLayout root to two required ComposeView children, one for buttons
 * and one for details. bind checks buttonComposeView first, then detailsComposeView; the first one
 * missing ends the search, and its resource name goes into the NullPointerException thrown after
 * the labelled block.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingExpiredBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView buttonComposeView;

  public final ComposeView detailsComposeView;

  private FragmentProcessingExpiredBinding(LinearLayout rootView,
      ComposeView buttonComposeView, ComposeView detailsComposeView) {
    this.rootView = rootView;
    this.buttonComposeView = buttonComposeView;
    this.detailsComposeView = detailsComposeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProcessingExpiredBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonComposeView;
      ComposeView buttonComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (buttonComposeView == null) {
        break missingId;
      }

      // Reached only when the button view exists; if both are absent the exception names the
      // button view, because the break happens before id is reassigned.
      id = R.id.detailsComposeView;
      ComposeView detailsComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (detailsComposeView == null) {
        break missingId;
      }

      return new FragmentProcessingExpiredBinding((LinearLayout) rootView, buttonComposeView,
          detailsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
