/*
 * Creates a DataLoadInteractor for Toothpick from a CoinChartRepository and a Dispatchers object
 * resolved in the passed scope. It declares no scope, singleton or releasable annotation.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory {
    @Override
    public DataLoadInteractor createInstance(Scope scope) {
        Scope scope2 = getTargetScope(scope);
        // CoinChartRepository is requested by type alone, so a binding for that type must exist in
        // this scope or an ancestor; otherwise the lookup fails before the constructor runs.
        return new DataLoadInteractor(scope2.getInstance(CoinChartRepository.class), scope2.getInstance(Dispatchers.class));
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
