/*
 * Creates a WelcomeScreenAbTestInteractor from seven dependencies resolved in the Toothpick scope
 * passed in: the named log tag, the environment coroutine scope, its own repository, app events,
 * the random-value interactor, device id and languages. The constructor receives them in that
 * order. getTargetScope hands back its argument, so resolution happens in whichever scope asked
 * for the instance.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for WelcomeScreenAbTestInteractor.
 */
public final class WelcomeScreenAbTestInteractor__Factory implements Factory {
    @Override public WelcomeScreenAbTestInteractor createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        // The other test interactor factories read this same qualifier name, so all of them
        // receive whatever single string is bound under it.
        String param1 = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
        EnvCoroutineScope param2 = scope.getInstance(EnvCoroutineScope.class);
        WelcomeScreenAbTestRepository param3 = scope.getInstance(WelcomeScreenAbTestRepository.class);
        AppEventsFeature param4 = scope.getInstance(AppEventsFeature.class);
        GenerateRandomValueInteractor param5 = scope.getInstance(GenerateRandomValueInteractor.class);
        DeviceIdFeature param6 = scope.getInstance(DeviceIdFeature.class);
        LanguagesFeature param7 = scope.getInstance(LanguagesFeature.class);
        return new WelcomeScreenAbTestInteractor(param1, param2, param3, param4, param5, param6, param7);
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

    /**
     * False because the interactor declares no scope annotation, so Toothpick may create it in any
     * scope.
     */
    @Override public boolean hasScopeAnnotation() {
        return false;
    }
}
