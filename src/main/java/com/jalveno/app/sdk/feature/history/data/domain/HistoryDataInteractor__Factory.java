/*
 * Creates HistoryDataInteractor objects for Toothpick from a HistoryDataRepository and a qualified
 * log tag, both taken from the scope passed to createInstance.
 */
package com.jalveno.app.sdk.feature.history.data.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryDataInteractor__Factory implements Factory<HistoryDataInteractor> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryDataInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The repository is requested by its interface type, so whichever implementation the scope
        // binds to HistoryDataRepository is used; the String must be bound under the LogTagName
        // name.
        return new HistoryDataInteractor(targetScope.getInstance(HistoryDataRepository.class), targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.history.data.di.LogTagName"));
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
