/*
 * Builds a LoadGeneralNotificationsSettingsInteractor for Toothpick, resolving a
 * NotificationCenterRepository and Dispatchers from the caller's scope and passing them to its
 * constructor.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class LoadGeneralNotificationsSettingsInteractor__Factory implements Factory<LoadGeneralNotificationsSettingsInteractor> {
    /**
     * No scope annotation is present, so the target is simply the scope Toothpick asked from, and
     * both lookups below search there and in its parent scopes.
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
    public LoadGeneralNotificationsSettingsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The repository type is the same one the alert-settings factories request.
        Object repository = targetScope.getInstance(NotificationCenterRepository.class);
        Object dispatchers = targetScope.getInstance(Dispatchers.class);
        return new LoadGeneralNotificationsSettingsInteractor((NotificationCenterRepository) repository, (Dispatchers) dispatchers);
    }
}
