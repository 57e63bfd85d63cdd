/*
 * Supplies GenerateRandomValueInteractor to Toothpick, which the A/B test interactor factories in
 * this package request from their scopes.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for GenerateRandomValueInteractor.
 */
public final class GenerateRandomValueInteractor__Factory implements Factory {
    /**
     * The interactor has no dependencies, so the scope goes unused and each call returns a new
     * object; with the singleton flag false, callers do not share one instance through this
     * factory.
     */
    @Override public GenerateRandomValueInteractor createInstance(Scope scope) {
        return new GenerateRandomValueInteractor();
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }
}
