/*
 * Lets Toothpick build RateUsFeatureImpl on demand: createInstance looks up the interactor in the
 * scope it is given and passes it to the constructor.
 */
package com.jalveno.app.sdk.feature.rateus;

import com.jalveno.app.sdk.feature.rateus.domain.interactor.RateUsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class RateUsFeatureImpl__Factory implements Factory {

    public RateUsFeatureImpl__Factory() {
    }

    /**
     * All five flags return false, so this factory asks Toothpick for no scope, singleton or
     * releasable handling, and each createInstance call builds a new object.
     */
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

    /**
     * The caller's scope is returned unchanged, so dependencies come from whichever scope asked
     * for the instance.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public RateUsFeatureImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        RateUsInteractor interactor = targetScope.getInstance(RateUsInteractor.class);

        return new RateUsFeatureImpl(interactor);
    }

}
