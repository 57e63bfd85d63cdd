/*
 * Supplies CoinChartStateEventBus instances to Toothpick, wiring in an EnvCoroutineScope and an
 * InitialStateInteractor resolved from the given scope. No scope, singleton or releasable
 * annotation is reported for the type.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartStateEventBus__Factory implements Factory {
    @Override
    public CoinChartStateEventBus createInstance(Scope scope) {
        Scope scope2 = getTargetScope(scope);
        // When InitialStateInteractor is built through its own factory, that factory in turn needs
        // a CoinChartParams binding reachable from this same scope.
        return new CoinChartStateEventBus(scope2.getInstance(EnvCoroutineScope.class), scope2.getInstance(InitialStateInteractor.class));
    }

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
}
