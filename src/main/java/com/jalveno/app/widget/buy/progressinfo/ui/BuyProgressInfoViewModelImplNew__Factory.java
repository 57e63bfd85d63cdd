/*
 * Builds BuyProgressInfoViewModelImplNew for Toothpick from two scope lookups, passed to the
 * constructor in this order: the widget's BuyProgressInfoWidgetParams, then the AppEventsFeature.
 * The params are passed on unchanged, so whatever the scope supplies for that type is what the
 * view model receives.
 */
package com.jalveno.app.widget.buy.progressinfo.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyProgressInfoViewModelImplNew__Factory implements Factory<BuyProgressInfoViewModelImplNew> {
    /**
     * Returning the incoming scope makes Toothpick create the view model in whichever scope
     * requested it, since no scope annotation names another one.
     */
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

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public BuyProgressInfoViewModelImplNew createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object params = targetScope.getInstance(BuyProgressInfoWidgetParams.class);
        Object appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
        return new BuyProgressInfoViewModelImplNew((BuyProgressInfoWidgetParams) params, (AppEventsFeature) appEventsFeature);
    }
}
