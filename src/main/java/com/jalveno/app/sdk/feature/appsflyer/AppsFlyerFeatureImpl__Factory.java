/*
 * Assembles AppsFlyerFeatureImpl for Toothpick from AppsFlyerInitInteractor and
 * AppEventsToAppsFlayerInteractor, both fetched from the given scope. All flags are false, so the
 * feature object is not cached and each request yields a new one.
 */
package com.jalveno.app.sdk.feature.appsflyer;

import com.jalveno.app.sdk.feature.appsflyer.domain.AppEventsToAppsFlayerInteractor;
import com.jalveno.app.sdk.feature.appsflyer.domain.AppsFlyerInitInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsFlyerFeatureImpl__Factory implements Factory {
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
     * A failure while the scope produces either interactor surfaces from this call, before
     * AppsFlyerFeatureImpl is constructed.
     */
    @Override
    public AppsFlyerFeatureImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The init interactor comes first, then the event interactor, matching the constructor. An
        // object of the wrong type fails at its lookup.
        AppsFlyerFeatureImpl c = new AppsFlyerFeatureImpl(targetScope.getInstance(AppsFlyerInitInteractor.class), targetScope.getInstance(AppEventsToAppsFlayerInteractor.class));
        return c;
    }
    /**
     * No scope annotation applies, so the lookups stay on the scope that made the request.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
