/*
 * Constructs a RatesAbTestInteractor from seven dependencies looked up in the given Toothpick
 * scope: the named log-tag string, the environment coroutine scope, the rates test repository, app
 * events, the random-value interactor, and the device-id and languages features. It is wired the
 * same way as the WelcomeScreenAbTestInteractor factory except for the repository type. The
 * arguments go to the constructor in exactly the order it declares them.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for RatesAbTestInteractor.
 */
public final class RatesAbTestInteractor__Factory implements Factory {
    @Override public RatesAbTestInteractor createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        String param1 = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
        EnvCoroutineScope param2 = scope.getInstance(EnvCoroutineScope.class);
        RatesAbTestRepository param3 = scope.getInstance(RatesAbTestRepository.class);
        AppEventsFeature param4 = scope.getInstance(AppEventsFeature.class);
        // Because it is resolved through the scope and not constructed here, any module binding
        // for GenerateRandomValueInteractor in the scope tree also changes what this interactor
        // receives.
        GenerateRandomValueInteractor param5 = scope.getInstance(GenerateRandomValueInteractor.class);
        DeviceIdFeature param6 = scope.getInstance(DeviceIdFeature.class);
        LanguagesFeature param7 = scope.getInstance(LanguagesFeature.class);
        return new RatesAbTestInteractor(param1, param2, param3, param4, param5, param6, param7);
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
