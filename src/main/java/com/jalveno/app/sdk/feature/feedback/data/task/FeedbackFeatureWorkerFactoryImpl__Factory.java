/*
 * Supplies FeedbackFeatureWorkerFactoryImpl instances to Toothpick. The class needs no constructor
 * arguments, so createInstance ignores the scope.
 */
package com.jalveno.app.sdk.feature.feedback.data.task;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackFeatureWorkerFactoryImpl__Factory implements Factory {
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

    @Override
    public FeedbackFeatureWorkerFactoryImpl createInstance(Scope scope) {
        // Each call makes a new object, since none of the singleton or releasable flags above are
        // true. No scope lookups happen, so building it cannot fail on a missing binding.
        return new FeedbackFeatureWorkerFactoryImpl();
    }
}
