/*
 * Binds a layout whose root view is a ComposeView and returns that single view as both root and
 * composeView.
 */
package com.jalveno.app.ui.feature.buy.provider.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding
  implements ViewBinding
{
  public final ComposeView composeView;
  private final ComposeView root;
  
  private FragmentComposeViewBinding(ComposeView root, ComposeView composeView)
  {
    this.root = root;
    this.composeView = composeView;
  }
  
  public static FragmentComposeViewBinding bind(View rootView)
  {
    // A null view fails with the parameter's name, and any view that is not a ComposeView fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ComposeView composeView = (ComposeView)rootView;
    return new FragmentComposeViewBinding(composeView, composeView);
  }
  
  @Override
  public ComposeView getRoot()
  {
    return this.root;
  }
}
