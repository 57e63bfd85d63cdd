/*
 * Builds an InstallTimeInteractor for Toothpick by fetching an InstallTimeRepository from the
 * requesting scope; nothing is cached, so each request gives a new interactor.
 */
package com.jalveno.app.sdk.feature.installtime.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InstallTimeInteractor__Factory implements Factory {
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
    public InstallTimeInteractor createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        // The lookup asks for the InstallTimeRepository type, not InstallTimeRepositoryImpl, so
        // the scope's binding for that type decides which implementation the interactor gets.
        Object param1 = scope0.getInstance(InstallTimeRepository.class);
        return new InstallTimeInteractor((InstallTimeRepository) param1);
    }
}
