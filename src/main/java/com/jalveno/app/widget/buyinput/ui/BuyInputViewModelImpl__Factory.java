/*
 * Builds BuyInputViewModelImpl for Toothpick from two lookups in the given scope, passed to the
 * constructor in this order: a BuyCalculatorsFeature, then the BuyInputParams. The requesting
 * scope or one of its parents must be able to supply both types for createInstance to succeed.
 */
package com.jalveno.app.widget.buyinput.ui;

import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.widget.buyinput.BuyInputParams;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyInputViewModelImpl__Factory implements Factory<BuyInputViewModelImpl> {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Returning false means each lookup of this view model runs createInstance again and returns a
     * separate object.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public BuyInputViewModelImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object calculatorsFeature = targetScope.getInstance(BuyCalculatorsFeature.class);
        Object params = targetScope.getInstance(BuyInputParams.class);
        return new BuyInputViewModelImpl((BuyCalculatorsFeature) calculatorsFeature, (BuyInputParams) params);
    }
}
