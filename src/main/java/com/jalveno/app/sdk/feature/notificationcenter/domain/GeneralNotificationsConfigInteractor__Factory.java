/*
 * Builds a GeneralNotificationsConfigInteractor for Toothpick from a
 * NotificationCenterConfigRepository resolved in the caller's scope.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class GeneralNotificationsConfigInteractor__Factory implements Factory<GeneralNotificationsConfigInteractor> {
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

    /**
     * Every flag here returns false, so Toothpick treats the binding as unscoped and calls
     * createInstance again for each injection instead of caching one instance.
     */
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public GeneralNotificationsConfigInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Only one dependency is needed, and the repository comes from the same scope the request
        // arrived on.
        Object repository = targetScope.getInstance(NotificationCenterConfigRepository.class);
        return new GeneralNotificationsConfigInteractor((NotificationCenterConfigRepository) repository);
    }
}
