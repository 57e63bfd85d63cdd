package com.jalveno.app.sdk.feature.facebook.data;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import di.Factory;
import di.Scope;

public final class FacebookRepositoryImpl__Factory implements Factory<FacebookRepositoryImpl> {
    @Override // di.Factory
    public FacebookRepositoryImpl createInstance(Scope scope) {
        // The coroutine scope is taken from the caller's scope, which getTargetScope passes
        // through untouched.
        return new FacebookRepositoryImpl((EnvCoroutineScope) getTargetScope(scope).getInstance(EnvCoroutineScope.class));
    }

    @Override // di.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // di.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    /**
     * All annotation flags are false for this repository class.
     */
    @Override // di.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
