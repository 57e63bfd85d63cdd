/*
 * View binding whose root must be a ComposeView, which is returned both as the root and as
 * composeView. Instances come only from bind, because the constructor is private.
 */
package com.jalveno.app.ui.feature.feedback.form.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentComposeViewBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView composeView;

    private FragmentComposeViewBinding(@NonNull ComposeView rootView,
                                       @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComposeViewBinding bind(@NonNull View rootView) {

        // @NonNull is not checked at run time, so this explicit check turns a null argument into a
        // NullPointerException with a message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here.
        ComposeView composeView = (ComposeView) rootView;

        return new FragmentComposeViewBinding((ComposeView) rootView, composeView);
    }
}
