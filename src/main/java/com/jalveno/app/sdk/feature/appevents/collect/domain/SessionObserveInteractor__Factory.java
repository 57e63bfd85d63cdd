package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds SessionObserveInteractor. All five flags are false, and the target scope is the caller's
 * own.
 */
public final class SessionObserveInteractor__Factory implements a_2 {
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
    public SessionObserveInteractor createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // The order must match the constructor: session, auth data, coroutine scope, then app
        // events. A mismatched object throws ClassCastException at its cast.
        SessionObserveInteractor c = new SessionObserveInteractor((SessionFeature)targetScope.b(SessionFeature.class), (AuthDataFeature)targetScope.b(AuthDataFeature.class), (EnvCoroutineScope)targetScope.b(EnvCoroutineScope.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
