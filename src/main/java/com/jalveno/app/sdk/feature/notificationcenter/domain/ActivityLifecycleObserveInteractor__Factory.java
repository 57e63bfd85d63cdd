/*
 * Builds an ActivityLifecycleObserveInteractor for Toothpick, fetching the
 * NotificationCenterReduxStore from the requesting scope and handing it to the constructor.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.NotificationCenterReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityLifecycleObserveInteractor__Factory implements Factory<ActivityLifecycleObserveInteractor> {
    /**
     * Returns the scope passed in, so dependencies are looked up where the request was made rather
     * than in a narrower or wider scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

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
    public ActivityLifecycleObserveInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // If the store is bound only through its unscoped factory, this lookup builds a fresh
        // store instead of reusing one.
        Object store = targetScope.getInstance(NotificationCenterReduxStore.class);
        return new ActivityLifecycleObserveInteractor((NotificationCenterReduxStore) store);
    }
}
