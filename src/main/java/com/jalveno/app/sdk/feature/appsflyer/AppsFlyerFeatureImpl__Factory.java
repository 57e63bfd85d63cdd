package com.jalveno.app.sdk.feature.appsflyer;

import com.jalveno.app.sdk.feature.appsflyer.domain.AppEventsToAppsFlayerInteractor;
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerInitInteractor;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds AppsFlyerFeatureImpl from the init and event interactors, so both must be obtainable from
 * the same scope.
 */
public final class AppsFlyerFeatureImpl__Factory implements a_2 {
    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
    @Override
    public AppsFlyerFeatureImpl createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // The init interactor comes first, then the event interactor, matching the constructor. An
        // object of the wrong type fails at its cast.
        AppsFlyerFeatureImpl c = new AppsFlyerFeatureImpl((AppsFlyerInitInteractor)targetScope.b(AppsFlyerInitInteractor.class), (AppEventsToAppsFlayerInteractor)targetScope.b(AppEventsToAppsFlayerInteractor.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
