/*
 * Toothpick factory that builds an RpBannerViewModelImpl by constructor injection from five
 * dependencies: a PromosFeature, the top-flow, referral-program and join-now UI features, and an
 * AppEventsFeature. It uses no member injector, and every annotation flag returns false, so no
 * scope, singleton or releasable annotation is reported for the view model.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature;
import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class RpBannerViewModelImpl__Factory implements Factory
{
    
    
    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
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
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
    
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    
    @Override
    public RpBannerViewModelImpl createInstance(final Scope scope) {
        // Because getTargetScope returns its argument unchanged, each dependency below is looked
        // up in the scope passed to createInstance.
        final Scope targetScope = this.getTargetScope(scope);
        // All five arguments come from the same target scope; their order must match the
        // constructor's parameters.
        return new RpBannerViewModelImpl(targetScope.getInstance(PromosFeature.class), targetScope.getInstance(UiTopFlowFeature.class), targetScope.getInstance(UiReferralProgramFeature.class), targetScope.getInstance(UiJoinNowFeature.class), targetScope.getInstance(AppEventsFeature.class));
    }
}
