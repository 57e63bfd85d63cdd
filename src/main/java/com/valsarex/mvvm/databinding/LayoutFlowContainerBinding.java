/*
 * Binds a layout whose root is a FrameLayout that holds a FrameLayout with id container. If that
 * child is missing, bind throws NullPointerException naming its id.
 */
package com.valsarex.mvvm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsarex.mvvm.R;

public final class LayoutFlowContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final FrameLayout flowContainer;

  private LayoutFlowContainerBinding(FrameLayout rootView, FrameLayout container, FrameLayout flowContainer) {
    this.rootView = rootView;
    this.container = container;
    this.flowContainer = flowContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutFlowContainerBinding bind(View rootView) {
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: container");
    }
    // The cast makes bind require the layout's root FrameLayout. rootView and flowContainer end up
    // as the same view object.
    FrameLayout flowContainer = (FrameLayout) rootView;
    return new LayoutFlowContainerBinding(flowContainer, container, flowContainer);
  }
}
