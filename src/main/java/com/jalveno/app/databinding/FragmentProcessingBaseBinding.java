/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a FrameLayout container and two
 * ComposeViews, one for short progress info and one used as the toolbar. bind resolves the
 * required children in the order container, cvShortProgressInfo, toolbar; the first one missing
 * ends the search and its resource name goes into the NullPointerException. refreshLayout is not
 * looked up because it is the root itself.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalveno.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProcessingBaseBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final FrameLayout container;

  public final ComposeView cvShortProgressInfo;

  public final SwipeRefreshLayout refreshLayout;

  public final ComposeView toolbar;

  private FragmentProcessingBaseBinding(SwipeRefreshLayout rootView,
      FrameLayout container, ComposeView cvShortProgressInfo,
      SwipeRefreshLayout refreshLayout, ComposeView toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.cvShortProgressInfo = cvShortProgressInfo;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentProcessingBaseBinding bind(View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared throw site, and id is reassigned
    // before each lookup so it names the view that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cvShortProgressInfo;
      ComposeView cvShortProgressInfo = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvShortProgressInfo == null) {
        break missingId;
      }

      // refreshLayout is the root cast, so getRoot and refreshLayout return the same
      // SwipeRefreshLayout.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      ComposeView toolbar = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProcessingBaseBinding((SwipeRefreshLayout) rootView, container,
          cvShortProgressInfo, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
