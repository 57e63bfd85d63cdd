/*
 * Lets Toothpick create StateWrapperFactoryImpl, which has no dependencies.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data;

import toothpick.Factory;
import toothpick.Scope;

public final class StateWrapperFactoryImpl__Factory implements Factory {

    public StateWrapperFactoryImpl__Factory() {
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * The scope argument is not read, because the no-argument constructor needs nothing from it.
     * Each call returns a new instance, since none of the singleton or scope flags is set.
     */
    @Override
    public StateWrapperFactoryImpl createInstance(Scope scope) {
        return new StateWrapperFactoryImpl();
    }

}
