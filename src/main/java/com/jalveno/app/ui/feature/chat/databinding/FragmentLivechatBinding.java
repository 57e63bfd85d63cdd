/*
 * Binds a fragment layout by finding its compose view and chat window children inside a root frame
 * layout, and exposes them as final fields. bind is the only way to build one. It throws an
 * exception naming the first child it cannot find.
 */
package com.jalveno.app.ui.feature.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.jalveno.app.ui.feature.chat.R;
import com.livechatinc.inappchat.ChatWindowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLivechatBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ComposeView composeView;

    public final ChatWindowView chatWindow;

    private FragmentLivechatBinding(
            FrameLayout rootView,
            ComposeView composeView,
            ChatWindowView chatWindow) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.chatWindow = chatWindow;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentLivechatBinding bind(View rootView) {
        // id always holds the last identifier tried, so after the labeled block exits it names the
        // missing child. For example, a found compose view with no chat window leaves
        // R.id.livechat in id.
        int id;
        missingId:
        {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView != null) {
                id = R.id.livechat;
                ChatWindowView chatWindow = ViewBindings.findChildViewById(rootView, id);
                if (chatWindow != null) {
                    return new FragmentLivechatBinding((FrameLayout) rootView, composeView, chatWindow);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
