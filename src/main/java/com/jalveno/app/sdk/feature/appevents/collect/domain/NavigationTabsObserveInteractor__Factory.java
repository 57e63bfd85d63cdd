/*
 * Supplies NavigationTabsObserveInteractor instances to Toothpick, wiring in the UI navigation
 * tabs feature, the coroutine scope and the app events feature. No singleton, releasable or scope
 * flag is set, so nothing is cached and every request goes through createInstance again.
 */
package com.jalveno.app.sdk.feature.appevents.collect.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class NavigationTabsObserveInteractor__Factory implements Factory {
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
    public NavigationTabsObserveInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The three arguments follow the constructor's parameter order. Each lookup throws
        // ClassCastException if the scope returns an object of another type.
        NavigationTabsObserveInteractor c = new NavigationTabsObserveInteractor(targetScope.getInstance(UiNavigationTabsFeature.class), targetScope.getInstance(EnvCoroutineScope.class), targetScope.getInstance(AppEventsFeature.class));
        return c;
    }
    /**
     * Hands back the caller's scope as is, because hasScopeAnnotation is false and there is no
     * annotated ancestor to resolve to. All three lookups therefore run against that scope and its
     * parents.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
