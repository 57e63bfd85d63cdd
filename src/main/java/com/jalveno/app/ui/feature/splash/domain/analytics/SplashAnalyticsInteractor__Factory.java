/*
 * Builds a SplashAnalyticsInteractor by resolving an AnalyticsFirebaseFeature from the given scope
 * and passing it to the constructor. Every annotation flag reports false.
 */
package com.jalveno.app.ui.feature.splash.domain.analytics;

import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature;

import di.Factory;
import di.Scope;

public final class SplashAnalyticsInteractor__Factory implements Factory<SplashAnalyticsInteractor> {
    @Override // di.Factory
    public SplashAnalyticsInteractor createInstance(Scope scope) {
        // The explicit cast narrows the lookup result to the constructor's parameter type. A
        // binding of a different type would fail here with a ClassCastException.
        return new SplashAnalyticsInteractor((AnalyticsFirebaseFeature) getTargetScope(scope).getInstance(AnalyticsFirebaseFeature.class));
    }

    @Override // di.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // di.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
