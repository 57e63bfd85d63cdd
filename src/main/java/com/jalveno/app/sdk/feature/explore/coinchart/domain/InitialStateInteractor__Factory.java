/*
 * Gives Toothpick a way to build an InitialStateInteractor from a single CoinChartParams instance
 * found in the passed scope. All annotation flags return false.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain;

import com.jalveno.app.sdk.api.explore.coinchart.storage.entity.CoinChartParams;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
    @Override
    public InitialStateInteractor createInstance(Scope scope) {
        // CoinChartParams must be bound in this scope or a parent before the interactor is
        // requested, or the lookup fails.
        return new InitialStateInteractor(getTargetScope(scope).getInstance(CoinChartParams.class));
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
