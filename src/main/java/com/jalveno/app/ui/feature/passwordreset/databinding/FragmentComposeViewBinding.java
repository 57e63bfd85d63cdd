/*
 * Wraps a layout whose root is a ComposeView, so that one view is returned by getRoot() and is
 * also reachable through the public composeView field.
 */
package com.jalveno.app.ui.feature.passwordreset.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {

    public final ComposeView composeView;
    private final ComposeView rootView;

    private FragmentComposeViewBinding(ComposeView composeView, ComposeView composeView2) {
        this.rootView = composeView;
        this.composeView = composeView2;
    }

    /**
     * Throws NullPointerException for a null view, and the cast throws ClassCastException when the
     * view is not a ComposeView.
     */
    public static FragmentComposeViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) view;
        return new FragmentComposeViewBinding(composeView, composeView);
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }
}
