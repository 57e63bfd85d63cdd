package com.jalveno.app.sdk.feature.feedback.data;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class SuggestedArticlesRepositoryImpl__Factory implements a_2 {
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
     * The constructor takes no arguments, so scope is never read and getTargetScope is not called;
     * each call still returns a new instance.
     */
    @Override
    public SuggestedArticlesRepositoryImpl createInstance(h_2 scope) {
        return new SuggestedArticlesRepositoryImpl();
    }
}
