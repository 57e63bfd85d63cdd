/*
 * Builds a new RewardDetailsViewModel per Toothpick request. It resolves a FlowRouter, a
 * UiCustomTabsFeature and an AppEventsFeature from the requesting scope and hands them to the
 * constructor. With every annotation flag false, the result is not cached and stays in the scope
 * it was requested from.
 */
package com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class RewardDetailsViewModel__Factory implements Factory {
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
    public RewardDetailsViewModel createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
        UiCustomTabsFeature uiCustomTabsFeature = scope.getInstance(UiCustomTabsFeature.class);
        AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
        // The three arguments have distinct types, so the constructor fixes their order and the
        // compiler checks it.
        return new RewardDetailsViewModel(flowRouter, uiCustomTabsFeature, appEventsFeature);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
