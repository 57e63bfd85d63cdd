package com.jalveno.app.sdk.feature.feedback.data.task;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackFeatureWorkerFactoryImpl__Factory implements a_2 {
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
     * Scope is ignored and getTargetScope skipped because the constructor has no dependencies;
     * every call still constructs a new FeedbackFeatureWorkerFactoryImpl.
     */
    @Override
    public FeedbackFeatureWorkerFactoryImpl createInstance(h_2 scope) {
        return new FeedbackFeatureWorkerFactoryImpl();
    }
}
