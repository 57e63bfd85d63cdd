/*
 * Binds a root view that must be a ComposeView and exposes that single object twice, as getRoot
 * and as the composeView field.
 */
package com.jalveno.app.ui.feature.explore.coininfo.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import ka.a_2;

public final class FragmentComposeViewBinding implements a_2 {

    private final ComposeView root;

    public final ComposeView composeView;

    private FragmentComposeViewBinding(ComposeView rootView, ComposeView composeView) {
        this.root = rootView;
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return this.root;
    }

    public static FragmentComposeViewBinding bind(View view) {
        // Null input throws NullPointerException naming rootView, and any non-ComposeView view
        // throws ClassCastException at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ComposeView composeView = (ComposeView) view;
        return new FragmentComposeViewBinding(composeView, composeView);
    }
}
