/*
 * Binds a layout whose root view is itself the compose view. bind casts the root and stores the
 * same object as both the root and composeView.
 */
package com.jalveno.app.ui.feature.chatsupport.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentComposeBinding implements ViewBinding {
    private final ComposeView rootView;

    public final ComposeView composeView;

    private FragmentComposeBinding(ComposeView rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    public static FragmentComposeBinding bind(View rootView) {
        // A null root fails at once with a NullPointerException. A non-null root of another type
        // fails the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ComposeView composeView = (ComposeView) rootView;
            return new FragmentComposeBinding(composeView, composeView);
        }
    }
}
