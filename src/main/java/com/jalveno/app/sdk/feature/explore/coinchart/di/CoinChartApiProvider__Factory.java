/*
 * Builds a CoinChartApiProvider for the Toothpick injector, taking its one ApiFactory dependency
 * from the scope it is handed. Every annotation query returns false, so no scope, singleton or
 * releasable handling is declared for the built type.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartApiProvider__Factory implements Factory {
    @Override
    public CoinChartApiProvider createInstance(Scope scope) {
        // ApiFactory is looked up in the incoming scope, because getTargetScope returns that scope
        // unchanged.
        return new CoinChartApiProvider(getTargetScope(scope).getInstance(ApiFactory.class));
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
