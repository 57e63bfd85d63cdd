/*
 * Tells Toothpick how to build a FilterEventBus. Every annotation query answers false, so no
 * singleton caching or scope binding applies, and createInstance takes the EnvCoroutineScope the
 * bus needs from whichever scope is asking.
 */
package com.jalveno.app.sdk.feature.explore.main.filter.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class FilterEventBus__Factory implements Factory<FilterEventBus> {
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

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Each call builds a new FilterEventBus.
     */
    @Override
    public FilterEventBus createInstance(Scope scope) {
        // The coroutine scope is resolved from the caller's own scope, since getTargetScope hands
        // that scope back unchanged.
        return new FilterEventBus(getTargetScope(scope).getInstance(EnvCoroutineScope.class));
    }
}
