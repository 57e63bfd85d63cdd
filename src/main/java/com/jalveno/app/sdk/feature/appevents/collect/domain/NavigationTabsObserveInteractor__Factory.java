package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds NavigationTabsObserveInteractor. All five annotation flags report false.
 */
public final class NavigationTabsObserveInteractor__Factory implements a_2 {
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
    public NavigationTabsObserveInteractor createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // The three arguments follow the constructor's parameter order. Each cast throws
        // ClassCastException if the scope returns an object of another type.
        NavigationTabsObserveInteractor c = new NavigationTabsObserveInteractor((UiNavigationTabsFeature)targetScope.b(UiNavigationTabsFeature.class), (EnvCoroutineScope)targetScope.b(EnvCoroutineScope.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
