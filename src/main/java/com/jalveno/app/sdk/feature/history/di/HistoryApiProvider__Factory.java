/*
 * Lets Toothpick construct HistoryApiProvider from the scope's ApiFactory, following the same
 * pattern as the data-layer ApiProvider factory.
 */
package com.jalveno.app.sdk.feature.history.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryApiProvider__Factory implements Factory<HistoryApiProvider> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryApiProvider createInstance(Scope scope) {
        // getTargetScope is consulted first; because it returns its argument, the ApiFactory comes
        // from the calling scope or one of its parents.
        return new HistoryApiProvider((getTargetScope(scope).getInstance(ApiFactory.class)));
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
