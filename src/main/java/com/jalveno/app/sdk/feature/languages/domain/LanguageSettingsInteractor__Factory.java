/*
 * Produces LanguageSettingsInteractor objects for toothpick: createInstance takes the caller's
 * scope through getTargetScope, resolves the environment coroutine scope and the locale settings
 * feature, and passes both to the constructor.
 */
package com.jalveno.app.sdk.feature.languages.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageSettingsInteractor__Factory implements Factory {
    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public LanguageSettingsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Each call yields a new interactor, and the coroutine scope is resolved before the locale
        // settings feature because Java evaluates arguments left to right.
        return new LanguageSettingsInteractor(targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(LocaleSettingsFeature.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
