/*
 * Holds typed references to the tab screen's views. bind takes an already-inflated root
 * FrameLayout, finds the compose view, the content container and the secondary view by their ids,
 * and wraps them with the root. The root is kept twice: privately behind getRoot and as the public
 * container field.
 */
package com.jalveno.app.ui.feature.navigation.tabs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.ui.feature.navigation.tabs.R;

public final class FragmentTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View secondaryView;

  private FragmentTabsBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout container,
      @NonNull ComposeView composeView, @NonNull FrameLayout contentContainer,
      @NonNull View secondaryView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.composeView = composeView;
    this.contentContainer = contentContainer;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentTabsBinding bind(@NonNull View rootView) {
    // The root itself serves as the container, so a root that is not a FrameLayout fails here with
    // ClassCastException before any lookup runs.
    FrameLayout container = (FrameLayout) rootView;

    // Declared outside the labeled block so that after a break it still holds the id of the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.secondaryView;
      View secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      return new FragmentTabsBinding((FrameLayout) rootView, container, composeView,
          contentContainer, secondaryView);
    }
    // Turns that id into its resource name, so the error names the missing view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
