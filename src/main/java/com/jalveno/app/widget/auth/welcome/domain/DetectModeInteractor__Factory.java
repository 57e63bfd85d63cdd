/*
 * Builds a DetectModeInteractor for the Toothpick injector from its single dependency, an
 * AuthDataFeature looked up in the given scope. Every flag method returns false. Toothpick
 * therefore neither caches the result nor ties it to a named scope, and each request runs
 * createInstance again.
 */
package com.jalveno.app.widget.auth.welcome.domain;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class DetectModeInteractor__Factory implements Factory<DetectModeInteractor> {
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
    public DetectModeInteractor createInstance(Scope scope) {
        // The scope comes back unchanged, so the lookup below runs against the scope that made the
        // request, and Toothpick searches its parents for anything not bound there.
        Scope targetScope = getTargetScope(scope);
        Object authDataFeature = targetScope.getInstance(AuthDataFeature.class);
        return new DetectModeInteractor((AuthDataFeature) authDataFeature);
    }
}
