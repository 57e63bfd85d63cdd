/*
 * Builds a SetAlertSettingsInteractor for Toothpick with the same two dependencies as the matching
 * load factory: a NotificationCenterRepository and Dispatchers from the requesting scope.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class SetAlertSettingsInteractor__Factory implements Factory<SetAlertSettingsInteractor> {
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
    public SetAlertSettingsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Whether this repository is the same object the load interactors get depends on how the
        // scope binds NotificationCenterRepository, because this factory only asks for it.
        Object repository = targetScope.getInstance(NotificationCenterRepository.class);
        Object dispatchers = targetScope.getInstance(Dispatchers.class);
        return new SetAlertSettingsInteractor((NotificationCenterRepository) repository, (Dispatchers) dispatchers);
    }
}
