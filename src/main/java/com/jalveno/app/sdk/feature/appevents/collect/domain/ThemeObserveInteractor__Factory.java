/*
 * Creates ThemeObserveInteractor for Toothpick, taking the themes feature, the coroutine scope and
 * the app events feature from the requesting scope. Because every flag returns false, the injector
 * keeps no copy and calls createInstance for each injection.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.themes.ThemesFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemeObserveInteractor__Factory implements Factory {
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
    public ThemeObserveInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Themes, coroutine scope and app events are passed in constructor order. Each lookup throws
        // ClassCastException on an object of another type.
        ThemeObserveInteractor c = new ThemeObserveInteractor(targetScope.getInstance(ThemesFeature.class), targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(AppEventsFeature.class));
        return c;
    }
    /**
     * The scope passes through unchanged, so a binding for ThemesFeature must be reachable from
     * where the interactor is requested, not only from some other scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
