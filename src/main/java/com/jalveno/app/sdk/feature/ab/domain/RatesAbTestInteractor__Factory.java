package com.jalveno.app.sdk.feature.ab.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Factory class for RatesAbTestInteractor.
 */
public final class RatesAbTestInteractor__Factory implements a_2 {
    /**
     * Seven lookups feed the constructor by position, in its parameter order. Adding a dependency
     * means adding both the lookup and the argument at the same position.
     */
    @Override public RatesAbTestInteractor createInstance(h_2 scope) {
        scope = this.getTargetScope(scope);
        // The String comes from the LogTagName key, the same key the sibling test interactors use.
        String param1 = (String) scope.a(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
        EnvCoroutineScope param2 = (EnvCoroutineScope) scope.b(EnvCoroutineScope.class);
        RatesAbTestRepository param3 = (RatesAbTestRepository) scope.b(RatesAbTestRepository.class);
        AppEventsFeature param4 = (AppEventsFeature) scope.b(AppEventsFeature.class);
        // GenerateRandomValueInteractor comes from the scope rather than being created here, so
        // whatever the scope binds for it is used.
        GenerateRandomValueInteractor param5 = (GenerateRandomValueInteractor) scope.b(GenerateRandomValueInteractor.class);
        DeviceIdFeature param6 = (DeviceIdFeature) scope.b(DeviceIdFeature.class);
        LanguagesFeature param7 = (LanguagesFeature) scope.b(LanguagesFeature.class);
        return new RatesAbTestInteractor(param1, param2, param3, param4, param5, param6, param7);
    }

    @Override public h_2 getTargetScope(h_2 scope) {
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
