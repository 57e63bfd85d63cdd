/*
 * Gives Toothpick a way to build ApiProvider from the ApiFactory found in the requesting scope.
 * All annotation checks return false, so no instance is shared between injections.
 */
package com.jalveno.app.sdk.feature.feedback.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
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

    /**
     * No scope annotation is declared, so the ApiFactory lookup below runs against whichever scope
     * asked for the provider.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ApiProvider createInstance(Scope scope) {
        // Each call builds a new ApiProvider from an ApiFactory; a value of another type throws
        // ClassCastException, while null passes.
        return new ApiProvider(getTargetScope(scope).getInstance(ApiFactory.class));
    }
}
