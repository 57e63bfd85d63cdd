/*
 * Creates RemoteConfigFeatureImpl for Toothpick by looking up a RemoteConfigInteractor in the
 * requesting scope and passing it to the constructor.
 */
package com.jalveno.app.sdk.feature.remoteconfig;

import com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteConfigFeatureImpl__Factory implements Factory {

    public RemoteConfigFeatureImpl__Factory() {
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
     * createInstance always builds a new feature. Because every annotation flag is false, this
     * factory itself never reuses an instance.
     */
    @Override
    public RemoteConfigFeatureImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        RemoteConfigInteractor interactor = targetScope.getInstance(RemoteConfigInteractor.class);

        return new RemoteConfigFeatureImpl(interactor);
    }

}
