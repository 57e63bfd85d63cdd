/*
 * Creates a KeyboardStateFeatureImpl for Toothpick. The class needs no dependencies, so
 * createInstance calls the no-argument constructor once per request.
 */
package com.jalveno.app.sdk.feature.keyboard.state;

import toothpick.Factory;
import toothpick.Scope;

public final class KeyboardStateFeatureImpl__Factory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public KeyboardStateFeatureImpl createInstance(Scope scope) {
        // getTargetScope is not called here because nothing has to be resolved from the scope.
        return new KeyboardStateFeatureImpl();
    }
}
