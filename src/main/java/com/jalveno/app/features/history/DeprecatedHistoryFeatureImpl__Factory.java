/*
 * Builds a DeprecatedHistoryFeatureImpl for Toothpick by pulling its one HistoryStore dependency
 * from the scope that asks for it. Every flag method returns false, so Toothpick ties the object
 * to no scope and keeps no instance, and each request runs createInstance again.
 */
package com.jalveno.app.features.history;

import com.jalveno.app.features.history.domain.redux.HistoryStore;

import toothpick.Factory;
import toothpick.Scope;

public final class DeprecatedHistoryFeatureImpl__Factory implements Factory<DeprecatedHistoryFeatureImpl> {
    @Override
    public DeprecatedHistoryFeatureImpl createInstance(Scope scope) {
        return new DeprecatedHistoryFeatureImpl(getTargetScope(scope).getInstance(HistoryStore.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returning the caller's scope means HistoryStore must be bound there or in one of its
        // parent scopes.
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
