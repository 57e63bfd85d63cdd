/*
 * Builds an AbTestsInteractor for Toothpick from five dependencies, all resolved in the scope it
 * is given: the app-events feature, the environment coroutine scope, and the welcome-bonus, rates
 * and F2cSmartRouting test interactors. They are passed to the constructor in that order. The
 * scope is used as is, and every annotation flag is false, so each call yields a new, unscoped
 * instance.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for AbTestsInteractor.
 */
public final class AbTestsInteractor__Factory implements Factory {
    @Override public AbTestsInteractor createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        AppEventsFeature param1 = scope.getInstance(AppEventsFeature.class);
        EnvCoroutineScope param2 = scope.getInstance(EnvCoroutineScope.class);
        // The per-test interactors are fetched through the scope rather than built here, so
        // Toothpick supplies each of them with its own dependencies.
        WelcomeBonusAbTestInteractor param3 = scope.getInstance(WelcomeBonusAbTestInteractor.class);
        RatesAbTestInteractor param4 = scope.getInstance(RatesAbTestInteractor.class);
        F2cSmartRoutingAbTestInteractor param5 = scope.getInstance(F2cSmartRoutingAbTestInteractor.class);
        return new AbTestsInteractor(param1, param2, param3, param4, param5);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }
}
