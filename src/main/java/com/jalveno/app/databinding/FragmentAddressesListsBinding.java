/*
 * Binds a layout with a LinearLayout root to its single required child ComposeView. bind searches
 * the root for the composeView id and, if nothing is found, leaves the labelled block to throw a
 * NullPointerException carrying that id's resource name.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddressesListsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ComposeView composeView;

  private FragmentAddressesListsBinding(LinearLayout rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAddressesListsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentAddressesListsBinding((LinearLayout) rootView, composeView);
    }
    // id still holds the last id looked up, so the message names exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
