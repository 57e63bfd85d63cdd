/*
 * Builds the languages feature implementation for toothpick from three parts resolved from the
 * scope: the language settings interactor, the environment coroutine scope and the app events
 * feature. The interactor it asks for is itself built from the environment coroutine scope and the
 * locale settings feature, as its factory in the domain package shows.
 */
package com.jalveno.app.sdk.feature.languages;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.languages.domain.LanguageSettingsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguagesFeatureImpl__Factory implements Factory {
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
    public LanguagesFeatureImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new LanguagesFeatureImpl(targetScope.getInstance(LanguageSettingsInteractor.class), targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(AppEventsFeature.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
