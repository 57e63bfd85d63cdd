/*
 * Builds SessionObserveInteractor for Toothpick from the session, auth data, coroutine scope and
 * app events features found in the given scope. All five flags are false, so the object is neither
 * a singleton nor tied to a scope annotation, and a new one is made on each request.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionObserveInteractor__Factory implements Factory {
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
     * Each call constructs a new interactor; no field keeps a previous one.
     */
    @Override
    public SessionObserveInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The order must match the constructor: session, auth data, coroutine scope, then app
        // events. A mismatched object throws ClassCastException at its lookup.
        SessionObserveInteractor c = new SessionObserveInteractor(targetScope.getInstance(SessionFeature.class), targetScope.getInstance(AuthDataFeature.class), targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(AppEventsFeature.class));
        return c;
    }
    /**
     * Returns its argument, so resolution starts at whatever scope asked for the interactor.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
