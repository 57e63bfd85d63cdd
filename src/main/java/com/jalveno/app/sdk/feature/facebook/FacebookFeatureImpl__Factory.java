package com.jalveno.app.sdk.feature.facebook;

import com.jalveno.app.sdk.feature.facebook.domain.FacebookRepository;

import di.Factory;
import di.Scope;

public final class FacebookFeatureImpl__Factory implements Factory<FacebookFeatureImpl> {
    @Override // di.Factory
    public FacebookFeatureImpl createInstance(Scope scope) {
        // The repository is resolved from the scope passed in, because getTargetScope returns it
        // unchanged.
        return new FacebookFeatureImpl((FacebookRepository) getTargetScope(scope).getInstance(FacebookRepository.class));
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
     * The flags all return false, so no scope, singleton or releasable annotation is reported.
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
