package com.jalveno.app.sdk.feature.ab.domain;

import mb0.a_2;
import mb0.h_2;

/**
 * Factory class for GenerateRandomValueInteractor.
 */
public final class GenerateRandomValueInteractor__Factory implements a_2 {
    /**
     * Takes no dependencies, so the scope is ignored and getTargetScope is not consulted. Every
     * call returns a new instance.
     */
    @Override public GenerateRandomValueInteractor createInstance(h_2 scope) {
        return new GenerateRandomValueInteractor();
    }

    @Override public h_2 getTargetScope(h_2 scope) {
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
