package com.jalveno.app.sdk.feature.feedback.domain;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackInitialStateInteractor__Factory implements a_2 {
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


    @Override
    public FeedbackInitialStateInteractor createInstance(h_2 scope) {
        // No dependencies, so scope is unused and getTargetScope is not called; each call creates
        // a fresh FeedbackInitialStateInteractor.
        return new FeedbackInitialStateInteractor();
    }
}
