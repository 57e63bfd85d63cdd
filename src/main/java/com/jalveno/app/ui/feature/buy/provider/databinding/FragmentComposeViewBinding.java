package com.jalveno.app.ui.feature.buy.provider.databinding;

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
  
  /**
   * Requires the root view itself to be a ComposeView; otherwise the cast throws
   * ClassCastException.
   */
  public static FragmentComposeViewBinding bind(View paramView)
  {
    if (paramView == null) {
      throw new NullPointerException("rootView");
    }
    ComposeView localComposeView = (ComposeView)paramView;
    // The same view serves as both root and composeView.
    return new FragmentComposeViewBinding(localComposeView, localComposeView);
  }
  
  @Override
  public ComposeView getRoot()
  {
    return this.root;
  }
}
