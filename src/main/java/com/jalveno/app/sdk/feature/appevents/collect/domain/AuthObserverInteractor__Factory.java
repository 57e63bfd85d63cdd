/*
 * Creates AuthObserverInteractor objects for the Toothpick injector, pulling the auth data,
 * coroutine scope, login and app events features from the scope it is handed. Every annotation
 * flag below reports false, so Toothpick neither caches the result nor moves it to another scope,
 * and each createInstance call builds a fresh object.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthObserverInteractor__Factory implements Factory {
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
    /**
     * Java evaluates the arguments left to right, so the first binding missing from the scope
     * chain stops construction before the later features are fetched.
     */
    @Override
    public AuthObserverInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Each of the four arguments is requested with its own class, in constructor
        // order. An object of another type throws ClassCastException here.
        AuthObserverInteractor c = new AuthObserverInteractor(targetScope.getInstance(AuthDataFeature.class), targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(AuthLoginFeature.class), targetScope.getInstance(AppEventsFeature.class));
        return c;
    }
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
