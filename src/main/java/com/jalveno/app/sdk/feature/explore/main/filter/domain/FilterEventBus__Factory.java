package com.jalveno.app.sdk.feature.explore.main.filter.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * All five flag methods return false, so this factory reports no singleton, releasable or scope
 * annotation for FilterEventBus.
 */
public final class FilterEventBus__Factory implements a_2 {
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
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }

    /**
     * Each call builds a new FilterEventBus; a result from b that is not an EnvCoroutineScope
     * fails the cast with ClassCastException.
     */
    @Override
    public FilterEventBus createInstance(h_2 scope) {
        return new FilterEventBus((EnvCoroutineScope) getTargetScope(scope).b(EnvCoroutineScope.class));
    }
}
