/*
 * Builds HistoryRepositoryProvider for Toothpick from a named PrimitiveWrapper and a Scope object.
 */
package com.jalveno.app.sdk.feature.history.di;

import com.valsarex.system.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryRepositoryProvider__Factory implements Factory<HistoryRepositoryProvider> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryRepositoryProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The PrimitiveWrapper is matched by the IsBenchmarkBuild name rather than by type alone,
        // and Scope.class requests a Scope instance from the same target scope, passed as the
        // second constructor argument.
        return new HistoryRepositoryProvider(targetScope.getInstance(PrimitiveWrapper.class, "com.jalveno.app.sdk.feature.history.di.IsBenchmarkBuild"), targetScope.getInstance(Scope.class));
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
