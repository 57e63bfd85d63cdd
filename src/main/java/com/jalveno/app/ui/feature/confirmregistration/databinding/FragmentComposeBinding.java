/*
 * Binds a root view that must itself be a ComposeView; the same object is stored as rootView and
 * composeView, and getRoot hands it back.
 */
package com.jalveno.app.ui.feature.confirmregistration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import ka.a_2;

public final class FragmentComposeBinding implements a_2 {
    @NonNull
    private final ComposeView rootView;
    @NonNull
    public final ComposeView composeView;

    private FragmentComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComposeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ComposeView composeView = (ComposeView) rootView;

        return new FragmentComposeBinding((ComposeView) rootView, composeView);
    }
}
