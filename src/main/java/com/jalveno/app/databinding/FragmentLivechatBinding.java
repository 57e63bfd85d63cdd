/*
 * Binds an inflated layout with a FrameLayout root to its single required ChatWindowView. If that
 * view is absent, it throws a NullPointerException naming the missing id.
 */
package com.jalveno.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalveno.app.R;
import com.livechatinc.inappchat.ChatWindowView;

public final class FragmentLivechatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ChatWindowView chatWindow;

  private FragmentLivechatBinding(@NonNull FrameLayout root,
      @NonNull ChatWindowView chatWindow) {
    this.root = root;
    this.chatWindow = chatWindow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLivechatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field chatWindow is found under the id livechat, so the layout must use that id,
      // whatever the field is called.
      id = R.id.livechat;
      ChatWindowView chatWindow = ViewBindings.findChildViewById(rootView, id);
      if (chatWindow == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException.
      return new FragmentLivechatBinding((FrameLayout) rootView, chatWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
