/*
 * Lets Toothpick create SuggestedArticlesRepositoryImpl, which takes no dependencies, so the scope
 * passed in is never consulted.
 */
package com.jalveno.app.sdk.feature.feedback.data;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class SuggestedArticlesRepositoryImpl__Factory implements Factory {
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
    public SuggestedArticlesRepositoryImpl createInstance(Scope scope) {
        // The scope argument is ignored, and because all annotation flags are false, each call
        // yields a distinct repository object with nothing shared between injections.
        return new SuggestedArticlesRepositoryImpl();
    }
}
