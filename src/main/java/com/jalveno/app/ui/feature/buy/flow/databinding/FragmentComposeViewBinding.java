/*
 * View binding for a layout whose root is itself a ComposeView; bind casts the given view and
 * exposes it as both root and composeView.
 */
package com.jalveno.app.ui.feature.buy.flow.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding
  implements ViewBinding
{
  public final ComposeView composeView;
  private final ComposeView root;
  
  private FragmentComposeViewBinding(ComposeView paramComposeView1, ComposeView paramComposeView2)
  {
    this.root = paramComposeView1;
    this.composeView = paramComposeView2;
  }
  
  public static FragmentComposeViewBinding bind(View paramView)
  {
    // A null view is rejected up front with the parameter's name, and a view that is not a
    // ComposeView fails at the cast with a ClassCastException.
    if (paramView == null) {
      throw new NullPointerException("rootView");
    }
    ComposeView localComposeView = (ComposeView)paramView;
    // Both fields get the same instance, so composeView and getRoot() return one object.
    return new FragmentComposeViewBinding(localComposeView, localComposeView);
  }
  
  @Override
  public ComposeView getRoot()
  {
    return this.root;
  }
}
