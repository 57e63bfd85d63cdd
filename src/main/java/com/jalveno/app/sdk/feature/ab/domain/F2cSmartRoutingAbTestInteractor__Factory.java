/*
 * Creates an F2cSmartRoutingAbTestInteractor from five dependencies resolved in the Toothpick
 * scope handed in: a named log-tag string, the environment coroutine scope, the test's repository,
 * the app-events feature and the random-value interactor. They are passed to the constructor by
 * position, so their order here must match its parameter list. No caching or scope binding is
 * declared, so each call constructs a fresh object.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for F2cSmartRoutingAbTestInteractor.
 */
public final class F2cSmartRoutingAbTestInteractor__Factory implements Factory {
    @Override public F2cSmartRoutingAbTestInteractor createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        // A plain String cannot be told apart by type, so the qualifier name picks the binding;
        // the same name must be used wherever the log tag is bound in a module.
        String param1 = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
        EnvCoroutineScope param2 = scope.getInstance(EnvCoroutineScope.class);
        F2cSmartRoutingAbTestRepository param3 = scope.getInstance(F2cSmartRoutingAbTestRepository.class);
        AppEventsFeature param4 = scope.getInstance(AppEventsFeature.class);
        GenerateRandomValueInteractor param5 = scope.getInstance(GenerateRandomValueInteractor.class);
        return new F2cSmartRoutingAbTestInteractor(param1, param2, param3, param4, param5);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }
}
