/*
 * Provides FeedbackInitialStateInteractor to Toothpick. It has a no-argument constructor, so the
 * scope plays no part in building it.
 */
package com.jalveno.app.sdk.feature.feedback.domain;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackInitialStateInteractor__Factory implements Factory {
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
    public FeedbackInitialStateInteractor createInstance(Scope scope) {
        // There are no lookups here. The scope is unused, and a distinct interactor is returned on
        // every call because no singleton flag is set.
        return new FeedbackInitialStateInteractor();
    }
}
