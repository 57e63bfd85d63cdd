/*
 * Toothpick factory that builds a FacebookFeatureImpl around the FacebookRepository bound in the
 * requesting scope. It declares no scope, singleton or releasable annotation.
 */
package com.jalveno.app.sdk.feature.facebook;

import com.jalveno.app.sdk.feature.facebook.domain.FacebookRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class FacebookFeatureImpl__Factory implements Factory<FacebookFeatureImpl> {
    @Override // toothpick.Factory
    public FacebookFeatureImpl createInstance(Scope scope) {
        // No cast is needed because Toothpick's Scope.getInstance is generic in the requested
        // class, unlike the cast lookups on the di Scope.
        return new FacebookFeatureImpl(getTargetScope(scope).getInstance(FacebookRepository.class));
    }

    @Override // toothpick.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasSingletonAnnotation() {
        // With this false, Toothpick creates a new FacebookFeatureImpl for each injection request
        // instead of caching one.
        return false;
    }
}
