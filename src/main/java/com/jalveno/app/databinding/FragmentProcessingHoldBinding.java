package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import ka.a_2;
import ka.b_2;

public final class FragmentProcessingHoldBinding implements a_2 {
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

  /**
   * Both views are required; detailsComposeView is checked first, so it is the one named if both
   * are absent.
   */
  public static FragmentProcessingHoldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detailsComposeView;
      ComposeView detailsComposeView = (ComposeView) b_2.a(rootView, id);
      if (detailsComposeView == null) {
        break missingId;
      }

      // id is reassigned before the lookup so a null result here reports
      // floatingButtonsComposeView, not detailsComposeView.
      id = R.id.floatingButtonsComposeView;
      ComposeView floatingButtonsComposeView = (ComposeView) b_2.a(rootView, id);
      if (floatingButtonsComposeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise ClassCastException.
      return new FragmentProcessingHoldBinding((LinearLayout) rootView, detailsComposeView,
          floatingButtonsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
