/*
 * Creates a new PromoEndedViewModel for each Toothpick request. It resolves a FlowRouter, an
 * AppEventsFeature and a UiNavigationTabsFeature from the caller's scope and passes them to the
 * constructor. No annotation flag is set, so nothing is cached and the target scope is the one
 * passed in.
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PromoEndedViewModel__Factory implements Factory {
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
    public PromoEndedViewModel createInstance(Scope scope) {
        // Lookups use whatever scope getTargetScope returns, which here is the same scope.
        scope = this.getTargetScope(scope);
        FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
        AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
        UiNavigationTabsFeature uiNavigationTabsFeature = scope.getInstance(UiNavigationTabsFeature.class);
        return new PromoEndedViewModel(flowRouter, appEventsFeature, uiNavigationTabsFeature);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
