package com.jalveno.app.sdk.feature.feedback;

import com.jalveno.app.sdk.feature.feedback.domain.redux.FeedbackReduxStore;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackFeatureImpl__Factory implements a_2 {
    /**
     * All annotation flags are false, and getTargetScope hands back the scope unchanged.
     */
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
     * Each call constructs a new FeedbackFeatureImpl; b is called on the caller's own scope, and a
     * non-FeedbackReduxStore result fails the cast.
     */
    @Override
    public FeedbackFeatureImpl createInstance(h_2 scope) {
        return new FeedbackFeatureImpl((FeedbackReduxStore) getTargetScope(scope).b(FeedbackReduxStore.class));
    }
}
