/*
 * Supplies FeedbackFeatureImpl instances to Toothpick, wiring in the FeedbackReduxStore from the
 * requesting scope. Because every annotation check returns false, Toothpick keeps no single shared
 * instance.
 */
package com.jalveno.app.sdk.feature.feedback;

import com.jalveno.app.sdk.feature.feedback.domain.redux.FeedbackReduxStore;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackFeatureImpl__Factory implements Factory {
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

    /**
     * Returning false leaves the class unbound to any named scope, which is why getTargetScope
     * below can simply return the scope it is given.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Each call constructs a new FeedbackFeatureImpl; getInstance is called on the caller's own
     * scope, and a non-FeedbackReduxStore result throws ClassCastException.
     */
    @Override
    public FeedbackFeatureImpl createInstance(Scope scope) {
        return new FeedbackFeatureImpl(getTargetScope(scope).getInstance(FeedbackReduxStore.class));
    }
}
