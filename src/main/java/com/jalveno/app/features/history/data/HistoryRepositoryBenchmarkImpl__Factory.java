/*
 * Creates a HistoryRepositoryBenchmarkImpl for Toothpick and hands it the Dispatchers instance
 * found in the requesting scope. All five flags are false, so no instance is cached or bound to a
 * scope, and each injection builds a new one.
 */
package com.jalveno.app.features.history.data;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryRepositoryBenchmarkImpl__Factory implements Factory<HistoryRepositoryBenchmarkImpl> {
    @Override
    public HistoryRepositoryBenchmarkImpl createInstance(Scope scope) {
        return new HistoryRepositoryBenchmarkImpl(getTargetScope(scope).getInstance(Dispatchers.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // The requesting scope is used as is, so Dispatchers must be bound in it or in a parent
        // scope.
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
