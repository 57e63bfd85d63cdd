/*
 * Creates AppsFlyerInitInteractor for Toothpick from the AppsFlyer repository and the app events
 * feature found in the given scope. With every flag false, the interactor is neither a singleton
 * nor scope-bound, and a new one is built per request.
 */
package com.jalveno.app.sdk.feature.appsflyer.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsFlyerInitInteractor__Factory implements Factory {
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
    /**
     * The repository is fetched by the AppsFlyerRepository type, so the scope's binding for that
     * type decides which implementation this interactor receives.
     */
    @Override
    public AppsFlyerInitInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Two arguments are passed in constructor order. Each lookup throws ClassCastException on an
        // object of another type.
        AppsFlyerInitInteractor c = new AppsFlyerInitInteractor(targetScope.getInstance(AppsFlyerRepository.class), targetScope.getInstance(AppEventsFeature.class));
        return c;
    }
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
