package com.jalveno.app.sdk.feature.appsflyer.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds AppEventsToAppsFlayerInteractor. It requests AppsFlyerRepository by the interface class,
 * not AppsFlyerRepositoryImpl, so the scope must answer for that class.
 */
public final class AppEventsToAppsFlayerInteractor__Factory implements a_2 {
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
    public AppEventsToAppsFlayerInteractor createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // Repository, coroutine scope, app events and auth data are passed in constructor order.
        // An object of the wrong type throws ClassCastException.
        AppEventsToAppsFlayerInteractor c = new AppEventsToAppsFlayerInteractor((AppsFlyerRepository)targetScope.b(AppsFlyerRepository.class), (EnvCoroutineScope)targetScope.b(EnvCoroutineScope.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class), (AuthDataFeature)targetScope.b(AuthDataFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
