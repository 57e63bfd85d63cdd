/*
 * Binds a layout whose root is a single compose view, returned both by getRoot and as the
 * composeView field. bind casts the given root directly and searches no children.
 */
package com.jalveno.app.ui.feature.checkinbox.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCheckInboxBinding implements ViewBinding {
    private final ComposeView rootView;

    public final ComposeView composeView;

    private FragmentCheckInboxBinding(ComposeView rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    public static FragmentCheckInboxBinding bind(View rootView) {
        // A null input throws a NullPointerException naming rootView. A root of another type
        // throws a ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            ComposeView composeView = (ComposeView) rootView;
            return new FragmentCheckInboxBinding(composeView, composeView);
        }
    }
}
