/*
 * Builds InitialStateInteractor objects for the toothpick dependency container, which asks the
 * flag methods how to treat the type and then calls createInstance to get an object.
 */
package com.jalveno.app.sdk.feature.kyc.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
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
    public InitialStateInteractor createInstance(Scope scope) {
        return new InitialStateInteractor();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
