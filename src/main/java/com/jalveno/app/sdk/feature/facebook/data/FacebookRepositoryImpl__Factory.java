/*
 * Toothpick factory that builds a FacebookRepositoryImpl and hands its constructor the
 * EnvCoroutineScope bound in the requesting scope.
 */
package com.jalveno.app.sdk.feature.facebook.data;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class FacebookRepositoryImpl__Factory implements Factory<FacebookRepositoryImpl> {
    @Override // toothpick.Factory
    public FacebookRepositoryImpl createInstance(Scope scope) {
        // The coroutine scope comes from the injection scope passed in, so the repository uses
        // whatever EnvCoroutineScope instance that Toothpick scope provides.
        return new FacebookRepositoryImpl(getTargetScope(scope).getInstance(EnvCoroutineScope.class));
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
        // False means the class is not tied to a particular Toothpick scope, which is why
        // getTargetScope keeps the caller's scope.
        return false;
    }

    @Override // toothpick.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
