/*
 * Gives toothpick a way to build SumsubInteractor: it resolves the repository from the target
 * scope and wraps it in a new interactor, with nothing cached here because createInstance runs the
 * constructor on every call.
 */
package com.jalveno.app.sdk.feature.kyc.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class SumsubInteractor__Factory implements Factory<SumsubInteractor> {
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
    public SumsubInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new SumsubInteractor(targetScope.getInstance(SumsubRepository.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
