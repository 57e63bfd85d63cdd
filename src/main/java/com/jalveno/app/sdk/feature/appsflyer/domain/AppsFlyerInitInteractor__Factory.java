package com.jalveno.app.sdk.feature.appsflyer.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds AppsFlyerInitInteractor. Like the event interactor, it requests AppsFlyerRepository by
 * its interface class.
 */
public final class AppsFlyerInitInteractor__Factory implements a_2 {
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
    public AppsFlyerInitInteractor createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // Two arguments are passed in constructor order. Each cast throws ClassCastException on an
        // object of another type.
        AppsFlyerInitInteractor c = new AppsFlyerInitInteractor((AppsFlyerRepository)targetScope.b(AppsFlyerRepository.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
