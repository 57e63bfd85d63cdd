/*
 * Assembles a HistoryReduxStore for Toothpick from five dependencies found in a single target
 * scope: the initial-state and data-load interactors, a ReduxCoroutineScope, the session feature
 * and an exchange feature factory.
 */
package com.jalveno.app.sdk.feature.history.domain.redux;

import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.history.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.history.domain.InitialStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryReduxStore__Factory implements Factory<HistoryReduxStore> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryReduxStore createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Every argument is looked up by class with no qualifier, so each type needs an unnamed
        // binding reachable from the scope; the getInstance calls run in constructor order,
        // InitialStateInteractor first and ExchangeFeatureFactory last.
        return new HistoryReduxStore(targetScope.getInstance(InitialStateInteractor.class), targetScope.getInstance(ReduxCoroutineScope.class), targetScope.getInstance(DataLoadInteractor.class), targetScope.getInstance(SessionFeature.class), targetScope.getInstance(ExchangeFeatureFactory.class));
    }

    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    public boolean hasReleasableAnnotation() {
        return false;
    }

    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public boolean hasSingletonAnnotation() {
        return false;
    }
}
