/*
 * Wraps a layout whose root is itself a ComposeView. That single view is exposed both through
 * getRoot and through the public composeView field.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class CryptoCurrencyFragmentBinding implements ViewBinding {
    private final ComposeView rootView;

    /**
     * This is the same object as rootView, because bind passes one view for both.
     */
    public final ComposeView composeView;

    private CryptoCurrencyFragmentBinding(ComposeView rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static CryptoCurrencyFragmentBinding bind(View view) {
        if (view != null) {
            // A view that is not a ComposeView fails here with ClassCastException, since no type
            // check precedes the cast.
            ComposeView composeView = (ComposeView) view;
            return new CryptoCurrencyFragmentBinding(composeView, composeView);
        }
        // A null view is rejected with this message instead of failing later.
        throw new NullPointerException("rootView");
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }
}
