package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.themes.ThemesFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds ThemeObserveInteractor with no singleton, releasable or scope flag set.
 */
public final class ThemeObserveInteractor__Factory implements a_2 {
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
    public ThemeObserveInteractor createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // Themes, coroutine scope and app events are passed in constructor order. Each cast throws
        // ClassCastException on an object of another type.
        ThemeObserveInteractor c = new ThemeObserveInteractor((ThemesFeature)targetScope.b(ThemesFeature.class), (EnvCoroutineScope)targetScope.b(EnvCoroutineScope.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
