/*
 * Builds a WelcomeBonusAbTestInteractor, the widest of these A/B interactors, from nine
 * dependencies resolved in the Toothpick scope it is given: the named log tag, dispatchers, the
 * environment coroutine scope, its repository, app events, languages, the random-value interactor,
 * discounts and remote config. The lookups run one after another before the constructor call, so a
 * lookup that fails stops construction before the interactor exists.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for WelcomeBonusAbTestInteractor.
 */
public final class WelcomeBonusAbTestInteractor__Factory implements Factory {
    @Override public WelcomeBonusAbTestInteractor createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        String param1 = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
        // Unlike the other test interactors, it takes Dispatchers as well as the environment
        // coroutine scope; these two stay in second and third position to match the constructor.
        Dispatchers param2 = scope.getInstance(Dispatchers.class);
        EnvCoroutineScope param3 = scope.getInstance(EnvCoroutineScope.class);
        WelcomeBonusAbTestRepository param4 = scope.getInstance(WelcomeBonusAbTestRepository.class);
        AppEventsFeature param5 = scope.getInstance(AppEventsFeature.class);
        LanguagesFeature param6 = scope.getInstance(LanguagesFeature.class);
        GenerateRandomValueInteractor param7 = scope.getInstance(GenerateRandomValueInteractor.class);
        DiscountsFeature param8 = scope.getInstance(DiscountsFeature.class);
        RemoteConfigFeature param9 = scope.getInstance(RemoteConfigFeature.class);
        return new WelcomeBonusAbTestInteractor(param1, param2, param3, param4, param5, param6, param7, param8, param9);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }

    /**
     * False keeps Toothpick from treating the result as a singleton, so each injection of
     * WelcomeBonusAbTestInteractor builds a new one.
     */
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
