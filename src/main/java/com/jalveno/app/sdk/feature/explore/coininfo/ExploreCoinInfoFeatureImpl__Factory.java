/*
 * Builds ExploreCoinInfoFeatureImpl for Toothpick, handing it a CoinInfoReduxStore resolved from
 * the passed scope. No scope, singleton or releasable annotation is declared.
 */
package com.jalveno.app.sdk.feature.explore.coininfo;

import com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinInfoFeatureImpl__Factory implements Factory {
    @Override
    public ExploreCoinInfoFeatureImpl createInstance(Scope scope) {
        // The store has to be resolvable from this scope or an ancestor; the feature object cannot
        // be created without it.
        return new ExploreCoinInfoFeatureImpl(getTargetScope(scope).getInstance(CoinInfoReduxStore.class));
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
