/*
 * Constructs a HistoryStore for Toothpick from four dependencies looked up in the requesting
 * scope: a HistoryRepository, a ReduxCoroutineScope, a SessionFeature and an
 * ExchangeFeatureFactory. Every flag is false, so Toothpick keeps no instance, and two injections
 * of HistoryStore receive two separate stores.
 */
package com.jalveno.app.features.history.domain.redux;

import com.jalveno.app.features.history.domain.HistoryRepository;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryStore__Factory implements Factory<HistoryStore> {
    @Override
    public HistoryStore createInstance(Scope scope) {
        // The one resolved scope serves all four lookups. The calls are positional, so their order
        // must match the HistoryStore constructor.
        Scope targetScope = getTargetScope(scope);
        return new HistoryStore(targetScope.getInstance(HistoryRepository.class), targetScope.getInstance(ReduxCoroutineScope.class), targetScope.getInstance(SessionFeature.class), targetScope.getInstance(ExchangeFeatureFactory.class));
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
