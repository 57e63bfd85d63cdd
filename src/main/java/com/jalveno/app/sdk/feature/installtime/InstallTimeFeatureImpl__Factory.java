/*
 * Supplies InstallTimeFeatureImpl to Toothpick. createInstance takes an InstallTimeInteractor from
 * the requesting scope and wraps it in a new feature object, with no singleton or scope caching
 * declared.
 */
package com.jalveno.app.sdk.feature.installtime;

import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class InstallTimeFeatureImpl__Factory implements Factory {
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
    public InstallTimeFeatureImpl createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        // If the scope cannot provide the interactor, the exception from getInstance propagates
        // and no feature is built.
        Object param1 = scope0.getInstance(InstallTimeInteractor.class);
        return new InstallTimeFeatureImpl((InstallTimeInteractor) param1);
    }
}
