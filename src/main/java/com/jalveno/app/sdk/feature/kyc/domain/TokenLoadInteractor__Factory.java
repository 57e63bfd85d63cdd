/*
 * Creates TokenLoadInteractor objects for toothpick by fetching a token repository and the
 * dispatcher set from the scope that getTargetScope picks, which is the caller's own scope.
 */
package com.jalveno.app.sdk.feature.kyc.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenLoadInteractor__Factory implements Factory<TokenLoadInteractor> {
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
    public TokenLoadInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Java evaluates the arguments left to right, so the repository is resolved before the
        // dispatchers; the two getInstance calls stay in the constructor's parameter order, and
        // each call returns a new interactor.
        return new TokenLoadInteractor(targetScope.getInstance(TokenRepository.class), targetScope.getInstance(Dispatchers.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
