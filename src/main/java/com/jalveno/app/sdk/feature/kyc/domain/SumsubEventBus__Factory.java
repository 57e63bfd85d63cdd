/*
 * Supplies event bus objects to toothpick. createInstance first asks getTargetScope which scope to
 * use, then takes the environment coroutine scope from it and passes that to the constructor.
 */
package com.jalveno.app.sdk.feature.kyc.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class SumsubEventBus__Factory implements Factory<SumsubEventBus> {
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

    @Override
    public SumsubEventBus createInstance(Scope scope) {
        // getTargetScope returns the scope it was given, so the coroutine scope is looked up in
        // the scope the request came from, and every call builds a new bus.
        Scope targetScope = getTargetScope(scope);
        return new SumsubEventBus(targetScope.getInstance(EnvCoroutineScope.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
