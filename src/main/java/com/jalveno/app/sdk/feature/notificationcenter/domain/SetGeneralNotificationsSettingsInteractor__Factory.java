/*
 * Builds a SetGeneralNotificationsSettingsInteractor for Toothpick, resolving a
 * NotificationCenterRepository and Dispatchers from the requesting scope and passing them to the
 * constructor.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class SetGeneralNotificationsSettingsInteractor__Factory implements Factory<SetGeneralNotificationsSettingsInteractor> {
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
     * With no scope annotation, getTargetScope and createInstance work on the scope of the
     * injection request, and a new interactor is made for every request.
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
    public SetGeneralNotificationsSettingsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object repository = targetScope.getInstance(NotificationCenterRepository.class);
        Object dispatchers = targetScope.getInstance(Dispatchers.class);
        // Each cast only narrows the Object held from getInstance, since the lookup by class
        // already fixes its type.
        return new SetGeneralNotificationsSettingsInteractor((NotificationCenterRepository) repository, (Dispatchers) dispatchers);
    }
}
