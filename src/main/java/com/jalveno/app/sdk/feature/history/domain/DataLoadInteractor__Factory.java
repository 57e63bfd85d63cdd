/*
 * Produces DataLoadInteractor instances for Toothpick, wiring in a HistoryRepository and a
 * Dispatchers object drawn from the target scope.
 */
package com.jalveno.app.sdk.feature.history.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory<DataLoadInteractor> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final DataLoadInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Arguments are resolved in constructor order, the repository first and then Dispatchers,
        // both from the scope returned by getTargetScope, which is the one passed in.
        return new DataLoadInteractor(targetScope.getInstance(HistoryRepository.class), targetScope.getInstance(Dispatchers.class));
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
