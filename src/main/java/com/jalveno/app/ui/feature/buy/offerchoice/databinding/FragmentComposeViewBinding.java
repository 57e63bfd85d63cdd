/*
 * Wraps an inflated layout whose root is itself a ComposeView, and exposes it both as the binding
 * root and as the composeView field.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {
    private final ComposeView rootView;

    public final ComposeView composeView;

    private FragmentComposeViewBinding(
            ComposeView rootView,
            ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    public static FragmentComposeViewBinding bind(
            View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view, so no child lookup happens. A root of any other type fails
        // here with ClassCastException.
        ComposeView composeView = (ComposeView) rootView;

        return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
    }
}
