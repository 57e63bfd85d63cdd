/*
 * Produces AppEventsToAppsFlayerInteractor for Toothpick from the AppsFlyer repository, the
 * coroutine scope, the app events feature and the auth data feature. All flags are false, so each
 * request builds a new interactor.
 */
package com.jalveno.app.sdk.feature.appsflyer.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class AppEventsToAppsFlayerInteractor__Factory implements Factory {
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
    public AppEventsToAppsFlayerInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // AppsFlyerRepository is requested by that type from this package, not as
        // AppsFlyerRepositoryImpl, so the scope's binding for that type decides what is injected.
        // The arguments follow the constructor's parameter order.
        AppEventsToAppsFlayerInteractor c = new AppEventsToAppsFlayerInteractor(targetScope.getInstance(AppsFlyerRepository.class), targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(AppEventsFeature.class), targetScope.getInstance(AuthDataFeature.class));
        return c;
    }
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
