package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds AuthObserverInteractor. Every annotation flag is false, and no other scope is chosen.
 */
public final class AuthObserverInteractor__Factory implements a_2 {
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
    @Override
    public boolean hasProvidesReleasableAnnotation() {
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
    public AuthObserverInteractor createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // Each of the four arguments is requested with its own class and cast, in constructor
        // order. An object of another type throws ClassCastException here.
        AuthObserverInteractor c = new AuthObserverInteractor((AuthDataFeature)targetScope.b(AuthDataFeature.class), (EnvCoroutineScope)targetScope.b(EnvCoroutineScope.class), (AuthLoginFeature)targetScope.b(AuthLoginFeature.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
