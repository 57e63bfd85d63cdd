/*
 * Binds a layout whose root is a NestedScrollView to a single required ComposeView child. bind
 * finds that child by id, throws a NullPointerException naming the resource when it is absent, and
 * otherwise casts the root and wraps both.
 */
package com.jalveno.app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingInstructionBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ComposeView composeView;

  private FragmentProcessingInstructionBinding(NestedScrollView rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentProcessingInstructionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a missing child is reported before any wrong
      // root type would be.
      return new FragmentProcessingInstructionBinding((NestedScrollView) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
