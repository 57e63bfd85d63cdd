/*
 * Binds a layout made of one ComposeView, which serves both as the root returned by getRoot and as
 * the composeView field. bind casts the incoming view and rejects null.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class CurrencyFragmentBinding implements ViewBinding {
    private final ComposeView rootView;

    public final ComposeView composeView;

    private CurrencyFragmentBinding(ComposeView rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public static CurrencyFragmentBinding bind(View view) {
        if (view != null) {
            // A non-ComposeView argument throws ClassCastException here. The one cast view then
            // fills both constructor arguments.
            ComposeView composeView = (ComposeView) view;
            return new CurrencyFragmentBinding(composeView, composeView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public ComposeView getRoot() {
        return this.rootView;
    }
}
