/*
 * Constructs the CoinChartReduxStore for Toothpick by pulling three collaborators from one scope:
 * the state event bus, the data load interactor and an EnvCoroutineScope. When those come from
 * their factories in this package, the bus further needs InitialStateInteractor and the interactor
 * needs CoinChartRepository and Dispatchers, so resolving the store resolves that chain.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.domain.redux;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.explore.coinchart.domain.CoinChartStateEventBus;
import com.jalveno.app.sdk.feature.explore.coinchart.domain.DataLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartReduxStore__Factory implements Factory {
    @Override
    public CoinChartReduxStore createInstance(Scope scope) {
        Scope scope2 = getTargetScope(scope);
        // The arguments resolve left to right, so a failed lookup for the bus stops before the
        // interactor is requested.
        return new CoinChartReduxStore(scope2.getInstance(CoinChartStateEventBus.class), scope2.getInstance(DataLoadInteractor.class), scope2.getInstance(EnvCoroutineScope.class));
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
